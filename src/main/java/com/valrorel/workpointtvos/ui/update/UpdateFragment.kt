/*
 * Shows a four-column grid of update videos that UpdatePresenter loads, and opens a Music item in
 * YoutubeActivity and a Video item in RerunDetailActivity. onViewCreated builds the presenter with
 * an UpdateService from ServiceFactory, sets up the grid, then calls start. The presenter reports
 * back through the View methods below, and onDestroy stops it.
 */
package com.valrorel.workpointtvos.ui.update

import android.app.Activity
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.valrorel.workpointtvos.R
import com.valrorel.workpointtvos.constant.VideoType
import com.valrorel.workpointtvos.model.search.SearchEntity
import com.valrorel.workpointtvos.retrofit.ServiceFactory
import com.valrorel.workpointtvos.retrofit.service.UpdateService
import com.valrorel.workpointtvos.ui.rerun.detail.RerunDetailActivity
import com.valrorel.workpointtvos.ui.update.adapter.UpdateVideoAdapter
import com.valrorel.workpointtvos.ui.video.YoutubeActivity
import com.valrorel.workpointtvos.utils.ConvertModelUtils
import com.valrorel.workpointtvos.utils.DismissKeyboardListener
import kotlinx.android.synthetic.main.fragment_update.*

class UpdateFragment : Fragment(), UpdateContract.View {

    // This is set in bindUI and used with !! in setupUI and onDestroy, so bindUI must run before
    // either of them.
    private var presenter: UpdateContract.Presenter? = null
    private val adapter = UpdateVideoAdapter()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_update, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Bind & setup ui
        bindUI()
        // bindUI must come first, because setupUI starts the presenter that bindUI creates, and
        // the results go to the adapter that initRecyclerView attaches.
        setupUI()

        // Dismiss keyboard
        requireActivity().window.decorView.rootView.setOnTouchListener(DismissKeyboardListener(activity as Activity))
        recyclerViewVideo.setOnTouchListener(DismissKeyboardListener(activity as Activity))
    }

    private fun bindUI() {
        val service = ServiceFactory.create(UpdateService::class.java)
        presenter = UpdatePresenter(this, service)

        initRecyclerView()
    }

    private fun setupUI() {
        presenter!!.start()
    }

    private fun initRecyclerView() {
        recyclerViewVideo.layoutManager = GridLayoutManager(requireContext(), 4)
        recyclerViewVideo.adapter = adapter
        adapter.setOnClickListener(object : UpdateVideoAdapter.OnItemChangeListener {
            // Focus and selection changes need no action on this screen.
            override fun onItemSelected(view: View, isSelected: Boolean, position: Int) {
            }

            override fun onItemClick(view: View, position: Int, searchEntity: SearchEntity) {

                // Only Music and Video are handled here, so a click on an item of any other type
                // does nothing.
                when (searchEntity.itemType) {
                    VideoType.Music -> YoutubeActivity.start(requireActivity(), searchEntity.url)
                    VideoType.Video -> RerunDetailActivity.start(requireActivity(), ConvertModelUtils.convertProgram(searchEntity))
                }
            }
        })
    }

    override fun showVideoList(videos: MutableList<SearchEntity>) {
        adapter.setPrograms(videos)
    }

    override fun showProgress() {
        progressbar.visibility = View.VISIBLE
    }

    override fun hideProgress() {
        progressbar.visibility = View.GONE
    }

    // Swaps the grid for the not-found text, and hideNotFound swaps them back.
    override fun showNotFound() {
        tvNotFound.visibility = View.VISIBLE
        recyclerViewVideo.visibility = View.GONE
    }

    override fun hideNotFound() {
        tvNotFound.visibility = View.GONE
        recyclerViewVideo.visibility = View.VISIBLE
    }

    override fun onDestroy() {
        super.onDestroy()

        // Disposes the presenter's pending request, so no result reaches this fragment's views
        // after it is destroyed.
        presenter!!.stop()
    }
}
