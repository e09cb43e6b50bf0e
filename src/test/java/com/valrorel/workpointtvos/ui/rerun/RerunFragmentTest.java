/*
 * Opens HomeActivity on the Rerun tab with four programs served and checks the request path, the
 * three-column grid and the second card's title. Tapping that card must start RerunDetailActivity
 * carrying the program as a Parceler-wrapped ProgramObject extra, keyed by the class's simple
 * name.
 */
package com.valrorel.workpointtvos.ui.rerun;

import static com.valrorel.workpointtvos.ApiRule.waitFor;
import static com.valrorel.workpointtvos.ui.main.MainActivityTest.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valrorel.workpointtvos.ApiRule;
import com.valrorel.workpointtvos.R;
import com.valrorel.workpointtvos.model.livestream.ProgramObject;
import com.valrorel.workpointtvos.ui.home.HomeActivity;
import com.valrorel.workpointtvos.ui.home.HomeActivityTest;
import com.valrorel.workpointtvos.ui.home.HomeMenu;
import com.valrorel.workpointtvos.ui.rerun.detail.RerunDetailActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.parceler.Parcels;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RerunFragmentTest {

    @Rule
    public final ApiRule api = new ApiRule();

    // J6
    @Test
    public void programsFillGridAndOpenDetail() throws Exception {
        // Four programs make two rows in a grid of three; ProgramID is sent as a string and read
        // back as "102".
        api.enqueue(200, "{\"data\":[{\"ProgramID\":\"101\",\"Title\":\"Late Night Talk\"},{\"ProgramID\":\"102\",\"Title\":\"Sing"
                + " Along Contest\"},{\"ProgramID\":\"103\",\"Title\":\"Riverside Family\"},{\"ProgramID\":\"104\",\"Title\":\"Morning News\"}]}");
        HomeActivity activity = HomeActivityTest.launch(HomeMenu.Rerun.getPosition(), false);
        assertEquals("/api/program/0", api.takeRequest().getPath());

        RecyclerView grid = activity.findViewById(R.id.recyclerViewVideo);
        // Waiting for position 3 ensures all four cards are bound before any of them is read.
        waitFor(() -> grid.findViewHolderForAdapterPosition(3) != null);
        assertEquals(3, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());
        View card = grid.findViewHolderForAdapterPosition(1).itemView;
        assertEquals("Sing Along Contest", text(card, R.id.tvName));

        card.performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(RerunDetailActivity.class.getName(), started.getComponent().getClassName());
        // Parcels.unwrap reverses the Parceler wrapping; the program of card 1 is expected, not
        // just any program.
        ProgramObject program = Parcels.unwrap(started.getParcelableExtra(ProgramObject.class.getSimpleName()));
        assertEquals("102", program.getProgramId());
    }
}
