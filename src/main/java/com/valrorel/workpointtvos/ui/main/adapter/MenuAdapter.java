/*
 * Shows menu tiles in a RecyclerView, each an image and a localized name, and forwards activation
 * to an OnItemClickListener. Tile images are resized through ResolutionUtils, using the 4.5
 * factors for the highlighted tile and the 6 factors otherwise. Focus changes record the reporting
 * tile's position and view in shared fields, which getSelectedPosition, clickCurrentView and
 * isFocused then read. Touch, D-pad click and clickCurrentView all end in the same listener call,
 * so the caller handles one path.
 */
package com.valrorel.workpointtvos.ui.main.adapter;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.valrorel.workpointtvos.R;
import com.valrorel.workpointtvos.constant.Menus;
import com.valrorel.workpointtvos.databinding.LayoutMenuBinding;
import com.valrorel.workpointtvos.utils.ResolutionUtils;

import java.util.ArrayList;
import java.util.List;

public class MenuAdapter extends RecyclerView.Adapter<MenuAdapter.ViewHolder> {

    /**
     * Starts empty, so getItemCount is 0 until setMenuList supplies items.
     */
    private List<Menus> menuList = new ArrayList<>();
    /**
     * Stays -1, matching no row, until some tile reports a focus change.
     */
    private int selectedPosition = -1;
    /**
     * Written only by the focus listener; stays null until a tile gains or loses focus.
     */
    private View currentViewFocused;
    private boolean isFocused = false;
    private OnItemClickListener onItemClickListener;

    /**
     * Every tile's root view is sized from the parent context with factors 4.5 and 4.1 before the
     * holder is built.
     */
    @Override
    public MenuAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.layout_menu, parent, false);
        ResolutionUtils.setViewSize(parent.getContext(), 4.5f, 4.1f, view);

        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final MenuAdapter.ViewHolder holder, final int position) {

        final Menus menuItems = menuList.get(position);

        holder.binding.imgMenu.setImageResource(menuItems.getBackground());
        holder.binding.txtName.setText(holder.itemView.getContext().getResources().getString(menuItems.getNameId()));

        // When not in focus mode, only the tile at selectedPosition is marked selected and given
        // the 4.5 image size; e.g. with selectedPosition 2, tile 2 gets 4.5 and the others 6.
        if (!isFocused) {
            holder.binding.imgMenu.setSelected(selectedPosition == position);
            if (selectedPosition == position) {
                ResolutionUtils.setViewSize(holder.itemView.getContext(), 4.5f, 4.5f, holder.binding.imgMenu);
            } else {
                ResolutionUtils.setViewSize(holder.itemView.getContext(), 6f, 6f, holder.binding.imgMenu);
            }
        } else {
            ResolutionUtils.setViewSize(holder.itemView.getContext(), 6f, 6f, holder.binding.imgMenu);
            holder.binding.imgMenu.setSelected(false);
        }

        // Both gain and loss overwrite selectedPosition and currentViewFocused, so they hold
        // whichever tile reported last; the captured position is the index at bind time.
        holder.binding.imgMenu.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                selectedPosition = position;
                currentViewFocused = view;

                if (hasFocus) {
                    ResolutionUtils.setViewSize(holder.itemView.getContext(), 4.5f, 4.5f, holder.binding.imgMenu);
                } else {
                    ResolutionUtils.setViewSize(holder.itemView.getContext(), 6f, 6f, holder.binding.imgMenu);
                }
            }
        });

        // Serves key and programmatic clicks, including clickCurrentView; touch is routed through
        // the touch listener below instead.
        holder.binding.imgMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(view, position, menuItems);
                }
            }
        });

        // Returning true consumes every touch event, so the view's own click handling never sees a
        // touch; ACTION_UP therefore calls the item listener directly.
        holder.binding.imgMenu.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                switch (motionEvent.getAction()) {
                    case MotionEvent.ACTION_DOWN: {
                        holder.binding.imgMenu.setSelected(true);
                        ResolutionUtils.setViewSize(holder.itemView.getContext(), 4.5f, 4.5f, holder.binding.imgMenu);
                        break;
                    }
                    case MotionEvent.ACTION_UP: {
                        holder.binding.imgMenu.setSelected(false);
                        ResolutionUtils.setViewSize(holder.itemView.getContext(), 6f, 6f, holder.binding.imgMenu);
                        if (onItemClickListener != null) {
                            onItemClickListener.onItemClick(view, position, menuItems);
                        }
                        break;
                    }
                    // A cancelled gesture restores the unpressed state without reporting a click.
                    case MotionEvent.ACTION_CANCEL: {
                        holder.binding.imgMenu.setSelected(false);
                        ResolutionUtils.setViewSize(holder.itemView.getContext(), 6f, 6f, holder.binding.imgMenu);
                        break;
                    }
                }
                return true;
            }
        });
    }

    @Override
    public int getItemCount() {
        return menuList.size();
    }

    /**
     * Returns -1 until a tile has reported a focus change.
     */
    public int getSelectedPosition() {
        return selectedPosition;
    }

    /**
     * Precondition: a tile must have reported a focus change first, since currentViewFocused is
     * null until then; the click goes through the OnClickListener above.
     */
    public void clickCurrentView() {
        currentViewFocused.performClick();
    }

    /**
     * Same precondition as clickCurrentView; reports whether the last tile to change focus holds
     * focus now.
     */
    public boolean isFocused() {
        return currentViewFocused.isFocused();
    }

    /**
     * Only swaps the reference; no refresh is triggered here, so rows change on the next bind.
     */
    public void setMenuList(List<Menus> menuList) {
        this.menuList = menuList;
    }

    /**
     * Caches the data binding once per inflated view so each bind reuses it.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        private LayoutMenuBinding binding;

        public ViewHolder(View itemView) {
            super(itemView);
            binding = DataBindingUtil.bind(itemView);
        }

    }

    public void setOnClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {

        void onItemClick(View view, int position, Menus menuItem);
    }
}
