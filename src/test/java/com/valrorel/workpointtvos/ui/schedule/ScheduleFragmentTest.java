/*
 * Tests the Schedule tab: a list of seven days and the program entries for the chosen day. Each
 * test starts from openScheduleTab, which queues a two-program schedule, opens the tab, checks
 * that today's day number was posted and waits for both entries. Each later day choice then queues
 * or withholds a response and checks the POST with expectRequest. The h1000dp qualifier gives a
 * taller screen, and the tests read view holders for every day row, which exist only for rows that
 * are laid out.
 */
package com.valrorel.workpointtvos.ui.schedule;

import static com.valrorel.workpointtvos.ApiRule.waitFor;
import static com.valrorel.workpointtvos.ui.main.MainActivityTest.text;
import static com.valrorel.workpointtvos.utils.DayUtils.parseDayOfWeek;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.valrorel.workpointtvos.ApiRule;
import com.valrorel.workpointtvos.R;
import com.valrorel.workpointtvos.model.livestream.ProgramObject;
import com.valrorel.workpointtvos.ui.home.HomeActivity;
import com.valrorel.workpointtvos.ui.home.HomeActivityTest;
import com.valrorel.workpointtvos.ui.home.HomeMenu;
import com.valrorel.workpointtvos.ui.rerun.detail.RerunDetailActivity;
import com.valrorel.workpointtvos.utils.DayUtils;

import okhttp3.mockwebserver.RecordedRequest;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.parceler.Parcels;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1000dp")
public class ScheduleFragmentTest {

    @Rule
    public final ApiRule api = new ApiRule();

    private HomeActivity activity;
    private RecyclerView days;
    private RecyclerView entries;

    /**
     * Builds the JSON body of a schedule answer in which each title becomes one 06:00–08:00 entry.
     * Every item is written with a leading comma, and the first comma is dropped by substring(1).
     * With no titles, substring(0) keeps the empty string, giving {"Program":[]}.
     */
    static String schedule(String... titles) {
        StringBuilder list = new StringBuilder();
        for (String title : titles) {
            list.append(",{\"Start_time\":\"06:00:00\",\"End_time\":\"08:00:00\",\"Program\":{\"OnairTime\":\"06:00:00\",\"Title\":\"")
                    .append(title).append("\"}}");
        }
        return "{\"Program\":[" + list.substring(titles.length > 0 ? 1 : 0) + "]}";
    }

    /**
     * Takes the next request, failing after 5 s if none arrives, and requires a form-encoded POST
     * that carries the day number and the token.
     */
    private void expectRequest(int day) throws InterruptedException {
        RecordedRequest request = api.takeRequest();
        assertEquals("POST /api/schedule/nowshowing HTTP/1.1", request.getRequestLine());
        assertEquals("dayofweek=" + day + "&token=test", request.getBody().readUtf8());
    }

    private String entry(int position) {
        return text(entries.findViewHolderForAdapterPosition(position).itemView, R.id.txtProgram);
    }

    @Before
    public void openScheduleTab() throws InterruptedException {
        api.enqueue(200, schedule("Morning News", "Sing Along Contest"));
        activity = HomeActivityTest.launch(HomeMenu.Schedule.getPosition(), false);
        days = activity.findViewById(R.id.recyclerViewDayOfWeek);
        entries = activity.findViewById(R.id.recyclerView);
        // The first request is for today as DayUtils reports it.
        expectRequest(DayUtils.getDayOfWeek());
        waitFor(() -> entries.findViewHolderForAdapterPosition(1) != null);
    }

    // J8
    @Test
    public void dayListLoadsScheduleAndOpensDetail() throws Exception {
        // Each row's label is the day name for parseDayOfWeek(i + 1). Only today's row shows the
        // now marker; the others are INVISIBLE, not GONE.
        assertEquals(7, days.getAdapter().getItemCount());
        for (int i = 0; i < 7; i++) {
            View row = days.findViewHolderForAdapterPosition(i).itemView;
            assertEquals(DayUtils.getDayOfWeek(parseDayOfWeek(i + 1)), text(row, R.id.txtDayOfWeek));
            assertEquals(parseDayOfWeek(i + 1) == DayUtils.getDayOfWeek() ? View.VISIBLE : View.INVISIBLE,
                    row.findViewById(R.id.ivNow).getVisibility());
        }
        assertEquals("Sing Along Contest", entry(1));

        api.enqueue(200, schedule("Riverside Family"));
        // Focusing a day row, without clicking it, is enough to load its schedule.
        days.findViewHolderForAdapterPosition(2).itemView.requestFocus();
        expectRequest(parseDayOfWeek(3));
        // Waiting for a count of one ensures the new day's answer has replaced the two entries
        // from setup.
        waitFor(() -> entries.getAdapter().getItemCount() == 1);
        assertEquals("Riverside Family", entry(0));

        entries.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(RerunDetailActivity.class.getName(), started.getComponent().getClassName());
        ProgramObject program = Parcels.unwrap(started.getParcelableExtra(ProgramObject.class.getSimpleName()));
        assertEquals("Riverside Family", program.getTitle());
    }

    // An empty schedule, a non-200 answer or a failed request keep the previous day on screen.
    @Test
    public void emptyOrFailedScheduleKeepsPreviousDay() throws Exception {
        // Three failure cases in turn: an empty list for row 0, a 500 for row 1, and no server at
        // all for row 3.
        api.enqueue(200, schedule());
        days.findViewHolderForAdapterPosition(0).itemView.performClick();
        expectRequest(parseDayOfWeek(1));
        api.enqueue(500, schedule("Riverside Family"));
        days.findViewHolderForAdapterPosition(1).itemView.performClick();
        expectRequest(parseDayOfWeek(2));
        // After shutdown the click's request cannot connect, so no expectRequest follows it.
        api.server.shutdown();
        days.findViewHolderForAdapterPosition(3).itemView.performClick();
        int[] rounds = {0};
        // Ten idle-and-sleep rounds give the failed request time to settle before the check that
        // the setup entries are still shown.
        waitFor(() -> ++rounds[0] == 10);
        assertEquals(2, entries.getAdapter().getItemCount());
        assertEquals("Morning News", entry(0));
    }
}
