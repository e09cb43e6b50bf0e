/*
 * Exposes the name, thumbnail and root-id views of one rerun video item, found once when
 * DataBinderMapperImpl maps R.layout.layout_rerun_video_item to this class.
 */
package com.valrorel.workpointtvos.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.valrorel.workpointtvos.R;

/**
 * Binding for layout/layout_rerun_video_item.xml, written by hand in the shape of generated code.
 */
public class LayoutRerunVideoItemBinding extends PlainBinding {

    public final TextView tvName;
    public final ImageView imgProgram;
    public final View rootView;

    public LayoutRerunVideoItemBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
        this.tvName = root.findViewById(R.id.tvName);
        this.imgProgram = root.findViewById(R.id.imgProgram);
        // Found by its id, separately from the root passed to the constructor; it may be that view
        // or one below it.
        this.rootView = root.findViewById(R.id.rootView);
    }
}
