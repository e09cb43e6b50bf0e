/*
 * Leanback presenter for SearchEntity items. Each view holder gets a fresh MovieCardView, and each
 * bind clears the holder's background to transparent before the card fills itself from the item.
 */
package com.valrorel.workpointtvos.uitv.main.menu;

import androidx.leanback.widget.Presenter;
import android.view.ViewGroup;

import com.valrorel.workpointtvos.model.search.SearchEntity;

public class MoviePresenter extends Presenter {

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent) {
        MovieCardView view = new MovieCardView(parent.getContext());
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, Object video) {
        viewHolder.view.setBackgroundColor(viewHolder.view.getContext().getResources().getColor(android.R.color.transparent));
        ((MovieCardView) viewHolder.view).bind((SearchEntity)video);
    }

    @Override
    public void onUnbindViewHolder(ViewHolder viewHolder) {
        //no-op
    }
}
