/*
 * Defines the menu tiles, where each entry holds an icon drawable, a background selector, a
 * separate backgroundTV selector and a label string, all as resource ids. Because the properties
 * are var, assigning one changes it for every user of that entry across the app.
 */
package com.valrorel.workpointtvos.constant

import com.valrorel.workpointtvos.R

enum class Menus(var icon: Int, var background: Int, var backgroundTV: Int, var nameId: Int) {
    Live(R.drawable.img_icon_stream, R.drawable.selector_menu_live, R.drawable.selector_menu_live_tv, R.string.menu_live_stream),
    Rerun(R.drawable.img_icon_rerun, R.drawable.selector_menu_rerun, R.drawable.selector_menu_rerun_tv, R.string.menu_rerun),
    Schedule(R.drawable.img_icon_schedule, R.drawable.selector_menu_timeline, R.drawable.selector_menu_timeline_tv, R.string.menu_time_line),
    Music(R.drawable.img_icon_update, R.drawable.selector_menu_update, R.drawable.selector_menu_update_tv, R.string.menu_music),
    ContactUs(R.drawable.img_icon_about, R.drawable.selector_menu_contact, R.drawable.selector_menu_contact_tv, R.string.menu_contact),
    WebSite(R.drawable.img_icon_websize, R.drawable.selector_menu_web_site, R.drawable.selector_menu_web_site_tv, R.string.menu_web_site)
}
