/*
 * Shell of the home screen: a tab bar picks one of four sections, each shown in a HolderFragment
 * that FragmentStateManager keeps inside a container frame. Tab events go to HomePresenter, which
 * sets the title and calls back into changeFragmentFromTabMenu or
 * removeAndChangeFragmentFromTabMenu. The starting section comes from an intent extra. Released
 * remote keys are broadcast on RxBus, and some keys are withheld from normal dispatch so the live
 * stream can handle them.
 */
package com.valrorel.workpointtvos.ui.home

import androidx.constraintlayout.widget.ConstraintLayout
import com.google.android.material.tabs.TabLayout
import android.view.KeyEvent
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import com.valrorel.workpointtvos.R
import com.valrorel.workpointtvos.customs.AbstractActivity
import com.valrorel.workpointtvos.customs.FragmentStateManager
import com.valrorel.workpointtvos.customs.RxBus
import com.valrorel.workpointtvos.ui.livestream.model.RemoteKeyEvent

class HomeActivity : AbstractActivity(), HomeContract.View, TabLayout.OnTabSelectedListener, TitleBarListener {

    companion object {
        /**
         * When true, the tab bar is hidden for the whole visit, so the user stays on the section
         * given by EXTRA_MENU_SELECTED.
         */
        const val EXTRA_MENU_SELECTED = "extra_menu_selected"
        const val EXTRA_LIVE_STREAM_TV = "extra_live_stream_tv"
    }

    override fun bindListener() {
        findViewById<TabLayout>(R.id.tabLayout).addOnTabSelectedListener(this)
    }

    private lateinit var presenter: HomePresenter
    private lateinit var fragmentStateManager: FragmentStateManager

    /**
     * getMenuFromIntentExtra, run from initialize, uses both presenter and fragmentStateManager,
     * so both must be created here before it runs.
     */
    override fun setupView() {
        checkLiveStreamFromTv()
        initPresenter()
        initFragmentStateManager()
    }

    override fun initialize() {
        getMenuFromIntentExtra()
    }

    private fun checkLiveStreamFromTv() {
        intent?.let {
            if (it.getBooleanExtra(EXTRA_LIVE_STREAM_TV, false)) {
                findViewById<TabLayout>(R.id.tabLayout).visibility = View.GONE
            }
        }
    }

    /**
     * A missing extra defaults to 0, the live stream. The run branch only covers a null intent and
     * sets no title.
     */
    private fun getMenuFromIntentExtra() {
        intent?.let {
            val menuPosition = it.getIntExtra(EXTRA_MENU_SELECTED, 0)
            changeFragmentFromTabMenu(menuPosition)
            presenter.setTitleBar(menuPosition)
            // Moves the tab indicator to match the section already shown.
            findViewById<TabLayout>(R.id.tabLayout).setScrollPosition(menuPosition,0f,true)
        } ?: run {
            changeFragmentFromTabMenu(HomeMenu.LiveStream.position)
        }
    }

    private fun initPresenter() {
        presenter = HomePresenter(this)
    }

    private fun initFragmentStateManager() {
        // The manager builds each section's holder on demand through HolderFragment's factory,
        // keyed by tab position.
        fragmentStateManager = FragmentStateManager(findViewById<FrameLayout>(R.id.flContainer), supportFragmentManager,
            HolderFragment.Companion::newInstance
        )
    }

    override fun onTabSelected(tab: TabLayout.Tab?) {
        tab?.position?.let {
            presenter.setTitleBar(it)
            presenter.navigateToFragmentFromTabItem(it,false)
        }
    }

    /**
     * Reselecting a tab drops the section's holder and builds a new one, returning that section to
     * its first screen.
     */
    override fun onTabReselected(tab: TabLayout.Tab?) {
        tab?.position?.let {
            presenter.setTitleBar(it)
            presenter.navigateToFragmentFromTabItem(it,true)
        }
    }

    override fun onTabUnselected(tab: TabLayout.Tab?) {}

    override fun changeFragmentFromTabMenu(position: Int) {
        fragmentStateManager.changeFragment(position)
    }

    override fun removeAndChangeFragmentFromTabMenu(position: Int) {
        // Removal must come first; otherwise changeFragment would show the existing holder again.
        fragmentStateManager.removeFragment(position)
        fragmentStateManager.changeFragment(position)
    }

    override fun getContentView(): Int = R.layout.activity_home

    override fun dispatchKeyEvent(event: KeyEvent?) : Boolean {
        // Released remote keys are broadcast over RxBus
        event?.let { keyEvent ->
            if (keyEvent.action == KeyEvent.ACTION_UP) {
                RxBus.postEvent(RemoteKeyEvent(keyEvent))
            }
        }
        // The live stream takes the centre and media keys, and back while it is fullscreen (the
        // title bar hidden); the other keys go through the normal dispatch as well.
        return when (event?.keyCode) {
            KeyEvent.KEYCODE_DPAD_CENTER, KeyEvent.KEYCODE_MEDIA_PLAY, KeyEvent.KEYCODE_MEDIA_PAUSE,
            KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE -> false
            // With the title bar gone this returns false without calling super, so the activity
            // does not act on back.
            KeyEvent.KEYCODE_BACK ->
                findViewById<View>(R.id.clTitleBar).visibility != View.GONE && super.dispatchKeyEvent(event)
            else -> super.dispatchKeyEvent(event)
        }
    }

    /**
     * Takes a string resource id, not text.
     */
    override fun setTitleBar(title: Int) {
        findViewById<TextView>(R.id.tvTitle).setText(title)
    }

    override fun showTitleBar() {
        // The check skips the visibility write when the bar is already visible or invisible.
        if (findViewById<ConstraintLayout>(R.id.clTitleBar).visibility == View.GONE) {
            findViewById<ConstraintLayout>(R.id.clTitleBar).visibility = View.VISIBLE
        }
    }

    override fun hideTitleBar() {
        findViewById<ConstraintLayout>(R.id.clTitleBar).visibility = View.GONE
    }

    override fun showLogoTitleBar() {
        findViewById<ImageView>(R.id.imvTitleIcon).visibility = View.VISIBLE
    }

    override fun hideLogoTitleBar() {
        findViewById<ImageView>(R.id.imvTitleIcon).visibility = View.GONE
    }
}
