/*
 * Binds search entities into grid cards that show a title and a thumbnail, growing the thumbnail
 * while a card has focus or is pressed and shrinking it afterwards. Clicks from the D-pad or from
 * touch go to the single OnItemChangeListener with the position and entity. The adapter also
 * remembers the last focused or clicked card so that clickCurrentView and isFocused can act on it.
 * setPrograms replaces the whole list and redraws every card.
 */
package com.valrorel.workpointtvos.ui.update.adapter

import androidx.recyclerview.widget.RecyclerView
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import com.bumptech.glide.request.RequestOptions
import com.valrorel.workpointtvos.R
import com.valrorel.workpointtvos.constant.VideoType
import com.valrorel.workpointtvos.model.search.SearchEntity
import com.valrorel.workpointtvos.utils.GlideLoader
import com.valrorel.workpointtvos.utils.ResolutionUtils
import com.valrorel.workpointtvos.utils.YoutubeLinkUtils
import kotlinx.android.synthetic.main.layout_rerun_video_item.view.*

class UpdateVideoAdapter : RecyclerView.Adapter<UpdateVideoAdapter.ViewHolder>() {

    private var programs: List<SearchEntity> = mutableListOf()
    private var selectedPosition: Int = 0
    private var onItemChangeListener: OnItemChangeListener? = null
    // This is set on focus gain and on click and is never cleared, so clickCurrentView and
    // isFocused throw until some card has been focused or clicked.
    private var currentViewFocused: View? = null
    private var focused: Boolean = true

    // These are the size arguments for ResolutionUtils.setViewSize: VIEW_* sizes the card, SMALL_*
    // the thumbnail at rest, and BIG_* the thumbnail when focused or pressed.
    companion object {
        private const val VIEW_WIDTH = 4f
        private const val VIEW_HEIGHT = 6.6f

        private const val SMALL_WIDTH = 6f
        private const val SMALL_HEIGHT = 10f
        private const val BIG_WIDTH = 4f
        private const val BIG_HEIGHT = 8.4f
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.layout_rerun_video_item, parent, false)
        ResolutionUtils.setViewSize(parent.context, VIEW_WIDTH, VIEW_HEIGHT, view)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {

        val itemContext = holder.itemView.context
        val searchEntity = programs[position]

        holder.itemView.tvName.text = searchEntity.title
        ResolutionUtils.setViewSize(itemContext, SMALL_WIDTH, SMALL_HEIGHT, holder.itemView.imgProgram)

        // Video items carry their own image, Music items get a thumbnail derived from their
        // YouTube url, and any other type gets an empty url.
        val urlImage = when (searchEntity.itemType) {
            VideoType.Video -> searchEntity.image
            VideoType.Music -> YoutubeLinkUtils.getImageUrl(searchEntity.url)
            else -> ""
        }

        val requestImage = RequestOptions().fitCenter()

        GlideLoader.load(holder.itemView.context, urlImage, requestImage, holder.itemView.imgProgram)

        // The listeners are set again on every bind, replacing those from the item this holder
        // showed before, so each one captures the current position and entity.
        holder.itemView.setOnFocusChangeListener { v, hasFocus ->
            if (hasFocus) {
                currentViewFocused = v
                focused = true
                ResolutionUtils.setViewSize(itemContext, BIG_WIDTH, BIG_HEIGHT, holder.itemView.imgProgram)
            } else {
                ResolutionUtils.setViewSize(itemContext, SMALL_WIDTH, SMALL_HEIGHT, holder.itemView.imgProgram)
            }
        }

        holder.itemView.setOnClickListener {
            focused = false
            selectedPosition = position
            currentViewFocused = it
            onItemChangeListener?.onItemClick(it, position, searchEntity)
        }

        // Returning true consumes every touch, so the view's own click handling never runs.
        // ACTION_UP reports the click itself, which means a tap does not reach the click listener
        // above and does not update currentViewFocused.
        holder.itemView.setOnTouchListener { v, motionEvent ->
            when (motionEvent.action) {
                MotionEvent.ACTION_DOWN -> {
                    holder.itemView.isSelected = true
                    ResolutionUtils.setViewSize(itemContext, BIG_WIDTH, BIG_HEIGHT, holder.itemView.imgProgram)
                }
                MotionEvent.ACTION_UP -> {
                    holder.itemView.isSelected = false
                    ResolutionUtils.setViewSize(itemContext, SMALL_WIDTH, SMALL_HEIGHT, holder.itemView.imgProgram)
                    onItemChangeListener?.onItemClick(v, position, searchEntity)
                }
                MotionEvent.ACTION_CANCEL -> {
                    holder.itemView.isSelected = false
                    ResolutionUtils.setViewSize(itemContext, SMALL_WIDTH, SMALL_HEIGHT, holder.itemView.imgProgram)
                }
            }
            true
        }
    }

    override fun onViewRecycled(holder: ViewHolder) {
        super.onViewRecycled(holder)
        // Clears the title so a recycled holder shows no old text before its next bind.
        holder.itemView.tvName.text = ""
    }

    override fun getItemCount(): Int = programs.size

    fun clickCurrentView() {
        currentViewFocused!!.performClick()
    }

    fun isFocused(): Boolean = currentViewFocused!!.isFocused

    // View holder
    inner class ViewHolder(v: View) : RecyclerView.ViewHolder(v)

    fun setPrograms(programs: List<SearchEntity>) {

        this.programs = programs
        try {
            // An IllegalStateException from the notify, such as one raised while the RecyclerView
            // is computing a layout, is printed, and the new list stays assigned anyway.
            notifyDataSetChanged()
        } catch (e: IllegalStateException) {
            e.printStackTrace()
        }
    }

    fun setOnClickListener(listener: OnItemChangeListener) {
        this.onItemChangeListener = listener
    }


    // Interface Listener
    interface OnItemChangeListener {
        fun onItemSelected(view: View, isSelected: Boolean, position: Int)
        fun onItemClick(view: View, position: Int, searchEntity: SearchEntity)
    }
}
