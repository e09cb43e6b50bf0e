/*
 * Supplies the cards for schedule rows by creating a ScheduleCardView for each holder and binding
 * a Schedule item into it; unbinding does nothing.
 */
package com.valrorel.workpointtvos.uitv.schedule.item;

import androidx.leanback.widget.Presenter;
import android.view.ViewGroup;

import com.valrorel.workpointtvos.model.schedule.Schedule;

public class ScheduleCardPresenter extends Presenter {

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent) {
        return new ViewHolder(new ScheduleCardView(parent.getContext()));
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, Object item) {
        // Views are reused, so the background is reset on every bind, and an item that is not a
        // Schedule would fail the cast.
        viewHolder.view.setBackgroundColor(viewHolder.view.getContext().getResources().getColor(android.R.color.transparent));
        ((ScheduleCardView) viewHolder.view).bind((Schedule) item);
    }

    @Override
    public void onUnbindViewHolder(ViewHolder viewHolder) {
    }
}
