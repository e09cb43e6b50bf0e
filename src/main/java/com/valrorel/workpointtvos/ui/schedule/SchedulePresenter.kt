/*
 * Builds a list of days for the schedule screen and loads one day's schedule from ScheduleService
 * for a ScheduleContract.View. The day list is built synchronously, while schedule requests run on
 * the IO scheduler and report on the main thread. Each request's subscription goes into one
 * CompositeDisposable, which stop() ends.
 */
package com.valrorel.workpointtvos.ui.schedule

import android.util.Log

import com.valrorel.workpointtvos.retrofit.service.ScheduleService
import com.valrorel.workpointtvos.utils.DayUtils

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

import java.net.HttpURLConnection

import timber.log.Timber

class SchedulePresenter(private val view: ScheduleContract.View, private val service: ScheduleService) : ScheduleContract.Presenter {

    private val compositeDisposable = CompositeDisposable()

    override fun getDayOfWeek() {
        val dayOfWeeks: MutableList<DayOfWeek> = ArrayList()
        // The list may hold fewer than seven entries, or none, because a day is skipped when
        // DayUtils.parse returns null or throws NumberFormatException.
        for (i in 1..7) {
            try {
                val day = DayUtils.parse(i)
                if (day != null) {
                    dayOfWeeks.add(DayOfWeek(DayUtils.parseDayOfWeek(i), day))
                    Log.e("dayofweek", i.toString() + day.toString())
                }
            } catch (e: NumberFormatException) {
                Timber.e(e)
            }
        }
        view.showScheduleDate(dayOfWeeks)
    }

    override fun getSchedule(dayOfWeek: Int) {
        // Only an HTTP 200 reply with a non-null body reaches the view; any other status code is
        // logged at most, and errors go only to Timber.
        val disposable = service.getSchedule(dayOfWeek, "test")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ response ->
                    if (response.code() == HttpURLConnection.HTTP_OK) {
                        val programs = response.body()
                        if (programs != null) {
                            view.showSchedule(programs.scheduleList.toMutableList())
                        }
                        Log.e("scheduleList >> ", response.toString() + response.body())
                    }
                }, { error ->
                    Timber.e(error)
                }, {
                    Timber.e("getSchedule Complete")
                })
        compositeDisposable.add(disposable)
    }

    override fun start() {
    }

    override fun stop() {
        // Unlike clear(), dispose() also disposes any subscription added afterwards, so
        // getSchedule calls made after stop() are cancelled at once.
        compositeDisposable.dispose()
    }
}
