/*
 * Shows search result titles in a RecyclerView and makes the focused row larger and brighter while
 * the other rows shrink and dim. Data comes in through setSearches, which replaces the list and
 * rebinds every row. onCreateViewHolder sizes each new row, and onBindViewHolder sets the title,
 * resets the row to the unfocused look and attaches focus and click listeners. Those listeners
 * record the last focused or clicked view in currentViewFocused, which clickCurrentView and
 * isFocused read later. Focus and click events are forwarded to a single OnItemChangeListener.
 */
package com.valrorel.workpointtvos.ui.search.adapter

import androidx.recyclerview.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import com.valrorel.workpointtvos.R
import com.valrorel.workpointtvos.model.search.SearchEntity
import com.valrorel.workpointtvos.utils.ResolutionUtils
import com.valrorel.workpointtvos.utils.TextUtils

class SearchAdapter : RecyclerView.Adapter<SearchAdapter.ViewHolder>() {

    /**
     * Position of the most recently clicked row, written only by the click listener.
     */
    private var selectedPosition: Int = 0

    /**
     * Holds the last view that gained focus or was clicked. It stays null until one of the
     * listeners fires, so clickCurrentView and isFocused need such an event first.
     */
    private var currentViewFocused: View? = null
    private var isFocused = true

    private var onItemChangeListener: OnItemChangeListener? = null

    var searchEntities: List<SearchEntity> = mutableListOf()

    /**
     * Size factors passed to ResolutionUtils.setViewSize: VIEW_* sizes the whole row at creation,
     * MAX_* sizes the inner layout when focused and MIN_* when unfocused.
     */
    private val VIEW_WIDTH = 2.4f
    private val VIEW_HEIGHT = 16f


    private val MAX_WIDTH = 2.4f
    private val MAX_HEIGHT = 11f

    private val MIN_WIDTH = 2.6f
    private val MIN_HEIGHT = 16f

    inner class ViewHolder(v: View) : RecyclerView.ViewHolder(v)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.layout_search_result, parent, false)
        ResolutionUtils.setViewSize(
            parent.context,
            VIEW_WIDTH,
            VIEW_HEIGHT,
            view
        )
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Skips binding for positions at or past the list end, which can happen if searchEntities
        // is reassigned directly instead of through setSearches.
        if (position > searchEntities.size - 1) {
            return
        }
        val context = holder.itemView.context
        val searchEntity = searchEntities[position]

        holder.itemView.findViewById<TextView>(R.id.tvTitle).text = searchEntity.title
        // Each bind starts the row unfocused, because a recycled holder may still carry the
        // enlarged size and bright text of its previous item.
        ResolutionUtils.setViewSize(context, MIN_WIDTH, MIN_HEIGHT, holder.itemView.findViewById<LinearLayout>(R.id.layoutItem))
        val view = holder.itemView.findViewById<TextView>(R.id.tvTitle)
        setUnSelected(view)
        // Rebinding replaces this listener, so the captured position always matches the item now
        // bound.
        holder.itemView.rootView.setOnFocusChangeListener { v, hasFocus ->
            if (hasFocus) {
                currentViewFocused = v
                isFocused = true
                // The external listener is told about the focus change before the row restyles
                // itself.
                onItemChangeListener?.onItemSelected(v, hasFocus, position)
                setSelected(holder.itemView.findViewById(R.id.tvTitle))
                ResolutionUtils.setViewSize(
                    context,
                    MAX_WIDTH,
                    MAX_HEIGHT,
                    holder.itemView.findViewById<LinearLayout>(R.id.layoutItem)
                )
            } else {
                setUnSelected(holder.itemView.findViewById(R.id.tvTitle))
                ResolutionUtils.setViewSize(
                    context,
                    MIN_WIDTH,
                    MIN_HEIGHT,
                    holder.itemView.findViewById<LinearLayout>(R.id.layoutItem)
                )
            }
        }
        // A click stores this row's position and view so that clickCurrentView can replay the
        // click later.
        holder.itemView.rootView.setOnClickListener { view ->
            isFocused = false
            selectedPosition = position
            currentViewFocused = view
            onItemChangeListener?.onItemClick(view, position)
        }
    }

    override fun onViewRecycled(holder: ViewHolder) {
        super.onViewRecycled(holder)
        // Clears the title so a reused row shows no stale text before its next bind.
        holder.itemView.findViewById<TextView>(R.id.tvTitle).text = ""
    }

    override fun getItemCount(): Int = searchEntities.size

    /**
     * Replays a click on the recorded view, which runs its click listener and calls onItemClick
     * again.
     */
    fun clickCurrentView() {
        currentViewFocused!!.performClick()
    }

    /**
     * Reports the live focus state of the recorded view, not the isFocused field.
     */
    fun isFocused(): Boolean {
        return currentViewFocused!!.isFocused
    }

    /**
     * Swaps in the new list and rebinds every row without diffing, so each row returns to the
     * unfocused style.
     */
    fun setSearches(searches: List<SearchEntity>) {
        searchEntities = searches
        notifyDataSetChanged()
    }

    /**
     * Focused rows use text size 19 at full opacity, and unfocused rows use 17 at half opacity.
     */
    private fun setSelected(textView: TextView) {
        TextUtils.setTextSize(textView, 19)
        textView.alpha = 1f
    }

    private fun setUnSelected(textView: TextView) {
        TextUtils.setTextSize(textView, 17)

        textView.alpha = 0.5f
    }

    /**
     * Registers one listener for both focus and click events; a second call replaces the first.
     */
    fun setOnClickListener(onItemChangeListener: OnItemChangeListener) {
        this.onItemChangeListener = onItemChangeListener
    }

    interface OnItemChangeListener {
        fun onItemSelected(view: View, isSelected: Boolean, position: Int)
        fun onItemClick(view: View, position: Int)
    }
}
