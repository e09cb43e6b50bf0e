/*
 * Base for Leanback cards that display an item of type T through bind. Every constructor makes the
 * card focusable and inflates the subclass layout into the card itself.
 */
package com.valrorel.workpointtvos.uitv.base;

import android.content.Context;
import androidx.leanback.widget.BaseCardView;
import android.util.AttributeSet;
import android.view.LayoutInflater;

public abstract class BindableCardView<T> extends BaseCardView {

    public BindableCardView(Context context) {
        super(context);
        initLayout();
    }

    public BindableCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initLayout();

    }

    public BindableCardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initLayout();
    }

    private void initLayout(){
        setFocusable(true);
        setFocusableInTouchMode(true);
        LayoutInflater.from(getContext()).inflate(getLayoutResource(), this);
    }

    /**
     * Called from the constructor before subclass fields are initialized, so implementations must
     * return a value that does not depend on those fields.
     */
    protected abstract int getLayoutResource();

    protected abstract void bind(T item);

}
