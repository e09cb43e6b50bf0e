/*
 * Pairs a view that receives a list of rerun videos with a presenter for the detail screen.
 */
package com.valrorel.workpointtvos.ui.rerun.detail

import com.valrorel.workpointtvos.model.rerun.RerunProgram
import com.valrorel.workpointtvos.ui.BasePresenter

interface RerunDetailContract {

    interface View {
        fun showRerunVideos(programs: List<RerunProgram>)
    }

    interface Presenter : BasePresenter

}
