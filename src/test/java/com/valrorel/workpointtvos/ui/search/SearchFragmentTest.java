/*
 * Robolectric tests for the phone search screen, which is opened through the main screen's search
 * button. Each test types into the search box and checks the form-encoded POST the screen sends to
 * the mock server. It then checks which of the progress bar, the result grid and the not-found
 * label is visible. The type helper enforces the order every search follows: set the text, see
 * progress appear, take exactly one recorded request, then wait for progress to hide. Each answer
 * is enqueued before typing, because setting the text sends the request at once.
 */
package com.valrorel.workpointtvos.ui.search;

import static com.valrorel.workpointtvos.ApiRule.waitFor;
import static com.valrorel.workpointtvos.ui.main.MainActivityTest.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.valrorel.workpointtvos.ApiRule;
import com.valrorel.workpointtvos.R;
import com.valrorel.workpointtvos.ui.main.MainActivity;
import com.valrorel.workpointtvos.ui.main.MainActivityTest;

import okhttp3.mockwebserver.RecordedRequest;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class SearchFragmentTest {

    /**
     * A fresh rule is created for every test, so queued answers and recorded requests never carry
     * over from one test to the next.
     */
    @Rule
    public final ApiRule api = new ApiRule();

    private EditText search;
    private View progress;
    private View notFound;
    private RecyclerView grid;

    /**
     * Caches the four views of the search screen opened for this test; searchWorksAfterComingBack
     * replaces some of them with views from its own activity.
     */
    @Before
    public void openSearch() {
        View screen = MainActivityTest.open(R.id.btnSearch);
        search = screen.findViewById(R.id.edtSearch);
        progress = screen.findViewById(R.id.progressbar);
        notFound = screen.findViewById(R.id.tvNotFound);
        grid = screen.findViewById(R.id.recyclerView);
    }

    /**
     * Precondition: an answer is already enqueued, because setText alone starts the search and
     * takeRequest then expects exactly that request. With text "Song" the body must be
     * "TextSearch=Song"; with an empty text it is "TextSearch=", so a request is still sent.
     */
    private void type(String text) throws InterruptedException {
        search.setText(text);
        // Progress is checked straight after setText, before any answer is processed, so it must
        // turn visible synchronously when the text changes.
        assertEquals(View.VISIBLE, progress.getVisibility());
        RecordedRequest request = api.takeRequest();
        assertEquals("POST /api/SearchVideoList HTTP/1.1", request.getRequestLine());
        assertEquals("TextSearch=" + text, request.getBody().readUtf8());
        // Waiting for progress to hide means callers assert on the finished state, not on a screen
        // still loading.
        waitFor(() -> progress.getVisibility() == View.GONE);
    }

    // J11
    @Test
    public void typingShowsResults() throws Exception {
        api.enqueue(200, "[{\"Title\":\"Summer Song\",\"ItemType\":\"Music\"},{\"Title\":\"River Song\",\"ItemType\":\"Music\"}]");
        type("Song");
        // A holder at adapter position 1 exists only once both results are bound, so this waits
        // for the second title, "River Song", before reading it.
        waitFor(() -> grid.findViewHolderForAdapterPosition(1) != null);
        assertEquals(View.VISIBLE, grid.getVisibility());
        assertEquals(View.GONE, notFound.getVisibility());
        assertEquals("River Song", text(grid.findViewHolderForAdapterPosition(1).itemView, R.id.tvName));
    }

    // An empty text, a non-200 answer and a failed request all show "not found".
    @Test
    public void emptyTextAndErrorsShowNotFound() throws Exception {
        // An empty text still reaches the server, and an empty array answer counts as no results.
        api.enqueue(200, "[]");
        type("");
        assertEquals(View.VISIBLE, notFound.getVisibility());
        assertEquals(View.GONE, grid.getVisibility());

        // A successful search in between makes sure the following failure hides a grid that was
        // visible, rather than one that was never shown.
        api.enqueue(200, "[{\"Title\":\"Summer Song\",\"ItemType\":\"Music\"}]");
        type("Summer");
        assertEquals(View.GONE, notFound.getVisibility());
        // The answer carries a valid item, but status 500 must still produce not found, so the
        // body is ignored on an error status.
        api.enqueue(500, "[{\"Title\":\"Night Drive\",\"ItemType\":\"Music\"}]");
        type("Night");
        assertEquals(View.VISIBLE, notFound.getVisibility());
        assertEquals(View.GONE, grid.getVisibility());

        // With the server shut down the request cannot be recorded, so type() cannot be used; the
        // test only waits for loading to end.
        api.server.shutdown();
        search.setText("River");
        waitFor(() -> progress.getVisibility() == View.GONE);
        assertEquals(View.VISIBLE, notFound.getVisibility());
    }

    // Leaving the app (e.g. for the player) pauses the screen; searching still works on return.
    @Test
    public void searchWorksAfterComingBack() throws Exception {
        // This test builds its own activity so that it can pause it. The views cached in
        // openSearch belong to another activity, so grid, search and progress are looked up again
        // below.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        controller.get().findViewById(R.id.btnSearch).performClick();
        // Runs the queued fragment transaction so that the search screen exists before the
        // activity is paused.
        shadowOf(Looper.getMainLooper()).idle();
        // Pausing and resuming stands for leaving the app and coming back; the search afterwards
        // must still reach the server and fill the grid.
        controller.pause().resume();
        View screen = MainActivityTest.shown(controller.get()).getView();
        grid = screen.findViewById(R.id.recyclerView);
        search = screen.findViewById(R.id.edtSearch);
        progress = screen.findViewById(R.id.progressbar);
        api.enqueue(200, "[{\"Title\":\"Summer Song\",\"ItemType\":\"Music\"}]");
        type("Summer");
        waitFor(() -> grid.findViewHolderForAdapterPosition(0) != null);
    }
}
