/*
 * Exposes one menu card's icon and caption as final fields, found once when DataBinderMapperImpl
 * maps R.layout.layout_menu to this class, and never searched again.
 */
package com.valrorel.workpointtvos.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.valrorel.workpointtvos.R;

/**
 * Binding for layout/layout_menu.xml, written by hand in the shape of generated code.
 */
public class LayoutMenuBinding extends PlainBinding {

    public final ImageView imgMenu;
    public final TextView txtName;

    public LayoutMenuBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
        // Null if the layout has no view with this id.
        this.imgMenu = root.findViewById(R.id.imgMenu);
        this.txtName = root.findViewById(R.id.txtName);
    }
}
