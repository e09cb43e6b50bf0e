/*
 * Shows a three-column grid of music news items and opens the video player when a video entry is
 * tapped. setupView builds the adapter first, then creates a MusicPresenter over a NewsService and
 * starts it. The presenter calls back into onShowNewsListCallbackSuccess, which hands the list to
 * the adapter. The fragment registers itself as the adapter's item listener and stops the
 * presenter when its view is destroyed.
 */
package com.valrorel.workpointtvos.ui.music

import androidx.recyclerview.widget.GridLayoutManager
import android.view.View

import com.valrorel.workpointtvos.R
import com.valrorel.workpointtvos.customs.AbstractFragment
import com.valrorel.workpointtvos.model.news.News
import com.valrorel.workpointtvos.retrofit.ServiceFactory
import com.valrorel.workpointtvos.retrofit.service.NewsService
import com.valrorel.workpointtvos.ui.music.adapter.MusicVideoAdapter
import com.valrorel.workpointtvos.ui.video.YoutubeActivity

import kotlinx.android.synthetic.main.fragment_music.view.*

class MusicFragment : AbstractFragment(), MusicContract.View,
    MusicVideoAdapter.OnItemChangeListener {

    private lateinit var presenter: MusicContract.Presenter
    override fun getLayoutView(): Int = R.layout.fragment_music

    override fun bindListener() {

    }

    private lateinit var musicVideoAdapter: MusicVideoAdapter

    override fun setupView() {
        // The adapter must exist before the presenter starts, because the success callback writes
        // into the lateinit musicVideoAdapter.
        initMusicVideoRecyclerView()
        initPresenter()
        presenter.start()
    }

    private fun initPresenter() {
        val service = ServiceFactory.create(
            "https://api-feeds.example/api/",
            NewsService::class.java
        )
        presenter = MusicPresenter(this, service)
    }

    override fun onDestroyView() {
        // Stopping first disposes the pending request, so no result arrives after the view is
        // gone.
        presenter.stop()
        super.onDestroyView()
    }

    override fun onItemSelected(view: View, isSelected: Boolean, position: Int) {
    }

    private fun initMusicVideoRecyclerView() {
        musicVideoAdapter = MusicVideoAdapter()
        val layoutManager = GridLayoutManager(requireContext(), 3)
        requireView().recyclerViewVideo.layoutManager = layoutManager
        requireView().recyclerViewVideo.adapter = musicVideoAdapter
        musicVideoAdapter.setOnClickListener(this)
    }

    override fun onShowNewsListCallbackSuccess(newsList: MutableList<News>) {
        musicVideoAdapter.setMusics(newsList)
    }

    override fun onItemClick(
        view: View,
        position: Int,
        news: News
    ) {
        // Only items whose feedType is exactly "Video" open the player; taps on other items do
        // nothing.
        if (news.feedType == "Video") {
            YoutubeActivity.start(requireContext(), news.youtube)
        }
    }

    companion object {

        fun newInstance() = MusicFragment()
    }
}
