/*
 * Tests the TV program screen using the same intent the main menu card produces. For Rerun it
 * fetches the program list and shows one row of all programs, and a card opens the rerun detail.
 * For Music it fetches the feeds and shows one row, but only Video feeds open the player. An
 * out-of-range program type creates no fragment and sends no request.
 */
package com.valrorel.workpointtvos.uitv.program;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.os.Parcelable;

import androidx.leanback.widget.ListRow;

import com.valrorel.workpointtvos.ApiRule;
import com.valrorel.workpointtvos.R;
import com.valrorel.workpointtvos.constant.Menus;
import com.valrorel.workpointtvos.model.livestream.ProgramObject;
import com.valrorel.workpointtvos.ui.video.YoutubeActivity;
import com.valrorel.workpointtvos.uitv.TvSteps;
import com.valrorel.workpointtvos.uitv.rerundetail.RerunDetailTVActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.parceler.Parcels;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ProgramTVFragmentTest {

    @Rule
    public final ApiRule api = new ApiRule();

    /**
     * Set by open or by the test, so clicks and string lookups use the program screen rather than
     * the main screen that fromMainMenu launched.
     */
    private ProgramTVActivity activity;

    /** Opens the program screen from the main menu card and waits for its row. */
    private ProgramTVFragment open(Menus menu) {
        // The intent comes from a real click on the main menu card, so the extras match what the
        // main screen sends instead of being built by hand.
        activity = TvSteps.launch(ProgramTVActivity.class, TvSteps.fromMainMenu(menu));
        ProgramTVFragment fragment = TvSteps.screen(activity);
        // The adapter is set only once the list answer has been processed, so waiting for it means
        // the row is ready.
        ApiRule.waitFor(() -> fragment.getAdapter() != null);
        return fragment;
    }

    @Test
    public void rerunRowListsAllProgramsAndACardOpensTheRerunDetail() throws Exception {
        // The second program has no Onair field and must still get its own card.
        api.enqueue(200, "{\"data\":[{\"ProgramID\":\"101\",\"Title\":\"Late Night Talk\",\"Onair\":\"Mon - Fri\"},"
                + "{\"ProgramID\":\"102\",\"Title\":\"Sing Along Contest\"}]}");
        ProgramTVFragment fragment = open(Menus.Rerun);

        assertEquals("/api/program/0", api.takeRequest().getPath());
        // One row only, headed by the all-programs label, which holds both programs.
        assertEquals(1, fragment.getAdapter().size());
        ListRow row = TvSteps.row(fragment, 0);
        assertEquals(activity.getString(R.string.rerun_all), row.getHeaderItem().getName());
        assertEquals(2, row.getAdapter().size());

        // Card 1 is the second program. Its detail intent carries a Parceler wrapper under the key
        // "ProgramObject", which holds id 102 and its title.
        Intent detail = TvSteps.click(activity, fragment.getOnItemViewClickedListener(), row, 1);
        assertEquals(RerunDetailTVActivity.class.getName(), detail.getComponent().getClassName());
        ProgramObject program = Parcels.unwrap((Parcelable) detail.getParcelableExtra("ProgramObject"));
        assertEquals("102", program.getProgramId());
        assertEquals("Sing Along Contest", program.getTitle());
    }

    @Test
    public void musicRowListsTheFeedsAndOnlyVideoFeedsOpenThePlayer() throws Exception {
        // Two feeds: a Video feed with a link and a News feed with an empty link.
        api.enqueue(200, "{\"data\":[{\"Id\":1,\"FeedType\":\"Video\",\"Title\":\"Contest final highlights\","
                + "\"youtube\":\"https://youtu.be/demofeed001\"},"
                + "{\"Id\":2,\"FeedType\":\"News\",\"Title\":\"New drama starts Monday\",\"youtube\":\"\"}]}");
        ProgramTVFragment fragment = open(Menus.Music);

        assertEquals("/api/feeds/0", api.takeRequest().getPath());
        ListRow row = TvSteps.row(fragment, 0);
        assertEquals(activity.getString(R.string.menu_music), row.getHeaderItem().getName());
        assertEquals(2, row.getAdapter().size());

        Intent player = TvSteps.click(activity, fragment.getOnItemViewClickedListener(), row, 0);
        assertEquals(YoutubeActivity.class.getName(), player.getComponent().getClassName());
        assertEquals("https://youtu.be/demofeed001", player.getStringExtra(YoutubeActivity.class.getSimpleName()));
        // Clicking the News card starts nothing, so click returns null.
        assertNull(TvSteps.click(activity, fragment.getOnItemViewClickedListener(), row, 1));
    }

    @Test
    public void anUnknownProgramTypeOpensNoScreenAndSendsNothing() {
        // values().length is one past the last ordinal. With N types the valid ordinals run from 0
        // to N-1, so the value N matches no type.
        Intent intent = new Intent().putExtra("EXTRA_TYPE", ProgramTVType.values().length);
        activity = TvSteps.launch(ProgramTVActivity.class, intent);

        // No fragment is added, and the mock server records zero requests.
        assertNull(TvSteps.screen(activity));
        assertEquals(0, api.server.getRequestCount());
    }
}
