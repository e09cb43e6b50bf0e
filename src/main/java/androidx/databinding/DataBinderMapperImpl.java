package androidx.databinding;

import android.view.View;

import com.valrorel.workpointtvos.R;
import com.valrorel.workpointtvos.databinding.FragmentHomeBinding;
import com.valrorel.workpointtvos.databinding.LayoutDayItemBinding;
import com.valrorel.workpointtvos.databinding.LayoutMenuBinding;
import com.valrorel.workpointtvos.databinding.LayoutRerunVideoItemBinding;
import com.valrorel.workpointtvos.databinding.LayoutScheduleItemBinding;

/**
 * The mapper DataBindingUtil instantiates, written by hand in the shape of generated code: maps
 * the app's binding layouts to their binding classes. Each binding layout carries
 * android:tag="layout/NAME_0" on its root.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

    private static final String[] LAYOUT_NAMES = {
            "fragment_home",
            "layout_menu",
            "layout_day_item",
            "layout_rerun_video_item",
            "layout_schedule_item",
    };

    public DataBinderMapperImpl() {
    }

    // R ids are not compile-time constants in every build, so no switch.
    private static int layoutIdOf(String name) {
        if ("fragment_home".equals(name)) return R.layout.fragment_home;
        if ("layout_menu".equals(name)) return R.layout.layout_menu;
        if ("layout_day_item".equals(name)) return R.layout.layout_day_item;
        if ("layout_rerun_video_item".equals(name)) return R.layout.layout_rerun_video_item;
        if ("layout_schedule_item".equals(name)) return R.layout.layout_schedule_item;
        return 0;
    }

    private static String layoutNameOf(int layoutId) {
        for (String name : LAYOUT_NAMES) {
            if (layoutIdOf(name) == layoutId) return name;
        }
        return null;
    }

    /**
     * Layout name of a binding tag: "layout/NAME_0" (or "layout-QUALIFIERS/NAME_0" for a variant),
     * otherwise null.
     */
    private static String nameFromTag(String tag) {
        int slash = tag.indexOf('/');
        if (slash < 0 || !tag.startsWith("layout") || !tag.endsWith("_0")) return null;
        String folder = tag.substring(0, slash);
        if (!folder.equals("layout") && !folder.startsWith("layout-")) return null;
        return tag.substring(slash + 1, tag.length() - 2);
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        String name = layoutNameOf(layoutId);
        if (name == null) {
            return null;
        }
        Object tag = view.getTag();
        if (tag == null) {
            throw new RuntimeException("view must have a tag");
        }
        if (!name.equals(nameFromTag(tag.toString()))) {
            throw new IllegalArgumentException("The tag for " + name + " is invalid. Received: " + tag);
        }
        if (layoutId == R.layout.fragment_home) return new FragmentHomeBinding(component, view);
        if (layoutId == R.layout.layout_menu) return new LayoutMenuBinding(component, view);
        if (layoutId == R.layout.layout_day_item) return new LayoutDayItemBinding(component, view);
        if (layoutId == R.layout.layout_rerun_video_item) return new LayoutRerunVideoItemBinding(component, view);
        return new LayoutScheduleItemBinding(component, view);
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // Only <merge> layouts bind several roots; none of the app's layouts is one.
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        if (tag == null) {
            return 0;
        }
        String name = nameFromTag(tag);
        return name == null ? 0 : layoutIdOf(name);
    }

    @Override
    public String convertBrIdToString(int localId) {
        // The layouts declare no variables; BR._all is 0.
        return localId == 0 ? "_all" : null;
    }
}
