/*
 * Settings screen with a horizontal row of menu items and a version label. Once the view exists,
 * it sets up the RecyclerView and click handler, fills in the version text and then starts the
 * presenter. The presenter calls showMenu to fill the adapter. Clicking the contact or website
 * entry opens WebViewActivity on a fixed web page. The presenter is stopped in onPause.
 */
package com.valrorel.workpointtvos.ui.setting

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.valrorel.workpointtvos.R
import com.valrorel.workpointtvos.constant.Menus
import com.valrorel.workpointtvos.ui.main.adapter.MenuAdapter
import com.valrorel.workpointtvos.ui.webview.WebViewActivity

class SettingFragment : Fragment(), SettingContract.View {

    /**
     * The presenter gets this fragment as its view at construction, so it can call showMenu as
     * soon as start runs.
     */
    private var presenter: SettingContract.Presenter = SettingPresenter(this)

    private var homeAdapter = MenuAdapter()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_setting, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // setUpUI reads view!!, so it must run only after the view has been created.
        setUpUI()
    }

    private fun setUpUI() {
        // The adapter and click listener are attached before presenter.start, so the menu from
        // showMenu appears with click handling already in place.
        initRecyclerView()
        view!!.findViewById<TextView>(R.id.tvVersion).text =
            getString(R.string.setting_version, "1.3.3")
        // start runs once per view creation, while the matching stop runs on every pause.
        presenter.start()
    }

    override fun onPause() {
        super.onPause()
        presenter.stop()
    }

    override fun showMenu(menus: List<Menus>) {
        homeAdapter.setMenuList(menus)
    }

    private fun initRecyclerView() {

        view!!.findViewById<RecyclerView>(R.id.recyclerView).layoutManager =
            LinearLayoutManager(
                requireContext(), RecyclerView.HORIZONTAL, false
            )

        view!!.findViewById<RecyclerView>(R.id.recyclerView).adapter = homeAdapter

        homeAdapter.setOnClickListener(object : MenuAdapter.OnItemClickListener {
            override fun onItemClick(view: View, position: Int, menus: Menus?) {
                // menus is nullable; null and any other entry fall through to else and do nothing.
                when (menus) {
                    Menus.ContactUs -> {
                        WebViewActivity.start(
                            requireActivity(), "http://www.channel.example/contact"
                        )
                    }
                    Menus.WebSite -> {
                        WebViewActivity.start(
                            requireActivity(), "http://www.channel.example/"
                        )
                    }
                    else -> {}
                }
            }
        })

    }

}
