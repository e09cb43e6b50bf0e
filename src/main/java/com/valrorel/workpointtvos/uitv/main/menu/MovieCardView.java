/*
 * Card view for one SearchEntity. bind chooses a poster URL and a background selector from the
 * item's type, loads the poster through GlideLoader and shows the title. ButterKnife sets the view
 * fields in the constructor, after the superclass constructor has run.
 */
package com.valrorel.workpointtvos.uitv.main.menu;

import android.content.Context;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valrorel.workpointtvos.R;
import com.valrorel.workpointtvos.model.search.SearchEntity;
import com.valrorel.workpointtvos.uitv.base.BindableCardView;
import com.valrorel.workpointtvos.utils.GlideLoader;
import com.valrorel.workpointtvos.utils.YoutubeLinkUtils;

public class MovieCardView extends BindableCardView<SearchEntity> {
    @BindView(R.id.poster_iv)
    ImageView mPosterIV;
    @BindView(R.id.tv_name_tv)
    TextView mTvName;
    @BindView(R.id.card)
    LinearLayout mCard;

    public MovieCardView(Context context) {
        super(context);
        ButterKnife.bind(this);
    }

    @Override
    protected void bind(SearchEntity searchEntity) {
        // These starting values remain when the item type matches none of the cases below.
        String url = "";
        int res = 0;

        // Video items supply their own image URL, while Music and Rerun items derive a thumbnail
        // URL from their video link through YoutubeLinkUtils. Video and Rerun share the rerun
        // selector, and Music uses the update selector.
        switch (searchEntity.getItemType()) {
            case Video:
                url = searchEntity.getImage();
                res = R.drawable.selector_menu_rerun_tv;
                break;
            case Music:
                url = YoutubeLinkUtils.Companion.getImageUrl(searchEntity.getUrl());
                res = R.drawable.selector_menu_update_tv;
                break;
            case Rerun:
                url = YoutubeLinkUtils.Companion.getImageUrl(searchEntity.getUrl());
                res = R.drawable.selector_menu_rerun_tv;
                break;
            default:
                break;

        }
        // The background and poster are set on every bind, so a reused card shows the new item's
        // images rather than those of the item bound before.
        mCard.setBackgroundResource(res);
        GlideLoader.load(getContext(), url, mPosterIV);

        mTvName.setText(searchEntity.getTitle());
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.card_movie;
    }

    public ImageView getPosterIV() {
        return mPosterIV;
    }
}
