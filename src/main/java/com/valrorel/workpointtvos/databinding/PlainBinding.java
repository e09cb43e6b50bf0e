package com.valrorel.workpointtvos.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Base of the hand-written bindings (this build has no data-binding compiler): their layouts
 * declare no variables, so there is nothing to execute.
 */
abstract class PlainBinding extends ViewDataBinding {

    PlainBinding(DataBindingComponent bindingComponent, View root) {
        // Zero local fields are registered, because the layouts have nothing observable to watch.
        super(bindingComponent, root, 0);
        // Lets DataBindingUtil.bind/getBinding find this binding again from the root.
        setRootTag(root);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * False tells the caller that no variable with this id exists, since the layouts declare none.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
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
}
