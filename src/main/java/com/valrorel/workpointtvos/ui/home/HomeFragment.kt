/*
 * Shows the four home menus as a horizontal list. A click starts HomeActivity with the chosen
 * section's position as an extra.
 */
package com.valrorel.workpointtvos.ui.home

import android.content.Intent
import androidx.databinding.DataBindingUtil
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.valrorel.workpointtvos.R
import com.valrorel.workpointtvos.constant.HomeMenuType
import com.valrorel.workpointtvos.constant.Menus
import com.valrorel.workpointtvos.databinding.FragmentHomeBinding
import com.valrorel.workpointtvos.ui.main.adapter.MenuAdapter

class HomeFragment : Fragment() {

    companion object {
        fun newInstance() = HomeFragment()
    }

    private lateinit var binding : FragmentHomeBinding
    /**
     * Created with the fragment rather than the view, so the same adapter is reattached if the
     * view is rebuilt.
     */
    private val menuAdapter = MenuAdapter()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_home, container, false)
        return binding.rootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupUI()
    }

    private fun setupUI() {
        initRecyclerView()
    }

    private fun initRecyclerView() {
        // The order here must match HomeMenuType's declaration order, because a click index is
        // used directly as that enum's ordinal.
        val menuData = mutableListOf<Menus>()
        menuData.add(Menus.Live)
        menuData.add(Menus.Rerun)
        menuData.add(Menus.Schedule)
        menuData.add(Menus.Music)

        val layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
        binding.recyclerView.layoutManager = layoutManager
        binding.recyclerView.adapter = menuAdapter
        menuAdapter.setMenuList(menuData)
        setMenuClickListener()
    }

    private fun setMenuClickListener() {
        // The clicked index selects a HomeMenuType by ordinal, and the result is mapped to a
        // HomeMenu position. An index past the enum's last entry would throw.
        menuAdapter.setOnClickListener { view, position, _ ->
            val menuType = HomeMenuType.values()[position]
            when(menuType) {
                HomeMenuType.liveStream -> {
                    navigateToHomeMenu(HomeMenu.LiveStream.position)
                }
                HomeMenuType.rerun -> {
                    navigateToHomeMenu(HomeMenu.Rerun.position)
                }
                HomeMenuType.timeLine -> {
                    navigateToHomeMenu(HomeMenu.Schedule.position)
                }
                HomeMenuType.music -> {
                    navigateToHomeMenu(HomeMenu.Music.position)
                }
            }
        }
    }

    private fun navigateToHomeMenu(position: Int) {
        // No intent flags are set, so each click starts another HomeActivity on top of this one.
        val intent = Intent(requireActivity(), HomeActivity::class.java)
        intent.putExtra(HomeActivity.EXTRA_MENU_SELECTED, position)
        startActivity(intent)
    }
}
