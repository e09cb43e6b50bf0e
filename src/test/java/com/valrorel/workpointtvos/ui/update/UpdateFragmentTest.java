/*
 * Opens the phone update screen, which requests the update list and fills a grid with it. Clicking
 * an item then opens a screen chosen by the item's ItemType. A Music item starts the YouTube
 * player with its Url. A Video item starts the rerun detail, with a ProgramObject wrapped by
 * Parceler that carries its ProgramID.
 */
package com.valrorel.workpointtvos.ui.update;

import static com.valrorel.workpointtvos.ApiRule.waitFor;
import static com.valrorel.workpointtvos.ui.main.MainActivityTest.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.valrorel.workpointtvos.ApiRule;
import com.valrorel.workpointtvos.R;
import com.valrorel.workpointtvos.model.livestream.ProgramObject;
import com.valrorel.workpointtvos.ui.main.MainActivityTest;
import com.valrorel.workpointtvos.ui.rerun.detail.RerunDetailActivity;
import com.valrorel.workpointtvos.ui.video.YoutubeActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.parceler.Parcels;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class UpdateFragmentTest {

    @Rule
    public final ApiRule api = new ApiRule();

    /**
     * Two items covering both click paths: a Music item with a Url for the player, and a Video
     * item with a ProgramID for the detail screen.
     */
    static final String VIDEOS = "[{\"Title\":\"Summer Song\",\"ItemType\":\"Music\",\"Url\":\"https://youtu.be/demomusic11\"},"
            + "{\"ProgramID\":\"101\",\"Title\":\"Late Night Talk\",\"ItemType\":\"Video\"}]";

    // J10
    @Test
    public void updatesFillGridAndOpenTheirScreens() throws Exception {
        // Enqueued before the screen opens, because opening it sends the list request.
        api.enqueue(200, VIDEOS);
        RecyclerView grid = MainActivityTest.open(R.id.btnUpdate).findViewById(R.id.recyclerViewVideo);
        assertEquals("/api/UpdateVideoList", api.takeRequest().getPath());
        // Waits until both items are bound; position 1 is the last of the two.
        waitFor(() -> grid.findViewHolderForAdapterPosition(1) != null);
        View music = grid.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("Summer Song", text(music, R.id.tvName));

        Application app = RuntimeEnvironment.getApplication();
        music.performClick();
        // Clicks start activities through the application, so the started intent is read from the
        // application shadow.
        Intent player = shadowOf(app).getNextStartedActivity();
        assertEquals(YoutubeActivity.class.getName(), player.getComponent().getClassName());
        // The player reads its link from an extra keyed by YoutubeActivity's simple class name.
        assertEquals("https://youtu.be/demomusic11", player.getStringExtra(YoutubeActivity.class.getSimpleName()));

        grid.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent detail = shadowOf(app).getNextStartedActivity();
        assertEquals(RerunDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The extra holds a Parceler wrapper keyed by ProgramObject's simple name, so it must be
        // unwrapped before the id can be read.
        ProgramObject program = Parcels.unwrap(detail.getParcelableExtra(ProgramObject.class.getSimpleName()));
        assertEquals("101", program.getProgramId());
    }
}
