/*
 * Shows schedule verification grouped by date: each outer row shows a check date text and embeds a
 * ListView of the people scheduled that day. convert sets a new ScheduleUserAdapter over the
 * item's schedule list on every bind. Each inner row shows a user name, a schedule time and a
 * duration. Either value is shown as a red "---" when it is null, empty or "---", and in gray
 * otherwise.
 */
package com.dorlador.app.module.dudaoac.Adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorlador.app.R;
import com.dorlador.app.module.dudaoac.model.VerificationScheduleListModel;
import com.dorlador.app.module.dudaoac.model.VerificationScheduleUserModel;

import java.util.List;

public class VerificationScheduleAdapter extends BaseQuickAdapter<VerificationScheduleListModel, BaseViewHolder> {

    public VerificationScheduleAdapter(List<VerificationScheduleListModel> data) {
        super(R.layout.item_verification_schedule, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, VerificationScheduleListModel item) {
        helper.setText(R.id.tv_schedule_date, item.getCheckDateString());

        ListView listView = helper.getView(R.id.list_view);
        // Replacing the adapter on each bind stops a recycled date row from keeping an earlier
        // date's people.
        listView.setAdapter(new ScheduleUserAdapter(listView.getContext(), item.getGetSchedualList()));
    }


    class ScheduleUserAdapter extends BaseAdapter {
        private List<VerificationScheduleUserModel> scheduleUserModels;
        private Context context;
        LayoutInflater inflater;

        public ScheduleUserAdapter(Context context, List<VerificationScheduleUserModel> scheduleUserModels) {
            this.context = context;
            this.scheduleUserModels = scheduleUserModels;
            LayoutInflater.from(context);
        }

        /**
         * Swaps in the given list without copying it and redraws; a null list would fail on the
         * next getCount.
         */
        public void update(List<VerificationScheduleUserModel> attendanceModels) {
            this.scheduleUserModels = attendanceModels;
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return scheduleUserModels.size();
        }

        @Override
        public Object getItem(int position) {
            return scheduleUserModels.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Positions serve as ids, so ids do not follow an item across a list replacement.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder = null;
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.item_verification_schedule_user, parent, false);
                viewHolder = new ViewHolder(convertView);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            VerificationScheduleUserModel user = scheduleUserModels.get(position);
            viewHolder.txtUserName.setText(user.getUserName());
            viewHolder.txtSchedule.setText(user.getSchedualTimeString());
            viewHolder.txtScheduleDuration.setText(user.getDuration());

            //排班时间
            if (user.getSchedualTimeString() == null || user.getSchedualTimeString().isEmpty() || user.getSchedualTimeString().equals("---")) {
                // A schedule text of "" becomes a red "---", while "09:00-18:00" stays gray. Both
                // branches set the colour so that a reused row does not keep red from another
                // user.
                viewHolder.txtSchedule.setTextColor(Color.RED);
                viewHolder.txtSchedule.setText("---");
            } else {
                viewHolder.txtSchedule.setTextColor(Color.GRAY);
                viewHolder.txtSchedule.setText(user.getSchedualTimeString());
            }

            // The duration uses the same missing-value rule as the schedule time, so a null
            // duration shows a red "---".
            if (user.getDuration() == null || user.getDuration().isEmpty() || user.getDuration().equals("---")) {
                viewHolder.txtScheduleDuration.setTextColor(Color.RED);
                viewHolder.txtScheduleDuration.setText("---");
            } else {
                viewHolder.txtScheduleDuration.setTextColor(Color.GRAY);
                viewHolder.txtScheduleDuration.setText(user.getDuration());
            }

            return convertView;
        }


        /**
         * Holds the name, schedule and duration text views of one inflated user row.
         */
        class ViewHolder {
            TextView txtUserName;
            TextView txtSchedule;
            TextView txtScheduleDuration;

            public ViewHolder(View view) {
                txtUserName = (TextView) view.findViewById(R.id.txt_item_user_name);
                txtSchedule = (TextView) view.findViewById(R.id.txt_item_schedule);
                txtScheduleDuration = (TextView) view.findViewById(R.id.txt_item_schedule_duration);
            }
        }
    }

}
