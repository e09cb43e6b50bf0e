/*
 * Hosts one home section inside a frame and serves as that section's child navigation host. A
 * position read from the arguments picks the section fragment once. Later calls from the section
 * push, swap or pop child fragments in this holder's own fragment manager. When that stack is
 * empty, back handling falls through to the activity.
 */
package com.valrorel.workpointtvos.ui.home

import android.os.Bundle
import androidx.fragment.app.Fragment

import com.valrorel.workpointtvos.R
import com.valrorel.workpointtvos.customs.AbstractFragment
import com.valrorel.workpointtvos.customs.FragmentNavigation
import com.valrorel.workpointtvos.ui.livestream.LiveStreamFragment
import com.valrorel.workpointtvos.ui.music.MusicFragment
import com.valrorel.workpointtvos.ui.rerun.RerunFragment
import com.valrorel.workpointtvos.ui.schedule.ScheduleFragment

open class HolderFragment : AbstractFragment(), FragmentNavigation {

    companion object {
        /**
         * The position is stored under this class's simple name, the same key setupView reads
         * back. HomeActivity hands this factory to FragmentStateManager.
         */
        fun newInstance(position : Int) = HolderFragment().apply {
            arguments = Bundle().apply {
                putInt(HolderFragment::class.java.simpleName, position)
            }
        }
    }

    override fun setupView() {
        // Without arguments, no section is shown.
        arguments?.let { bundle ->
            val position = bundle.getInt(HolderFragment::class.java.simpleName)
            replaceFragment(position)
        }
    }

    private fun replaceFragment(position: Int) {
        // The section is added only when the frame is empty. A fragment the child manager already
        // restored after recreation is kept instead of being replaced by a fresh one.
        if (childFragmentManager.findFragmentById(R.id.flHolder) == null) {
            childFragmentManager.beginTransaction()
                .replace(R.id.flHolder, getFragmentFromPosition(position))
                .commitAllowingStateLoss()
        }
    }

    /**
     * Unknown positions fall back to the live stream. For example, 2 gives ScheduleFragment and 7
     * gives LiveStreamFragment. The method is open, so subclasses can map positions differently.
     */
    open fun getFragmentFromPosition(position: Int) : Fragment {
        return when(position) {
            HomeMenu.LiveStream.position -> LiveStreamFragment.newInstance()
            HomeMenu.Rerun.position -> RerunFragment.newInstance()
            HomeMenu.Schedule.position -> ScheduleFragment.newInstance()
            HomeMenu.Music.position -> MusicFragment.newInstance()
            else -> LiveStreamFragment.newInstance()
        }
    }

    /**
     * The fragment is added over the current one instead of replacing it, so the one below keeps
     * its state. The back stack entry is what lets navigateBack pop it.
     */
    override fun open(fragment: Fragment) {
        childFragmentManager.beginTransaction()
            .addToBackStack(null)
            .setReorderingAllowed(true)
            .add(R.id.flHolder, fragment)
            .commit()
    }

    override fun replace(fragment: Fragment, addToBackStack: Boolean) {
        // Both branches swap the fragment in flFragment; only this one records a back stack entry
        // for navigateBack to pop.
        if (addToBackStack) {
            childFragmentManager.beginTransaction()
                .addToBackStack(null)
                .setReorderingAllowed(true)
                .replace(R.id.flFragment, fragment)
                .commitAllowingStateLoss()
        } else {
            childFragmentManager.beginTransaction()
                .setReorderingAllowed(true)
                .replace(R.id.flFragment, fragment)
                .commitAllowingStateLoss()
        }
    }

    override fun navigateBack() {
        // Pops this holder's own stack, where open() records its entries; with none left, the
        // activity handles back.
        if (childFragmentManager.backStackEntryCount > 0) {
            childFragmentManager.popBackStack()
        } else {
            requireActivity().onBackPressed()
        }
    }

    override fun getLayoutView(): Int = R.layout.fragment_holder

    override fun initialize() {

    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {

    }

    override fun bindListener() {

    }
}
