/*
 * Starts RerunDetailActivity through its companion start method with a ProgramObject built by
 * hand. The captured Intent is then replayed with Robolectric, so the activity gets exactly the
 * extras the app would send. The test checks the header texts, the chapter request for the program
 * id, and the episode list filled from the served chapters. Tapping an episode must start
 * YoutubeActivity with that episode's link.
 */
package com.valrorel.workpointtvos.ui.rerun.detail;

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
import com.valrorel.workpointtvos.ui.video.YoutubeActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class RerunDetailActivityTest {

    @Rule
    public final ApiRule api = new ApiRule();

    // J7
    @Test
    public void showsProgramAndPlaysEpisode() throws Exception {
        // Two chapters for program 101; each row is expected to show its Showtime, and its Link is
        // the URL handed to the player.
        api.enqueue(200, "{\"data\":[{\"ProgramID\":101,\"ChapterID\":1,\"Showtime\":\"22:00\",\"Link\":\"https://youtu.be/demo1010001\"},"
                + "{\"ProgramID\":101,\"ChapterID\":2,\"Showtime\":\"22:30\",\"Link\":\"https://youtu.be/demo1010002\"}]}");
        ProgramObject program = new ProgramObject();
        program.setProgramId("101");
        program.setTitle("Late Night Talk");
        program.setDescription("Nightly talk show.");
        program.setOnair("Mon - Fri");
        program.setOnairTime("22:00:00");
        Application app = RuntimeEnvironment.getApplication();
        // Under Robolectric, start only records the Intent on the application's shadow; the
        // activity itself is built from that Intent next.
        RerunDetailActivity.Companion.start(app, program);
        RerunDetailActivity activity = Robolectric.buildActivity(RerunDetailActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        View screen = activity.getWindow().getDecorView();
        assertEquals("Late Night Talk", text(screen, R.id.txtTitle));
        assertEquals("Nightly talk show.", text(screen, R.id.txtDescription));
        // The header texts are the program fields with the On air: and Time: prefixes added by the
        // screen.
        assertEquals("On air: Mon - Fri", text(screen, R.id.txtDay));
        assertEquals("Time: 22:00:00", text(screen, R.id.txtTime));
        // After setup, the chapter list has been requested by program id with page 0.
        assertEquals("/api/chapter/101/0", api.takeRequest().getPath());

        RecyclerView episodes = activity.findViewById(R.id.recyclerView);
        waitFor(() -> episodes.findViewHolderForAdapterPosition(1) != null);
        View episode = episodes.findViewHolderForAdapterPosition(1).itemView;
        assertEquals("22:30", text(episode, R.id.tvName));

        episode.performClick();
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(YoutubeActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("https://youtu.be/demo1010002", started.getStringExtra(YoutubeActivity.class.getSimpleName()));
    }
}
