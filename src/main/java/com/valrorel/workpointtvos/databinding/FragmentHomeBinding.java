/*
 * Exposes the home layout's list and root views as fields, found once at construction when
 * DataBinderMapperImpl maps R.layout.fragment_home to this class.
 */
package com.valrorel.workpointtvos.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.valrorel.workpointtvos.R;

/**
 * Binding for layout/fragment_home.xml, written by hand in the shape of generated code.
 */
public class FragmentHomeBinding extends PlainBinding {

    public final RecyclerView recyclerView;
    public final View rootView;

    public FragmentHomeBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
        // An id missing from the inflated tree gives null here, not an exception.
        this.recyclerView = root.findViewById(R.id.recyclerView);
        this.rootView = root.findViewById(R.id.rootView);
    }
}
