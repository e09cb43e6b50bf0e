/*
 * Follows the full TV path from the main menu's Rerun card, through the program list, to the
 * detail screen of the first program. It checks that the detail shows the program's title,
 * description, days and air time in an overview row. It checks that an episodes row built from the
 * chapter request follows, and that clicking an episode starts the player with that episode's
 * link.
 */
package com.valrorel.workpointtvos.uitv.rerundetail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import androidx.leanback.app.DetailsSupportFragment;
import androidx.leanback.widget.DetailsOverviewRow;
import androidx.leanback.widget.ListRow;

import com.valrorel.workpointtvos.ApiRule;
import com.valrorel.workpointtvos.R;
import com.valrorel.workpointtvos.constant.Menus;
import com.valrorel.workpointtvos.model.search.SearchEntity;
import com.valrorel.workpointtvos.ui.video.YoutubeActivity;
import com.valrorel.workpointtvos.uitv.TvSteps;
import com.valrorel.workpointtvos.uitv.program.ProgramTVActivity;
import com.valrorel.workpointtvos.uitv.program.ProgramTVFragment;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RerunDetailTVFragmentTest {

    @Rule
    public final ApiRule api = new ApiRule();

    @Test
    public void showsTheProgramAndItsEpisodesAndAnEpisodeOpensThePlayer() throws Exception {
        // The mock server answers requests in the order answers are queued. This first answer
        // serves the program list request, and the next one serves the chapter request.
        api.enqueue(200, "{\"data\":[{\"ProgramID\":\"101\",\"Title\":\"Late Night Talk\",\"Description\":"
                + "\"Nightly talk show with studio guests.\",\"Onair\":\"Mon - Fri\",\"OnairTime\":\"22:00:00\"}]}");
        api.enqueue(200, "{\"data\":[{\"ProgramID\":101,\"ChapterID\":1,\"Title\":\"Late Night Talk - Episode 1\","
                + "\"Showtime\":\"22:00\",\"ShowtimeDate\":\"2019-05-06\",\"Link\":\"https://youtu.be/demo1010001\"},"
                + "{\"ProgramID\":101,\"ChapterID\":2,\"Title\":\"Late Night Talk - Episode 2\","
                + "\"Showtime\":\"22:30\",\"ShowtimeDate\":\"2019-05-07\",\"Link\":\"https://youtu.be/demo1010002\"}]}");
        ProgramTVActivity programs = TvSteps.launch(ProgramTVActivity.class, TvSteps.fromMainMenu(Menus.Rerun));
        ProgramTVFragment list = TvSteps.screen(programs);
        ApiRule.waitFor(() -> list.getAdapter() != null);
        // Card 0 of row 0 is program 101, the one whose chapters are requested.
        Intent opened = TvSteps.click(programs, list.getOnItemViewClickedListener(), TvSteps.row(list, 0), 0);

        RerunDetailTVActivity activity = TvSteps.launch(RerunDetailTVActivity.class, opened);
        DetailsSupportFragment fragment = TvSteps.screen(activity);
        // Waits for both rows, the overview and the episodes, so the chapter answer has been shown
        // before any check runs.
        ApiRule.waitFor(() -> fragment.getAdapter().size() == 2);

        // The first recorded request is the program list, so it is discarded, leaving the chapter
        // request for program 101 as the next one.
        api.takeRequest();
        assertEquals("/api/chapter/101/0", api.takeRequest().getPath());
        // The overview row comes first, and its fields are filled from the ProgramObject carried
        // by the intent.
        assertTrue(fragment.getAdapter().get(0) instanceof DetailsOverviewRow);
        assertEquals("Late Night Talk", ((TextView) activity.findViewById(R.id.tvTitle)).getText().toString());
        assertEquals("Nightly talk show with studio guests.",
                ((TextView) activity.findViewById(R.id.tvDescription)).getText().toString());
        assertEquals("Mon - Fri", ((TextView) activity.findViewById(R.id.tvDay)).getText().toString());
        assertEquals("22:00:00", ((TextView) activity.findViewById(R.id.tvOnAirTime)).getText().toString());

        ListRow episodes = (ListRow) fragment.getAdapter().get(1);
        assertEquals(activity.getString(R.string.menu_rerun), episodes.getHeaderItem().getName());
        assertEquals(2, episodes.getAdapter().size());
        // Episode cards hold SearchEntity items whose name is the chapter Title.
        assertEquals("Late Night Talk - Episode 2", ((SearchEntity) episodes.getAdapter().get(1)).getName());
        // Card 1 is episode 2, so the player must receive that episode's Link as its string extra.
        Intent player = TvSteps.click(activity, fragment.getOnItemViewClickedListener(), episodes, 1);
        assertEquals(YoutubeActivity.class.getName(), player.getComponent().getClassName());
        assertEquals("https://youtu.be/demo1010002", player.getStringExtra(YoutubeActivity.class.getSimpleName()));
    }
}
