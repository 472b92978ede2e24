/*
 * Loads a store's shelf-collection rows from the server into an editable list and posts the edited
 * list back. initDatas reads the store id from the intent and the promoter user id from shared
 * preferences, builds the adapter over the shelfDetailListModels list and then calls
 * getShelvesData. That load saves storeShelvesId from the response, and addOrUpdateShelvesData
 * sends it with the same storeId and userId, so a submit carries whatever id the load set. Both
 * requests reuse the proDia field for their progress dialog and open the login screen when the
 * server answers with status 403.
 */
package com.dorlador.app.module.salesac.work;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import butterknife.InjectView;

import com.google.gson.Gson;
import com.dorlador.app.R;
import com.dorlador.app.Util.NetUtil;
import com.dorlador.app.common.BaseActivity;
import com.dorlador.app.common.CommonModel;
import com.dorlador.app.module.LoginWorkBenchActivity;
import com.dorlador.app.module.salesac.Adapter.SalesShelfReportAdapter;
import com.dorlador.app.module.salesac.model.ShelfContentModel;
import com.dorlador.app.module.salesac.model.ShelfDetailListModel;
import com.dorlador.app.module.service.ProductService;
import com.dorlador.app.widget.ScrollListView;

import java.util.ArrayList;
import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

import zilla.libcore.api.ZillaApi;
import zilla.libcore.ui.InjectLayout;
import zilla.libcore.util.Util;

/**
 * 货架采集
 */

@InjectLayout(R.layout.activity_sales_row_report)
public class SalesShelfReportActivity extends BaseActivity {
    private static final String TAG = SalesShelfReportActivity.class.getSimpleName();
    /**
     * Holds this activity so the anonymous listeners and callbacks can build dialogs and intents
     * with it.
     */
    private Context context;
    @InjectView(R.id.toolbar)
    Toolbar toolbar;
    @InjectView(R.id.toolbar_tv_title)
    TextView tvTitle;
    @InjectView(R.id.toolbar_tv_commit)
    TextView tvCommit;
    @InjectView(R.id.list)
    ScrollListView listView;

    /**
     * commitData serializes this adapter's list, so what is submitted is whatever the adapter
     * holds after the user's edits.
     */
    SalesShelfReportAdapter shelfReportAdapter;
    /**
     * Filled by the load's success callback and shared with the adapter, which is built over this
     * same list.
     */
    private List<ShelfDetailListModel> shelfDetailListModels;
    /**
     * Replaced by each request, so it refers to the progress dialog of the most recent load or
     * submit.
     */
    private ProgressDialog proDia;

    private String storeId = "";
    private String userId = "";
    /**
     * Stays 0 until a load returns status 200; a submit sends whatever value it holds at that
     * moment.
     */
    private int storeShelvesId = 0;
    /**
     * Passed to the adapter and also decides whether the commit button and the leave confirmation
     * are set up.
     */
    private boolean canEdit = true;

    @Override
    protected void initViews() {
        context = this;
        // initDatas hands this list to the adapter, so it has to exist before initDatas runs.
        shelfDetailListModels = new ArrayList<ShelfDetailListModel>();
        tvTitle.setText("货架采集");
        tvCommit.setText("提交");
        // Visible by default; initDatas hides it again when the screen is opened read-only.
        tvCommit.setVisibility(View.VISIBLE);
    }

    @Override
    protected void initDatas() {
        Intent intent = getIntent();
        storeId = intent.getStringExtra("storeId");
        // Read from the "PromoterUserId" preference, falling back to an empty string when nothing
        // is stored.
        userId = zilla.libcore.file.SharedPreferenceService.getInstance().get("PromoterUserId", "");
        // A missing extra counts as editable.
        canEdit = intent.getBooleanExtra("canEdit", true);
        if (canEdit) {
            tvCommit.setVisibility(View.VISIBLE);
            // Only in edit mode does the toolbar's navigation button ask for confirmation before
            // finishing; read-only mode sets no navigation listener here.
            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(context);
                    builder.setMessage(R.string.comeback);
                    builder.setTitle(R.string.tip);
                    builder.setPositiveButton(R.string.app_sure, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            finish();
                        }
                    });
                    builder.setNegativeButton(R.string.app_cancel, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
                    builder.create().show();
                }
            });
        } else {
            tvCommit.setVisibility(View.INVISIBLE);
        }

        shelfReportAdapter = new SalesShelfReportAdapter(this, shelfDetailListModels, canEdit);
        listView.setAdapter(shelfReportAdapter);

        // The load starts only after the adapter is attached, so its success callback can push
        // rows straight into the list.
        getShelvesData();

        tvCommit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Mobile data without Wi-Fi and Wi-Fi both show the same confirmation, whose
                // positive button calls commitData; when neither check holds, the click does
                // nothing.
                if (NetUtil.isMobile(context) && !NetUtil.isWifi(context)) {

                    AlertDialog.Builder builder = new AlertDialog.Builder(context);
                    builder.setMessage(R.string.confirm_tip);
                    builder.setTitle(R.string.tip);
                    builder.setPositiveButton(R.string.app_sure, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            commitData();
                        }
                    }).setNegativeButton(R.string.app_cancel, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    }).create().show();

                } else if (NetUtil.isWifi(context)) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(context);
                    builder.setMessage(R.string.confirm_tip);
                    builder.setTitle(R.string.tip);
                    builder.setPositiveButton(R.string.app_sure, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            commitData();
                        }
                    }).setNegativeButton(R.string.app_cancel, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            if (dialog != null) {
                                dialog.dismiss();
                            }
                        }
                    }).create().show();
                }
            }
        });
    }

    private void commitData() {
        // Gson turns the adapter's current list into one JSON string, which is sent as a single
        // request field.
        String shelvesDataString = new Gson().toJson(shelfReportAdapter.getList());
        addOrUpdateShelvesData(shelvesDataString);
    }

    private void getShelvesData() {
        proDia = new ProgressDialog(context);
        proDia.setTitle("正在获取数据");
        proDia.setMessage(getString(R.string.pleasewait));
        proDia.setCanceledOnTouchOutside(false);
        proDia.onStart();
        proDia.show();

        Log.e(TAG, "getShelvesData: userId=" + userId);
        Log.e(TAG, "getShelvesData: storeId=" + storeId);
        ProductService service = ZillaApi.NormalRestAdapter.create(ProductService.class);
        service.getShelvesListData(userId, storeId, new Callback<CommonModel<ShelfContentModel>>() {
            @Override
            public void success(CommonModel<ShelfContentModel> model, Response response) {
                Log.e(TAG, "getShelvesData success: =" + new Gson().toJson(model));
                // 200 fills the list, 403 sends the user to login, 201 shows the server's own
                // message and 500 shows a generic error; any other status only closes the dialog.
                int status = model.getStatus();
                if (200 == status) {
                    // Kept so that the submit can identify the same shelf record on the server.
                    storeShelvesId = model.getContent().getStoreShelvesId();

                    // A null or empty detail list disables the commit button, so an empty list can
                    // never be submitted; a non-empty list re-enables it.
                    if (model.getContent().getShelvesDetailList() != null) {
                        List<ShelfDetailListModel> models = model.getContent().getShelvesDetailList();
                        if (models != null && models.size() != 0) {
                            tvCommit.setEnabled(true);
                            // Rows are appended, not replaced, so the list keeps anything already
                            // in it.
                            shelfDetailListModels.addAll(models);
                            shelfReportAdapter.updateData(shelfDetailListModels);
                        } else {
                            Util.toastMsg("二级品牌数据为空，请联系管理员");
                            tvCommit.setEnabled(false);
                        }
                    } else {
                        Util.toastMsg("二级品牌数据为空，请联系管理员");
                        tvCommit.setEnabled(false);
                    }

                } else if (403 == status) {
                    Util.toastMsg(R.string.relogin);
                    Intent intent = new Intent(context, LoginWorkBenchActivity.class);
                    startActivity(intent);
                    // Finishing removes this screen, so going back from the login screen does not
                    // return here.
                    finish();
                } else if (201 == status) {
                    Util.toastMsg(model.getMsg());
                } else if (500 == status) {
                    Util.toastMsg(R.string.background_error);
                }

                // The dialog is closed after every status branch, including the ones that start
                // the login screen.
                if (proDia != null) {
                    proDia.dismiss();
                }
            }

            @Override
            public void failure(RetrofitError error) {
                if (proDia != null) {
                    proDia.dismiss();
                }
                Util.toastMsg(R.string.get_failure);
                // The library helper handles the network error in addition to the toast shown
                // above.
                ZillaApi.dealNetError(error);
                error.printStackTrace();
            }
        });
    }


    private void addOrUpdateShelvesData(String shelvesDataString) {
        proDia = new ProgressDialog(context);
        proDia.setTitle(R.string.submittingdata);
        proDia.setMessage(getString(R.string.pleasewait));
        proDia.setCanceledOnTouchOutside(false);
        proDia.onStart();
        proDia.show();
        ProductService service = ZillaApi.NormalRestAdapter.create(ProductService.class);
        // Arguments go in the order storeId then userId, the reverse of the load call, along with
        // the shelf id saved by the load and the JSON rows.
        service.addUpdateShelvesData(storeId, userId, storeShelvesId, shelvesDataString, new Callback<CommonModel>() {
            @Override
            public void success(CommonModel model, Response response) {
                // Closed before the status is examined, so it is gone whatever the server answers.
                if (proDia != null) {
                    proDia.dismiss();
                }
                // Hides the soft keyboard left open by a row being edited, and only when some view
                // still has focus, since the window token comes from that view.
                InputMethodManager imm = (InputMethodManager) SalesShelfReportActivity.this.getSystemService(Context.INPUT_METHOD_SERVICE);
                View focus = SalesShelfReportActivity.this.getCurrentFocus();
                if (focus != null) {
                    imm.hideSoftInputFromWindow(focus.getWindowToken(),
                            InputMethodManager.HIDE_NOT_ALWAYS);
                }
                int status = model.getStatus();
                if (200 == status) {
                    Util.toastMsg(R.string.submit_success);
                    // A successful submit closes the screen at once, after the toast.
                    finish();
                } else if (403 == status) {
                    Util.toastMsg(R.string.relogin);
                    Intent intent = new Intent(context, LoginWorkBenchActivity.class);
                    startActivity(intent);
                    finish();
                } else if (201 == status) {
                    Util.toastMsg(model.getMsg());
                } else if (500 == status) {
                    Util.toastMsg(R.string.background_error);
                }

            }

            @Override
            public void failure(RetrofitError error) {
                // On a transport failure the screen stays open with its edits, so the user can
                // submit again.
                if (proDia != null) {
                    proDia.dismiss();
                }
                Util.toastMsg(R.string.submit_failure);
                ZillaApi.dealNetError(error);
                error.printStackTrace();
            }
        });
    }
}
