/*
 * Shows one program's details on TV with leanback. onCreate unwraps the program from the
 * arguments, builds rowsAdapter with an overview row for it, and only when a program is present
 * starts a RerunDetailPresenter that is given this fragment as its view. showRerunVideos then
 * appends a row of episodes, which ConvertModelUtils turns into SearchEntity items. A click on a
 * Rerun item opens YoutubeActivity with its url. onDestroy stops the presenter. rowsAdapter is
 * shared by setupAdapter and showRerunVideos, so the adapter must be built before the presenter
 * starts.
 */
package com.valrorel.workpointtvos.uitv.rerundetail

import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.leanback.app.DetailsSupportFragment
import androidx.leanback.widget.ArrayObjectAdapter
import androidx.leanback.widget.ClassPresenterSelector
import androidx.leanback.widget.DetailsOverviewRow
import androidx.leanback.widget.FullWidthDetailsOverviewRowPresenter
import androidx.leanback.widget.HeaderItem
import androidx.leanback.widget.ListRow
import androidx.leanback.widget.ListRowPresenter
import androidx.leanback.widget.OnItemViewClickedListener
import androidx.leanback.widget.Presenter
import androidx.leanback.widget.Row
import androidx.leanback.widget.RowPresenter

import com.valrorel.workpointtvos.R
import com.valrorel.workpointtvos.constant.VideoType
import com.valrorel.workpointtvos.model.livestream.ProgramObject
import com.valrorel.workpointtvos.model.rerun.RerunProgram
import com.valrorel.workpointtvos.model.search.SearchEntity
import com.valrorel.workpointtvos.retrofit.ServiceFactory
import com.valrorel.workpointtvos.retrofit.service.RerunService
import com.valrorel.workpointtvos.ui.rerun.detail.RerunDetailContract
import com.valrorel.workpointtvos.ui.rerun.detail.RerunDetailPresenter
import com.valrorel.workpointtvos.ui.video.YoutubeActivity
import com.valrorel.workpointtvos.uitv.main.menu.MoviePresenter
import com.valrorel.workpointtvos.utils.ConvertModelUtils

import org.parceler.Parcels

/**
 * TV details of one program: an overview row with its description, then a row of its episodes.
 * Clicking an episode plays it. The host activity owns the background.
 */
class RerunDetailTVFragment : DetailsSupportFragment(), RerunDetailContract.View {

    companion object {
        private const val ARG_PROGRAM = "ARG_PROGRAM"
        private const val ENDPOINT = "https://video-service.example/api/"
        /**
         * Fixed id given to the header of the episodes row.
         */
        private const val EPISODES_ROW_ID = 1L

        /**
         * The program travels Parceler-wrapped in the arguments; null shows an empty screen.
         */
        fun newInstance(program: ProgramObject?): RerunDetailTVFragment {
            return RerunDetailTVFragment().apply {
                arguments = Bundle().apply {
                    putParcelable(ARG_PROGRAM, Parcels.wrap(program))
                }
            }
        }
    }

    private var program: ProgramObject? = null
    private var presenter: RerunDetailPresenter? = null
    private lateinit var rowsAdapter: ArrayObjectAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Read before setupAdapter runs, because that method adds the overview row only for a
        // non-null program.
        program = Parcels.unwrap<ProgramObject>(arguments?.getParcelable<Parcelable>(ARG_PROGRAM))

        // The adapter is built before the presenter starts below, so showRerunVideos never reaches
        // the lateinit rowsAdapter before it is set.
        setupAdapter()
        setOnItemViewClickedListener(episodeClickListener)

        // Episodes load only for a known program.
        program?.let {
            // Each fragment builds its own Retrofit service on ENDPOINT; ServiceFactory can still
            // swap the host when the api.host property is set.
            val service = ServiceFactory.create(ENDPOINT, RerunService::class.java)
            presenter = RerunDetailPresenter(it.programId, this, service).apply { start() }
        }
    }

    override fun onDestroy() {
        // presenter stays null when no program was given, and then nothing is stopped.
        presenter?.stop()
        super.onDestroy()
    }

    private fun setupAdapter() {
        // ClassPresenterSelector picks a presenter by row class: the DetailsOverviewRow gets the
        // full-width details presenter and each ListRow gets a ListRowPresenter.
        val detailsPresenter = FullWidthDetailsOverviewRowPresenter(DescriptionPresenter())
        val selector = ClassPresenterSelector()
                .addClassPresenter(DetailsOverviewRow::class.java, detailsPresenter)
                .addClassPresenter(ListRow::class.java, ListRowPresenter())
        rowsAdapter = ArrayObjectAdapter(selector)
        // Rows appear in the order they are added, so the overview comes first and the episodes
        // row later goes below it.
        program?.let { rowsAdapter.add(DetailsOverviewRow(it)) }
        adapter = rowsAdapter
    }

    /**
     * Shows the episodes as one row.
     */
    override fun showRerunVideos(programs: List<RerunProgram>) {
        // Each call builds a new episodes adapter and adds one more ListRow to rowsAdapter.
        val episodesAdapter = ArrayObjectAdapter(MoviePresenter())
        // Adding at index 0 of an empty adapter keeps the order the converted list has.
        episodesAdapter.addAll(0, ConvertModelUtils.convertRerunProgram(programs))
        rowsAdapter.add(ListRow(HeaderItem(EPISODES_ROW_ID, getString(R.string.menu_rerun)), episodesAdapter))
    }

    private val episodeClickListener = object : OnItemViewClickedListener {
        override fun onItemClicked(itemViewHolder: Presenter.ViewHolder?, item: Any?,
                                   rowViewHolder: RowPresenter.ViewHolder?, row: Row?) {
            // Anything that is not a SearchEntity, including a null item, is ignored.
            val entity = item as? SearchEntity ?: return
            // Only Rerun items start playback; the other item types do nothing on click.
            if (entity.itemType == VideoType.Rerun) {
                YoutubeActivity.start(requireActivity(), entity.url)
            }
        }
    }

    /**
     * Description area of the overview row: layout_rerun_details bound by RerunDetailsViewHolder.
     */
    private class DescriptionPresenter : Presenter() {

        override fun onCreateViewHolder(parent: ViewGroup): Presenter.ViewHolder {
            val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.layout_rerun_details, parent, false)
            // onBindViewHolder casts to this holder type, so the two methods must change together.
            return RerunDetailsViewHolder(view)
        }

        /**
         * An item that is not a ProgramObject reaches bind as null.
         */
        override fun onBindViewHolder(viewHolder: Presenter.ViewHolder, item: Any?) {
            (viewHolder as RerunDetailsViewHolder).bind(item as? ProgramObject)
        }

        override fun onUnbindViewHolder(viewHolder: Presenter.ViewHolder) {
        }
    }
}
