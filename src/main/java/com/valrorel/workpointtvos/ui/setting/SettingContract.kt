/*
 * Connects the settings screen and its presenter: the presenter sends menu entries to the view
 * through showMenu.
 */
package com.valrorel.workpointtvos.ui.setting

import com.valrorel.workpointtvos.constant.Menus
import com.valrorel.workpointtvos.ui.BasePresenter

interface SettingContract {
    interface View {
        fun showMenu(menus: List<Menus>)
    }

    interface Presenter : BasePresenter
}
