/*
 * Exposes the program text, time text and logo image of one schedule item, found once when
 * DataBinderMapperImpl maps R.layout.layout_schedule_item to this class.
 */
package com.valrorel.workpointtvos.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.valrorel.workpointtvos.R;

/**
 * Binding for layout/layout_schedule_item.xml, written by hand in the shape of generated code.
 */
public class LayoutScheduleItemBinding extends PlainBinding {

    public final TextView txtProgram;
    public final TextView txtTime;
    public final ImageView imgLogo;

    public LayoutScheduleItemBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
        // Each field keeps the view found here; a view swapped into the tree later is not picked
        // up.
        this.txtProgram = root.findViewById(R.id.txtProgram);
        this.txtTime = root.findViewById(R.id.txtTime);
        this.imgLogo = root.findViewById(R.id.imgLogo);
    }
}
