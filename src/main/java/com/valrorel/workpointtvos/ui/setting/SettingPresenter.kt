/*
 * Supplies the settings menu: start pushes ContactUs and then WebSite to the view in that order,
 * and stop does nothing.
 */
package com.valrorel.workpointtvos.ui.setting

import com.valrorel.workpointtvos.constant.Menus

class SettingPresenter(var view: SettingContract.View) : SettingContract.Presenter {

    override fun start() {
        val list = mutableListOf<Menus>()
        list.add(Menus.ContactUs)
        list.add(Menus.WebSite)
        view.showMenu(list)
    }

    override fun stop() {

    }

}
