/*
 * Leanback browse screen that lists either rerun programs or music items, depending on its
 * ProgramTVType argument. In onActivityCreated it gives the type to the presenter and starts it.
 * The presenter later calls showRerunList or onShowNewsListCallbackSuccess, and each converts its
 * data to SearchEntity items, stores them as a row under key 0, rebuilds the rows adapter and
 * prepares the entrance transition. Clicking a video item opens the rerun detail screen, and
 * clicking a music item whose feed type is "Video" opens the YouTube player.
 */
package com.valrorel.workpointtvos.uitv.program;

import android.os.Bundle;
import androidx.leanback.app.BrowseSupportFragment;
import androidx.leanback.widget.ArrayObjectAdapter;
import androidx.leanback.widget.HeaderItem;
import androidx.leanback.widget.ListRow;
import androidx.leanback.widget.ListRowPresenter;
import androidx.leanback.widget.OnItemViewClickedListener;
import androidx.leanback.widget.OnItemViewSelectedListener;
import androidx.leanback.widget.Presenter;
import androidx.leanback.widget.Row;
import androidx.leanback.widget.RowPresenter;
import androidx.core.content.ContextCompat;
import android.util.SparseArray;

import com.valrorel.workpointtvos.R;
import com.valrorel.workpointtvos.constant.Menus;
import com.valrorel.workpointtvos.model.livestream.ProgramObject;
import com.valrorel.workpointtvos.model.news.News;
import com.valrorel.workpointtvos.model.search.SearchEntity;
import com.valrorel.workpointtvos.retrofit.ServiceFactory;
import com.valrorel.workpointtvos.retrofit.service.NewsService;
import com.valrorel.workpointtvos.retrofit.service.RerunService;
import com.valrorel.workpointtvos.ui.video.YoutubeActivity;
import com.valrorel.workpointtvos.uitv.base.GlideBackgroundManager;
import com.valrorel.workpointtvos.uitv.main.MenuRow;
import com.valrorel.workpointtvos.uitv.main.menu.MoviePresenter;
import com.valrorel.workpointtvos.uitv.rerundetail.RerunDetailTVActivity;
import com.valrorel.workpointtvos.utils.ConvertModelUtils;
import com.valrorel.workpointtvos.utils.TextDrawable;

import java.util.List;

public class ProgramTVFragment extends BrowseSupportFragment implements OnItemViewSelectedListener, OnItemViewClickedListener, ProgramTVContract.View {
    /**
     * Bundle arguments
     */
    private final static String ARG_TYPE = "ARG_TYPE";

    private GlideBackgroundManager mBackgroundManager;
    /**
     * Row data keyed by row id. It is created in onActivityCreated, filled by createDataRows and
     * read by createRows and bindMovieResponse.
     */
    SparseArray<MenuRow> mRows;

    /**
     * Each fragment instance builds its own presenter, with itself as the view and separate
     * ServiceFactory services for reruns and news.
     */
    private ProgramTVContract.Presenter presenter = new ProgramTVPresenter(this,
            ServiceFactory.create("https://api.example/api/", RerunService.class),
            ServiceFactory.create("https://api-feeds.example/api/", NewsService.class));

    public static ProgramTVFragment newInstance(ProgramTVType type) {
        Bundle args = new Bundle();
        // The type is stored as its ordinal and is decoded by ProgramTVType.Companion.parse in
        // onActivityCreated.
        args.putInt(ARG_TYPE, type.ordinal());
        ProgramTVFragment f = new ProgramTVFragment();
        f.setArguments(args);
        return f;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The row map is created before the presenter is started, so the callbacks it delivers
        // have a map to write into.
        mRows = new SparseArray<>();

        if (getArguments() != null) {
            ProgramTVType type = ProgramTVType.Companion.parse(getArguments().getInt(ARG_TYPE, 0));
            if (type != null) {
                ((ProgramTVPresenter)presenter).setProgramTVType(type);
                presenter.start();
                // The badge shows the localized label for the type: Rerun uses menu_rerun and
                // Music uses music_list.
                int res = 0;
                switch (type) {
                    case Rerun:
                        res = R.string.menu_rerun;
                        break;
                    case Music:
                        res = R.string.music_list;
                        break;
                }
                setBadgeDrawable(new TextDrawable(getActivity().getResources(), getActivity().getResources().getString(res)));
            }
        }

        mBackgroundManager = new GlideBackgroundManager(getActivity());
        setBrandColor(ContextCompat.getColor(requireActivity(), R.color.primary_transparent));

        // Headers are visible, and Back from the rows returns focus to the header list.
        setHeadersState(HEADERS_ENABLED);
        setHeadersTransitionOnBackEnabled(true);

        bindAction();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The background is applied again on every resume, not only when the fragment is first
        // created.
        mBackgroundManager.setBackground(ContextCompat.getDrawable(requireActivity(), R.drawable.img_main_bg));
    }

    private void bindAction() {
        setOnItemViewSelectedListener(this);
        setOnItemViewClickedListener(this);
    }

    /**
     * Registers a row under id with a new adapter backed by MoviePresenter, a title and page 1,
     * then appends the videos to it. SparseArray.put replaces any row already stored under the
     * same id.
     */
    private void createDataRows(int id, String title, List<SearchEntity> videos) {
        MoviePresenter cardPresenter = new MoviePresenter();

        mRows.put(id, new MenuRow()
                .setId(id)
                .setAdapter(new ArrayObjectAdapter(cardPresenter))
                .setTitle(title)
                .setPage(1)
        );

        bindMovieResponse(videos, id);
    }

    /**
     * Builds a new top-level adapter with one ListRow per stored row, each headed by the row's id
     * and title, and installs it, so every call replaces all rows shown before.
     */
    private void createRows() {
        ArrayObjectAdapter rowsAdapter = new ArrayObjectAdapter(new ListRowPresenter());
        for (int i = 0; i < mRows.size(); i++) {
            // Keys are looked up from 0 up to the row count, and the single row stored under key 0
            // is read on the first pass.
            MenuRow rowData = mRows.get(i);
            HeaderItem headerItem = new HeaderItem(rowData.getId(), rowData.getTitle());
            rowsAdapter.add(new ListRow(headerItem, rowData.getAdapter()));
        }

        setAdapter(rowsAdapter);
    }

    private void bindMovieResponse(List<SearchEntity> item, int id) {
        MenuRow row = mRows.get(id);
        // Each batch moves the page on by one: a row created with page 1 is at page 2 after its
        // first videos are added.
        row.setPage(row.getPage() + 1);

        // Items are appended in list order after any already in the row's adapter.
        for (SearchEntity video : item) {
            row.getAdapter().add(video);
        }
    }

    @Override
    public void onItemSelected(Presenter.ViewHolder itemViewHolder, Object item, RowPresenter.ViewHolder rowViewHolder, Row row) {
        if (item instanceof Menus) {
            Menus menu = (Menus) item;
        }
    }

    @Override
    public void onItemClicked(Presenter.ViewHolder itemViewHolder, Object item, RowPresenter.ViewHolder rowViewHolder, Row row) {
        // Only SearchEntity items react. Video opens the rerun detail screen with the item
        // converted back to a program, Music opens the YouTube player only when its feed type is
        // "Video", and other types such as Rerun do nothing.
        if (item != null) {
            if (item instanceof SearchEntity) {
                SearchEntity video = (SearchEntity) item;
                switch (video.getItemType()) {
                    case Video:
                        RerunDetailTVActivity.Companion.start(requireActivity(), ConvertModelUtils.Companion.convertProgram(video));
                        break;
                    case Music:
                        if (video.getFeedType().equals("Video")) {
                            YoutubeActivity.Companion.start(requireActivity(), video.getUrl());
                        }
                        break;
                }
            }
        }
    }

    @Override
    public void showRerunList(List<ProgramObject> object) {
        fetchRerunListFromAllProgram(object);
    }

    private void fetchRerunListFromAllProgram(List<ProgramObject> programList) {
        // Both data callbacks write row id 0, so the rerun list and the music list each replace
        // whatever row was stored there.
        createDataRows(0, getString(R.string.rerun_all), ConvertModelUtils.Companion.convertProgram(programList));

        createRows();
        prepareEntranceTransition();
    }

    @Override
    public void onShowNewsListCallbackSuccess(List<News> news) {
        fetchMusic(news);
    }

    private void fetchMusic(List<News> newsList) {
        // The music row title comes from menu_music, while the badge set in onActivityCreated uses
        // music_list.
        createDataRows(0, getString(R.string.menu_music), ConvertModelUtils.Companion.convertMusic(newsList));

        createRows();
        prepareEntranceTransition();
    }
}
