/*
 * Binds and releases the view fields of a MovieCardView. The constructor finds each view by id in
 * a source view and casts it to the field's type, and unbind sets the three fields back to null.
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

public class MovieCardView_ViewBinding implements Unbinder {
  private MovieCardView target;

  @UiThread
  public MovieCardView_ViewBinding(MovieCardView target) {
    // The card serves as both the target and the view to search.
    this(target, target);
  }

  @UiThread
  public MovieCardView_ViewBinding(MovieCardView target, View source) {
    this.target = target;

    // The quoted field name is the description shown when the required view is missing or has a
    // different type.
    target.mPosterIV = Utils.findRequiredViewAsType(source, R.id.poster_iv, "field 'mPosterIV'", ImageView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name_tv, "field 'mTvName'", TextView.class);
    target.mCard = Utils.findRequiredViewAsType(source, R.id.card, "field 'mCard'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MovieCardView target = this.target;
    // A cleared binding throws here, so unbind must run at most once for each binding object.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPosterIV = null;
    target.mTvName = null;
    target.mCard = null;
  }
}
