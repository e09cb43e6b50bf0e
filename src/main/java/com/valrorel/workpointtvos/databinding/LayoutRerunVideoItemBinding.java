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
 * Binding for layout/layout_rerun_video_item.xml, written by hand in the shape of generated code
 * (this build has no data-binding compiler). The layout has no variables, so there is nothing to
 * execute. rootView is the view with id rootView (the card's root).
 */
public class LayoutRerunVideoItemBinding extends ViewDataBinding {

    @NonNull
    public final TextView tvName;

    @NonNull
    public final ImageView imgProgram;

    @NonNull
    public final View rootView;

    public LayoutRerunVideoItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        this.tvName = requireView(root, R.id.tvName);
        this.imgProgram = requireView(root, R.id.imgProgram);
        this.rootView = requireView(root, R.id.rootView);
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
