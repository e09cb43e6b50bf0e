package com.valrorel.workpointtvos.utils

import java.util.Calendar

/**
 * Days are numbered as java.util.Calendar does (Sunday = 1 .. Saturday = 7); list positions 1..7
 * run Monday..Sunday.
 */
object DayUtils {

    /**
     * Indexed by day number minus 1, so a number outside 1..7 throws
     * ArrayIndexOutOfBoundsException. For example, position 3 gives parseDayOfWeek 3 % 7 + 1 = 4,
     * which is Wednesday.
     */
    private val DAY_NAMES = arrayOf(
            "Sunday", "Monday", "Tuesday", "Wednesday", "Thursday", "Friday", "Saturday"
    )

    /**
     * Today's day number.
     */
    @JvmStatic
    fun getDayOfWeek(): Int = Calendar.getInstance().get(Calendar.DAY_OF_WEEK)

    /**
     * English name of a day number.
     */
    @JvmStatic
    fun getDayOfWeek(dayOfWeek: Int): String = DAY_NAMES[dayOfWeek - 1]

    /**
     * Name of the day at a list position, or null outside 1..7.
     */
    @JvmStatic
    fun parse(position: Int): String? =
            if (position in 1..7) getDayOfWeek(parseDayOfWeek(position)) else null

    /**
     * Day number of a list position: 1 (Monday) gives 2, 7 (Sunday) gives 1.
     */
    @JvmStatic
    fun parseDayOfWeek(position: Int): Int = position % 7 + 1
}
