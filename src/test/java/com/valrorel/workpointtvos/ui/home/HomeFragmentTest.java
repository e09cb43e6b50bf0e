/*
 * Checks MainActivity's home card list: it must hold four cards named Live, Rerun, Schedule and
 * Music in that order. Tapping each card's image must start HomeActivity with EXTRA_MENU_SELECTED
 * equal to the card's position, 0 through 3.
 */
package com.valrorel.workpointtvos.ui.home;

import static com.valrorel.workpointtvos.ui.main.MainActivityTest.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.valrorel.workpointtvos.R;
import com.valrorel.workpointtvos.ui.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest {

    // J3
    @Test
    public void cardsOpenHomeActivityOnTheirTab() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView cards = activity.findViewById(R.id.recyclerView);
        assertEquals(4, cards.getAdapter().getItemCount());
        String[] names = {"Live", "Rerun", "Schedule", "Music"};
        for (int i = 0; i < 4; i++) {
            // All four view holders must already be laid out; findViewHolderForAdapterPosition
            // returns null for an unbound position, which would fail here with a
            // NullPointerException.
            View card = cards.findViewHolderForAdapterPosition(i).itemView;
            assertEquals(names[i], text(card, R.id.txtName));
            card.findViewById(R.id.imgMenu).performClick();
            Intent started = shadowOf(activity).getNextStartedActivity();
            assertEquals(HomeActivity.class.getName(), started.getComponent().getClassName());
            assertEquals(i, started.getIntExtra(HomeActivity.EXTRA_MENU_SELECTED, -1));
        }
    }
}
