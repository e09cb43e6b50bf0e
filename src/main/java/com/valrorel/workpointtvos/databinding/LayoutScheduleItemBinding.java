package com.valrorel.workpointtvos.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.valrorel.workpointtvos.R;

/**
 * Binding for layout/layout_schedule_item.xml, written by hand in the shape of generated code
 * (this build has no data-binding compiler). The layout has no variables, so there is nothing to
 * execute.
 */
public class LayoutScheduleItemBinding extends ViewDataBinding {

    @NonNull
    public final TextView txtProgram;

    @NonNull
    public final TextView txtTime;

    @NonNull
    public final ImageView imgLogo;

    public LayoutScheduleItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        this.txtProgram = requireView(root, R.id.txtProgram);
        this.txtTime = requireView(root, R.id.txtTime);
        this.imgLogo = requireView(root, R.id.imgLogo);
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
