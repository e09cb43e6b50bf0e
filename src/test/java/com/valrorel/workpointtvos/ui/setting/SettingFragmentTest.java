/*
 * Opens the phone settings screen and checks its version label. It then walks both menu cards in
 * adapter order. For each card the test checks its name and clicks its image, then builds the
 * WebViewActivity from the intent that click started. Finally it checks that the activity's
 * WebView loaded the address paired with that card.
 */
package com.valrorel.workpointtvos.ui.setting;

import static com.valrorel.workpointtvos.ui.main.MainActivityTest.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.view.View;
import android.webkit.WebView;

import androidx.recyclerview.widget.RecyclerView;

import com.valrorel.workpointtvos.R;
import com.valrorel.workpointtvos.ui.main.MainActivityTest;
import com.valrorel.workpointtvos.ui.webview.WebViewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SettingFragmentTest {

    // J12
    @Test
    public void menuOpensWebViewOnItsAddress() {
        View screen = MainActivityTest.open(R.id.btnSetting);
        assertEquals("Version 1.3.3", text(screen, R.id.tvVersion));

        RecyclerView menu = screen.findViewById(R.id.recyclerView);
        // names and addresses are parallel arrays: index i gives the expected label and page for
        // menu card i.
        String[] names = {"Contact us", "Web site"};
        String[] addresses = {"http://www.channel.example/contact", "http://www.channel.example/"};
        Application app = RuntimeEnvironment.getApplication();
        // getNextStartedActivity consumes the intent it returns, so each pass reads only the
        // intent started by its own click.
        for (int i = 0; i < 2; i++) {
            View card = menu.findViewHolderForAdapterPosition(i).itemView;
            assertEquals(names[i], text(card, R.id.txtName));
            // The click goes to the card's image view, not to the card root, which is where the
            // screen expects a tap.
            card.findViewById(R.id.imgMenu).performClick();
            WebViewActivity web = Robolectric.buildActivity(WebViewActivity.class,
                    shadowOf(app).getNextStartedActivity()).setup().get();
            assertEquals(addresses[i], shadowOf((WebView) web.findViewById(R.id.webview)).getLastLoadedUrl());
        }
    }
}
