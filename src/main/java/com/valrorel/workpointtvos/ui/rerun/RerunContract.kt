/*
 * Pairs a view that receives a list of programs to show with a presenter.
 */
package com.valrorel.workpointtvos.ui.rerun

import com.valrorel.workpointtvos.model.livestream.ProgramObject
import com.valrorel.workpointtvos.ui.BasePresenter

interface RerunContract {
    interface View {
        fun showRerun(programList: List<ProgramObject>)
    }

    interface Presenter : BasePresenter
}
