/*
 * RecyclerView adapter that shows a list of Schedule entries. Each row shows the program title, a
 * start-to-end time range and a logo loaded through GlideLoader. setSubSchedules swaps in the
 * whole list and triggers a full rebind. onBindViewHolder fills the row from the entry at its
 * position, and onViewRecycled blanks the row's views again. Row clicks go to the single
 * OnItemClickListener along with the adapter position, and getItemAtPosition lets that listener
 * look up the clicked Schedule.
 */
package com.valrorel.workpointtvos.ui.schedule;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.valrorel.workpointtvos.R;
import com.valrorel.workpointtvos.databinding.LayoutScheduleItemBinding;
import com.valrorel.workpointtvos.model.schedule.Schedule;
import com.valrorel.workpointtvos.utils.GlideLoader;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class ScheduleAdapter extends RecyclerView.Adapter<ScheduleAdapter.ViewHolder> {

    private View currentViewFocused;
    /**
     * Starts empty, so getItemCount returns 0 before any data arrives. setSubSchedules replaces
     * this reference and does not copy into it.
     */
    private List<Schedule> subSchedules = new ArrayList<>();
    private OnItemClickListener onItemClickListener;

    @Override
    public ScheduleAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // attachToRoot is false because RecyclerView attaches item views itself. Passing the
        // parent still lets the layout params from the XML apply.
        View view = inflater.inflate(R.layout.layout_schedule_item, parent, false);

        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ScheduleAdapter.ViewHolder holder, final int position) {

        final Schedule schedule = subSchedules.get(position);

        String title = schedule.getProgram().getTitle();
        String onAirtime = schedule.getProgram().getOnairTime();
        Date nowTimeDate = new Date();
        // Uses the device clock in the default time zone. The result is only logged below.
        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
        String nowTime = sdf.format(nowTimeDate);
        Log.e("day",schedule.getDayOfWeek()+String.valueOf(subSchedules.get(position)));

        Log.e("onAirtime",onAirtime);
        Log.e("check Time ", schedule.getStartTime().substring(0,5)+"-"+schedule.getEndTime().substring(0,5)+" น. time Now "+nowTime);


        String image = schedule.getProgram().getImage();

        SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm:ss");
        SimpleDateFormat dateFormat = new SimpleDateFormat("HH:mm");
        try {
            Date date = timeFormat.parse(onAirtime);
            onAirtime = dateFormat.format(date);

        } catch (ParseException e) {
            e.printStackTrace();
        }

        // The shown range takes the first five characters of each time, so both strings must be at
        // least five characters long or substring throws. For example, start "08:30:00" and end
        // "09:15:00" become "08:30 - 09:15" followed by the fixed suffix.
        onAirtime = schedule.getStartTime().substring(0,5)+" - " + schedule.getEndTime().substring(0,5)+" น.";
        holder.binding.txtProgram.setText(title);
        holder.binding.txtTime.setText(onAirtime);

        GlideLoader.load(holder.itemView.getContext(), image, holder.binding.imgLogo);

        // Every bind sets a new listener, replacing the one left from the view's previous item. It
        // reports the position captured at bind time but reads onItemClickListener at click time,
        // so a listener set after binding still receives clicks.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(view, position);
                    Log.e("click >> ", view.toString());
                }
            }
        });
    }

    @Override
    public void onViewRecycled(ViewHolder holder) {
        super.onViewRecycled(holder);
        // Blanks the row so a recycled view never shows the previous item's text or logo before
        // its next bind. Resource id 0 clears the image.
        holder.binding.txtProgram.setText("");
        holder.binding.txtTime.setText("");
        holder.binding.imgLogo.setImageResource(0);
    }

    @Override
    public int getItemCount() {
        return subSchedules.size();
    }

    /**
     * Keeps the given list itself, so later changes the caller makes to it appear on the next
     * bind. A null list throws NullPointerException at the size check.
     */
    public void setSubSchedules(List<Schedule> subSchedules) {
        try {
            if (subSchedules.size() > 1) {
                Log.e("subSchedules",subSchedules.get(1).getProgram().toString());
            }
            this.subSchedules = subSchedules;
            notifyDataSetChanged();
        } catch (IllegalStateException ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Throws IndexOutOfBoundsException for a position outside the current list.
     */
    public Schedule getItemAtPosition(int position) {
        return subSchedules.get(position);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        private LayoutScheduleItemBinding binding;

        public ViewHolder(View itemView) {
            super(itemView);
            // Binds the already inflated row view, so the layout must be a data binding layout.
            // The binding is kept for the holder's lifetime and reused on each rebind.
            binding = DataBindingUtil.bind(itemView);
        }
    }

    public interface OnItemClickListener {

        void onItemClick(View view, int position);
    }

    /**
     * Only one listener is kept. Passing null makes row clicks do nothing.
     */
    public void setOnClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
}
