/*
 * Tests the TV schedule screen, which sends one request per weekday and builds seven rows from
 * Monday to Sunday. A dispatcher answers each request according to the day in its form, records
 * the request and can fail one chosen day. The tests check the seven request forms, each row's
 * header and its single schedule card, the card's click, and that a failed day empties only its
 * own row. The forms list and the activity field are shared between open and the tests.
 */
package com.valrorel.workpointtvos.uitv.schedule;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Parcelable;

import androidx.leanback.widget.ListRow;

import com.valrorel.workpointtvos.ApiRule;
import com.valrorel.workpointtvos.constant.Menus;
import com.valrorel.workpointtvos.model.livestream.ProgramObject;
import com.valrorel.workpointtvos.model.schedule.Schedule;
import com.valrorel.workpointtvos.uitv.TvSteps;
import com.valrorel.workpointtvos.uitv.rerundetail.RerunDetailTVActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;
import okhttp3.mockwebserver.SocketPolicy;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.parceler.Parcels;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ScheduleTVFragmentTest {

    /** The rows from Monday to Sunday, with their day numbers as java.util.Calendar counts them. */
    private static final List<String> WEEK = Arrays.asList(
            "Monday", "Tuesday", "Wednesday", "Thursday", "Friday", "Saturday", "Sunday");
    /**
     * DAYS[i] is the Calendar number of WEEK.get(i), for example Monday 2 and Sunday 1, so a row's
     * header id must equal its DAYS entry.
     */
    private static final int[] DAYS = {2, 3, 4, 5, 6, 7, 1};

    @Rule
    public final ApiRule api = new ApiRule();

    /**
     * Holds path plus form of every request seen by the dispatcher. Additions are synchronized
     * because the server may dispatch several requests on different threads at the same time.
     */
    private final List<String> forms = new ArrayList<>();
    private ScheduleTVActivity activity;

    /**
     * Answers each day's request with one program named after that day (Calendar numbering);
     * Monday, asked first, answers last, and the day failedDay answers with failure.
     */
    private ScheduleTVFragment open(int failedDay, MockResponse failure) {
        // The dispatcher replaces the queue of enqueued answers, so each answer depends on its
        // request's day rather than on arrival order.
        api.server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                String form = request.getBody().readUtf8();
                // Takes the single digit after "dayofweek=". For example "dayofweek=3&token=test"
                // gives 3. A form without that field is left whole, and parseInt then throws.
                int day = Integer.parseInt(form.replaceAll(".*dayofweek=(\\d).*", "$1"));
                synchronized (forms) {
                    forms.add(request.getPath() + "?" + form);
                }
                // Days run from 1 to 7, so a failedDay of 0 lets every request succeed.
                if (day == failedDay) {
                    return failure;
                }
                // Monday, day 2, is delayed 800 ms, so its answer arrives last; the test then
                // shows that rows are placed by day and not by the order answers arrive. Each
                // answer holds one program whose ProgramID and DayOfWeek are the day and whose
                // title is "Show of day" plus the day.
                return new MockResponse().setBodyDelay(day == 2 ? 800 : 0, TimeUnit.MILLISECONDS)
                        .setBody("{\"dtDate\":\"\",\"Date\":\"\",\"Program\":[{\"ProgramID\":" + day
                                + ",\"DayOfWeek\":\"" + day + "\",\"Rank\":1,\"Start_time\":\"20:30:00\","
                                + "\"End_time\":\"21:30:00\",\"Duration\":\"60\",\"Program\":{\"ProgramID\":\""
                                + day + "\",\"Title\":\"Show of day " + day + "\"}}]}");
            }
        });
        activity = TvSteps.launch(ScheduleTVActivity.class, TvSteps.fromMainMenu(Menus.Schedule));
        ScheduleTVFragment fragment = TvSteps.screen(activity);
        ApiRule.waitFor(() -> fragment.getAdapter() != null);
        // Seven rows, one per weekday, even before any answer is checked.
        assertEquals(7, fragment.getAdapter().size());
        return fragment;
    }

    @Test
    public void eachDayRowHoldsThatDaysScheduleAndACardOpensTheRerunDetail() {
        ScheduleTVFragment fragment = open(0, null);

        List<String> expectedForms = new ArrayList<>();
        for (int day = 1; day <= 7; day++) {
            expectedForms.add("/api/schedule/nowshowing?dayofweek=" + day + "&token=test");
        }
        // Requests arrive in any order. Sorting makes the list comparable, and since only the day
        // digit differs the sorted order is days 1 to 7.
        forms.sort(null);
        assertEquals(expectedForms, forms);
        for (int i = 0; i < 7; i++) {
            ListRow row = TvSteps.row(fragment, i);
            int day = DAYS[i];
            assertEquals(WEEK.get(i), row.getHeaderItem().getName());
            // The header id is the Calendar day number, and the single card's DayOfWeek must match
            // it, which shows each answer landed on its own day's row.
            assertEquals(day, row.getHeaderItem().getId());
            assertEquals(1, row.getAdapter().size());
            assertEquals(String.valueOf(day), ((Schedule) row.getAdapter().get(0)).getDayOfWeek());
        }

        // Row 0 is Monday, whose answer was the delayed one, so its card must open the detail for
        // "Show of day 2".
        Intent detail = TvSteps.click(activity, fragment.getOnItemViewClickedListener(), TvSteps.row(fragment, 0), 0);
        assertEquals(RerunDetailTVActivity.class.getName(), detail.getComponent().getClassName());
        ProgramObject program = Parcels.unwrap((Parcelable) detail.getParcelableExtra("ProgramObject"));
        assertEquals("Show of day 2", program.getTitle());
    }

    // A 500 answer and a dropped connection alike.
    @Test
    public void aFailedDayRequestLeavesOnlyThatDaysRowEmpty() {
        // Runs the whole screen twice, once for a 500 status and once for a connection dropped
        // after the request, with day 4 failing each time.
        for (MockResponse failure : Arrays.asList(new MockResponse().setResponseCode(500),
                new MockResponse().setSocketPolicy(SocketPolicy.DISCONNECT_AFTER_REQUEST))) {
            checkOnlyDayFourEmpty(open(4, failure));
        }
    }

    /**
     * Finds the failed row by its header id 4 rather than by position. Day 4 must be Wednesday and
     * empty, and every other row must hold a card whose DayOfWeek equals its header id.
     */
    private void checkOnlyDayFourEmpty(ScheduleTVFragment fragment) {
        for (int i = 0; i < 7; i++) {
            ListRow row = TvSteps.row(fragment, i);
            if (row.getHeaderItem().getId() == 4) {
                assertEquals("Wednesday", row.getHeaderItem().getName());
                assertEquals(0, row.getAdapter().size());
            } else {
                assertEquals(String.valueOf(row.getHeaderItem().getId()),
                        ((Schedule) row.getAdapter().get(0)).getDayOfWeek());
            }
        }
    }
}
