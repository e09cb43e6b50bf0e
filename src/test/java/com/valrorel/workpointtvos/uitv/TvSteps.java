/*
 * Shared helpers for the TV screen tests. launch switches the UI mode to television and builds an
 * activity through setup. screen reads the fragment in the TV container, and row and items read
 * the leanback adapters. click calls a listener the way leanback does and returns the intent that
 * was started. fromMainMenu combines these helpers to reach any screen behind a Home or Setting
 * card.
 */
package com.valrorel.workpointtvos.uitv;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.UiModeManager;
import android.content.Intent;
import android.content.res.Configuration;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.leanback.app.BrowseSupportFragment;
import androidx.leanback.widget.BaseOnItemViewClickedListener;
import androidx.leanback.widget.ListRow;

import com.valrorel.workpointtvos.R;
import com.valrorel.workpointtvos.constant.Menus;
import com.valrorel.workpointtvos.uitv.main.MainTVActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Steps the TV job tests share: launching a screen in television mode and clicking a card. */
public final class TvSteps {

    private TvSteps() {
    }

    /**
     * The intent may be null, as fromMainMenu passes it. The mode is switched before the build, so
     * the activity reads television mode from its first lifecycle call onward.
     */
    public static <T extends Activity> T launch(Class<T> type, Intent intent) {
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(UiModeManager.class))
                .setCurrentModeType(Configuration.UI_MODE_TYPE_TELEVISION);
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /**
     * The cast is unchecked: if the caller's target type does not match the fragment in the
     * container, a ClassCastException is thrown at the caller's assignment. The result is null
     * when the container holds no fragment.
     */
    @SuppressWarnings("unchecked")
    public static <T extends Fragment> T screen(FragmentActivity activity) {
        return (T) activity.getSupportFragmentManager().findFragmentById(R.id.flTvContainer);
    }

    /**
     * Expects the row at index to be a ListRow; any other row type fails the cast.
     */
    public static ListRow row(BrowseSupportFragment fragment, int index) {
        return (ListRow) fragment.getAdapter().get(index);
    }

    /**
     * Copies the row adapter into a list so that tests can compare it with equals and search it
     * with indexOf.
     */
    public static List<Object> items(ListRow row) {
        List<Object> items = new ArrayList<>();
        for (int i = 0; i < row.getAdapter().size(); i++) {
            items.add(row.getAdapter().get(i));
        }
        return items;
    }

    /** Clicks a card as leanback does and returns the intent of the activity it started, or null. */
    public static Intent click(Activity activity, BaseOnItemViewClickedListener<? super ListRow> listener,
                               ListRow row, int item) {
        // The item view holder and the row view holder are passed as null, so only listeners that
        // read the item and the row work with this helper.
        listener.onItemClicked(null, row.getAdapter().get(item), null, row);
        // Returns null when the click started nothing, which lets tests assert on cards that must
        // not open a screen.
        return shadowOf(activity).getNextStartedActivity();
    }

    /** The views under root that match, in drawing order. */
    public static List<View> views(View root, Predicate<View> match) {
        List<View> found = new ArrayList<>();
        // A matching view is taken whole and its children are not searched; otherwise the search
        // goes depth-first through the children in index order.
        if (match.test(root)) {
            found.add(root);
        } else if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                found.addAll(views(((ViewGroup) root).getChildAt(i), match));
            }
        }
        return found;
    }

    /** Launches the TV main screen and clicks a Home or Setting card: the intent it started. */
    public static Intent fromMainMenu(Menus menu) {
        // Each call launches a new main screen, so a click never depends on state left by an
        // earlier call.
        MainTVActivity main = launch(MainTVActivity.class, null);
        BrowseSupportFragment fragment = screen(main);
        // Rows are scanned in order and the first row holding the menu item is used; for example
        // Menus.Rerun is found in row 0 at index 1.
        for (int r = 0; r < fragment.getAdapter().size(); r++) {
            ListRow row = row(fragment, r);
            int item = items(row).indexOf(menu);
            if (item >= 0) {
                return click(main, fragment.getOnItemViewClickedListener(), row, item);
            }
        }
        // Fails the test at once when the menu item is on no row, instead of returning a null
        // intent.
        throw new AssertionError(menu + " is not on the main screen");
    }
}
