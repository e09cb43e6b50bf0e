/*
 * Drives the TV search screen under Robolectric against a mocked API: open() clicks the main
 * screen's search orb and builds SearchActivity from the intent that click starts,
 * answerRecognizer() replies to the speech recognizer the screen launches first, and type() edits
 * the leanback search bar. Each test then waits for the single results row, checks the request the
 * app sent (path plus form body) and the row header, and clicks cards to see which activity
 * starts. The helpers must run in that order, since controller and fragment are set only by open()
 * and answerRecognizer() expects a pending recognizer request.
 */
package com.valrorel.workpointtvos.uitv.search;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.Parcelable;
import android.speech.RecognizerIntent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.leanback.widget.ListRow;

import com.valrorel.workpointtvos.ApiRule;
import com.valrorel.workpointtvos.R;
import com.valrorel.workpointtvos.model.livestream.ProgramObject;
import com.valrorel.workpointtvos.ui.video.YoutubeActivity;
import com.valrorel.workpointtvos.uitv.TvSteps;
import com.valrorel.workpointtvos.uitv.main.MainTVActivity;
import com.valrorel.workpointtvos.uitv.main.MainTVFragment;
import com.valrorel.workpointtvos.uitv.main.menu.MovieCardView;
import com.valrorel.workpointtvos.uitv.rerundetail.RerunDetailTVActivity;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import okhttp3.mockwebserver.RecordedRequest;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.parceler.Parcels;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class SearchFragmentTest {

    /**
     * Each test queues its JSON answers with enqueue before open(), and request() reads back what
     * the app sent through this rule.
     */
    @Rule
    public final ApiRule api = new ApiRule();

    /**
     * Null until open() runs, so every helper below must come after it.
     */
    private ActivityController<SearchActivity> controller;
    private SearchFragment fragment;

    /** Opens search through the main screen's search orb; the screen starts the recognizer at once. */
    private void open() {
        MainTVActivity main = TvSteps.launch(MainTVActivity.class, null);
        ((MainTVFragment) TvSteps.screen(main)).getTitleViewAdapter().getSearchAffordanceView().performClick();
        // The click does not launch anything by itself under Robolectric, so the started intent is
        // taken from the main activity and setup() runs create, start and resume on it.
        controller = Robolectric.buildActivity(SearchActivity.class, shadowOf(main).getNextStartedActivity()).setup();
        fragment = (SearchFragment) controller.get().getFragmentManager().findFragmentById(android.R.id.content);
        // Runs the work posted during startup, which includes launching the recognizer that
        // answerRecognizer() then looks for.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The recognizer activity answers and the search screen comes back to the front. */
    private void answerRecognizer(int resultCode, Intent data) {
        // Fails the test unless the last activity started for a result is the speech recognizer.
        ShadowActivity.IntentForResult recognizer = shadowOf(controller.get()).getNextStartedActivityForResult();
        assertEquals(RecognizerIntent.ACTION_RECOGNIZE_SPEECH, recognizer.intent.getAction());
        // Pausing before the result and resuming after it matches Android's order, where
        // onActivityResult reaches a screen before its onResume.
        controller.pause();
        shadowOf(controller.get()).receiveResult(recognizer.intent, resultCode, data);
        controller.resume();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Types into the search bar and, if asked, presses the keyboard's search key (submitted after a delay). */
    private void type(String text, boolean submit) {
        EditText editor = controller.get().findViewById(R.id.lb_search_text_editor);
        editor.setText(text);
        // Lets the text-change handling run before any submit.
        shadowOf(Looper.getMainLooper()).idle();
        if (submit) {
            editor.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
            // Moves the main looper's clock one second forward so the delayed submit actually
            // runs.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        }
    }

    private ListRow resultRow() {
        // Blocks until the adapter holds exactly one row; index 0 is then read as the results row.
        ApiRule.waitFor(() -> fragment.getResultsAdapter().size() == 1);
        return (ListRow) fragment.getResultsAdapter().get(0);
    }

    @Test
    public void aTypedQueryShowsItsResultsAndACardOpensTheDetailOrThePlayer() throws Exception {
        // The first item carries a Url and must open the YouTube player with it; the second
        // carries ProgramID 102 and must open the rerun detail screen.
        api.enqueue(200, "[{\"Title\":\"Summer Song\",\"ItemType\":\"Music\",\"Url\":\"https://youtu.be/demomusic11\"},"
                + "{\"ProgramID\":\"102\",\"Title\":\"Sing Along Contest\",\"ItemType\":\"Video\"}]");
        open();
        answerRecognizer(Activity.RESULT_CANCELED, null);
        // Not submitted: typing alone is expected to send the search request checked below.
        type("song", false);

        ListRow row = resultRow();
        assertEquals("/api/SearchVideoList TextSearch=song", request());
        assertEquals("Search results for \"song\"", row.getHeaderItem().getName());
        // Cards are collected from the whole window in view order, so index 0 is the music item
        // and index 1 the video item.
        List<View> cards = TvSteps.views(controller.get().getWindow().getDecorView(), v -> v instanceof MovieCardView);
        assertEquals(2, cards.size());
        cards.get(0).performClick();
        Intent player = shadowOf(controller.get()).getNextStartedActivity();
        assertEquals(YoutubeActivity.class.getName(), player.getComponent().getClassName());
        assertEquals("https://youtu.be/demomusic11", player.getStringExtra(YoutubeActivity.class.getSimpleName()));
        cards.get(1).performClick();
        Intent detail = shadowOf(controller.get()).getNextStartedActivity();
        assertEquals(RerunDetailTVActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("102", Parcels.<ProgramObject>unwrap((Parcelable) detail.getParcelableExtra("ProgramObject")).getProgramId());
    }

    @Test
    public void nilAndEmptyQueriesSendNothingAndNoResultsShowTheQueryInTheHeader() throws Exception {
        // Only one answer is queued: "nil" and "" are submitted but must send nothing, so the
        // first request taken has to be the one for "zzz".
        api.enqueue(200, "[]");
        open();
        answerRecognizer(Activity.RESULT_CANCELED, null);
        type("nil", true);
        type("", true);
        type("zzz", false);

        ListRow row = resultRow();
        assertEquals("/api/SearchVideoList TextSearch=zzz", request());
        assertEquals("No search results for \"zzz\"", row.getHeaderItem().getName());
        // An empty answer still yields a row, with the query in its header and no cards.
        assertEquals(0, row.getAdapter().size());
    }

    @Test
    public void aRecognizedPhraseIsSubmittedAsTheQuery() throws Exception {
        api.enqueue(200, "[]");
        api.enqueue(200, "[]");
        open();
        // Two candidates arrive and the test expects the first, "river", to become both the editor
        // text and the sent query.
        answerRecognizer(Activity.RESULT_OK, new Intent().putStringArrayListExtra(
                RecognizerIntent.EXTRA_RESULTS, new ArrayList<>(Arrays.asList("river", "liver"))));

        assertEquals("No search results for \"river\"", resultRow().getHeaderItem().getName());
        assertEquals("/api/SearchVideoList TextSearch=river", request());
        assertEquals("river", ((EditText) controller.get().findViewById(R.id.lb_search_text_editor)).getText().toString());
    }

    private String request() throws InterruptedException {
        RecordedRequest request = api.takeRequest();
        // Joins path and UTF-8 body with one space, giving for example "/api/SearchVideoList
        // TextSearch=song".
        return request.getPath() + " " + request.getBody().readUtf8();
    }
}
