package com.valrorel.workpointtvos.uitv.schedule

import com.valrorel.workpointtvos.model.schedule.Schedule
import com.valrorel.workpointtvos.ui.BasePresenter
import com.valrorel.workpointtvos.ui.schedule.DayOfWeek

class ScheduleTvContract {
    interface View {
        /**
         * Receives the seven-day list built by getDayOfWeek.
         */
        fun onShowScheduleDateCallbackSuccess(dayOfWeekList: List<DayOfWeek>)

        /**
         * Receives one schedule list per day, in day order; a day answered with an error code
         * gets an empty list.
         */
        fun onShowScheduleCallbackSuccess(scheduleList: List<@JvmSuppressWildcards List<Schedule>>)
    }

    interface Presenter : BasePresenter {
        fun getDayOfWeek()

        fun getAllSchedule()
    }
}
