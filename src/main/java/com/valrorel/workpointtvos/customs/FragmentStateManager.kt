/*
 * Switches which fragment is visible in one container by position, in the way tabs are switched. A
 * position's fragment is built by getItem only when no fragment with that position's tag exists.
 * After that it is just shown again, while the previous primary fragment is hidden, so state is
 * kept across switches. removeFragment drops a position's fragment, so the next changeFragment for
 * that position builds a new one.
 */
package com.valrorel.workpointtvos.customs

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import android.view.ViewGroup

class FragmentStateManager(
        private var container: ViewGroup,
        private val mFragmentManager: FragmentManager,
        private val getItem: (position: Int) -> Fragment) {

    private fun makeFragmentName(viewId: Int, id: Long): String {
        // For container id 7 and position 2 this gives "android:switcher:7:2", so tags are unique
        // per container and position.
        return "android:switcher:$viewId:$id"
    }

    fun changeFragment(position: Int): Fragment {
        val tag = makeFragmentName(container.id, getItemId(position))
        val ft = mFragmentManager.beginTransaction()
        var fragment = mFragmentManager.findFragmentByTag(tag)
        // ft.show never returns null, so any fragment found by tag is reused and shown rather than
        // rebuilt.
        if (fragment != null && ft.show(fragment) != null) {

        } else {
            fragment = getItem(position)
            ft.add(container.id, fragment, tag)
        }
        val primaryNavigationFragment = mFragmentManager.primaryNavigationFragment
        if (primaryNavigationFragment != null) {
            ft.hide(primaryNavigationFragment)
        }
        ft.setPrimaryNavigationFragment(fragment)
        ft.setReorderingAllowed(true)
        // Commits at once, so the fragment is attached when it is returned; losing state after
        // onSaveInstanceState is accepted.
        ft.commitNowAllowingStateLoss()
        return fragment
    }

    fun removeFragment(position: Int) {
        val fragmentTag = makeFragmentName(container.id, getItemId(position))
        val fragment = mFragmentManager.findFragmentByTag(fragmentTag)
        if (fragment != null) {
            val ft = mFragmentManager.beginTransaction()
            ft.remove(fragment)
            ft.commitNowAllowingStateLoss()
        }
    }

    private fun getItemId(position: Int): Long {
        return position.toLong()
    }

}
