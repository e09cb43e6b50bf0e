/*
 * Exposes one day item's day-name text and its container as fields, found once when
 * DataBinderMapperImpl maps R.layout.layout_day_item to this class.
 */
package com.valrorel.workpointtvos.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.valrorel.workpointtvos.R;

/**
 * Binding for layout/layout_day_item.xml, written by hand in the shape of generated code.
 */
public class LayoutDayItemBinding extends PlainBinding {

    public final TextView txtDayOfWeek;
    public final View layoutDay;

    public LayoutDayItemBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
        // The search covers the root itself as well as its children, so the root can match if it
        // carries the id.
        this.txtDayOfWeek = root.findViewById(R.id.txtDayOfWeek);
        this.layoutDay = root.findViewById(R.id.layoutDay);
    }
}
