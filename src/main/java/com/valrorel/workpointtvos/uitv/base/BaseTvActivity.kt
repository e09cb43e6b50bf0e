package com.valrorel.workpointtvos.uitv.base

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

import com.valrorel.workpointtvos.R

/**
 * Base of the TV screens: a background image under a single fragment container.
 */
open class BaseTvActivity : FragmentActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_base_tv)
    }

    /**
     * Puts the screen's fragment into the container.
     */
    fun addFragment(fragment: Fragment) {
        // add stacks fragments, so calling this twice leaves two in the container. commit throws
        // once the activity's state is saved.
        supportFragmentManager.beginTransaction()
                .add(R.id.flTvContainer, fragment)
                .commit()
    }
}
