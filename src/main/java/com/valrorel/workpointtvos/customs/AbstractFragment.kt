package com.valrorel.workpointtvos.customs

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment

import com.valrorel.workpointtvos.ui.home.TitleBarListener

/**
 * Fragment counterpart of AbstractActivity: inflates getLayoutView() and runs bindListener,
 * setupView and then initialize (fresh start) or onRestoreInstanceState (recreated).
 */
abstract class AbstractFragment : Fragment() {

    /**
     * The host activity when it implements TitleBarListener, otherwise null.
     */
    var homeTitleListener: TitleBarListener? = null

    protected abstract fun getLayoutView(): Int
    protected abstract fun setupView()
    protected abstract fun bindListener()

    open fun initialize() {}

    open fun onRestoreInstanceState(savedInstanceState: Bundle) {}

    /**
     * The safe cast means a host without a title bar leaves the listener null rather than
     * crashing.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        homeTitleListener = context as? TitleBarListener
    }

    /**
     * attachToRoot is false because the fragment manager adds the view to the container itself.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(getLayoutView(), container, false)
    }

    /**
     * The created view; throws when called before onCreateView or after onDestroyView. (Fragment
     * 1.0.0 has no requireView of its own.)
     */
    fun requireView(): View {
        return view ?: throw IllegalStateException("Fragment $this has no view")
    }

    /**
     * This runs for every new view. bindListener comes before setupView, and exactly one of
     * initialize and onRestoreInstanceState follows.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindListener()
        setupView()
        // Same rule as AbstractActivity: initialize only on a fresh start.
        if (savedInstanceState == null) {
            initialize()
        } else {
            onRestoreInstanceState(savedInstanceState)
        }
    }
}
