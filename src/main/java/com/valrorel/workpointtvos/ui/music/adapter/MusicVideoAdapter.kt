/*
 * Binds news items into grid cells that show a title and an image, and reports clicks to an
 * OnItemChangeListener. Each bind installs focus, click and touch handlers on the cell. These
 * handlers resize the image between a resting size and an enlarged size while the cell is focused
 * or pressed. The adapter remembers the last focused or clicked cell in currentViewFocused, so
 * clickCurrentView and isFocused can act on it. setMusics replaces the whole list at once.
 */
package com.valrorel.workpointtvos.ui.music.adapter

import androidx.recyclerview.widget.RecyclerView
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import com.bumptech.glide.request.RequestOptions
import com.valrorel.workpointtvos.R
import com.valrorel.workpointtvos.model.news.News
import com.valrorel.workpointtvos.utils.GlideLoader
import com.valrorel.workpointtvos.utils.ResolutionUtils
import com.valrorel.workpointtvos.utils.YoutubeLinkUtils

class MusicVideoAdapter : RecyclerView.Adapter<MusicVideoAdapter.ViewHolder>() {
    private var musics: MutableList<News> = mutableListOf()
    private var onItemChangeListener: OnItemChangeListener? = null
    /**
     * Set when a cell gains focus or is clicked, and null until one of these happens, so
     * clickCurrentView and isFocused need it set first.
     */
    private var currentViewFocused: View? = null
    private var selectedPosition = 0
    private var isFocused = true

    inner class ViewHolder(v: View) : RecyclerView.ViewHolder(v)

    interface OnItemChangeListener {
        fun onItemClick(view: View, position: Int, news: News)
        fun onItemSelected(view: View, isSelected: Boolean, position: Int)
    }

    companion object {
        private const val SMALL_WIDTH = 5.2f
        private const val BIG_WIDTH = 3.2f
        private const val SMALL_HEIGHT = 10.0f
        private const val BIG_HEIGHT = 8.4f
        private const val VIEW_WIDTH = 4.5f
        private const val VIEW_HEIGHT = 6.6f
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val v =
            LayoutInflater.from(parent.context)
                .inflate(R.layout.layout_rerun_video_item, parent, false)
        // Sizes the whole cell once at creation with the VIEW pair; the image inside is resized on
        // each bind.
        ResolutionUtils.setViewSize(parent.context, VIEW_WIDTH, VIEW_HEIGHT, v)
        return ViewHolder(v)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val musicVideo = musics[position]
        val context = holder.itemView.context

        holder.itemView.findViewById<TextView>(R.id.tvName).text =
            musicVideo.title

        // Resets the image to the small size, since a recycled holder may still carry the enlarged
        // size.
        ResolutionUtils.setViewSize(
            context,
            SMALL_WIDTH,
            SMALL_HEIGHT,
            holder.itemView.findViewById(R.id.imgProgram)
        )

        val imgThumbnail: String = YoutubeLinkUtils.getImageUrl(musicVideo.youtube)

        // Items whose feedType is not "Video" load their own path; video items load the thumbnail
        // URL derived from the youtube field.
        GlideLoader.load(
            context,
            if (musicVideo.feedType != "Video") musicVideo.path else imgThumbnail,
            RequestOptions().run {
                centerCrop()
            },
            holder.itemView.findViewById(R.id.imgProgram)
        )

        // Losing focus only shrinks the image, and currentViewFocused keeps pointing at the last
        // focused cell.
        holder.itemView.rootView.onFocusChangeListener =
            View.OnFocusChangeListener { view, hasFocus ->
                if (hasFocus) {
                    currentViewFocused = view
                    isFocused = true
                    ResolutionUtils.setViewSize(
                        context,
                        BIG_WIDTH,
                        BIG_HEIGHT,
                        holder.itemView.findViewById(R.id.imgProgram)
                    )
                } else {
                    ResolutionUtils.setViewSize(
                        context,
                        SMALL_WIDTH,
                        SMALL_HEIGHT,
                        holder.itemView.findViewById(R.id.imgProgram)
                    )
                }
            }

        // The handler captures the position from bind time, so it refers to where the item sat
        // when it was last bound.
        holder.itemView.rootView.setOnClickListener {
            isFocused = false
            selectedPosition = position
            currentViewFocused = it
            onItemChangeListener?.onItemClick(it, position, musicVideo)
        }

        // Returning true consumes every touch event, so touch taps reach the listener through
        // ACTION_UP rather than through the click handler.
        holder.itemView.rootView.setOnTouchListener { view, event ->
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    holder.itemView.rootView.isSelected = true
                    ResolutionUtils.setViewSize(
                        context,
                        BIG_WIDTH,
                        BIG_HEIGHT,
                        holder.itemView.findViewById(R.id.imgProgram)
                    )
                }
                MotionEvent.ACTION_UP -> {
                    holder.itemView.rootView.isSelected = false

                    ResolutionUtils.setViewSize(
                        context,
                        SMALL_WIDTH,
                        SMALL_HEIGHT,
                        holder.itemView.findViewById(R.id.imgProgram)
                    )
                    onItemChangeListener?.onItemClick(view, position, musicVideo)
                }
                // A cancelled gesture restores the small size without reporting a click.
                MotionEvent.ACTION_CANCEL -> {
                    holder.itemView.rootView.isSelected = false
                    ResolutionUtils.setViewSize(
                        context,
                        SMALL_WIDTH,
                        SMALL_HEIGHT,
                        holder.itemView.findViewById(R.id.imgProgram)
                    )
                }
            }
            true
        }
    }

    override fun onViewRecycled(holder: ViewHolder) {
        super.onViewRecycled(holder)
        // Clears the title and image so a reused holder does not show the previous item while its
        // new image loads.
        holder.itemView.findViewById<TextView>(R.id.tvName).text = ""
        holder.itemView.findViewById<ImageView>(R.id.imgProgram).setImageResource(0)
    }

    override fun getItemCount() = musics.size

    fun clickCurrentView() {
        // Replays a click on the remembered cell, which runs the same handler as a direct click.
        currentViewFocused!!.performClick()
    }

    fun isFocused(): Boolean {
        return currentViewFocused!!.isFocused
    }

    fun setMusics(newsList: MutableList<News>) {
        this.musics = newsList
        // An IllegalStateException from notifyDataSetChanged is printed and swallowed, and the new
        // list stays assigned either way.
        try {
            notifyDataSetChanged()
        } catch (e: IllegalStateException) {
            e.printStackTrace()
        }
    }

    fun setOnClickListener(onItemChangeListener: OnItemChangeListener) {
        this.onItemChangeListener = onItemChangeListener
    }
}
