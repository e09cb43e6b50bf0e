package com.valrorel.workpointtvos.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.valrorel.workpointtvos.R;

/**
 * Binding for layout/layout_day_item.xml, written by hand in the shape of generated code (this
 * build has no data-binding compiler). The layout has no variables, so there is nothing to
 * execute. layoutDay is the clickable row; typed View since callers only use View methods.
 */
public class LayoutDayItemBinding extends ViewDataBinding {

    @NonNull
    public final TextView txtDayOfWeek;

    @NonNull
    public final View layoutDay;

    public LayoutDayItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        this.txtDayOfWeek = requireView(root, R.id.txtDayOfWeek);
        this.layoutDay = requireView(root, R.id.layoutDay);
        // Lets DataBindingUtil.bind/getBinding find this binding again from the root.
        setRootTag(root);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }

    @Override
    protected void executeBindings() {
    }

    @Override
    public void invalidateAll() {
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }

    private static <T extends View> T requireView(View root, int id) {
        T view = root.findViewById(id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + root.getResources().getResourceName(id));
        }
        return view;
    }
}
