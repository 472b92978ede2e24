/*
 * Shows one store's visit screen: the current month, the store's name, number and address, a list
 * that mixes feature menu rows with questionnaire rows, and a leave-store button. initDatas reads
 * taskId, StoreId and status from the launching intent and decides whether the visit is read-only.
 * It then starts the store-detail request and the menu request. Whether the menu request succeeds
 * or fails, its callback then requests the questionnaires, so menu rows always come before
 * questionnaire rows in the shared list. Tapping a menu row opens a feature screen chosen by its
 * ctrl id. Tapping a questionnaire row opens CheckReportActivity for a result, and a successful
 * result marks that row as reported.
 */
package com.dorlador.app.module.dudaoac.data;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.InjectView;

import com.google.gson.Gson;
import com.dorlador.app.R;
import com.dorlador.app.common.BaseActivity;
import com.dorlador.app.common.CommonModel;
import com.dorlador.app.module.LoginWorkBenchActivity;
import com.dorlador.app.module.dudaoac.Adapter.QuestionnaireAdapter;
import com.dorlador.app.module.dudaoac.SalesCommitListActivity;
import com.dorlador.app.module.dudaoac.model.QuestionnaireModel;
import com.dorlador.app.module.dudaoac.model.StoreMenuModel;
import com.dorlador.app.module.dudaoac.model.StoreallModel;
import com.dorlador.app.module.sales.WillExpireListActivity;
import com.dorlador.app.module.salesac.work.ProcurementSalesListActivity;
import com.dorlador.app.module.salesac.work.SalesGiftUseReportActivity;
import com.dorlador.app.module.salesac.work.SalesShelfReportActivity;
import com.dorlador.app.module.salesac.work.SubBrandPosActivity;
import com.dorlador.app.module.salesac.work.SubBrandPriceActivity;
import com.dorlador.app.module.salesac.work.SubBrandRowActivity;
import com.dorlador.app.module.salesac.work.SubBrandSalesActivity;
import com.dorlador.app.module.salesac.work.SubBrandStockActivity;
import com.dorlador.app.module.salesac.work.SubBrandStockOutActivity;
import com.dorlador.app.module.service.LoginService;
import com.dorlador.app.module.service.StoreService;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

import zilla.libcore.api.ZillaApi;
import zilla.libcore.file.SharedPreferenceService;
import zilla.libcore.ui.InjectLayout;
import zilla.libcore.util.Util;

/**
 * 执行月计划
 */
@InjectLayout(R.layout.activity_monthreport)
public class MonthreportActivity extends BaseActivity {

    private static final String TAG = MonthreportActivity.class.getSimpleName();
    @InjectView(R.id.month_tv)
    TextView month_tv;

    @InjectView(R.id.toolbar_tv_title)
    TextView tvTitle;
    @InjectView(R.id.toolbar_tv_commit)
    TextView tvCommit;
    @InjectView(R.id.textView28)
    TextView store_name;
    @InjectView(R.id.text20)
    TextView store_No_tv;
    @InjectView(R.id.textView29)
    TextView store_address;
    @InjectView(R.id.lv_questionnaire)
    ListView listViewQuestionnaire;


    /**
     * Backing list shared with the adapter. initDatas clears it and both list requests append to
     * it. A clicked position is used directly as an index into it.
     */
    private List<QuestionnaireModel> questionnaireModels = new ArrayList<QuestionnaireModel>();
    /**
     * Row tapped most recently. onActivityResult updates this object, so it must still be the row
     * that launched CheckReportActivity.
     */
    private QuestionnaireModel questionnaireModel;
    private QuestionnaireAdapter questionnaireAdapter;
    /**
     * Only getStoreDetail creates this dialog. The store-detail callbacks and the questionnaire
     * failure path dismiss it when it exists.
     */
    private ProgressDialog proDia;
    private Context context;

    /**
     * storeId and taskId come from the launching intent. storeName stays null until the
     * store-detail request succeeds, so a tap on menu id "30" before then passes a null storeName.
     */
    private String storeId, taskId, storeName;
    /**
     * Static, so it holds the status read by the latest instance to run initDatas and stays set
     * after this activity is gone.
     */
    public static String visitStatus = "";
    /**
     * True when the visit status marks the visit as done. It is passed to feature screens either
     * directly as isFinish or inverted as canEdit.
     */
    private boolean isFinish = false;

    @Override
    protected void initViews() {
        // The dialogs, intents and callbacks below use this context, so it must be set before any
        // of them can run.
        context = this;
        tvTitle.setText("工作");
        tvCommit.setText("离店");

        // Formats today as a four-digit year, a hyphen and a two-digit month; no day is shown.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM");
        month_tv.setText(simpleDateFormat.format(new Date()));

        // The leave button only calls leaveStore after the user confirms in the dialog.
        tvCommit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                android.app.AlertDialog.Builder normalDialog = new android.app.AlertDialog.Builder(context);
                normalDialog.setMessage("您确定离店?");
                normalDialog.setTitle("提示");
                normalDialog.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        leaveStore(taskId);
                    }
                }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    // Cancelling does nothing beyond the dialog closing.
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                }).create().show();

            }
        });


        // The adapter is built on the same list object that the requests later fill. updateData
        // and notifyDataSetChanged therefore show the appended rows.
        questionnaireAdapter = new QuestionnaireAdapter(this, questionnaireModels);
        listViewQuestionnaire.setAdapter(questionnaireAdapter);
        listViewQuestionnaire.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // The position i indexes questionnaireModels directly, which assumes the list view
                // adds no header rows.
                questionnaireModel = questionnaireModels.get(i);
                Log.e(TAG, "onItemClick: storeId=" + storeId);
                if (questionnaireModel.isMenu()) {
                    // A switch on a String throws NullPointerException for a null id. Menu rows
                    // can't hit this, because getStoreModelData always builds their id with "" +
                    // id.
                    switch (questionnaireModel.getCtrlId()) {
                        // Ids "34" and "48" both open SubBrandStockOutActivity; only "48" also
                        // sends isCount true.
                        case "34":
                            Intent reEntryintent = new Intent(context, SubBrandStockOutActivity.class);
                            reEntryintent.putExtra("isFinish", isFinish);
                            reEntryintent.putExtra("storeId", storeId);
                            startActivity(reEntryintent);
                            break;
                        case "44"://新店陈列
                            Intent rowintent = new Intent(context, SubBrandRowActivity.class);
                            rowintent.putExtra("storeId", storeId);
                            rowintent.putExtra("isFinish", isFinish);
                            // The user id comes from the PromoterUserId preference, with an empty
                            // string when none is stored.
                            rowintent.putExtra("userId", SharedPreferenceService.getInstance().get("PromoterUserId", ""));
                            startActivity(rowintent);
                            break;
                        case "48":
                            Intent marketintent = new Intent(context, SubBrandStockOutActivity.class);
                            marketintent.putExtra("isFinish", isFinish);
                            marketintent.putExtra("storeId", storeId);
                            marketintent.putExtra("isCount", true);
                            startActivity(marketintent);
                            break;
                        case "58"://市场价格
                            Intent priceintent = new Intent(context, SubBrandPriceActivity.class);
                            priceintent.putExtra("storeId", storeId);
                            priceintent.putExtra("userId", SharedPreferenceService.getInstance().get("PromoterUserId", ""));
                            // The price screen gets isPriceSearch false and receives neither
                            // isFinish nor canEdit.
                            priceintent.putExtra("isPriceSearch", false);//price模块
                            startActivity(priceintent);
                            break;
//                            正销
                        case "30":
                            Intent sellingintent = new Intent(context, SubBrandSalesActivity.class);
                            sellingintent.putExtra("storeId", storeId);
                            sellingintent.putExtra("storeName", storeName);
                            sellingintent.putExtra("isFinish", isFinish);
                            startActivity(sellingintent);
                            break;
//                            采购清单
                        case "31":
                            Intent salesListintent = new Intent(context, ProcurementSalesListActivity.class);
                            salesListintent.putExtra("storeId", storeId);
                            // This screen and the ones for "32", "33", "42" and "46" take canEdit,
                            // which is the inverse of isFinish.
                            salesListintent.putExtra("canEdit", !isFinish);
                            startActivity(salesListintent);
                            break;
                        case "32"://在销库存
                            Intent salesstockintent = new Intent(context, SubBrandStockActivity.class);
                            salesstockintent.putExtra("storeId", storeId);
                            salesstockintent.putExtra("canEdit", !isFinish);
                            startActivity(salesstockintent);
                            break;
                        case "33":
                            Intent commitListIntent = new Intent(context, SalesCommitListActivity.class);
                            commitListIntent.putExtra("storeId", storeId);
                            commitListIntent.putExtra("canEdit", !isFinish);
                            startActivity(commitListIntent);
                            break;
                        case "39":
                            Intent posActivityintent = new Intent(context, SubBrandPosActivity.class);
                            posActivityintent.putExtra("storeId", storeId);
                            posActivityintent.putExtra("isFinish", isFinish);
                            startActivity(posActivityintent);
                            break;
                        case "42"://上架
                            Intent shelfintent = new Intent(context, SalesShelfReportActivity.class);
                            shelfintent.putExtra("storeId", storeId);
                            shelfintent.putExtra("canEdit", !isFinish);
                            startActivity(shelfintent);
                            break;
                        case "46":
                            Intent giftUseintent = new Intent(context, SalesGiftUseReportActivity.class);
                            giftUseintent.putExtra("storeId", storeId);
                            giftUseintent.putExtra("canEdit", !isFinish);
                            startActivity(giftUseintent);
                            break;
                        //是否临期
                        case "38":
                            Intent expireintent = new Intent(context, WillExpireListActivity.class);
                            expireintent.putExtra("storeId", storeId);
                            expireintent.putExtra("isFinish", isFinish);
                            startActivity(expireintent);
                            break;
                        default:
                            // Any menu id without its own case only shows a toast with the id
                            // appended, for example "…开发中 99" for id 99.
                            Util.toastMsg("该功能正在开发中 " + questionnaireModel.getCtrlId());
                            break;
                    }
                } else {
                    // Rows whose isMenu is false are reported through CheckReportActivity. Note
                    // the key "StoreId" here, compared with "storeId" in the menu intents.
                    Intent intent = new Intent(context, CheckReportActivity.class);
                    intent.putExtra("taskId", taskId);
                    intent.putExtra("StoreId", storeId);
                    intent.putExtra("QuestionId", questionnaireModel.getQuestionId());
                    intent.putExtra("CtrlName", questionnaireModel.getCtrlName());
                    intent.putExtra("CtrlId", questionnaireModel.getCtrlId());
                    // Request code 1001 is the only one onActivityResult acts on.
                    startActivityForResult(intent, 1001);
                }
            }
        });

    }

    @Override
    protected void initDatas() {
        Intent intent = getIntent();
        taskId = intent.getStringExtra("taskId");
        // The store id extra is read under the key "StoreId", with a capital S.
        storeId = intent.getStringExtra("StoreId");
        visitStatus = intent.getStringExtra("status");
        Log.e(TAG, "initDatas: visitStatus=" + visitStatus);
        Log.e(TAG, "initDatas: storeId=" + storeId);
        // The check is an exact string match, so a null or any other status leaves the visit
        // editable. INVISIBLE hides the leave button but keeps its space in the toolbar.
        if ("5001030".equals(visitStatus)) {
            tvCommit.setVisibility(View.INVISIBLE);
            isFinish = true;
        } else {
            tvCommit.setVisibility(View.VISIBLE);
            isFinish = false;
        }
        // Empties the shared list before the two requests append menu rows and questionnaire rows
        // to it.
        questionnaireModels.clear();
        // The store-detail request runs independently of the list requests, so the header and the
        // list can fill in either order.
        getStoreDetail(storeId);
        // The adapter must already exist, since this request's callbacks call updateData on it;
        // initViews creates it.
        getStoreModelData();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result for request code 1001 updates the list, so a cancelled report leaves
        // the row unchanged.
        if (resultCode == RESULT_OK && requestCode == 1001) {
            // Marks the last tapped row as finished and gives it the fixed "已提报" comment, then
            // redraws the list.
            questionnaireModel.setFinished(true);
            questionnaireModel.setComment("已提报");
            questionnaireAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 获取门店资料接口
     */
    private void getStoreDetail(String StoreId) {
        // When the activity is already finishing, no dialog is shown and no request is made.
        if (isFinishing()) {
            return;
        } else {
            proDia = new ProgressDialog(context);
            proDia.setTitle("正在加载数据");
            proDia.setMessage(getString(R.string.pleasewait));
            proDia.onStart();
            // Touching outside can't close the dialog; only one of the two callbacks below
            // dismisses it.
            proDia.setCanceledOnTouchOutside(false);
            proDia.show();
            StoreService storeService = ZillaApi.NormalRestAdapter.create(StoreService.class);
            storeService.getstoreall(StoreId, new Callback<CommonModel<StoreallModel>>() {
                @Override
                public void success(CommonModel<StoreallModel> modelCommonModel, Response response) {
                    if (proDia != null) {
                        proDia.dismiss();
                    }
                    Log.e(TAG, "modelCommonModel: =" + new Gson().toJson(modelCommonModel));
                    int status = modelCommonModel.getStatus();
                    if (200 == status) {
                        // Null content skips the update. The view null checks keep a late response
                        // from writing into fields that reset has already cleared.
                        if (modelCommonModel.getContent() != null && store_name != null && store_No_tv != null && store_address != null) {
                            StoreallModel model = modelCommonModel.getContent();
                            store_name.setText(model.getStoreName());
                            store_No_tv.setText(model.getStoreNo());
                            store_address.setText(model.getAddress());
                            // Cached so the sales screen (menu id "30") can receive the store
                            // name.
                            storeName = model.getStoreName();
                        }
                    } else if (201 == status) {
                        // Statuses 201 and 500 show the server message. Any status not listed here
                        // is ignored without feedback.
                        Util.toastMsg(modelCommonModel.getMsg());
                    } else if (500 == status) {
                        Util.toastMsg(modelCommonModel.getMsg());
                    } else if (403 == status) {
                        // A 403 shows the re-login message, opens the login screen and closes this
                        // activity.
                        Util.toastMsg(R.string.relogin);
                        Intent intent = new Intent(context, LoginWorkBenchActivity.class);
                        startActivity(intent);
                        finish();
                    }
                }

                @Override
                public void failure(RetrofitError error) {
                    if (proDia != null) {
                        proDia.dismiss();
                    }
                    // A network failure closes the dialog and passes the error to
                    // ZillaApi.dealNetError.
                    ZillaApi.dealNetError(error);
                    error.printStackTrace();

                }

            });
        }
    }

    /**
     * Turns each menu entry into a row flagged as a menu. An entry with id 0 is skipped, and any
     * other id becomes its string form, so id 34 gives ctrl id "34" and matches a case in the
     * click switch.
     */
    private void getStoreModelData() {
        StoreService storeService = ZillaApi.NormalRestAdapter.create(StoreService.class);
        storeService.getStoreMenuList(new Callback<CommonModel<List<StoreMenuModel>>>() {
            @Override
            public void success(CommonModel<List<StoreMenuModel>> listCommonModel, Response response) {
                Log.e(TAG, "getStoreModelData listCommonModel: =" + new Gson().toJson(listCommonModel));
                int status = listCommonModel.getStatus();
                if (200 == status) {
                    if (listCommonModel.getContent() != null) {
                        List<StoreMenuModel> menuWorkModels = listCommonModel.getContent();
                        List<QuestionnaireModel> modelList = new ArrayList<QuestionnaireModel>();
                        for (StoreMenuModel menuModel : menuWorkModels) {
                            if (menuModel.getId() != 0) {
                                QuestionnaireModel questionnaireModel = new QuestionnaireModel();
                                questionnaireModel.setCtrlId("" + menuModel.getId());
                                questionnaireModel.setCtrlName(menuModel.getMenuName());
                                questionnaireModel.setMenu(true);
                                modelList.add(questionnaireModel);
                            }
                        }
                        // The new rows are appended to, not replacing, whatever the list already
                        // holds; updateData then receives the same list object.
                        questionnaireModels.addAll(modelList);
                        questionnaireAdapter.updateData(questionnaireModels);
                    }
                } else if (201 == status) {
                    Util.toastMsg(listCommonModel.getMsg());
                } else if (500 == status) {
                    Util.toastMsg(R.string.background_error);
                }
                // Called after every success status, and after a failure below, so questionnaire
                // rows load even when the menu request fails.
                getQuestionnaireListStatus();
            }

            @Override
            public void failure(RetrofitError error) {
                Util.toastMsg(error.getMessage());
                ZillaApi.dealNetError(error);
                error.printStackTrace();
                // Questionnaires still load after a menu failure, but then with no menu rows in
                // front of them.
                getQuestionnaireListStatus();
            }
        });
    }

    /**
     * Fetches this store's questionnaire items for the current task and appends them after any
     * menu rows. Unlike the other requests, it has no 403 branch.
     */
    private void getQuestionnaireListStatus() {
        LoginService loginService = ZillaApi.NormalRestAdapter.create(LoginService.class);
        loginService.getQuestionnaireList(storeId, taskId, new Callback<CommonModel<List<QuestionnaireModel>>>() {
            @Override
            public void success(CommonModel<List<QuestionnaireModel>> listCommonModel, Response response) {
                Log.e(TAG, "getQuestionnaireListStatus listCommonModel=" + new Gson().toJson(listCommonModel));
                int status = listCommonModel.getStatus();
                if (200 == status) {
                    if (listCommonModel.getContent() != null) {

                        questionnaireModels.addAll(listCommonModel.getContent());
                        questionnaireAdapter.updateData(questionnaireModels);
                    }
                } else if (201 == status) {
                    Util.toastMsg(listCommonModel.getMsg());
                } else if (500 == status) {
                    Util.toastMsg(listCommonModel.getMsg());
                }
            }

            @Override
            public void failure(RetrofitError error) {
                // The dialog dismissed here belongs to the store-detail request; the check skips
                // it while the activity is finishing.
                if (!isFinishing()) {
                    if (proDia != null) {
                        proDia.dismiss();
                    }
                }
                ZillaApi.dealNetError(error);
                error.printStackTrace();
            }
        });
    }

    /**
     * Sends the task id as TaskPlanId. A 200 status shows the server message and closes this
     * screen. A 201 or 500 status only shows the message, and a 403 sends the user to the login
     * screen.
     */
    private void leaveStore(String TaskPlanId) {
        LoginService loginService = ZillaApi.NormalRestAdapter.create(LoginService.class);
        loginService.leavestore(TaskPlanId, new Callback<CommonModel>() {
            @Override
            public void success(CommonModel commonModel, Response response) {
                int status = commonModel.getStatus();
                Log.e(TAG, "leaveStore commonModel=" + new Gson().toJson(commonModel));
                if (200 == status) {
                    Util.toastMsg(commonModel.getMsg());
                    MonthreportActivity.this.finish();
                } else if (201 == status) {
                    Util.toastMsg(commonModel.getMsg());
                } else if (500 == status) {
                    Util.toastMsg(commonModel.getMsg());
                } else if (403 == status) {
                    Util.toastMsg(R.string.relogin);
                    Intent intent = new Intent(context, LoginWorkBenchActivity.class);
                    startActivity(intent);
                    finish();
                }
            }

            @Override
            public void failure(RetrofitError error) {
                // On failure the screen stays open and the error goes to ZillaApi.dealNetError.
                ZillaApi.dealNetError(error);
                error.printStackTrace();
            }
        });
    }
}
