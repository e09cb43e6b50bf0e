/*
 * Displays one program's details and a two-column grid of its rerun videos, and opens a video
 * player when an item is clicked. The program arrives as a Parceler-wrapped extra keyed by
 * ProgramObject's simple class name. setupView reads it, builds the presenter from its programId,
 * fills the text fields and starts loading videos. The presenter is stopped in onDestroy.
 */
package com.valrorel.workpointtvos.ui.rerun.detail

import android.content.Context
import android.content.Intent
import android.os.Parcelable
import androidx.recyclerview.widget.GridLayoutManager
import android.view.View
import com.valrorel.workpointtvos.R
import com.valrorel.workpointtvos.customs.AbstractActivity
import com.valrorel.workpointtvos.model.livestream.ProgramObject
import com.valrorel.workpointtvos.model.rerun.RerunProgram
import com.valrorel.workpointtvos.retrofit.ServiceFactory
import com.valrorel.workpointtvos.retrofit.service.RerunService
import com.valrorel.workpointtvos.ui.video.YoutubeActivity
import kotlinx.android.synthetic.main.activity_rerun_detail.*
import org.parceler.Parcels

class RerunDetailActivity : AbstractActivity(), RerunDetailContract.View {
    companion object {
        /**
         * Parcels.wrap makes the program travel in the intent. FLAG_ACTIVITY_NEW_TASK lets this
         * start from a context that is not an activity.
         */
        fun start(context: Context, program: ProgramObject) {
            val intent: Intent =
                    Intent(context, RerunDetailActivity::class.java).apply {
                        putExtra(ProgramObject::class.java.simpleName, Parcels.wrap(program))
                        addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    }
            context.startActivity(intent)

        }
    }

    private lateinit var presenter: RerunDetailPresenter

    /**
     * Null until it is read from the intent, and stays null if the extra is missing.
     */
    private var program: ProgramObject? = null
    private val adapter = RerunDetailVideoAdapter()

    override fun getContentView(): Int {
        return R.layout.activity_rerun_detail
    }

    override fun setupView() {
        initRecyclerView()
        getProgramFromIntentExtra()
        initPresenter()
        // Details are shown and videos are requested only when a program was found in the intent.
        program?.let {
            setDetail(it)
            presenter.start()
        }

    }


    override fun onDestroy() {
        presenter.stop()
        super.onDestroy()
    }

    /**
     * The key must match the one written in start, the simple name of ProgramObject, or nothing is
     * unwrapped.
     */
    private fun getProgramFromIntentExtra() {
        intent?.run {
            val item = getParcelableExtra<Parcelable>(ProgramObject::class.java.simpleName)
            item?.let {
                this@RerunDetailActivity.program = Parcels.unwrap(it)
            }
        }

        if (program == null) {

        }
    }

    private fun initPresenter() {
        program!!.let {
            // Only the program's id goes to the presenter, together with this view and a service
            // built for the same endpoint as the list screen.
            val id = it.programId
            val endpoint = "https://video-service.example/api/"
            val service = ServiceFactory.create(endpoint, RerunService::class.java)
            this.presenter = RerunDetailPresenter(id, this, service)
        }
    }


    override fun bindListener() {

    }

    private fun setDetail(it: ProgramObject) {
        this.txtTitle.text = it.title
        this.txtDescription.text = it.description
        // Air day and time are formatted into string resources read through the application
        // context.
        this.txtDay.text = applicationContext.getString(R.string.rerun_detail_on_air, it.onair)
        this.txtTime.text = applicationContext.getString(R.string.rerun_detail_time, it.onairTime)
    }

    private fun initRecyclerView() {
        val layoutManager = GridLayoutManager(applicationContext, 2)
        this.recyclerView.layoutManager = layoutManager
        recyclerView.adapter = adapter

        adapter.setOnClickListener(object : RerunDetailVideoAdapter.OnItemChangeListener {
            override fun onItemClick(v: View?, position: Int, program: RerunProgram?) {
                YoutubeActivity.start(applicationContext, program?.link!!)
            }

        })
    }

    override fun showRerunVideos(programs: List<RerunProgram>) {
        adapter.setPrograms(programs)
    }
}
