/*
 * Contract for going back, opening a fragment, or replacing one, optionally adding it to the back
 * stack.
 */
package com.valrorel.workpointtvos.customs

import androidx.fragment.app.Fragment

interface FragmentNavigation {
    fun navigateBack()
    fun open(fragment: Fragment)
    fun replace(fragment: Fragment, addToBackStack: Boolean)
}
