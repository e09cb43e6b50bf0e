/*
 * Card view that shows one Menus entry. ButterKnife fills the three view fields in the
 * constructor, and bind then copies the entry's background, icon and name into them.
 */
package com.valrorel.workpointtvos.uitv.main.menu;

import android.content.Context;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valrorel.workpointtvos.R;
import com.valrorel.workpointtvos.constant.Menus;
import com.valrorel.workpointtvos.uitv.base.BindableCardView;

public class MenuCardView extends BindableCardView<Menus> {
    @BindView(R.id.poster_iv)
    ImageView mPosterIV;
    @BindView(R.id.tv_name_tv)
    TextView mTvName;
    @BindView(R.id.card)
    LinearLayout mCard;

    public MenuCardView(Context context) {
        // The superclass constructor runs first, and ButterKnife.bind follows it, so the view
        // fields are set only after both have returned.
        super(context);
        ButterKnife.bind(this);
    }

    @Override
    protected void bind(Menus menu) {
        mCard.setBackgroundResource(menu.getBackgroundTV());
        mPosterIV.setImageResource(menu.getIcon());
        // The name is stored as a string resource id and is resolved through the card's own
        // context.
        mTvName.setText(getContext().getResources().getString(menu.getNameId()));
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.card_movie;
    }

    public ImageView getPosterIV() {
        return mPosterIV;
    }
}
