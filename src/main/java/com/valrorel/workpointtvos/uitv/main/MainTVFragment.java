/*
 * Builds the Leanback browse screen: a header column with icon headers and two menu rows, home and
 * setting, each filled with a fixed set of Menus entries. onActivityCreated sets branding and the
 * header presenter, builds the MenuRow map, turns it into ListRows, then fills the row adapters.
 * Filling them updates rows already on screen because the rows share those same ArrayObjectAdapter
 * objects. A click on a Menus entry or a SearchEntity opens the matching activity, and the search
 * button opens the search screen. mRows is keyed by row index, and every lookup must use keys that
 * createDataRows stored.
 */
package com.valrorel.workpointtvos.uitv.main;

import android.content.Intent;
import android.os.Bundle;
import androidx.leanback.app.BrowseSupportFragment;
import androidx.leanback.widget.ArrayObjectAdapter;
import androidx.leanback.widget.HeaderItem;
import androidx.leanback.widget.ListRow;
import androidx.leanback.widget.ListRowPresenter;
import androidx.leanback.widget.OnItemViewClickedListener;
import androidx.leanback.widget.OnItemViewSelectedListener;
import androidx.leanback.widget.Presenter;
import androidx.leanback.widget.PresenterSelector;
import androidx.leanback.widget.Row;
import androidx.leanback.widget.RowPresenter;
import androidx.core.content.ContextCompat;
import android.util.SparseArray;
import android.view.View;

import com.valrorel.workpointtvos.R;
import com.valrorel.workpointtvos.constant.MainMenu;
import com.valrorel.workpointtvos.constant.Menus;
import com.valrorel.workpointtvos.model.search.SearchEntity;
import com.valrorel.workpointtvos.retrofit.ServiceFactory;
import com.valrorel.workpointtvos.retrofit.service.UpdateService;
import com.valrorel.workpointtvos.ui.home.HomeActivity;
import com.valrorel.workpointtvos.ui.home.HomeMenu;
import com.valrorel.workpointtvos.ui.video.YoutubeActivity;
import com.valrorel.workpointtvos.ui.webview.WebViewActivity;
import com.valrorel.workpointtvos.uitv.base.GlideBackgroundManager;
import com.valrorel.workpointtvos.uitv.base.IconHeaderItemPresenter;
import com.valrorel.workpointtvos.uitv.main.menu.MenuPresenter;
import com.valrorel.workpointtvos.uitv.main.menu.MoviePresenter;
import com.valrorel.workpointtvos.uitv.program.ProgramTVActivity;
import com.valrorel.workpointtvos.uitv.program.ProgramTVType;
import com.valrorel.workpointtvos.uitv.rerundetail.RerunDetailTVActivity;
import com.valrorel.workpointtvos.uitv.schedule.ScheduleTVActivity;
import com.valrorel.workpointtvos.uitv.search.SearchActivity;
import com.valrorel.workpointtvos.utils.ConvertModelUtils;

import java.util.ArrayList;
import java.util.List;

public class MainTVFragment extends BrowseSupportFragment implements
    OnItemViewSelectedListener, OnItemViewClickedListener, MainTVContract.View {

    /**
     * Maps row index to MenuRow. createRows reads keys 0 to size-1 in order, and bindMenuResponse
     * reads keys 0 and 1.
     */
    SparseArray<MenuRow> mRows;
    /**
     * Stays null if its constructor throws IllegalStateException, which is why onResume checks it
     * before use.
     */
    private GlideBackgroundManager mBackgroundManager;
    private MainTVContract.Presenter presenter = new MainTVPresenter(
        this, ServiceFactory.create(UpdateService.class));

    /**
     * HOME and SETTING - 1 are the mRows keys passed to bindMenuResponse.
     */
    private static final int HOME = 0;
    private static final int UPDATE = 1;
    private static final int SETTING = 2;

    public static MainTVFragment newInstance() {
        // The fragment reads no arguments, so the bundle stays empty.
        Bundle args = new Bundle();
        MainTVFragment fragment = new MainTVFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        try {
            mBackgroundManager = new GlideBackgroundManager(getActivity());
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
        setBrandColor(ContextCompat.getColor(requireActivity(), R.color.primary_transparent));
        setHeadersState(HEADERS_ENABLED);
        setHeadersTransitionOnBackEnabled(true);
        setBadgeDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.img_live_logo2x));
        setSearchAffordanceColor(ContextCompat.getColor(getActivity(), R.color.color_green));

        // Returns a new IconHeaderItemPresenter on every call, whatever the row object is.
        setHeaderPresenterSelector(new PresenterSelector() {
            @Override
            public Presenter getPresenter(Object o) {
                return new IconHeaderItemPresenter();
            }
        });

        // Menu
        createDataRows();
        // createDataRows must run first, because createRows reads mRows and both fetch methods add
        // items to the adapters it creates.
        createRows();

        // Holds back the entrance animation until startEntranceTransition, which fetchHome and
        // fetchSetting call after filling their rows.
        prepareEntranceTransition();
        bindAction();
        fetchHome();
        fetchSetting();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mBackgroundManager != null) {
            // The main background is set again on every resume, once the manager exists.
            mBackgroundManager.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.img_main_bg));
        }
    }

    private void bindAction() {
        // The search affordance in the title bar opens SearchActivity.
        setOnSearchClickedListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), SearchActivity.class);
                startActivity(intent);
            }
        });

        setOnItemViewSelectedListener(this);
        setOnItemViewClickedListener(this);
    }

    private void createDataRows() {
        mRows = new SparseArray<>();

        MenuPresenter menuPresenter = new MenuPresenter();
        MoviePresenter moviePresenter = new MoviePresenter();

        // The Home row's key and id both come from MainMenu.Home.ordinal(). The id becomes the
        // HeaderItem id, which IconHeaderItemPresenter maps back to a MainMenu icon.
        mRows.put(MainMenu.Home.ordinal(), new MenuRow()
            .setId(MainMenu.Home.ordinal())
            .setAdapter(new ArrayObjectAdapter(menuPresenter))
            .setTitle(getActivity().getResources().getString(MainMenu.Home.getNameId()))
            .setPage(1));

        // Stored under Setting.ordinal() - 1 so the keys stay contiguous from 0 (createRows walks
        // indexes 0 to size-1); the id stays Setting.ordinal(), which picks the header icon.
        mRows.put(MainMenu.Setting.ordinal() - 1, new MenuRow()
            .setId(MainMenu.Setting.ordinal())
            .setAdapter(new ArrayObjectAdapter(menuPresenter))
            .setTitle(getActivity().getResources().getString(MainMenu.Setting.getNameId()))
            .setPage(1));
    }

    private void createRows() {
        ArrayObjectAdapter rowsAdapter = new ArrayObjectAdapter(new ListRowPresenter());
        // A missing key gives null from get and then a NullPointerException on getId.
        for (int i = 0; i < mRows.size(); i++) {
            MenuRow menuRow = mRows.get(i);
            // Each ListRow shares its MenuRow's adapter, so items added later appear in that row.
            HeaderItem headerItem = new HeaderItem(menuRow.getId(), menuRow.getTitle());
            rowsAdapter.add(new ListRow(headerItem, menuRow.getAdapter()));
        }
        // The rows start empty and are filled afterwards by fetchHome and fetchSetting.
        setAdapter(rowsAdapter);
    }

    private void fetchHome() {
        // Home row items are a fixed list, shown in the order added here.
        List<Menus> list = new ArrayList<>();
        list.add(Menus.Live);
        list.add(Menus.Rerun);
        list.add(Menus.Schedule);
        list.add(Menus.Music);
        bindMenuResponse(list, HOME);
        startEntranceTransition();
    }

    private void fetchUpdate() {
        presenter.start();
    }

    private void fetchSetting() {
        List<Menus> list = new ArrayList<>();
        list.add(Menus.ContactUs);
        list.add(Menus.WebSite);
        // SETTING - 1 equals 1, the key under which createDataRows stored the setting row.
        bindMenuResponse(list, SETTING - 1);
        startEntranceTransition();
    }

    private void bindMenuResponse(List<Menus> menus, int index) {
        // get returns null when no row is stored at index, and getPage then throws
        // NullPointerException.
        MenuRow mRow = mRows.get(index);
        // Counts the batches bound to this row: a row created with page 1 moves to 2 after its
        // first bind.
        mRow.setPage(mRow.getPage() + 1);
        for (Menus menu : menus) {
            // Entries whose name resource id is 0 are left out of the row.
            if (menu.getNameId() != 0) {
                mRow.getAdapter().add(menu);
            }
        }
    }

    @Override
    public void showVideoList(List<SearchEntity> videoList) {
    }

    @Override
    public void onItemSelected(Presenter.ViewHolder itemViewHolder, Object item,
                               RowPresenter.ViewHolder rowViewHolder, Row row) {
        if (item instanceof Menus) {
            Menus menu = (Menus) item;
        }
    }

    @Override
    public void onItemClicked(Presenter.ViewHolder itemViewHolder, Object item,
                              RowPresenter.ViewHolder rowViewHolder, Row row) {
        if (item instanceof Menus) {
            Menus menu = (Menus) item;
            // Each home or setting entry opens its own screen, and ContactUs and WebSite open a
            // web view on a fixed page. Menus values not listed here do nothing.
            switch (menu) {
                case Live:
                    navigateToLiveStreamTv();
                    break;
                case Rerun:
                    ProgramTVActivity.start(requireActivity(), ProgramTVType.Rerun);
                    break;
                case Schedule:
                    ScheduleTVActivity.Companion.start(requireActivity());
                    break;
                case Music:
                    ProgramTVActivity.start(requireActivity(), ProgramTVType.Music);
                    break;
                case ContactUs:
                    WebViewActivity.Companion.start(requireActivity(),"http://www.broadcaster.example/contact");
                    break;
                case WebSite:
                    WebViewActivity.Companion.start(requireActivity(),"http://www.broadcaster.example/");
                    break;


            }
        } else if (item instanceof SearchEntity) {
            SearchEntity searchEntity = (SearchEntity) item;
            // Music results play from their URL in YoutubeActivity. Video results are converted
            // into a program for the rerun detail screen. Other item types are ignored.
            switch (searchEntity.getItemType()) {
                case Music:
                    YoutubeActivity.Companion.start(requireActivity(), searchEntity.getUrl());
                    break;
                case Video:
                    RerunDetailTVActivity.Companion.start(requireActivity(),
                        ConvertModelUtils.Companion.convertProgram(searchEntity));
                    break;

            }
        }
    }

    private void navigateToLiveStreamTv() {
        // Opens HomeActivity on the live stream tab with EXTRA_LIVE_STREAM_TV set to true.
        Intent intent = new Intent(requireActivity(), HomeActivity.class);
        intent.putExtra(HomeActivity.EXTRA_MENU_SELECTED, HomeMenu.LiveStream.getPosition());
        intent.putExtra(HomeActivity.EXTRA_LIVE_STREAM_TV, true);
        startActivity(intent);
    }
}
