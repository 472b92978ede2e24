/*
 * Shows leave-post checks grouped by store: each outer row labels the store by its name followed
 * by its number in brackets, and embeds a ListView of people. convert installs a new
 * LeaveUserAdapter on every bind, which fills in each person's leave time, return time and reason.
 * A missing time, meaning null, empty or "---", shows as a red "---". When a person has a separate
 * real reason, the reason cell becomes a tappable gray label that opens a dialog with that text.
 * Otherwise the cell shows the plain reason with no background and no click.
 */
package com.dorlador.app.module.dudaoac.Adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.support.v7.app.AlertDialog;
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
import com.dorlador.app.Util.ViewHolderUtil;
import com.dorlador.app.module.dudaoac.model.VerificationLeaveListModel;
import com.dorlador.app.module.dudaoac.model.VerificationLeaveUserModel;

import java.util.List;

public class VerificationLeavePostAdapter extends BaseQuickAdapter<VerificationLeaveListModel, BaseViewHolder> {

    public VerificationLeavePostAdapter(List<VerificationLeaveListModel> data) {
        super(R.layout.item_verification_leave, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, VerificationLeaveListModel item) {
        Log.e(TAG, "convert: item=" + item.getStoreName());
        // A store named Central with number S01 is shown as "Central(S01)".
        helper.setText(R.id.tv_store_name, item.getStoreName() + "(" + item.getStoreNo() + ")");

        ListView listView = helper.getView(R.id.list_view);
        // A fresh inner adapter on each bind keeps a recycled outer row from showing another
        // store's list.
        listView.setAdapter(new LeaveUserAdapter(listView.getContext(), item.getLeaveCheckList()));
    }


    class LeaveUserAdapter extends BaseAdapter {
        private List<VerificationLeaveUserModel> verificationLeaveUserModels;
        private Context context;
        LayoutInflater inflater;

        public LeaveUserAdapter(Context context, List<VerificationLeaveUserModel> verificationLeaveUserModels) {
            this.context = context;
            this.verificationLeaveUserModels = verificationLeaveUserModels;
            LayoutInflater.from(context);
        }

        public void update(List<VerificationLeaveUserModel> attendanceModels) {
            this.verificationLeaveUserModels = attendanceModels;
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return verificationLeaveUserModels.size();
        }

        @Override
        public Object getItem(int position) {
            return verificationLeaveUserModels.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder = null;
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.item_verification_leave_user, parent, false);
                viewHolder = new ViewHolder(convertView);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            VerificationLeaveUserModel user = verificationLeaveUserModels.get(position);
            viewHolder.txtUserName.setText(user.getUserName());
            viewHolder.txtTimeLeave.setText(user.getLeaveTimeString());
            viewHolder.txtTimeBack.setText(user.getBackTimeString());

            // A leave time of "" or null shows a red "---", while "09:30" shows a gray "09:30".
            // Both sides set the colour because recycled rows keep their last colour.
            if (user.getLeaveTimeString() == null || user.getLeaveTimeString().isEmpty() || user.getLeaveTimeString().equals("---")) {
                viewHolder.txtTimeLeave.setTextColor(Color.RED);
                viewHolder.txtTimeLeave.setText("---");
            } else {
                viewHolder.txtTimeLeave.setTextColor(Color.GRAY);
                viewHolder.txtTimeLeave.setText(user.getLeaveTimeString());
            }

            if (user.getBackTimeString() == null || user.getBackTimeString().isEmpty() || user.getBackTimeString().equals("---")) {
                viewHolder.txtTimeBack.setTextColor(Color.RED);
                viewHolder.txtTimeBack.setText("---");
            } else {
                viewHolder.txtTimeBack.setTextColor(Color.GRAY);
                viewHolder.txtTimeBack.setText(user.getBackTimeString());
            }

            //原因
            if (user.getOtherReson() != null) {
                // A non-null other reason, even an empty one, switches the cell to the label
                // meaning "real reason" and puts the actual text behind a tap.
                viewHolder.txtReason.setText("真实原因");
                // Captured as final so this row's click listener shows this user's reason.
                final String realReason = user.getOtherReson();
                viewHolder.txtReason.setBackgroundResource(R.drawable.bg_gray_corner);
                viewHolder.txtReason.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showReason(context, realReason);
                    }
                });
            } else {
                // The background and the click listener are cleared here because the same view may
                // have been set up as a tappable label for an earlier user.
                viewHolder.txtReason.setText(user.getReson());
                viewHolder.txtReason.setBackground(null);
                viewHolder.txtReason.setOnClickListener(null);
            }

            return convertView;
        }

        /**
         * Inflates dialog_real_reason, prefixes the text with the label meaning "Remark:" and
         * shows it in an AlertDialog. The context must be an Activity, since it is cast to one to
         * get its inflater.
         */
        private void showReason(Context context, String realReason) {
            LayoutInflater inflater = ((Activity) context).getLayoutInflater();
            // No parent is given here; the view is attached to the dialog through setView.
            View layout = inflater.inflate(R.layout.dialog_real_reason, null);

            TextView txtReason = (TextView) ViewHolderUtil.get(layout, R.id.txt_dialog_reason);
            txtReason.setText("备注：" + realReason);

            AlertDialog.Builder builder = new AlertDialog.Builder(context)
                    .setView(layout);
            builder.create().show();
        }

        class ViewHolder {
            TextView txtUserName;
            TextView txtTimeLeave;
            TextView txtTimeBack;
            TextView txtReason;

            public ViewHolder(View view) {
                txtUserName = (TextView) view.findViewById(R.id.txt_item_user_name);
                txtTimeLeave = (TextView) view.findViewById(R.id.txt_item_time_leave);
                txtTimeBack = (TextView) view.findViewById(R.id.txt_item_time_back);
                txtReason = (TextView) view.findViewById(R.id.txt_item_reason);
            }
        }
    }

}
