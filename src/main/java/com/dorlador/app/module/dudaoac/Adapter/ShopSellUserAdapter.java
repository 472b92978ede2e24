/*
 * Binds a list of salesperson rows for a store's shipment screen, with one item view per
 * ShopSellInfoUserModel. Each row's model is where edits land: typed name and phone, and picked
 * training start and end dates. getView rebuilds every click listener on each call, so a recycled
 * view always acts on the row it currently shows. A row's look is set in two passes: first by
 * getIsOnJob, where 0 greys edit and fire and leaves only replace active, then by whether a name
 * is present, which either shows the action buttons read-only or hides them and opens the fields
 * for input. Unbind, replace, fire and post clicks go out through four optional listener
 * interfaces, and any of them may stay null.
 */
package com.dorlador.app.module.dudaoac.Adapter;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bruce.pickerview.popwindow.DatePickerPopWin;
import com.dorlador.app.R;
import com.dorlador.app.Util.RowTextWatcher;
import com.dorlador.app.Util.ViewHolderUtil;
import com.dorlador.app.module.dudaoac.model.ShopSellInfoUserModel;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * 门店出货界面  卖货员信息  adapter
 */

public class ShopSellUserAdapter extends BaseAdapter {
    /**
     * Tag used by every Log.e call in getView.
     */
    private static final String TAG = ShopSellUserAdapter.class.getSimpleName();
    /**
     * Used for inflating, dialogs, toasts and the date picker; showPopWin casts it to Activity, so
     * the adapter must be built with an Activity context or opening a date picker throws
     * ClassCastException.
     */
    private Context mContext;
    private LayoutInflater inflater;
    /**
     * Starts as an empty list and is replaced by reference in update, so later changes the caller
     * makes to the passed list show up here after the next notifyDataSetChanged.
     */
    private List<ShopSellInfoUserModel> userModels;
    /**
     * Each of these four callbacks is optional; every call site checks for null and silently skips
     * the action when it is unset.
     */
    private OnUnbindClickListener onUnbindClickListener;
    private OnReplaceClickListener onReplaceClickListener;
    private OnFireClickListener onFireClickListener;
    private OnTypeClickListener onTypeClickListener;

    /**
     * The empty list lets getCount return 0 before the first update or add.
     */
    public ShopSellUserAdapter(Context mContext) {
        this.mContext = mContext;
        inflater = LayoutInflater.from(mContext);
        userModels = new ArrayList<>();
    }

    /***
     * 更新集合
     */
    public void update(List<ShopSellInfoUserModel> userModels) {
        //更新数据集合
        this.userModels = userModels;
        //刷新适配器
        this.notifyDataSetChanged();
    }

    /**
     * Returns the live list, not a copy, so it carries names and phones saved from the rows and
     * dates confirmed in the pickers, since those are written straight into the row models.
     */
    public List<ShopSellInfoUserModel> getUserModels() {
        return userModels;
    }

    /***
     * 添加
     */
    public void add(ShopSellInfoUserModel expenseModel) {
        //添加数据集合
        userModels.add(expenseModel);
        //刷新适配器
        this.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return userModels.size();
    }

    @Override
    public Object getItem(int position) {
        return userModels.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Item ids are just positions, so an id does not stay with a row across update or add.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Captured final so every listener created below acts on this position's model, even
        // though the view itself may later be recycled for another row.
        final ShopSellInfoUserModel userModel = userModels.get(position);
        if (convertView == null) {
            // Text watchers are attached only when a view is first inflated; a recycled view keeps
            // the two watchers it already has, and adding them on every call would stack
            // duplicates.
            convertView = inflater.inflate(R.layout.item_shop_sold_info, null);
            // 填写的姓名、电话随输入记到该行的数据里，行视图复用或刷新时不丢
            for (int id : new int[]{R.id.edit_user_name, R.id.edit_user_phone}) {
                EditText edit = (EditText) ViewHolderUtil.get(convertView, id);
                // save gets the row model and the id of the edited view; only the name id maps to
                // setUserName, and every other id in this loop, here only the phone, goes to
                // setUserMobile.
                edit.addTextChangedListener(new RowTextWatcher<ShopSellInfoUserModel>(edit) {
                    @Override
                    protected void save(ShopSellInfoUserModel row, int id, String text) {
                        if (id == R.id.edit_user_name) {
                            row.setUserName(text);
                        } else {
                            row.setUserMobile(text);
                        }
                    }
                });
            }
        }
        // Child views are looked up on every call, whether the item view was just inflated or
        // recycled.
        final TextView txtSoldUnbind = (TextView) ViewHolderUtil.get(convertView, R.id.tv_sold_unbind);
        final TextView txtSoldEdit = (TextView) ViewHolderUtil.get(convertView, R.id.tv_sold_edit);
        final TextView txtSoldReplace = (TextView) ViewHolderUtil.get(convertView, R.id.tv_sold_replace);
        final TextView txtSoldFired = (TextView) ViewHolderUtil.get(convertView, R.id.tv_sold_fired);
        final EditText editUserPost = (EditText) ViewHolderUtil.get(convertView, R.id.edit_user_post);
        final EditText editUserName = (EditText) ViewHolderUtil.get(convertView, R.id.edit_user_name);
        final EditText editUserPhone = (EditText) ViewHolderUtil.get(convertView, R.id.edit_user_phone);
        final TextView tvDateStart = (TextView) ViewHolderUtil.get(convertView, R.id.tv_user_date_start);
        final TextView tvDateEnd = (TextView) ViewHolderUtil.get(convertView, R.id.tv_user_date_end);
        final LinearLayout layoutStart = (LinearLayout) ViewHolderUtil.get(convertView, R.id.layout_train_start);
        final LinearLayout layoutEnd = (LinearLayout) ViewHolderUtil.get(convertView, R.id.layout_train_end);

        //设置培训开始结束日期
        layoutStart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The picker opens on today's date in yyyy-MM-dd when the label is empty or still
                // the 开始日期 placeholder; otherwise it opens on the date currently shown.
                String selectedDate;
                if (tvDateStart.getText().toString().equals("") || tvDateStart.getText().toString().equals("开始日期")) {
                    selectedDate = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
                    Log.e(TAG, "layoutStart: selectedDate=" + selectedDate);
                } else {
                    selectedDate = tvDateStart.getText().toString();
                }

                // The picker allows years from one before to two after the current year; on
                // confirm, dateDesc is checked against the shown end date and written to both the
                // label and the model only if it passes.
                DatePickerPopWin datePickPopWin = new DatePickerPopWin.Builder(mContext, new DatePickerPopWin.OnDatePickedListener() {
                    @Override
                    public void onDatePickCompleted(int year, int month, int day, String dateDesc) {
                        Log.e(TAG, "onDatePickCompleted: dateDesc=" + dateDesc);
                        //结束时间为空
                        if (tvDateEnd.getText().toString().equals("结束日期")) {
                            // With no end date chosen yet there is nothing to compare, so any
                            // start is accepted.
                            tvDateStart.setText(dateDesc);
                            userModel.setTrainingBegin(dateDesc);
                        } else {
                            // Both strings are parsed as yyyy-MM-dd and compared as milliseconds
                            // at the start of each day, so a start equal to the end passes; if a
                            // parse fails, that value stays 0.
                            long startDate = 0, endDate = 0;
                            try {
                                startDate = new SimpleDateFormat("yyyy-MM-dd").parse(dateDesc).getTime();
                                endDate = new SimpleDateFormat("yyyy-MM-dd").parse(tvDateEnd.getText().toString()).getTime();
                            } catch (ParseException e) {
                                e.printStackTrace();
                            }
                            // Example: a start picked one day after the shown end gives an endDate
                            // smaller than startDate by a day's milliseconds, so the toast shows
                            // and neither the label nor the model changes.
                            if (endDate < startDate) {
                                Toast.makeText(mContext, "开始日期不可以大于结束日期", Toast.LENGTH_SHORT).show();
                            } else {
                                tvDateStart.setText(dateDesc);
                                userModel.setTrainingBegin(dateDesc);
                            }
                        }
                    }
                })
                        .textConfirm("确认") //text of confirm button
                        .textCancel("取消") //text of cancel button
                        .dateChose(selectedDate) // date chose when init popwindow
                        .maxYear(Calendar.getInstance().get(Calendar.YEAR) + 2) //max year in loop
                        .minYear(Calendar.getInstance().get(Calendar.YEAR) - 1) //min year in loop
                        .btnTextSize(14) // button text size
                        .viewTextSize(20) // pick view text size
                        .colorCancel(Color.parseColor("#999999")) //color of cancel button
                        .colorConfirm(Color.parseColor("#009900"))//color of confirm button
                        .build();

                datePickPopWin.showPopWin((Activity) mContext);
            }
        });
        layoutEnd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String selectedDate;
                // Mirrors the start picker, opening on today when the end label is empty or still
                // the 结束日期 placeholder.
                if (tvDateEnd.getText().toString().equals("") || tvDateEnd.getText().toString().equals("结束日期")) {
                    selectedDate = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
                    Log.e(TAG, "layoutEnd: selectedDate=" + selectedDate);
                } else {
                    selectedDate = tvDateEnd.getText().toString();
                }

                DatePickerPopWin datePickPopWin = new DatePickerPopWin.Builder(mContext, new DatePickerPopWin.OnDatePickedListener() {
                    @Override
                    public void onDatePickCompleted(int year, int month, int day, String dateDesc) {
                        Log.e(TAG, "onDatePickCompleted: dateDesc=" + dateDesc);
                        //小于开始时间
                        long startDate = 0, endDate = 0;
                        // There is no placeholder check here: while the start label still reads
                        // 开始日期 its parse throws, startDate stays 0 and any picked end date is
                        // accepted.
                        try {
                            startDate = new SimpleDateFormat("yyyy-MM-dd").parse(tvDateStart.getText().toString()).getTime();
                            endDate = new SimpleDateFormat("yyyy-MM-dd").parse(dateDesc).getTime();
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                        // Only an end strictly earlier than the shown start is refused; on success
                        // the label and setTrainingEnd both take dateDesc.
                        if (endDate < startDate) {
                            Toast.makeText(mContext, "结束日期不可以小于开始日期", Toast.LENGTH_SHORT).show();
                        } else {
                            tvDateEnd.setText(dateDesc);
                            userModel.setTrainingEnd(dateDesc);
                        }

                    }
                })
                        .textConfirm("确认") //text of confirm button
                        .textCancel("取消") //text of cancel button
                        .dateChose(selectedDate) // date chose when init popwindow
                        .maxYear(Calendar.getInstance().get(Calendar.YEAR) + 2) //max year in loop
                        .minYear(Calendar.getInstance().get(Calendar.YEAR) - 1) //min year in loop
                        .btnTextSize(14) // button text size
                        .viewTextSize(20) // pick view text size
                        .colorCancel(Color.parseColor("#999999")) //color of cancel button
                        .colorConfirm(Color.parseColor("#009900"))//color of confirm button
                        .build();

                datePickPopWin.showPopWin((Activity) mContext);
            }
        });

        //解绑信息
        txtSoldUnbind.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.e(TAG, "onClick: userModel.getUserMobile()=" + userModel.getUserMobile());
                // The callback fires only after the user confirms; cancel just closes the dialog,
                // and the adapter itself never changes the model here.
                AlertDialog dialog = new AlertDialog.Builder(mContext)
                        .setTitle("确认解绑此账号？")
                        .setMessage("解绑后，当前账号将解除与此店的绑定关系")
                        .setPositiveButton("确认", new DialogInterface.OnClickListener() {//添加"Yes"按钮
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                //解绑事件点击回调
                                if (onUnbindClickListener != null) {
                                    onUnbindClickListener.onUnbindClickListener(userModel);
                                }
                                dialogInterface.dismiss();
                            }
                        })
                        .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        })
                        .create();
                dialog.show();
            }
        });
        //岗位点击事件
        editUserPost.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //回调事件到activity
                if (onTypeClickListener != null) {
                    // The post field is not edited here; the field and the row model are passed
                    // out so the listener can choose a post and fill it in.
                    onTypeClickListener.onTypeClickListener(editUserPost, userModel);
                }
            }
        });

        Log.e(TAG, "Name=" + userModel.getUserName() + " & IsOnJob=" + userModel.getIsOnJob());
        Log.e(TAG, "txtSoldEdit=" + txtSoldEdit.getText());
        //编辑
        txtSoldEdit.setText("编辑");
        // Any isOnJob value other than 0 takes the on-duty branch below.
        if (userModel.getIsOnJob() == 0) {
            //未启用--离职
            txtSoldEdit.setTextColor(Color.parseColor("#D7DCE1"));
            txtSoldFired.setTextColor(Color.parseColor("#D7DCE1"));
            //设置不能编辑
            txtSoldEdit.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ic_shop_sold_item_edit_grey, 0, 0, 0);
            txtSoldFired.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ic_shop_sold_item_fired_grey, 0, 0, 0);
            // Listeners are cleared, not just greyed, because a recycled view may still hold the
            // click handlers from an on-duty row it showed earlier.
            txtSoldEdit.setOnClickListener(null);
            txtSoldFired.setOnClickListener(null);
            // These disables can be overridden by the name check below, which re-enables both date
            // layouts for a row with no name.
            layoutStart.setEnabled(false);
            layoutEnd.setEnabled(false);

            //替换
            txtSoldReplace.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //替换事件点击回调
                    if (onReplaceClickListener != null) {
                        // For an off-duty row, replace is the only action that reaches a callback.
                        onReplaceClickListener.onReplaceClickListener(userModel);
                    }
                }
            });

        } else {
            //已启用--在职
            txtSoldEdit.setTextColor(Color.parseColor("#237BEF"));
            txtSoldFired.setTextColor(Color.parseColor("#EE2F3D"));
            //设置能编辑
            txtSoldEdit.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ic_shop_sold_item_edit, 0, 0, 0);
            txtSoldFired.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ic_shop_sold_item_fired, 0, 0, 0);
            layoutStart.setEnabled(false);
            layoutEnd.setEnabled(false);

            //编辑
            txtSoldEdit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The button label holds the edit state: 编辑 unlocks post, name, phone and both
                    // date layouts and relabels to 完成, and a second tap locks them again. The
                    // state is not kept in the model, since getView resets the label and relocks
                    // named rows, so a row scrolled away and back leaves edit mode.
                    if (txtSoldEdit.getText().equals("编辑")) {
                        editUserPost.setEnabled(true);
                        editUserName.setEnabled(true);
                        editUserPhone.setEnabled(true);
                        txtSoldEdit.setText("完成");
                        layoutStart.setEnabled(true);
                        layoutEnd.setEnabled(true);
                    } else {
                        editUserPost.setEnabled(false);
                        editUserName.setEnabled(false);
                        editUserPhone.setEnabled(false);
                        txtSoldEdit.setText("编辑");
                        layoutStart.setEnabled(false);
                        layoutEnd.setEnabled(false);
                    }
                }
            });

            //替换
            txtSoldReplace.setOnClickListener(new View.OnClickListener() {
                // Replacing an on-duty person is refused with a toast; only rows with isOnJob 0
                // get the replace callback.
                @Override
                public void onClick(View v) {
                    //离职人员才可以替换
                    Toast.makeText(mContext, "只有已经离职人员才可以替换", Toast.LENGTH_LONG).show();
                }
            });

            //离职替换
            txtSoldFired.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Log.e(TAG, "onClick: userModel.getUserMobile()=" + userModel.getUserMobile());
                    // Fire asks for confirmation and then passes the model to the listener; the
                    // adapter neither changes isOnJob nor refreshes, so the row's look changes
                    // only after the data is updated and the list rebinds.
                    AlertDialog dialog = new AlertDialog.Builder(mContext)
                            .setTitle("确认离职此账号？")
                            .setMessage("离职后，此账号将即时失效")
                            .setPositiveButton("确认", new DialogInterface.OnClickListener() {//添加"Yes"按钮
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {
                                    //离职点击回调
                                    if (onFireClickListener != null) {
                                        onFireClickListener.onFireClickListener(userModel);
                                    }
                                    dialogInterface.dismiss();
                                }
                            })
                            .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            })
                            .create();
                    dialog.show();

                }
            });
        }

        //设置解绑等操作是否可见
        if (userModel.getUserName() != null && !userModel.getUserName().isEmpty()) {
            //有名字  有解绑：有替换
            if (userModel.getIsOnJob() == 0) {
                //未启用--离职  不显示解绑
                txtSoldUnbind.setVisibility(View.GONE);
            } else {
                // Unbind is shown only for a named on-duty row; off-duty rows and unnamed rows
                // hide it.
                txtSoldUnbind.setVisibility(View.VISIBLE);
            }
            txtSoldEdit.setVisibility(View.VISIBLE);
            txtSoldReplace.setVisibility(View.VISIBLE);
            txtSoldFired.setVisibility(View.VISIBLE);
            // Named rows always start locked here, after the on-duty branch has run, so a fresh
            // bind never shows a row in the 完成 state.
            editUserPost.setEnabled(false);
            editUserName.setEnabled(false);
            editUserPhone.setEnabled(false);
            layoutStart.setEnabled(false);
            layoutEnd.setEnabled(false);

        } else {
            //没有名字  没有解绑 没有替换 可输入
            txtSoldUnbind.setVisibility(View.GONE);
            // An unnamed row is a blank entry: all four actions are hidden and every field and
            // date layout is open for input, whatever isOnJob holds.
            txtSoldEdit.setVisibility(View.GONE);
            txtSoldReplace.setVisibility(View.GONE);
            txtSoldFired.setVisibility(View.GONE);
            editUserPost.setEnabled(true);
            editUserName.setEnabled(true);
            editUserPhone.setEnabled(true);
            layoutStart.setEnabled(true);
            layoutEnd.setEnabled(true);
        }

        // Tags are set before the setText calls below, so anything reading them during those text
        // changes sees this row's model rather than the one the recycled view last showed.
        editUserName.setTag(userModel);
        editUserPhone.setTag(userModel);
        //岗位
        editUserPost.setText(userModel.getPositionName());
        //姓名
        editUserName.setText(userModel.getUserName());
        //电话号码
        editUserPhone.setText(userModel.getUserMobile());
        //开始结束时间
        tvDateStart.setText((userModel.getTrainingBegin() != null && !userModel.getTrainingBegin().isEmpty()) ? userModel.getTrainingBegin() : "开始日期");
        // A null or empty training date shows the placeholder, and both pickers treat that
        // placeholder text as having no date.
        tvDateEnd.setText((userModel.getTrainingEnd() != null && !userModel.getTrainingEnd().isEmpty()) ? userModel.getTrainingEnd() : "结束日期");

        return convertView;
    }


    //解绑事件回调
    public interface OnUnbindClickListener {
        /**
         * Called with the row's model only after the unbind dialog is confirmed.
         */
        void onUnbindClickListener(ShopSellInfoUserModel userModel);
    }

    /**
     * A setter may run before or after rows are bound, because each click reads the field only
     * when it happens.
     */
    public void setOnUnbindClickListener(OnUnbindClickListener onUnbindClickListener) {
        this.onUnbindClickListener = onUnbindClickListener;
    }

    //替换事件回调
    public interface OnReplaceClickListener {
        /**
         * Called only from rows whose isOnJob is 0.
         */
        void onReplaceClickListener(ShopSellInfoUserModel userModel);
    }

    public void setOnReplaceClickListener(OnReplaceClickListener onReplaceClickListener) {
        this.onReplaceClickListener = onReplaceClickListener;
    }

    //离职事件回调
    public interface OnFireClickListener {
        /**
         * Called with the row's model only after the fire dialog is confirmed.
         */
        void onFireClickListener(ShopSellInfoUserModel userModel);
    }

    public void setOnFireClickListener(OnFireClickListener onFireClickListener) {
        this.onFireClickListener = onFireClickListener;
    }

    //岗位点击事件回调
    public interface OnTypeClickListener {
        /**
         * Receives the post field itself along with the model, so the caller can write the chosen
         * post straight into the row.
         */
        void onTypeClickListener(EditText editId, ShopSellInfoUserModel userModel);
    }

    public void setOnTypeClickListener(OnTypeClickListener onTypeClickListener) {
        this.onTypeClickListener = onTypeClickListener;
    }
}
