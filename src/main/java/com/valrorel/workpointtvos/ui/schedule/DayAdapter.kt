/*
 * Shows a list of weekday rows and reports each row's day number to a listener, both when a row
 * gains focus and when it is clicked or touched. The isFocused flag switches the adapter between a
 * focus mode and a click mode. The bind step, the focus, click and touch listeners, and
 * clickCurrentView all share selectedPosition, currentViewFocused and that flag. Rows appear only
 * after setDayOfWeek supplies a list.
 */
package com.valrorel.workpointtvos.ui.schedule

import androidx.recyclerview.widget.RecyclerView
import android.util.Log
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup

import com.valrorel.workpointtvos.R
import com.valrorel.workpointtvos.utils.TextUtils

import kotlinx.android.synthetic.main.layout_day_item.view.*

class DayAdapter(private val onItemChangeListener: OnItemChangeListener) :
  RecyclerView.Adapter<DayAdapter.ViewHolder>() {

  // setDayOfWeek replaces this with the caller's list reference.
  private var dayOfWeek = mutableListOf<DayOfWeek>()
  // Row view last focused, clicked or touched; it stays null until one of those happens.
  private var currentViewFocused: View? = null
  // Day number whose row shows ivNow; bind compares it with each item's dayOfWeek.
  var dayOfWeekNow = 0
  // Adapter position of the chosen row; it becomes NO_POSITION when focus returns after a click.
  private var selectedPosition: Int = 0
  // True in focus mode, false in click mode after a click or touch release.
  private var isFocused = true

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
    val v = LayoutInflater.from(parent.context).inflate(R.layout.layout_day_item, parent, false)
    return ViewHolder(v)
  }

  override fun onBindViewHolder(holder: DayAdapter.ViewHolder, position: Int) {
    val date = dayOfWeek[position]
    Log.e("Check day",date.toString())
    holder.itemView.txtDayOfWeek.text = date.name
    Log.e("cehck position > ", "${date.dayOfWeek} < dy|| dy posi  ${dayOfWeekNow}")
    holder.itemView.ivNow.visibility =
      if (date.dayOfWeek == dayOfWeekNow) View.VISIBLE else View.INVISIBLE
    // Recycled rows may carry an old highlight, so bind clears it first and the mode block below
    // reapplies it.
    TextUtils.setUnSelected(holder.itemView.txtDayOfWeek)

    holder.itemView.layoutDay.onFocusChangeListener = object : View.OnFocusChangeListener {
      override fun onFocusChange(v: View, hasFocus: Boolean) {
        // Focus returning after a click/touch clears the click selection state
        if (!isFocused) {
          isFocused = true
          // NO_POSITION matches no row, so the rebind below clears every click-mode highlight.
          selectedPosition = RecyclerView.NO_POSITION
          notifyDataSetChanged()
        }
        if (hasFocus) {
          TextUtils.setSelected(holder.itemView.txtDayOfWeek)
          // Uses the position captured when this row was bound.
          selectedPosition = position
          currentViewFocused = v
          // The listener reloads the schedule on every focus gain, so each move onto a day
          // triggers a fetch.
          onItemChangeListener.onItemSelected(v, hasFocus, date.dayOfWeek)

        } else {
          TextUtils.setUnSelected(holder.itemView.txtDayOfWeek)
        }
      }
    }

    holder.itemView.layoutDay.setOnClickListener(object : View.OnClickListener {
      override fun onClick(v: View?) {
        // Switches to click mode; unlike touch release, this path does not rebind the rows.
        isFocused = false
        selectedPosition = position
        currentViewFocused = v
        onItemChangeListener.onItemClick(v!!, date.dayOfWeek)
      }

    })
    holder.itemView.layoutDay.setOnTouchListener(object : View.OnTouchListener {
      override fun onTouch(v: View?, event: MotionEvent?): Boolean {
        when (event?.action) {
          MotionEvent.ACTION_UP -> {
            TextUtils.setUnSelected(holder.itemView.txtDayOfWeek)
            // Reads the holder's position at release time rather than the bound one, and uses it
            // to look up the day.
            selectedPosition = holder.adapterPosition
            currentViewFocused = v
            isFocused = false
            // Rebinds every row so the click-mode highlight moves to the touched row.
            notifyDataSetChanged()
            onItemChangeListener.onItemClick(v!!, dayOfWeek[selectedPosition].dayOfWeek)
          }
          MotionEvent.ACTION_DOWN -> {
            holder.itemView.layoutDay.isSelected = true
            TextUtils.setSelected(holder.itemView.txtDayOfWeek)

          }
          MotionEvent.ACTION_CANCEL -> {
            holder.itemView.layoutDay.isSelected = false
            TextUtils.setUnSelected(holder.itemView.txtDayOfWeek)
          }
        }
        // Returning true consumes every touch event, so the touch path does its own click work
        // instead of going through the click listener.
        return true

      }
    })
    // In click mode the clicked row is selected; in focus mode no row stays selected and the
    // focused row keeps the highlight its focus listener gave it.
    if (!isFocused) {
      // For example, after a click on row 2 only row 2 is marked selected with selected text;
      // every other row is reset.
      holder.itemView.layoutDay.isSelected = selectedPosition == position
      if (selectedPosition == position) {
        TextUtils.setSelected(holder.itemView.txtDayOfWeek)
      } else
        TextUtils.setUnSelected(holder.itemView.txtDayOfWeek)
    } else {
      holder.itemView.layoutDay.isSelected = false
      // In focus mode selectedPosition follows the focused row, so a rebind keeps that row's text
      // highlighted without marking the layout selected.
      if (selectedPosition == position) TextUtils.setSelected(holder.itemView.txtDayOfWeek)
    }

  }

  override fun onViewRecycled(holder: ViewHolder) {
    super.onViewRecycled(holder)
    holder.itemView.txtDayOfWeek.text = ""
  }

  override fun getItemCount(): Int {
    return dayOfWeek.size
  }

  inner class ViewHolder(v: View) : RecyclerView.ViewHolder(v)

  fun clickCurrentView() {
    /**
     * Replays a click on the last used row, which enters click mode and reports onItemClick; it
     * throws if no row has been focused, clicked or touched yet.
     */
    currentViewFocused!!.performClick()
  }

  // Has the same precondition as clickCurrentView.
  fun isFocused() = currentViewFocused!!.isFocused

  fun setDayOfWeek(date: MutableList<DayOfWeek>) {
    this.dayOfWeek = date
    notifyDataSetChanged()
  }

  // Both callbacks pass the item's dayOfWeek number, not its adapter position.
  interface OnItemChangeListener {
    fun onItemClick(view: View, dayOfWeek: Int)
    fun onItemSelected(view: View, isSelected: Boolean, dayOfWeek: Int)
  }

}
