/*
 * Runs a TV search screen that turns each typed or spoken query into a presenter search and shows
 * the reply as a single result row. A query passes through loadQuery to presenter.search, and the
 * presenter calls showResult back, which clears and refills the shared adapters that leanback
 * reads through getResultsAdapter. Without the microphone permission, speech goes through an
 * external recognizer activity, and onActivityResult feeds its text back as a submitted query.
 * Clicking a result routes by item type to the detail screen or the video player.
 */
package com.valrorel.workpointtvos.uitv.search;

import android.Manifest;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import androidx.leanback.widget.ArrayObjectAdapter;
import androidx.leanback.widget.HeaderItem;
import androidx.leanback.widget.ListRow;
import androidx.leanback.widget.ListRowPresenter;
import androidx.leanback.widget.ObjectAdapter;
import androidx.leanback.widget.OnItemViewClickedListener;
import androidx.leanback.widget.Presenter;
import androidx.leanback.widget.Row;
import androidx.leanback.widget.RowPresenter;
import androidx.leanback.widget.SpeechRecognitionCallback;
import androidx.core.content.ContextCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.valrorel.workpointtvos.R;
import com.valrorel.workpointtvos.model.search.SearchEntity;
import com.valrorel.workpointtvos.retrofit.ServiceFactory;
import com.valrorel.workpointtvos.retrofit.service.SearchService;
import com.valrorel.workpointtvos.ui.video.YoutubeActivity;
import com.valrorel.workpointtvos.uitv.base.GlideBackgroundManager;
import com.valrorel.workpointtvos.uitv.main.menu.MoviePresenter;
import com.valrorel.workpointtvos.uitv.rerundetail.RerunDetailTVActivity;
import com.valrorel.workpointtvos.utils.ConvertModelUtils;

import java.util.List;

public class SearchFragment extends androidx.leanback.app.SearchFragment
        implements androidx.leanback.app.SearchFragment.SearchResultProvider, SearchContract.View {
    /**
     * Held at true, so a cancelled or failed recognition always takes the focus-handling path.
     */
    private static final boolean FINISH_ON_RECOGNIZER_CANCELED = true;
    private static final int REQUEST_SPEECH = 0x00000010;
    private static final String TAG = SearchFragment.class.getSimpleName();
    private static final boolean DEBUG = false;
    /**
     * Bound to the thread that creates the fragment; onPause drops every message still pending on
     * it.
     */
    private final Handler mHandler = new Handler();
    private ArrayObjectAdapter mRowsAdapter;
    private SearchContract.Presenter presenter = new SearchPresenter(this, ServiceFactory.create(SearchService.class));
    private GlideBackgroundManager mBackgroundManager;
    private String mQuery;
    private boolean mResultsFound = false;    // Set to true when a new search posts a result
    /**
     * A single card adapter reused across searches and refilled on each result.
     */
    private ArrayObjectAdapter mMovieAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mBackgroundManager = new GlideBackgroundManager(getActivity());

        mRowsAdapter = new ArrayObjectAdapter(new ListRowPresenter());

        MoviePresenter cardPresenter = new MoviePresenter();
        mMovieAdapter = new ArrayObjectAdapter(cardPresenter);

        setSearchResultProvider(this);
        setOnItemViewClickedListener(new ItemViewClickedListener());

        // A callback is set only when the app lacks RECORD_AUDIO; with the permission, leanback's
        // own in-place recognizer handles speech.
        if (!hasPermission(Manifest.permission.RECORD_AUDIO)) {
            setSpeechRecognitionCallback(new SpeechRecognitionCallback() {
                @Override
                public void recognizeSpeech() {

                    try {
                        // The request code lets onActivityResult tell this reply apart from other
                        // activity results.
                        startActivityForResult(getRecognizerIntent(), REQUEST_SPEECH);
                    } catch (ActivityNotFoundException e) {
                        // With no recognizer installed, the error is only logged and text search
                        // still works.
                        Log.e(TAG, "Cannot find activity for speech recognizer", e);
                    }
                }
            });
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        presenter.stop();
    }

    @Override
    public void onPause() {
        // Pending callbacks are cancelled before the fragment pauses, so none run against a paused
        // screen.
        mHandler.removeCallbacksAndMessages(null);
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        mBackgroundManager.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.img_main_bg));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case REQUEST_SPEECH:
                switch (resultCode) {
                    case Activity.RESULT_OK:
                        // The true flag submits the recognised text, which reaches
                        // onQueryTextSubmit and so loadQuery.
                        setSearchQuery(data, true);
                        break;
                    default:
                        // If recognizer is canceled or failed, keep focus on the search orb
                        if (FINISH_ON_RECOGNIZER_CANCELED) {
                            if (!hasResults()) {
                                // Request focus on the search orb now because nothing else will be focusable,
                                // (If there were results, then the first result row should already have focus.)
                                View searchOrb = getView().findViewById(R.id.lb_search_bar_speech_orb);
                                searchOrb.requestFocus();
                            }
                        }
                        break;
                }
                break;
        }
    }

    @Override
    public ObjectAdapter getResultsAdapter() {
        return mRowsAdapter;
    }

    @Override
    public boolean onQueryTextChange(String newQuery) {
        // Every text change starts a search, not only a submit.
        loadQuery(newQuery);
        return true;
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        loadQuery(query);
        return true;
    }

    public boolean hasResults() {
        // The adapter holds a row after any reply, even an empty one, so the flag is what
        // separates real results from the "no results" row.
        return mRowsAdapter.size() > 0 && mResultsFound;
    }

    private boolean hasPermission(final String permission) {
        final Context context = getActivity();
        // Checks the grant for this app's own package through the package manager.
        return PackageManager.PERMISSION_GRANTED == context.getPackageManager().checkPermission(
                permission, context.getPackageName());
    }

    private void loadQuery(String query) {
        // Empty queries and the literal "nil" are ignored, leaving mQuery and the current results
        // unchanged.
        if (!TextUtils.isEmpty(query) && !query.equals("nil")) {
            mQuery = query;
            presenter.search(mQuery);
        }
    }

    public void focusOnSearch() {
        getView().findViewById(R.id.lb_search_bar).requestFocus();
    }

    @Override
    public void showResult(List<SearchEntity> result) {
        int titleRes = R.string.no_search_results;
        // Three results select search_results and zero select no_search_results; either title is
        // formatted with the current query.
        if (result.size() != 0) {
            mResultsFound = true;
            titleRes = R.string.search_results;
        } else {
            mResultsFound = false;
        }
        // The screen always ends up with exactly one row, which for an empty reply carries only
        // the no-results header.
        mRowsAdapter.clear();
        mMovieAdapter.clear();
        for (SearchEntity item : result) mMovieAdapter.add(item);
        HeaderItem header = new HeaderItem(getString(titleRes, mQuery));
        ListRow row = new ListRow(header, mMovieAdapter);
        mRowsAdapter.add(row);
    }

    private final class ItemViewClickedListener implements OnItemViewClickedListener {
        @Override
        public void onItemClicked(Presenter.ViewHolder itemViewHolder, Object item,
                                  RowPresenter.ViewHolder rowViewHolder, Row row) {

            if (item instanceof SearchEntity) {
                SearchEntity entity = (SearchEntity) item;
                // Videos are converted into a program for the detail screen, Music opens its URL
                // in the video player, and any other type does nothing.
                switch (entity.getItemType()) {
                    case Video:
                        RerunDetailTVActivity.Companion.start(getActivity(), ConvertModelUtils.Companion.convertProgram(entity));
                        break;
                    case Music:
                        YoutubeActivity.Companion.start(getActivity(), entity.getUrl());
                        break;
                }
            }
        }
    }
}
