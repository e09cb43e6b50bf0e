/*
 * Fills a schedule card from one Schedule. It loads the program image, shows the title, type and a
 * shortened start time, and picks the card's background selector from the day of the week.
 */
package com.valrorel.workpointtvos.uitv.schedule.item

import android.content.Context

import com.valrorel.workpointtvos.R
import com.valrorel.workpointtvos.model.schedule.Schedule
import com.valrorel.workpointtvos.uitv.base.BindableCardView
import com.valrorel.workpointtvos.utils.GlideLoader
import kotlinx.android.synthetic.main.card_schedule.view.*

class ScheduleCardView(context: Context) : BindableCardView<Schedule>(context) {
    override fun bind(data: Schedule) {
        GlideLoader.load(context, data.program.image, ivProgram)
        tvName?.text = data.program.title
        tvType?.text = data.program.type

        // Trim "HH:mm:ss" down to "HH:mm"
        val splitStr = data.startTime.split(":")
        var startTime = data.startTime
        if (splitStr.size > 2) {
            // Only times with at least three colon-separated parts are rewritten, and the result
            // keeps a leading space, e.g. "20:15:00" becomes " 20:15"; "20:15" passes through
            // unchanged.
            startTime = " ${splitStr[0]}:${splitStr[1]}"
        }
        tvTime?.text = startTime

        // Each day number from 1 to 7 maps to its own selector drawable; any other number leaves
        // 0, and setBackgroundResource(0) then clears the card's background.
        var background = 0
        when (data.dayOfWeek.toInt()) {
            1 -> {
                background = R.drawable.selector_menu_live_tv
            }
            2 -> {
                background = R.drawable.selector_menu_rerun_tv
            }
            3 -> {
                background = R.drawable.selector_menu_update_tv
            }
            4 -> {
                background = R.drawable.selector_menu_orange_tv
            }
            5 -> {
                background = R.drawable.selector_menu_green_tv
            }
            6 -> {
                background = R.drawable.selector_menu_timeline_tv
            }
            7 -> {
                background = R.drawable.selector_menu_purple_tv
            }
        }
        layoutCard.setBackgroundResource(background)
    }

    override fun getLayoutResource(): Int {
        return R.layout.card_schedule
    }
}
