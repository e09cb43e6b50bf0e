/*
 * Turns a tab position into view calls: which section to show, and which title and logo to
 * display.
 */
package com.valrorel.workpointtvos.ui.home

import com.valrorel.workpointtvos.R
import com.valrorel.workpointtvos.constant.Menus

class HomePresenter(private val view: HomeContract.View) : HomeContract.Presenter {

    override fun navigateToFragmentFromTabItem(position: Int, isReselect: Boolean) {
        // The position indexes HomeMenu's declaration order. Because the values run 0 to 3,
        // homeMenu.position equals the incoming position, and anything outside that range throws.
        val homeMenu = HomeMenu.values()[position]
        when(isReselect) {
            // Reselect rebuilds the section from scratch, while a plain select keeps its current
            // state.
            true -> view.removeAndChangeFragmentFromTabMenu(homeMenu.position)
            false -> view.changeFragmentFromTabMenu(homeMenu.position)
        }
    }

    override fun setTitleBar(position: Int) {
        // Menus is indexed the same way, so its order must match the tabs. For example, tab 0 must
        // resolve to the menu whose nameId is menu_live_stream, the only title that shows the
        // logo.
        val menu = Menus.values()[position]
        view.setTitleBar(menu.nameId)
        when(menu.nameId) {
            R.string.menu_live_stream -> {
                view.showLogoTitleBar()
            }
            else -> {
                view.hideLogoTitleBar()
            }
        }
    }
}
