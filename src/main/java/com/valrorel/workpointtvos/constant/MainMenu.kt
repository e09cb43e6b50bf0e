/*
 * Defines the main menu entries, each pairing an icon drawable with a label string resource, and
 * finds an entry by its position.
 */
package com.valrorel.workpointtvos.constant

import com.valrorel.workpointtvos.R

enum class MainMenu(var icon: Int, var nameId: Int) {
    Home(R.drawable.ic_home, R.string.menu_home),
    Update(R.drawable.ic_new_update, R.string.menu_update),
    Setting(R.drawable.ic_setting, R.string.menu_setting);

    companion object {
        /**
         * Looks up by ordinal, so parse(1) gives Update and any value outside 0..2 gives null; the
         * map is rebuilt on every call.
         */
        fun parse(type: Int): MainMenu? {
            return hashMapOf<Int, MainMenu>(
                    Pair(Home.ordinal, Home),
                    Pair(Update.ordinal, Update),
                    Pair(Setting.ordinal, Setting)
            )[type]

        }
    }
}
