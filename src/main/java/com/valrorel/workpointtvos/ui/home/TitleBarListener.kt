/*
 * Lets a section ask its host to show or hide the title bar; HomeActivity implements it.
 */
package com.valrorel.workpointtvos.ui.home

interface TitleBarListener {
    fun showTitleBar()
    fun hideTitleBar()
}
