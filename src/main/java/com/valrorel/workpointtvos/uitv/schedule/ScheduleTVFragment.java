/*
 * Builds a TV browse screen with one card row per day of the week, filled in two network steps
 * driven by the presenter. The day list comes first: each day becomes a MenuRow stored under its
 * position in the list, and only after that are all schedules requested. The schedule reply is
 * matched to those rows by position, turned into headed ListRows, and the rows are revealed
 * through the entrance transition that onCreate prepared. Clicking a Schedule card opens the rerun
 * detail screen for that schedule's program.
 */
package com.valrorel.workpointtvos.uitv.schedule;

import android.graphics.drawable.Drawable;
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
import com.valrorel.workpointtvos.model.schedule.Schedule;
import com.valrorel.workpointtvos.retrofit.ServiceFactory;
import com.valrorel.workpointtvos.retrofit.service.ScheduleService;
import com.valrorel.workpointtvos.ui.schedule.DayOfWeek;
import com.valrorel.workpointtvos.uitv.base.GlideBackgroundManager;
import com.valrorel.workpointtvos.uitv.main.MenuRow;
import com.valrorel.workpointtvos.uitv.rerundetail.RerunDetailTVActivity;
import com.valrorel.workpointtvos.uitv.schedule.item.ScheduleCardPresenter;
import com.valrorel.workpointtvos.utils.DayUtils;
import com.valrorel.workpointtvos.utils.TextDrawable;

import java.util.List;

public class ScheduleTVFragment extends BrowseSupportFragment implements OnItemViewSelectedListener, OnItemViewClickedListener, ScheduleTvContract.View {

    /**
     * Keyed by each day's position in the day list, from 0 upward; the schedule reply and
     * createRows both depend on that contiguous numbering.
     */
    SparseArray<MenuRow> mRows;
    private GlideBackgroundManager mBackgroundManager;
    /**
     * Built when the field is initialised, with this fragment as its view and the schedule service
     * at the given base URL.
     */
    private ScheduleTvContract.Presenter presenter = new ScheduleTvPresenter(this,
            ServiceFactory.create("https://service-one.example/api/", ScheduleService.class));

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before the views are made; the rows stay hidden until startEntranceTransition.
        prepareEntranceTransition();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // If the background manager constructor throws IllegalStateException, the field stays null
        // and onResume then skips setting the background.
        try {
            mBackgroundManager = new GlideBackgroundManager(getActivity());
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }

        int color = ContextCompat.getColor(getActivity(), R.color.primary_transparent);
        setBrandColor(color);
        setHeadersState(HEADERS_ENABLED);
        setHeadersTransitionOnBackEnabled(true);

        // show the screen title as the badge
        setBadgeDrawable(new TextDrawable(getActivity().getResources(), getActivity().getResources().getString(R.string.menu_time_line)));

        // Listeners are attached before any data is requested, so cards are clickable as soon as
        // they appear.
        bindAction();

        // Only the day request starts here; the schedule request follows in the day callback.
        presenter.getDayOfWeek();
    }


    @Override
    public void onResume() {
        super.onResume();
        if (mBackgroundManager != null) {
            Drawable defaultBackground = ContextCompat.getDrawable(getActivity(), R.drawable.img_main_bg);
            mBackgroundManager.setBackground(defaultBackground);
        }
    }


    @Override
    public void onShowScheduleDateCallbackSuccess(List<DayOfWeek> list) {
        // A fresh array drops any rows from an earlier day reply.
        mRows = new SparseArray<>();
        // For example, a seven-day reply gives rows under keys 0 to 6.
        for (int i = 0; i < list.size(); i++) createDataRows(i, list.get(i));
        // Schedules are asked for only now, because bindScheduleResponse looks up each row by
        // index and needs the rows to exist.
        presenter.getAllSchedule();
    }

    @Override
    public void onShowScheduleCallbackSuccess(List<List<Schedule>> list) {
        // Adapters are filled first, then wrapped in ListRows, then shown; starting the transition
        // earlier would reveal empty rows.
        bindScheduleResponse(list);
        createRows();
        startEntranceTransition();
    }

    private void bindScheduleResponse(List<List<Schedule>> list) {
        for (int i = 0; i < list.size(); i++) {
            // The i-th inner list belongs to the i-th day, so the reply must be in the same order
            // as the day list.
            MenuRow row = mRows.get(i);
            // A row made with page 1 moves to page 2 after its first batch.
            row.setPage(row.getPage() + 1);
            for (Schedule item : list.get(i)) row.getAdapter().add(item);
        }
    }

    private void bindAction() {
        setOnItemViewSelectedListener(this);
        setOnItemViewClickedListener(this);
    }

    private void createDataRows(int index, DayOfWeek item) {
        // Each day row gets its own card presenter and adapter, so items added to one row never
        // show in another.
        ScheduleCardPresenter presenter = new ScheduleCardPresenter();
        mRows.put(index, new MenuRow()
                .setId(item.getDayOfWeek())
                .setAdapter(new ArrayObjectAdapter(presenter))
                .setTitle(DayUtils.getDayOfWeek(item.getDayOfWeek()))
                .setPage(1));
    }

    private void createRows() {
        ArrayObjectAdapter rowsAdapter = new ArrayObjectAdapter(new ListRowPresenter());
        // Reads keys 0 to size-1 in turn, which matches the contiguous keys written by
        // createDataRows.
        for (int i = 0; i < mRows.size(); i++) {
            MenuRow row = mRows.get(i);
            // The header id is the day value from the server, and the title is the day name from
            // DayUtils.
            HeaderItem headerItem = new HeaderItem(row.getId(), row.getTitle());
            rowsAdapter.add(new ListRow(headerItem, row.getAdapter()));
        }
        setAdapter(rowsAdapter);
    }

    @Override
    public void onItemSelected(Presenter.ViewHolder itemViewHolder, Object item,
                               RowPresenter.ViewHolder rowViewHolder, Row row) {
        if (item instanceof Schedule) {
            Schedule entity = (Schedule) item;
        }
    }

    @Override
    public void onItemClicked(Presenter.ViewHolder itemViewHolder, Object item,
                              RowPresenter.ViewHolder rowViewHolder, Row row) {
        if (item instanceof Schedule) {
            Schedule entity = (Schedule) item;
            // Opens the detail screen with the clicked schedule's program; requireActivity throws
            // if the fragment is no longer attached.
            RerunDetailTVActivity.Companion.start(requireActivity(), entity.getProgram());
        }
    }
}
