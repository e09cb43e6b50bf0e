/*
 * Maps an int to its constant by ordinal: parse(0) is Rerun, parse(1) is Music, and any other
 * value gives null.
 */
package com.valrorel.workpointtvos.uitv.program

enum class ProgramTVType {
    Rerun, Music;

    companion object {
        fun parse(type: Int): ProgramTVType? {
            val map = HashMap<Int, ProgramTVType>()
            map[Rerun.ordinal] = Rerun
            map[Music.ordinal] = Music
            return map[type]
        }
    }
}
