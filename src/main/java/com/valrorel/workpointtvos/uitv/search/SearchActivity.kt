package com.valrorel.workpointtvos.uitv.search

import android.app.Activity
import android.os.Bundle

/**
 * TV search screen: hosts the leanback SearchFragment (a platform fragment) as its whole content.
 */
class SearchActivity : Activity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Uses the platform fragment manager because SearchFragment is an android.app.Fragment.
        // replace keeps a single copy when the activity is recreated.
        fragmentManager.beginTransaction()
                .replace(android.R.id.content, SearchFragment())
                .commit()
    }

}
