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
 * the app's binding layouts (root tag "layout/NAME_0") to their binding classes.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

    /**
     * Every layout listed in getLayoutId needs a matching branch here. An id not listed gives
     * null.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        if (layoutId == R.layout.fragment_home) return new FragmentHomeBinding(component, view);
        if (layoutId == R.layout.layout_menu) return new LayoutMenuBinding(component, view);
        if (layoutId == R.layout.layout_day_item) return new LayoutDayItemBinding(component, view);
        if (layoutId == R.layout.layout_rerun_video_item) return new LayoutRerunVideoItemBinding(component, view);
        if (layoutId == R.layout.layout_schedule_item) return new LayoutScheduleItemBinding(component, view);
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // Only <merge> layouts bind several roots; none of the app's layouts is one.
        return null;
    }

    /**
     * Maps a root view's tag to its layout id. A tag that is not one of these layouts gives 0,
     * which is never a real resource id.
     */
    @Override
    public int getLayoutId(String tag) {
        if ("layout/fragment_home_0".equals(tag)) return R.layout.fragment_home;
        if ("layout/layout_menu_0".equals(tag)) return R.layout.layout_menu;
        if ("layout/layout_day_item_0".equals(tag)) return R.layout.layout_day_item;
        if ("layout/layout_rerun_video_item_0".equals(tag)) return R.layout.layout_rerun_video_item;
        if ("layout/layout_schedule_item_0".equals(tag)) return R.layout.layout_schedule_item;
        return 0;
    }

    @Override
    public String convertBrIdToString(int localId) {
        // The layouts declare no variables; BR._all is 0.
        return localId == 0 ? "_all" : null;
    }
}
