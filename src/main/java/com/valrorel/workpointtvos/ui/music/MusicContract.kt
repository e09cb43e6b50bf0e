/*
 * Defines the view callback that receives a loaded news list and the presenter type that drives
 * it.
 */
package com.valrorel.workpointtvos.ui.music

import com.valrorel.workpointtvos.model.news.News
import com.valrorel.workpointtvos.ui.BasePresenter

interface MusicContract {
    interface View {
        fun onShowNewsListCallbackSuccess(newsList: MutableList<News>)
    }

    interface Presenter : BasePresenter
}
