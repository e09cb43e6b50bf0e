/*
 * Shows rerun programs in a three-column grid and opens a detail screen when one is clicked.
 * setupView builds the adapter first, then the presenter, and then starts it, so the adapter
 * exists before the presenter can call showRerun back on the main thread. The presenter is stopped
 * in onDestroyView, which ends its request while this fragment's views are being torn down.
 */
package com.valrorel.workpointtvos.ui.rerun

import androidx.recyclerview.widget.GridLayoutManager
import android.view.View
import com.valrorel.workpointtvos.R
import com.valrorel.workpointtvos.customs.AbstractFragment
import com.valrorel.workpointtvos.model.livestream.ProgramObject
import com.valrorel.workpointtvos.retrofit.ServiceFactory
import com.valrorel.workpointtvos.retrofit.service.RerunService
import com.valrorel.workpointtvos.ui.rerun.detail.RerunDetailActivity
import kotlinx.android.synthetic.main.fragment_rerun.*

class RerunFragment : AbstractFragment(), RerunContract.View,
        RerunVideoAdapter.OnItemChangeListener {
    private lateinit var presenter: RerunPresenter
    private lateinit var rerunVideoAdapter: RerunVideoAdapter

    override fun getLayoutView(): Int {
        return R.layout.fragment_rerun
    }

    override fun setupView() {
        initRerunVideoRecyclerView()
        initPresenter()
        presenter.start()
    }

    private fun initPresenter() {
        val endpoint = "https://video-service.example/api/"
        val service = ServiceFactory.create(endpoint, RerunService::class.java)
        presenter = RerunPresenter(this, service)
    }

    override fun bindListener() {
    }

    override fun showRerun(programList: List<ProgramObject>) {
        rerunVideoAdapter.setPrograms(programList)
    }

    override fun onDestroyView() {
        // Stopping before super disposes the subscription, so a late response does not reach views
        // that are going away.
        presenter.stop()
        super.onDestroyView()
    }


    companion object {
        fun newInstance(): RerunFragment {
            return RerunFragment()
        }
    }

    private fun initRerunVideoRecyclerView() {
        rerunVideoAdapter = RerunVideoAdapter()
        val layoutManager = GridLayoutManager(requireContext(), 3)
        recyclerViewVideo.setLayoutManager(layoutManager)
        recyclerViewVideo.adapter = rerunVideoAdapter
        // The fragment itself receives the adapter's clicks, which are routed to onItemClick
        // below.
        rerunVideoAdapter.setOnClickListener(this)
    }

    override fun onItemSelected(view: View?, isSelected: Boolean, position: Int) {

    }

    override fun onItemClick(view: View?, position: Int, program: ProgramObject?) {
        // A null program is ignored; otherwise the program is passed to the detail activity.
        program?.let {
            RerunDetailActivity.start(requireActivity(), it)
        }
    }
}
