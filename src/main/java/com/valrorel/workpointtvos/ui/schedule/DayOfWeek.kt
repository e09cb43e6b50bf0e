/*
 * Pairs a weekday number with the label shown in its row.
 */
package com.valrorel.workpointtvos.ui.schedule

data class DayOfWeek(var dayOfWeek: Int, var name: String) {

}
