/*
 * Pairs a live stream view, which receives key events, with its presenter.
 */
package com.valrorel.workpointtvos.ui.livestream

import android.view.KeyEvent

import com.valrorel.workpointtvos.ui.BasePresenter

interface LiveStreamContract {
    interface View {
        fun dispatchKeyEvent(event: KeyEvent)
    }

    interface Presenter : BasePresenter
}
