/*
 * Splits the schedule screen into a view that renders the day list and the schedules, and a
 * presenter that fetches them by weekday number.
 */
package com.valrorel.workpointtvos.ui.schedule

import com.valrorel.workpointtvos.model.schedule.Schedule
import com.valrorel.workpointtvos.ui.BasePresenter

interface ScheduleContract {
  interface View {
    fun showSchedule(schedules: MutableList<Schedule>)
    fun showScheduleDate(dayOfWeekList: MutableList<DayOfWeek>)
  }

  interface Presenter : BasePresenter {
    fun getSchedule(dayOfWeek : Int)
    fun getDayOfWeek()
  }
}
