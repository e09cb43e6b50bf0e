/*
 * Pairs the presenter's tab actions with the view calls it drives. Positions are tab indices
 * matching HomeMenu.
 */
package com.valrorel.workpointtvos.ui.home

class HomeContract {
    interface Presenter {
        fun navigateToFragmentFromTabItem(position : Int, isReselect : Boolean)
        fun setTitleBar(position : Int)
    }

    interface View {
        fun changeFragmentFromTabMenu(position: Int)
        fun removeAndChangeFragmentFromTabMenu(position: Int)
        /**
         * title is a string resource id.
         */
        fun setTitleBar(title : Int)
        fun showTitleBar()
        fun hideTitleBar()
        fun showLogoTitleBar()
        fun hideLogoTitleBar()
    }
}
