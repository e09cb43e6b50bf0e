/*
 * Shows a search box over a four-column result grid and forwards every text change to
 * SearchPresenter, which calls back showProgress, hideProgress, showNotFound, hideNotFound and
 * showResult. Tapping a result opens RerunDetailActivity for video items or YoutubeActivity for
 * music items. onPause stops the presenter, which drops any search still pending. Touches outside
 * the box and the editor's search action both dismiss the soft keyboard.
 */
package com.valrorel.workpointtvos.ui.search

import android.app.Activity
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo

import com.valrorel.workpointtvos.R
import com.valrorel.workpointtvos.constant.VideoType
import com.valrorel.workpointtvos.model.search.SearchEntity
import com.valrorel.workpointtvos.retrofit.ServiceFactory
import com.valrorel.workpointtvos.retrofit.service.SearchService
import com.valrorel.workpointtvos.ui.rerun.detail.RerunDetailActivity
import com.valrorel.workpointtvos.ui.update.adapter.UpdateVideoAdapter
import com.valrorel.workpointtvos.ui.video.YoutubeActivity
import com.valrorel.workpointtvos.utils.ConvertModelUtils
import com.valrorel.workpointtvos.utils.DismissKeyboardListener
import com.valrorel.workpointtvos.utils.ResolutionUtils

import kotlinx.android.synthetic.main.fragment_search.*

class SearchFragment : Fragment(), SearchContract.View {

    // One adapter for the fragment's lifetime; showResult replaces its contents on each search.
    private val adapterSearchGrid = UpdateVideoAdapter()
    // Built when the fragment is constructed, with this fragment as its view; the same presenter
    // serves every search, including those made after a pause.
    private var presenter: SearchContract.Presenter = SearchPresenter(this, ServiceFactory.create(SearchService::class.java))

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_search, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setUpUI()
        // Both the window's root view and the grid get a listener, so touching either one hides
        // the keyboard.
        requireActivity().window.decorView.rootView.setOnTouchListener(DismissKeyboardListener(activity as Activity))
        recyclerView.setOnTouchListener(DismissKeyboardListener(activity as Activity))
    }

    private fun setUpUI() {
        bindAction()
        initRecyclerViewGrid()
        ResolutionUtils.setViewWidth(requireContext(), 3f, edtSearch)
    }

    override fun onPause() {
        super.onPause()
        // Clearing the presenter's subscriptions here means a reply that arrives after the pause
        // never reaches the views; the next keystroke starts a fresh search.
        presenter.stop()
    }

    private fun initRecyclerViewGrid() {
        // The grid stays hidden until hideNotFound or a non-empty showResult makes it visible.
        recyclerView.visibility = View.GONE
        recyclerView.layoutManager = GridLayoutManager(requireContext(), 4)
        recyclerView.adapter = adapterSearchGrid
        adapterSearchGrid.setOnClickListener(object : UpdateVideoAdapter.OnItemChangeListener{
            override fun onItemClick(view: View, position: Int, searchEntity: SearchEntity) {
                val itemType = searchEntity.itemType
                // Items with a null itemType are ignored, and any type other than Video or Music
                // falls through the when with no action.
                if (itemType != null) {
                    when (itemType) {
                        VideoType.Video -> {
                            RerunDetailActivity.start(requireActivity(), ConvertModelUtils.convertProgram(searchEntity))
                        }
                        VideoType.Music -> {
                            YoutubeActivity.start(requireActivity(), searchEntity.url)
                        }
                    }
                }

            }

            override fun onItemSelected(view: View, isSelected: Boolean, position: Int) {

            }
        })
    }

    private fun bindAction() {
        edtSearch.addTextChangedListener(object : TextWatcher{
            override fun afterTextChanged(s: Editable?) {
                // Every edit sends a search, including one that empties the box, and each new
                // search cancels the one before it inside the presenter.
                presenter.search(s.toString())
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

        })
        edtSearch.imeOptions = EditorInfo.IME_ACTION_SEARCH
        // Returning false lets the default editor action still run; posting the dismissal defers
        // hiding the keyboard until that handling is done.
        edtSearch.setOnEditorActionListener { v, actionId, event ->
            edtSearch.post {
                DismissKeyboardListener.dismissKeyboard(activity as Activity)
            }
            return@setOnEditorActionListener false
        }
    }

    override fun showProgress() {
        progressbar.visibility = View.VISIBLE
    }

    override fun hideProgress() {
        progressbar.visibility = View.GONE
    }

    // The not-found label and the grid are always toggled opposite each other, so only one of them
    // shows at a time.
    override fun showNotFound() {
        tvNotFound.visibility = View.VISIBLE
        recyclerView.visibility = View.GONE
    }

    override fun hideNotFound() {
        tvNotFound.visibility = View.GONE
        recyclerView.visibility = View.VISIBLE
    }

    override fun showResult(searches: List<SearchEntity>) {
        adapterSearchGrid.setPrograms(searches)
        // The adapter is updated even for an empty list, but only a non-empty list makes the grid
        // visible.
        if(searches.isNotEmpty()) {
            recyclerView.visibility = View.VISIBLE
        }
    }
}
