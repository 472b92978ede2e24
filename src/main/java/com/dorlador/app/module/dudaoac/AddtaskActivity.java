/*
 * Shows a list of stores fetched for one task plan type, lets the user tick stores and submit them
 * as a new plan, and keeps a live clock on screen. initDatas reads the plan type from the
 * launching intent, requests the store list through StoreService, and wires the list, the submit
 * button, the search box and a one-second timer. Each reply refills addtaskModels and resets the
 * static mCBFlag map from list position to ticked state. Item clicks flip entries in that map, and
 * the submit button reads them back to collect store ids. The timer posts message 0 to the handler
 * to redraw the clock, and onDestroy stops it.
 */
package com.dorlador.app.module.dudaoac;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.InjectView;

import com.google.gson.Gson;
import com.dorlador.app.R;
import com.dorlador.app.common.BaseActivity;
import com.dorlador.app.common.CommonModel;
import com.dorlador.app.module.LoginWorkBenchActivity;
import com.dorlador.app.module.dudaoac.Adapter.AddtaskAdapter;
import com.dorlador.app.module.dudaoac.model.AddhostModel;
import com.dorlador.app.module.dudaoac.model.AddtaskModel;
import com.dorlador.app.module.service.StoreService;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.joda.time.LocalDate;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

import zilla.libcore.api.ZillaApi;
import zilla.libcore.ui.InjectLayout;
import zilla.libcore.util.Util;

@InjectLayout(R.layout.activity_addtask)
public class AddtaskActivity extends BaseActivity implements View.OnClickListener {
    private static final String TAG = AddtaskActivity.class.getSimpleName();

    @InjectView(R.id.listview7)
    ListView listView;

    private AddtaskAdapter addAdapter;

    @InjectView(R.id.toolbar_tv_add)
    TextView addPlan;
    @InjectView(R.id.re_search)
    RelativeLayout re_search;
    @InjectView(R.id.re_search_bottom)
    RelativeLayout re_search_bottom;
    @InjectView(R.id.show_time)
    TextView show_time;
    @InjectView(R.id.show_date)
    TextView show_date;
    @InjectView(R.id.show_week)
    TextView show_week;


    private ProgressDialog proDia;

    /**
     * Backing list shared with addAdapter. Replies clear and refill it in place, so one position
     * indexes both this list and mCBFlag.
     */
    private List<AddtaskModel> addtaskModels = new ArrayList<AddtaskModel>();

    @InjectView(R.id.searchContent)
    EditText searchContent;//搜条

    @InjectView(R.id.clearBtn)
    ImageView clearBtn;//删除

    /**
     * Plan type taken from the intent extra clickWhich and sent with both the list request and the
     * submit.
     */
    String TaskPlanTypeCode = "";
    /**
     * Static, so it is shared by every instance and outlives the activity. Keys are list
     * positions, set to false for each row on every successful load.
     */
    public static Map<Integer, Boolean> mCBFlag = new HashMap<Integer, Boolean>();//多选文件的

    /**
     * The timer runs off the main thread, so its task only posts messages; it is cancelled in
     * onDestroy.
     */
    Timer timer = new Timer();
    /**
     * The pattern has exactly one space, between the date and the time, and the handler splits on
     * it.
     */
    SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月dd日 HH:mm:ss");
    /**
     * The handler reads the weekday from this Calendar, which is created once with the activity.
     */
    final Calendar c = Calendar.getInstance();//可以对每个时间域单独修改
    /**
     * Message 0 redraws the clock and message 1 pushes addtaskModels to the adapter; both run on
     * the thread that created the activity.
     */
    private Handler handler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            if (msg.what == 0) {
                // Splitting at the single space gives data[0] the date text (year, month, day) and
                // data[1] the HH:mm:ss text.
                String[] data = sdf.format(new Date()).split(" ");
                // DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, and the chain below maps
                // it to a Chinese weekday character. For example, 4 becomes 三 and is shown as 星期三.
                String weekDay = String.valueOf(c.get(Calendar.DAY_OF_WEEK));
                if ("1".equals(weekDay)) {
                    weekDay = "天";
                } else if ("2".equals(weekDay)) {
                    weekDay = "一";
                } else if ("3".equals(weekDay)) {
                    weekDay = "二";
                } else if ("4".equals(weekDay)) {
                    weekDay = "三";
                } else if ("5".equals(weekDay)) {
                    weekDay = "四";
                } else if ("6".equals(weekDay)) {
                    weekDay = "五";
                } else if ("7".equals(weekDay)) {
                    weekDay = "六";
                }
                // The clock is only updated when all three views are non-null.
                if (AddtaskActivity.this.show_date != null && AddtaskActivity.this.show_time != null && AddtaskActivity.this.show_week != null) {
                    AddtaskActivity.this.show_date.setText("" + data[0]);
                    AddtaskActivity.this.show_week.setText("星期" + weekDay);
                    AddtaskActivity.this.show_time.setText("" + data[1]);
                }
            }else if (msg.what == 1) {
                // Sent only by a successful list load, after the adapter has already been given
                // the list directly.
                addAdapter.updateData(addtaskModels);
            }
        }
    };


    @Override
    protected void initDatas() {
        // getStringExtra gives null when the extra is absent, and that value is passed on
        // unchanged.
        TaskPlanTypeCode = getIntent().getStringExtra("clickWhich");
        //1.加载数值
        getAddTask(TaskPlanTypeCode, "");

        // The list request above is already in flight. Its success callback uses addAdapter, so
        // this assignment must happen before the reply is handled.
        addAdapter = new AddtaskAdapter(this, addtaskModels);
        listView.setAdapter(addAdapter);
        listView.setItemsCanFocus(false);
        listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The row's tag holds its ViewHolder. The stored flag is the opposite of the
                // checkbox as currently drawn, and notifyDataSetChanged then redraws the rows.
                AddtaskAdapter.ViewHolder h = (AddtaskAdapter.ViewHolder) view.getTag();
                if (h.cb.isChecked()) {
                    mCBFlag.put(position, false);
                } else {
                    mCBFlag.put(position, true);
                }
                addAdapter.notifyDataSetChanged();
            }
        });
        addPlan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Final so the dialog's positive-button listener can hand it to addVisitPlan_Out.
                final List<String> storeIdsList = new ArrayList<>();

                //遍历数据
                int count = addAdapter.getCount();
                // Walks positions from 0 up in order, so ids keep list order. For example, ticks
                // at rows 0 and 2 of three give the ids of stores 0 and 2.
                for (int i = 0; i < count; i++) {
                    Boolean aBoolean = mCBFlag.get(i);
                    if (aBoolean) {
                        AddtaskModel store = addtaskModels.get(i);
                        storeIdsList.add(store.getStoreId());
                    }
                }
                Log.e(TAG, "size=" + storeIdsList.size());
                // When nothing is ticked, only a toast is shown and no request is sent.
                if (storeIdsList.size() == 0){
                    //1.暂无参加门店
                    Util.toastMsg(R.string.addplan_notselected);
                }else{
                    // The plan is submitted only from the positive button of this confirmation
                    // dialog.
                    AlertDialog.Builder builder = new AlertDialog.Builder(AddtaskActivity.this);
                    builder.setMessage(R.string.addplan_confirm);
                    builder.setTitle(R.string.tip);
                    builder.setPositiveButton(R.string.app_sure, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                            // The progress dialog cannot be closed by tapping outside it. Either
                            // callback of addVisitPlan_Out dismisses it.
                            proDia = new ProgressDialog(AddtaskActivity.this);
                            proDia.setTitle(R.string.submittingdata);
                            proDia.setMessage(getString(R.string.pleasewait));
                            proDia.onStart();
                            proDia.setCanceledOnTouchOutside(false);
                            proDia.show();
                            //1.上传数据
                            //2.格式化数据
                            String currentDay = LocalDate.now().toString().replace('-', '/');
                            // Sends the ticked store ids and the plan type as TaskTypeCode; the
                            // detail type and the start and end times go as empty strings.
                            addVisitPlan_Out(storeIdsList, "", TaskPlanTypeCode, "", "");
                        }
                    }).setNegativeButton(R.string.app_cancel, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
                    builder.create().show();
                }

            }
        });
        //时间
        timer.schedule(new TimerTask() {
            // Runs first at once and then every 1000 ms. It only posts message 0 so the views are
            // touched on the handler's thread.
            @Override
            public void run() {
                // 需要做的事:发送消息
                handler.sendEmptyMessage(0);
            }
        }, 0, 1000);



       //搜索的

        searchContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Each text change sends a new request with the trimmed text as the store-name
                // filter. Every reply replaces the list, so the last reply to arrive decides what
                // is shown.
                String inputStr = s.toString().trim();
                Log.e("inputStr", inputStr);
                getAddTask(TaskPlanTypeCode, inputStr);
            }


            @Override
            public void afterTextChanged(Editable s) {
                // The clear button is shown only while the box holds text.
                if (s.length() == 0) {
                    clearBtn.setVisibility(View.GONE);
                } else {
                    clearBtn.setVisibility(View.VISIBLE);
                }


            }
        });

    }

    /**
     * listView拿数据
     */
    private void getAddTask(String TaskPlanTypeCode, String StoreName) {
        Log.i(TAG,"TaskPlanTypeCode = " + TaskPlanTypeCode +"StoreName=  " + StoreName);
        // A new service proxy is created on every call. The reply arrives through the callback
        // below, not as a return value.
        StoreService service = ZillaApi.NormalRestAdapter.create(StoreService.class);

        service.gettaskall(TaskPlanTypeCode, StoreName, new Callback<CommonModel<AddhostModel>>() {
            @Override
            public void success(CommonModel<AddhostModel> listCommonModel, Response response) {
                Log.i(TAG, "listCommonModel=" + new Gson().toJson(listCommonModel));
                int status = listCommonModel.getStatus();
                // The list is emptied on every reply before the status is checked, so only a 200
                // reply with content fills it again.
                addtaskModels.clear();
                if (200 == status) {
                    if (listCommonModel.getContent() != null) {
                        AddhostModel addhostModel = listCommonModel.getContent();
                        if (addhostModel != null) {
                            addtaskModels.addAll(addhostModel.getAllStore());
                            if (addtaskModels != null) {

                                // Every loaded row starts unticked. For example, five stores give
                                // keys 0 to 4 set to false.
                                for (int index = 0; index < addtaskModels.size(); index++) {
                                    mCBFlag.put(index, false);
                                }
                                addAdapter.updateData(addtaskModels);
                                Message msg = new Message();
                                msg.what =1;
                                handler.sendMessage(msg);
                            }
                        }

                    }

                } else if (201 == status) {
                    Util.toastMsg(listCommonModel.getMsg());
                } else if (403 == status) {
                    finish();
                    Util.toastMsg(R.string.relogin);
                    Intent intent = new Intent(AddtaskActivity.this, LoginWorkBenchActivity.class);
                    startActivity(intent);
                }else if (500 == status) {
                    Util.toastMsg(listCommonModel.getMsg());
                }

            }

            @Override
            public void failure(RetrofitError error) {
                // On a network failure the error goes to ZillaApi and addtaskModels is left as it
                // was.
                ZillaApi.dealNetError(error);
                error.printStackTrace();
            }
        });


    }

    private void addVisitPlan_Out(List<String> StoreId,
                                  String TaskDetailTypeCode,
                                  String TaskTypeCode,
                                  String PlanStartHHSS,
                                  String PlanEndHHSS) {
        Log.i(TAG,"StoreId = "+new Gson().toJson(StoreId)+
                "TaskDetailTypeCode = "+TaskDetailTypeCode+
                "TaskTypeCode= "+TaskTypeCode);
        StoreService service = ZillaApi.NormalRestAdapter.create(StoreService.class);
        // Submits the new plan. The outcome is reported only through the callback.
        service.committask(StoreId, TaskDetailTypeCode, TaskTypeCode, PlanStartHHSS, PlanEndHHSS, new Callback<CommonModel>() {
            @Override
            public void success(CommonModel commonModel, Response response) {

                // The dialog is dismissed before the status check, so it closes on every server
                // reply.
                if (proDia != null) {
                    proDia.dismiss();
                }
                int status = commonModel.getStatus();
                // Only 200 closes the screen with a success toast. 201 and 500 keep it open with
                // the server's message, and 403 sends the user to login.
                if (200 == status) {

                    Util.toastMsg(R.string.addplan_success);

                    finish();

                } else if (201 == status) {
                    Util.toastMsg(commonModel.getMsg());
                } else if (403 == status) {
                    finish();
                    Util.toastMsg(R.string.relogin);
                    Intent intent = new Intent(AddtaskActivity.this, LoginWorkBenchActivity.class);

                    startActivity(intent);
                }else if (500 == status) {
                    Util.toastMsg(commonModel.getMsg());
                }
            }

            @Override
            public void failure(RetrofitError error) {
                // On a network or conversion failure the dialog is closed and a fixed failure
                // toast is shown; the screen stays open.
                if (proDia != null) {
                    proDia.dismiss();
                }
                Util.toastMsg("添加门店失败，请检查门店！");
            }
        });
    }

    @Override
    protected void initViews() {
        // Both views are handled by this activity's onClick.
        re_search.setOnClickListener(this);
        clearBtn.setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.re_search:
                // Swaps the collapsed search bar for the input bar, focuses the box and asks the
                // input method to show the keyboard for it.
                re_search.setVisibility(View.GONE);
                re_search_bottom.setVisibility(View.VISIBLE);

                searchContent.requestFocus();
                InputMethodManager imm = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.showSoftInput(searchContent, 1);
                break;
            case R.id.clearBtn:

                // Emptying the text fires onTextChanged, which requests the unfiltered list and
                // hides the clear button. The next line then requests the unfiltered list a second
                // time.
                searchContent.setText("");
                getAddTask(TaskPlanTypeCode, "");
                break;


        }
    }

    @Override
    protected void onDestroy() {
        // Stops the clock ticks and drops any queued message 0, so the handler no longer redraws
        // the clock after destroy.
        timer.cancel();
        handler.removeMessages(0);
        super.onDestroy();
    }
}
