/*
 * Builds the week's day list and then fetches one schedule per day, reporting each result to the
 * view. getDayOfWeek must run before getAllSchedule, because the latter reads the dayOfWeekList it
 * fills, and both lists are fields that grow with every call. getAllSchedule sends all the day
 * requests at once, but concatMapEager delivers their responses in day order, so scheduleList is
 * indexed like the day list. The view gets the schedules only after every request has finished,
 * and stop disposes the subscription.
 */
package com.valrorel.workpointtvos.uitv.schedule

import com.valrorel.workpointtvos.model.schedule.Schedule
import com.valrorel.workpointtvos.retrofit.service.ScheduleService
import com.valrorel.workpointtvos.ui.schedule.DayOfWeek
import com.valrorel.workpointtvos.utils.DayUtils

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

import java.net.HttpURLConnection

import okhttp3.ResponseBody

import retrofit2.Response

import timber.log.Timber

class ScheduleTvPresenter(private val view: ScheduleTvContract.View, private val service: ScheduleService) : ScheduleTvContract.Presenter {

    private val compositeDisposable: CompositeDisposable by lazy { CompositeDisposable() }

    private val scheduleList: MutableList<List<Schedule>> = mutableListOf()
    private val dayOfWeekList: MutableList<DayOfWeek> = mutableListOf()

    override fun start() {

    }

    override fun stop() {
        compositeDisposable.dispose()
    }

    override fun getDayOfWeek() {
        // Day numbers run from 1 to 7. A day that DayUtils.parse returns null for, or that throws
        // NumberFormatException, is left out, so the list can hold fewer than seven entries.
        for (i in 1..7) {
            try {
                val day = DayUtils.parse(i)
                val dayOfWeek = DayUtils.parseDayOfWeek(i)
                if (day != null) dayOfWeekList.add(DayOfWeek(dayOfWeek, day))
            } catch (e: NumberFormatException) {
                Timber.e(e)
            }
        }
        view.onShowScheduleDateCallbackSuccess(dayOfWeekList)
    }

    override fun getAllSchedule() {
        Observable.fromCallable({ dayOfWeekList })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMapIterable { it }
                .concatMapEager { dayOfWeek ->
                    service.getSchedule(dayOfWeek.dayOfWeek, "test")
                            // A failed request stands as a non-200 answer, so only its day is empty.
                            .onErrorReturn {
                                Response.error(HttpURLConnection.HTTP_UNAVAILABLE, ResponseBody.create(null, ""))
                            }
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                }
                .subscribe({
                    // A non-200 response gives its day an empty list, so each list keeps its
                    // day's index.
                    if (it.code() == HttpURLConnection.HTTP_OK) {
                        // A 200 answer with no body adds no entry for its day.
                        it.body()?.let {
                            scheduleList.add(it.scheduleList)
                        }
                    } else scheduleList.add(emptyList())
                }, {
                    // An error from the outer stream ends it without calling the view.
                    Timber.e(it)
                }, {
                    view.onShowScheduleCallbackSuccess(scheduleList)
                    Timber.e("getAllSchedule Complete")
                })
                .let {
                    compositeDisposable.add(it)
                }
    }
}
