/*
 * Hosts a side menu of four buttons and swaps the matching fragment into a shared container.
 * Focusing a button, as with D-pad movement, runs the same click handler, so focus alone switches
 * screens. Each screen is one fragment instance kept for the activity's life and switched by show
 * and hide, so hidden screens keep their state. The home fragment is added first and recorded as
 * current, which lets later switches hide it.
 */
package com.valrorel.workpointtvos.ui.main

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.appcompat.app.AppCompatActivity
import android.view.View

import com.valrorel.workpointtvos.R
import com.valrorel.workpointtvos.ui.home.HomeFragment
import com.valrorel.workpointtvos.ui.search.SearchFragment
import com.valrorel.workpointtvos.ui.setting.SettingFragment
import com.valrorel.workpointtvos.ui.update.UpdateFragment
import com.valrorel.workpointtvos.utils.ResolutionUtils

import kotlinx.android.synthetic.main.activity_main.*

class MainActivity : AppCompatActivity(), View.OnClickListener {

    private var currentFragment: Fragment? = null
    // Menu buttons in order; index 0 is home, which is selected at start.
    private var views: MutableList<View> = ArrayList()

    private val homeFragment: Fragment = HomeFragment.newInstance()
    private val updateFragment: Fragment = UpdateFragment()
    private val searchFragment: Fragment = SearchFragment()
    private val settingFragment: Fragment = SettingFragment()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_main)

        views.add(btnHome)
        views.add(btnUpdate)
        views.add(btnSearch)
        views.add(btnSetting)

        bindAction()

        setUpUI()
    }

    private fun setUpUI() {
        views[0].isSelected = true
        addFragment(homeFragment)
    }

    private fun bindAction() {
        btnHome.setOnClickListener(this)
        btnUpdate.setOnClickListener(this)
        btnSearch.setOnClickListener(this)
        btnSetting.setOnClickListener(this)
        ResolutionUtils.setViewWidth(applicationContext, 17f, layoutMenu)

        views.forEach {
            setOnFocusChange(it)
        }
    }

    private fun setOnFocusChange(view: View) {
        view.setOnFocusChangeListener { v, hasFocus ->
            if (hasFocus) {
                onClick(v)
            }
        }
    }

    private fun changeFragment(fragment: Fragment) {
        // Selecting the current screen again does nothing.
        if (currentFragment != null && currentFragment == fragment) {
            return
        }
        // A fragment that is already added is shown again rather than added twice; for example,
        // the first switch to search adds it and later switches only show it.
        if (fragment.isAdded) {
            supportFragmentManager.beginTransaction().show(fragment).commitAllowingStateLoss()
        } else {
            supportFragmentManager.beginTransaction().add(R.id.frameContainer, fragment).commitAllowingStateLoss()
        }
        // The old screen is hidden after the new one is shown, and then the new one becomes
        // current.
        if (currentFragment != null && currentFragment!!.isAdded) {
            supportFragmentManager.beginTransaction().hide(currentFragment!!).commitAllowingStateLoss()
        }
        currentFragment = fragment
    }

    private fun addFragment(fragment: Fragment) {
        // Uses commit(), unlike later switches, which allow state loss.
        currentFragment = fragment
        supportFragmentManager.beginTransaction()
                .add(R.id.frameContainer, fragment)
                .commit()
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.btnHome -> {
                selectMenu(btnHome)
                changeFragment(homeFragment)
            }
            R.id.btnUpdate -> {
                selectMenu(btnUpdate)
                changeFragment(updateFragment)
            }
            R.id.btnSearch -> {
                selectMenu(btnSearch)
                changeFragment(searchFragment)
            }
            R.id.btnSetting -> {
                selectMenu(btnSetting)
                changeFragment(settingFragment)
            }
        }
    }

    private fun selectMenu(selectedView: View) {
        for (unSelectedView in views) {
            // Only the clicked button stays selected; every other button is cleared.
            unSelectedView.isSelected = unSelectedView == selectedView
        }
    }

}
