/*
 * Fixes each home section's tab position, which HolderFragment, HomePresenter and HomeActivity
 * rely on.
 */
package com.valrorel.workpointtvos.ui.home

enum class HomeMenu(val position : Int) {
    LiveStream(0),
    Rerun(1),
    Schedule(2),
    Music(3)
}
