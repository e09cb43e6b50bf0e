/*
 * Hosts the schedule screen, with a list of weekdays and a list of schedule entries for the chosen
 * day. setupView builds both lists, creates the presenter, then asks it for the weekday list and
 * today's schedule. The presenter's results come back through showScheduleDate and showSchedule.
 * Focusing or clicking a day requests that day's schedule, and clicking an entry opens its
 * program's detail screen. The presenter is stopped when the view is torn down.
 */
package com.valrorel.workpointtvos.ui.schedule

import androidx.recyclerview.widget.LinearLayoutManager
import android.view.View

import com.valrorel.workpointtvos.R
import com.valrorel.workpointtvos.customs.AbstractFragment
import com.valrorel.workpointtvos.model.schedule.Schedule
import com.valrorel.workpointtvos.retrofit.ServiceFactory
import com.valrorel.workpointtvos.retrofit.service.ScheduleService
import com.valrorel.workpointtvos.ui.rerun.detail.RerunDetailActivity
import com.valrorel.workpointtvos.utils.DayUtils

import kotlinx.android.synthetic.main.fragment_schedule.*

import timber.log.Timber

class ScheduleFragment : AbstractFragment(), ScheduleContract.View, ScheduleAdapter.OnItemClickListener {


  private lateinit var presenter: SchedulePresenter
  private lateinit var scheduleAdapter: ScheduleAdapter
  private lateinit var dayAdapter: DayAdapter

  companion object {
    fun newInstance(): ScheduleFragment {
      return ScheduleFragment()
    }
  }

  override fun getLayoutView(): Int {
    return R.layout.fragment_schedule
  }

  override fun bindListener() {
  }

  override fun setupView() {
    initScheduleRecyclerView()
    initDayOfWeekRecyclerView()
    // The presenter must exist before the two requests that follow.
    initPresenter()
    presenter.getDayOfWeek()
    // Today's number, the same value showScheduleDate uses to mark the current day's row.
    presenter.getSchedule(DayUtils.getDayOfWeek())
  }

  private fun initPresenter() {
    val service = ServiceFactory.create("https://schedule-api.example/api/", ScheduleService::class.java)
    presenter = SchedulePresenter(this, service)
  }

  override fun onDestroyView() {
    // This runs before super, while the fragment's views still exist.
    presenter.stop()
    super.onDestroyView()
  }

  private fun initScheduleRecyclerView() {
    scheduleAdapter = ScheduleAdapter()
    val linearLayoutManager = LinearLayoutManager(requireContext())
    recyclerView.layoutManager = linearLayoutManager
    recyclerView.adapter = scheduleAdapter
    scheduleAdapter.setOnClickListener(this)
  }

  override fun onItemClick(view: View?, position: Int) {
    // The position refers to the schedule list, and the detail screen receives that entry's
    // program.
    RerunDetailActivity.start(requireActivity(), scheduleAdapter.getItemAtPosition(position).program)
  }

  private fun initDayOfWeekRecyclerView() {
    dayAdapter = DayAdapter(onClickDateOfWeek)
    recyclerViewDayOfWeek.layoutManager = LinearLayoutManager(requireContext())
    recyclerViewDayOfWeek.adapter = dayAdapter

  }

  /**
   * This property is initialized at construction, so it is ready when setupView passes it to the
   * DayAdapter.
   */
  private val onClickDateOfWeek = object : DayAdapter.OnItemChangeListener {
    override fun onItemClick(view: View, dayOfWeek: Int) {
      Timber.e("$dayOfWeek")
      // Clicking and focusing both reload the schedule for the given day number.
      presenter.getSchedule(dayOfWeek)
    }

    override fun onItemSelected(view: View, isSelected: Boolean, dayOfWeek: Int) {
      Timber.e("$dayOfWeek")
      presenter.getSchedule(dayOfWeek)
    }

  }

  override fun showScheduleDate(dayOfWeekList: MutableList<DayOfWeek>) {
    // Set before setDayOfWeek because that call rebinds rows that read dayOfWeekNow.
    dayAdapter.dayOfWeekNow = DayUtils.getDayOfWeek()
    dayAdapter.setDayOfWeek(dayOfWeekList)
  }

  override fun showSchedule(schedules: MutableList<Schedule>) {
    // An empty result leaves the previously shown entries on screen.
    if (schedules.any()) {
      scheduleAdapter.setSubSchedules(schedules)
    }
  }


}
