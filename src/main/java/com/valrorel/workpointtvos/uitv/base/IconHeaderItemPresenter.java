/*
 * Draws each browse row header as an icon beside a label, and fades the header in as it becomes
 * selected. onCreateViewHolder reads the unselected alpha from resources and starts every header
 * at that alpha. onBindViewHolder picks the icon from the MainMenu entry matching the header id
 * and sets the label. onSelectLevelChanged blends alpha between the unselected value and fully
 * opaque.
 */
package com.valrorel.workpointtvos.uitv.base;

import android.content.Context;
import androidx.leanback.widget.HeaderItem;
import androidx.leanback.widget.ListRow;
import androidx.leanback.widget.Presenter;
import androidx.leanback.widget.RowHeaderPresenter;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valrorel.workpointtvos.R;
import com.valrorel.workpointtvos.constant.MainMenu;
import com.valrorel.workpointtvos.utils.ResolutionUtils;

public class IconHeaderItemPresenter extends RowHeaderPresenter {

    /**
     * Set in onCreateViewHolder, which runs before any selection change on a view this presenter
     * created.
     */
    private float mUnselectedAlpha;

    @Override
    public RowHeaderPresenter.ViewHolder onCreateViewHolder(ViewGroup parent) {

        mUnselectedAlpha = parent.getResources()
            .getFraction(R.fraction.lb_browse_header_unselect_alpha, 1, 1);

        LayoutInflater inflater = (LayoutInflater) parent.getContext()
            .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated with a null parent, so the layout params on the XML root are dropped.
        // onBindViewHolder sets them in code instead.
        View view = inflater.inflate(R.layout.icon_header_item, null);
        view.setAlpha(mUnselectedAlpha);
        return new RowHeaderPresenter.ViewHolder(view);
    }
    @Override
    public void onBindViewHolder(Presenter.ViewHolder vh, Object item) {
        // Works only with ListRow items. Any other row type makes this cast throw
        // ClassCastException.
        ListRow listRow = ((ListRow) item);
        HeaderItem headerItem = listRow.getHeaderItem();
        View root = vh.view;
        root.setFocusable(true);
        TextView textView = root.findViewById(R.id.header_label);
        ImageView imageView = root.findViewById(R.id.header_icon);

        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        params.gravity = Gravity.CENTER_VERTICAL;
        root.setLayoutParams(params);

        int iconPadding = (int) ResolutionUtils.dip2px(vh.view.getContext(), 10);
        int iconSize = (int) ResolutionUtils.dip2px(vh.view.getContext(), 30);
        imageView.setPadding(0, 0, iconPadding, 0);
        imageView.setLayoutParams(new LinearLayout.LayoutParams(iconSize, iconSize));

        // The header id is cast to int to find the matching MainMenu. When there is no match, the
        // icon is left unchanged.
        MainMenu menu = MainMenu.Companion.parse((int) headerItem.getId());
        if (menu != null) {
            imageView.setImageResource(menu.getIcon());
        }
        textView.setText(headerItem.getName());
    }

    @Override
    public void onUnbindViewHolder(Presenter.ViewHolder viewHolder) {
        // no op
    }

    @Override
    protected void onSelectLevelChanged(RowHeaderPresenter.ViewHolder vh) {
        // Linear blend: select level 0 gives the unselected alpha and level 1 gives fully opaque.
        // For example, with an unselected alpha of 0.5, level 0.5 gives 0.5 + 0.5 × 0.5 = 0.75.
        vh.view
            .setAlpha(mUnselectedAlpha + vh.getSelectLevel() * (1.0f - mUnselectedAlpha));

    }


}
