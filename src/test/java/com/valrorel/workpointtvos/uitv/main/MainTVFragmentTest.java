/*
 * A single test covering the whole TV main browse screen. It checks that there are exactly two
 * rows, Home and Setting, holding the expected Menus items in order, and that the header icons
 * come from the expected drawables. It checks the intent each card starts, including the extras
 * that tell the target screens what to show. It also checks that the search affordance opens the
 * TV search activity.
 */
package com.valrorel.workpointtvos.uitv.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import androidx.leanback.widget.ListRow;

import com.valrorel.workpointtvos.R;
import com.valrorel.workpointtvos.constant.Menus;
import com.valrorel.workpointtvos.ui.home.HomeActivity;
import com.valrorel.workpointtvos.ui.webview.WebViewActivity;
import com.valrorel.workpointtvos.uitv.TvSteps;
import com.valrorel.workpointtvos.uitv.program.ProgramTVActivity;
import com.valrorel.workpointtvos.uitv.program.ProgramTVType;
import com.valrorel.workpointtvos.uitv.schedule.ScheduleTVActivity;
import com.valrorel.workpointtvos.uitv.search.SearchActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainTVFragmentTest {

    @Test
    public void homeAndSettingRowsShowTheirIconsAndEachCardOpensItsScreen() {
        MainTVActivity activity = TvSteps.launch(MainTVActivity.class, null);
        MainTVFragment fragment = TvSteps.screen(activity);

        ListRow home = TvSteps.row(fragment, 0);
        ListRow setting = TvSteps.row(fragment, 1);
        // Exactly two rows, so no row beyond Setting may be added.
        assertEquals(2, fragment.getAdapter().size());
        assertEquals("Home", home.getHeaderItem().getName());
        assertEquals("Setting", setting.getHeaderItem().getName());
        assertEquals(Arrays.asList(Menus.Live, Menus.Rerun, Menus.Schedule, Menus.Music), TvSteps.items(home));
        assertEquals(Arrays.asList(Menus.ContactUs, Menus.WebSite), TvSteps.items(setting));
        List<Integer> icons = new ArrayList<>();
        // Header icons are gathered in drawing order, so the first icon belongs to Home and the
        // second to Setting. Each drawable is compared by the resource it was created from.
        for (View icon : TvSteps.views(fragment.getHeadersSupportFragment().getView(), v -> v.getId() == R.id.header_icon)) {
            icons.add(shadowOf(((ImageView) icon).getDrawable()).getCreatedFromResId());
        }
        assertEquals(Arrays.asList(R.drawable.ic_home, R.drawable.ic_setting), icons);

        // The Live card opens HomeActivity with a live-stream flag. The false default means a
        // missing extra fails the check.
        Intent live = TvSteps.click(activity, fragment.getOnItemViewClickedListener(), home, 0);
        assertEquals(HomeActivity.class.getName(), live.getComponent().getClassName());
        assertTrue(live.getBooleanExtra("extra_live_stream_tv", false));
        // Rerun and Music both open ProgramTVActivity and differ only in EXTRA_TYPE. That extra
        // carries the enum ordinal, and -1 is the default that fails when the extra is missing.
        Intent rerun = TvSteps.click(activity, fragment.getOnItemViewClickedListener(), home, 1);
        assertEquals(ProgramTVActivity.class.getName(), rerun.getComponent().getClassName());
        // The Schedule card is checked only for its target class; no extra is asserted.
        assertEquals(ScheduleTVActivity.class.getName(),
                TvSteps.click(activity, fragment.getOnItemViewClickedListener(), home, 2).getComponent().getClassName());
        Intent music = TvSteps.click(activity, fragment.getOnItemViewClickedListener(), home, 3);
        assertEquals(ProgramTVActivity.class.getName(), music.getComponent().getClassName());
        assertEquals(ProgramTVType.Rerun.ordinal(), rerun.getIntExtra("EXTRA_TYPE", -1));
        assertEquals(ProgramTVType.Music.ordinal(), music.getIntExtra("EXTRA_TYPE", -1));
        List<String> pages = Arrays.asList("http://www.broadcaster.example/contact", "http://www.broadcaster.example/");
        // Setting card i opens WebViewActivity with page i from pages as a string extra keyed by
        // the simple class name.
        for (int i = 0; i < 2; i++) {
            Intent web = TvSteps.click(activity, fragment.getOnItemViewClickedListener(), setting, i);
            assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
            assertEquals(pages.get(i), web.getStringExtra(WebViewActivity.class.getSimpleName()));
        }

        // The search button belongs to the browse title view, not to a row, so it is clicked
        // directly and its intent is read from the activity shadow.
        fragment.getTitleViewAdapter().getSearchAffordanceView().performClick();
        assertEquals(SearchActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
