/*
 * Shows a clock that ticks every second and the leave and return records for the current store.
 * The last record decides what the sign button does: it either opens the leave form or asks the
 * user to confirm a return. A background thread posts message 1 to mHandler each second, and the
 * handler formats the time on the main thread. The record list is fetched on every resume. A
 * confirmed return calls returnPost, whose success triggers queryLeavePostList; that call updates
 * the adapter, and setLeaveOrReturn then sets isLeave, the button text and the reminder.
 */
package com.dorlador.app.module.sales;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.format.DateFormat;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.dorlador.app.R;
import com.dorlador.app.common.BaseActivity;
import com.dorlador.app.common.CommonModel;
import com.dorlador.app.module.sales.adapter.LiGangAdapterNew;
import com.dorlador.app.module.sales.model.LeaveBackModel;
import com.dorlador.app.module.sales.service.SalesService;

import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

import zilla.libcore.api.ZillaApi;
import zilla.libcore.file.SharedPreferenceService;
import zilla.libcore.ui.InjectLayout;
import zilla.libcore.util.Util;

/**
 * 离岗返岗
 */
@InjectLayout(R.layout.activity_li_gang)
public class LiGangActivity extends BaseActivity {
    private static final String TAG = LiGangActivity.class.getSimpleName();
    @InjectView(R.id.tvTime)
    TextView tvTime;
    @InjectView(R.id.tvSign)
    TextView tvSign;
    @InjectView(R.id.listLiGang)
    ListView listLiGang;
    @InjectView(R.id.tvNothing)
    TextView tvNothing;
    @InjectView(R.id.layRemind)
    LinearLayout layRemind;
    @InjectView(R.id.laySign)
    LinearLayout laySign;
    private List<LeaveBackModel> leaveBackModels;
    private LiGangAdapterNew adapterNew;
    /**
     * True means the next sign action registers a leave and false means a return; it stays true
     * until a non-empty list is loaded, and only setLeaveOrReturn changes it.
     */
    private boolean isLeave = true;
    private TimeThread timeThread;

    @Override
    protected void initViews() {
        // A new ticking thread starts with each activity instance and is stopped only by the
        // interrupt in onDestroy.
        timeThread = new TimeThread();
        timeThread.start();
    }

    @Override
    protected void onDestroy() {
        // The interrupt wakes the thread's sleep so its loop returns, and removing all queued
        // messages keeps a pending tick from reaching the handler after the views are gone.
        timeThread.interrupt();
        mHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    /**
     * 动态获取当前时间
     */
    class TimeThread extends Thread {
        public void run() {
            while (true) {
                try {
                    Thread.sleep(1000); // 每秒获取一次
                    // The tick only posts message 1; the handler, created with the activity on the
                    // main thread, does the view update there.
                    Message msg = new Message();
                    msg.what = 1;
                    mHandler.sendMessage(msg);
                } catch (InterruptedException e) {
                    // An interrupt is the only way out of the loop.
                    return;
                }
            }
        }
    }

    private Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    long sysTime = System.currentTimeMillis();
                    // Formats in 24-hour time, for example 14:05:09.
                    CharSequence sysTimeStr = DateFormat.format("HH:mm:ss", sysTime);
                    // Guards against a tick that arrives when the view is no longer bound.
                    if (tvTime != null) {
                        tvTime.setText(sysTimeStr);
                    }
                    break;
            }
        }
    };

    @Override
    protected void initDatas() {
        adapterNew = new LiGangAdapterNew(LiGangActivity.this);
        listLiGang.setAdapter(adapterNew);
    }

    @OnClick({R.id.laySign})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.laySign:
                // While isLeave holds, the leave form opens; otherwise the return is confirmed
                // through a dialog first.
                if (isLeave) {
                    Intent i = new Intent(LiGangActivity.this, LiGangDetailActivity.class);
                    startActivity(i);
                } else {
                    showReturnDialog();
                }
                break;
        }
    }

    public void showReturnDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(LiGangActivity.this);
        builder.setMessage("您确定要返岗么？");
        builder.setTitle(R.string.tip);
        builder.setPositiveButton(R.string.app_sure, new android.content.DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Only the confirm button sends the return request; cancel just closes the dialog.
                returnPost();
            }
        });
        builder.setNegativeButton(R.string.app_cancel, new android.content.DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.create().show();
    }

    /**
     * 返岗
     */
    public void returnPost() {
        SalesService service = ZillaApi.NormalRestAdapter.create(SalesService.class);
        // Reads the store id saved under "StoreId", falling back to "" when none is stored.
        String storeId = SharedPreferenceService.getInstance().get("StoreId", "");
        Log.e(TAG, "commit: storeId=" + storeId);
        // The first two arguments are sent as empty strings; only the store id carries data.
        service.returnPost("", "", storeId, new Callback<CommonModel>() {
            @Override
            public void success(CommonModel commonModel, Response response) {
                if (200 == commonModel.getStatus()) {
                    // Reloading after status 200 lets the new last record flip the button back to
                    // leave registration.
                    queryLeavePostList();
                } else {
                    Util.toastMsg(commonModel.getMsg());
                }
            }

            @Override
            public void failure(RetrofitError error) {
                ZillaApi.dealNetError(error);
            }
        });
    }

    /**
     * 查询所有上离岗记录
     */
    public void queryLeavePostList() {
        SalesService service = ZillaApi.NormalRestAdapter.create(SalesService.class);
        String storeId = SharedPreferenceService.getInstance().get("StoreId", "");
        Log.e(TAG, "commit: storeId=" + storeId);
        service.queryLeavePostList(storeId, new Callback<CommonModel<List<LeaveBackModel>>>() {
            @Override
            public void success(CommonModel<List<LeaveBackModel>> listCommonModel, Response response) {
                if (200 == listCommonModel.getStatus()) {
                    Log.e(TAG, "queryLeavePostList success: =" + new Gson().toJson(listCommonModel));
                    // The adapter is updated before setLeaveOrReturn reads this same list to
                    // choose the button state.
                    leaveBackModels = listCommonModel.getContent();
                    adapterNew.update(leaveBackModels);
                    setLeaveOrReturn();
                } else {
                    Util.toastMsg(listCommonModel.getMsg());
                }
            }

            @Override
            public void failure(RetrofitError error) {
                ZillaApi.dealNetError(error);
            }
        });
    }

    /**
     * 设置离岗或者返岗
     */
    public void setLeaveOrReturn() {
        if (leaveBackModels != null && leaveBackModels.size() > 0) {
            tvNothing.setVisibility(View.GONE);
            listLiGang.setVisibility(View.VISIBLE);
            // Only the last entry counts: type "LeaveDuty" switches to return registration and
            // shows the reminder, and any other type switches back to leave registration.
            if (leaveBackModels.get(leaveBackModels.size() - 1).getStrLeavePostType().equals("LeaveDuty")) {
                isLeave = false;
                tvSign.setText("返岗登记");
                layRemind.setVisibility(View.VISIBLE);
            } else {
                isLeave = true;
                tvSign.setText("离岗登记");
                layRemind.setVisibility(View.GONE);
            }
        } else {
            // A null or empty list shows the empty text and hides the list, but leaves isLeave,
            // the button text and the reminder as they were.
            if (tvNothing != null) {
                tvNothing.setVisibility(View.VISIBLE);
            }
            if (listLiGang != null) {
                listLiGang.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading on every resume refreshes the state after the user comes back from the leave
        // form.
        queryLeavePostList();
    }
}
