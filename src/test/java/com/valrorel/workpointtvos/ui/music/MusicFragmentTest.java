/*
 * Checks the Music tab's feed grid and the NewsService detail request against the ApiRule server.
 * The first test queues a two-item feed and opens HomeActivity on Music. It checks the request
 * path, waits for both grid rows, then checks that only the Video item starts YoutubeActivity with
 * its youtube link. The second test calls NewsService directly and blocks on the Retrofit call to
 * check the detail path and the parsed title.
 */
package com.valrorel.workpointtvos.ui.music;

import static com.valrorel.workpointtvos.ApiRule.waitFor;
import static com.valrorel.workpointtvos.ui.main.MainActivityTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.valrorel.workpointtvos.ApiRule;
import com.valrorel.workpointtvos.R;
import com.valrorel.workpointtvos.model.news.NewsList;
import com.valrorel.workpointtvos.retrofit.ServiceFactory;
import com.valrorel.workpointtvos.retrofit.service.NewsService;
import com.valrorel.workpointtvos.ui.home.HomeActivity;
import com.valrorel.workpointtvos.ui.home.HomeActivityTest;
import com.valrorel.workpointtvos.ui.home.HomeMenu;
import com.valrorel.workpointtvos.ui.video.YoutubeActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import retrofit2.Response;

@RunWith(RobolectricTestRunner.class)
public class MusicFragmentTest {

    @Rule
    public final ApiRule api = new ApiRule();

    // J9 (a News item opens nothing)
    @Test
    public void feedFillsGridAndVideoOpensPlayer() throws Exception {
        // Item 1 is a Video with a youtube link; item 2 is a News item whose Path and youtube are
        // empty.
        api.enqueue(200, "{\"data\":[{\"Id\":1,\"FeedType\":\"Video\",\"Title\":\"Contest final highlights\",\"youtube\":\"https://youtu.be/demofeed001\"},"
                + "{\"Id\":2,\"FeedType\":\"News\",\"Title\":\"New drama starts Monday\",\"Path\":\"\",\"youtube\":\"\"}]}");
        HomeActivity activity = HomeActivityTest.launch(HomeMenu.Music.getPosition(), false);
        // The first page is requested with 0 as the last path segment.
        assertEquals("/api/feeds/0", api.takeRequest().getPath());

        RecyclerView grid = activity.findViewById(R.id.recyclerViewVideo);
        waitFor(() -> grid.findViewHolderForAdapterPosition(1) != null);
        View video = grid.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("Contest final highlights", text(video, R.id.tvName));

        // Starts are read from the application's shadow; a null from getNextStartedActivity means
        // the News click started nothing.
        Application app = RuntimeEnvironment.getApplication();
        grid.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertNull(shadowOf(app).getNextStartedActivity());
        video.performClick();
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(YoutubeActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("https://youtu.be/demofeed001", started.getStringExtra(YoutubeActivity.class.getSimpleName()));
    }

    // A news detail is asked for by its id, through the feed service that the music screen uses.
    @Test
    public void newsDetailIsFetchedById() throws Exception {
        api.enqueue(200, "{\"data\":[{\"Id\":7,\"FeedType\":\"News\",\"Title\":\"New drama starts Monday\"}]}");
        // blockingGet waits on this thread for the call, so no looper idling is needed. The path
        // assertion requires the request to reach the rule's server even though a different host
        // is passed in.
        Response<NewsList> detail = ServiceFactory.create("https://api-feeds.example/api/", NewsService.class)
                .getNewsDetail(7).blockingGet();
        assertEquals("/api/feeds/detail/7", api.takeRequest().getPath());
        // The detail body is parsed into the same NewsList shape as the feed: a data array read
        // back through getNewsList.
        assertEquals("New drama starts Monday", detail.body().getNewsList().get(0).getTitle());
    }
}
