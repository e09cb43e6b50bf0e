/*
 * Leanback presenter for Menus items. It creates one MenuCardView per view holder, and on each
 * bind it makes the holder transparent and passes the item to that card.
 */
package com.valrorel.workpointtvos.uitv.main.menu;

import androidx.leanback.widget.Presenter;
import android.view.ViewGroup;

import com.valrorel.workpointtvos.constant.Menus;

public class MenuPresenter extends Presenter {

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent) {
        MenuCardView view = new MenuCardView(parent.getContext());
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, Object menu) {
        viewHolder.view.setBackgroundColor(viewHolder.view.getContext().getResources().getColor(android.R.color.transparent));
        ((MenuCardView) viewHolder.view).bind((Menus )menu);
    }

    @Override
    public void onUnbindViewHolder(ViewHolder viewHolder) {
        //no-op
    }
}
