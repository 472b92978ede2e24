/*
 * Shows verification attendance grouped by store: each outer row carries a store name and an
 * embedded ListView of that store's people. On every bind, convert builds a fresh
 * AttendanceUserAdapter over the store's user list, so the inner list always matches the current
 * outer item. The inner adapter joins each person's clock-in and clock-out into one time range,
 * shown in red when both are missing. It also shows the scheduled time, in red when that time is
 * the placeholder "---".
 */
package com.dorlador.app.module.dudaoac.Adapter;

import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorlador.app.R;
import com.dorlador.app.module.dudaoac.model.VerificationAttendanceListModel;
import com.dorlador.app.module.dudaoac.model.VerificationAttendanceUserModel;

import java.util.List;

public class VerificationAttendanceAdapter extends BaseQuickAdapter<VerificationAttendanceListModel, BaseViewHolder> {

    public VerificationAttendanceAdapter(List<VerificationAttendanceListModel> data) {
        super(R.layout.item_verification_attendance, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, VerificationAttendanceListModel item) {
        Log.e(TAG, "convert: item=" + item.getStoreName());
        helper.setText(R.id.tv_store_name, item.getStoreName());

        ListView listView = helper.getView(R.id.list_view);
        // The inner ListView takes its context from the outer row. Its adapter is replaced on
        // every bind, so a recycled row never shows the previous store's people.
        listView.setAdapter(new AttendanceUserAdapter(listView.getContext(), item.getList()));
    }


    /**
     * Inner adapter for one store's users; it reuses row views through convertView and keeps a
     * ViewHolder in each view's tag.
     */
    class AttendanceUserAdapter extends BaseAdapter {
        private List<VerificationAttendanceUserModel> attendanceModels;
        private Context context;
        LayoutInflater inflater;

        public AttendanceUserAdapter(Context context, List<VerificationAttendanceUserModel> attendanceModels) {
            this.context = context;
            this.attendanceModels = attendanceModels;
            LayoutInflater.from(context);
        }

        /**
         * Replaces the list reference and redraws; convert creates new instances instead of
         * calling this.
         */
        public void update(List<VerificationAttendanceUserModel> attendanceModels) {
            this.attendanceModels = attendanceModels;
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return attendanceModels.size();
        }

        @Override
        public Object getItem(int position) {
            return attendanceModels.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder = null;
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.item_verification_attendance_user, parent, false);
                viewHolder = new ViewHolder(convertView);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            VerificationAttendanceUserModel user = attendanceModels.get(position);
            viewHolder.txtUserName.setText(user.getUserName());

            //打卡时间
            if (user.getAttOnTime() == null && user.getAttOffTime() == null) {
                // The four branches cover both times missing (red "---"), clock-in only (08:00
                // gives "08:00-"), clock-out only (18:00 gives "-18:00") and both (giving
                // "08:00-18:00"). Each branch sets the colour because a recycled row may still
                // carry red from an earlier user.
                viewHolder.txtTimeAttendance.setTextColor(Color.RED);
                viewHolder.txtTimeAttendance.setText("---");
            } else if (user.getAttOnTime() != null && user.getAttOffTime() == null) {
                Log.e(TAG, "getView: model.getAttOnTime()=" + user.getAttOnTime());
                viewHolder.txtTimeAttendance.setTextColor(Color.GRAY);
                viewHolder.txtTimeAttendance.setText(user.getAttOnTime() + "-");
            } else if (user.getAttOnTime() == null && user.getAttOffTime() != null) {
                viewHolder.txtTimeAttendance.setTextColor(Color.GRAY);
                viewHolder.txtTimeAttendance.setText("-" + user.getAttOffTime());
            } else {
                viewHolder.txtTimeAttendance.setTextColor(Color.GRAY);
                viewHolder.txtTimeAttendance.setText(user.getAttOnTime() + "-" + user.getAttOffTime());
            }

            //排班时间
            viewHolder.txtTimeScheduling.setText(user.getSchedualTime());
            // Only the exact text "---" turns red and any other schedule text is gray; the colour
            // is reset on each bind because rows are recycled.
            if (user.getSchedualTime().equals("---")) {
                viewHolder.txtTimeScheduling.setTextColor(Color.RED);
            } else {
                viewHolder.txtTimeScheduling.setTextColor(Color.GRAY);
            }

            return convertView;
        }

        /**
         * Holds the name, attendance-range and schedule text views of one inflated row.
         */
        class ViewHolder {
            TextView txtUserName;
            TextView txtTimeAttendance;
            TextView txtTimeScheduling;

            public ViewHolder(View view) {
                txtUserName = (TextView) view.findViewById(R.id.txt_item_user_name);
                txtTimeAttendance = (TextView) view.findViewById(R.id.txt_item_time_attendance);
                txtTimeScheduling = (TextView) view.findViewById(R.id.txt_item_time_scheduling);
            }
        }
    }


}
