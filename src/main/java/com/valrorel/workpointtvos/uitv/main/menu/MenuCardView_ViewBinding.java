/*
 * Sets and clears the view fields of a MenuCardView. The constructor looks up each field's view by
 * id inside a source view and casts it to the field's type, and unbind nulls those fields again so
 * the card stops holding the views.
 */
package com.valrorel.workpointtvos.uitv.main.menu;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrorel.workpointtvos.R;

public class MenuCardView_ViewBinding implements Unbinder {
  private MenuCardView target;

  @UiThread
  public MenuCardView_ViewBinding(MenuCardView target) {
    // With one argument, the card itself is the view that is searched.
    this(target, target);
  }

  @UiThread
  public MenuCardView_ViewBinding(MenuCardView target, View source) {
    this.target = target;

    // The quoted field name is the description used in the error raised when the id is absent or
    // the view has another type.
    target.mPosterIV = Utils.findRequiredViewAsType(source, R.id.poster_iv, "field 'mPosterIV'", ImageView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name_tv, "field 'mTvName'", TextView.class);
    target.mCard = Utils.findRequiredViewAsType(source, R.id.card, "field 'mCard'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MenuCardView target = this.target;
    // Once unbound, target is null, so a second unbind call throws instead of clearing anything
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPosterIV = null;
    target.mTvName = null;
    target.mCard = null;
  }
}
