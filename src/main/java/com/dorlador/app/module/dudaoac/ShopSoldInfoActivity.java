/*
 * Shows one store's sell-in record and lets the user edit its staff list. The header shows the
 * store's name, address and planned versus actual head counts, taken from the launching intent;
 * the list rows come from a detail request to StoreService. The user can add blank rows, pick a
 * position for a row from a dialog, and commit every row as one JSON upload; from a row the user
 * can also unbind or fire a staff member, or open ShopSoldReplaceActivity. The detail request
 * fills infoModel, and the unbind, fire and replace actions read it, so they depend on that load
 * having succeeded. saveValue must run before the adapter's rows change, so typed text is not
 * lost.
 */
package com.dorlador.app.module.dudaoac;

import android.content.Intent;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.dorlador.app.R;
import com.dorlador.app.Util.JsonUtil;
import com.dorlador.app.Util.ViewHolderUtil;
import com.dorlador.app.common.BaseActivity;
import com.dorlador.app.common.CommonModel;
import com.dorlador.app.module.dudaoac.Adapter.ShopSellUserAdapter;
import com.dorlador.app.module.dudaoac.model.ShopSellInfoModel;
import com.dorlador.app.module.dudaoac.model.ShopSellInfoUserModel;
import com.dorlador.app.module.dudaoac.model.ShopSellModel;
import com.dorlador.app.module.dudaoac.model.UserPostModel;
import com.dorlador.app.module.sales.ShowTypeDialog;
import com.dorlador.app.module.service.StoreService;

import java.util.ArrayList;
import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

import zilla.libcore.api.ZillaApi;
import zilla.libcore.lifecircle.LifeCircleInject;
import zilla.libcore.ui.InjectLayout;
import zilla.libcore.util.Util;
import zilla.libzilla.dialog.LoadingDialog;

/**
 * 门店卖进人数信息维护界面
 */
@InjectLayout(R.layout.activity_shop_sold_info)
public class ShopSoldInfoActivity extends BaseActivity implements ShopSellUserAdapter.OnUnbindClickListener,
        ShopSellUserAdapter.OnReplaceClickListener,
        ShopSellUserAdapter.OnTypeClickListener, ShopSellUserAdapter.OnFireClickListener,
        ShowTypeDialog.OnDialogClickListener {
    private static final String TAG = ShopSoldInfoActivity.class.getSimpleName();
    @InjectView(R.id.toolbar_tv_title)
    TextView tvTitle;
    @InjectView(R.id.toolbar_tv_commit)
    TextView tvCommit;
    @InjectView(R.id.tv_shop_name)
    TextView tvShopName;
    @InjectView(R.id.tv_shop_plan_count)
    TextView tvShopPlanCount;
    @InjectView(R.id.tv_shop_actual_count)
    TextView tvShopActualCount;
    @InjectView(R.id.tv_shop_address)
    TextView tvShopAddress;
    @InjectView(R.id.list)
    ListView list;
    @InjectView(R.id.btn_add_user)
    Button btnAddUser;

    @LifeCircleInject
    LoadingDialog loadingDialog;
    private String storeId;
    /**
     * Stays -1 when the intent carries no shopSellModel; getDetail only sends its request when
     * this is positive.
     */
    private int shopSellId = -1;
    /**
     * Example: 5 planned and 3 actual gives 2. It is first set from the intent and then reset from
     * each detail response.
     */
    private int maxSize = 0; //应卖进人数-实卖人数=可填人数
    /**
     * Reset to 0 at the start of every getDetail call.
     */
    private int count = 0;
    private ShopSellInfoModel infoModel;
    private ShopSellModel shopSellModel;
    private ShopSellUserAdapter userAdapter;
    /**
     * Set when a blank row is added, by the button or by an empty detail response; it makes back
     * navigation and a successful commit return RESULT_OK.
     */
    private boolean addNewUser = false;
    /**
     * Set when the replace screen returns RESULT_OK, so back navigation reports a change.
     */
    private boolean replaceUser = false;
    private List<UserPostModel> userPostModels;
    /**
     * Request code for ShopSoldReplaceActivity, checked in onActivityResult.
     */
    public static final int CODE_REPLACE = 1001;
    /**
     * Position names in the same order as the filtered userPostModels; this is what the position
     * dialog lists.
     */
    private List<String> postNames = new ArrayList<>();
    /**
     * The row and its position field captured when the position dialog opens;
     * onDialogClickListener writes the chosen post into them.
     */
    ShopSellInfoUserModel userModel;
    EditText editText;

    @Override
    protected void initViews() {
        tvTitle.setText("门店卖进信息");
        storeId = getIntent().getStringExtra("storeId");
        shopSellModel = (ShopSellModel) getIntent().getSerializableExtra("shopSellModel");
        if (shopSellModel != null) {
            shopSellId = shopSellModel.getStoreSellId();
            tvShopName.setText(shopSellModel.getStoreName());
            // Example: 8 planned and 5 sold gives a maxSize of 3.
            maxSize = shopSellModel.getShouldSellCount() - shopSellModel.getActuallySellCount();
            Log.e(TAG, "initViews: maxSize=" + maxSize);
            String planCount = "应卖进人数:" + shopSellModel.getShouldSellCount() + "人";
            String actualCount = "实卖进人数:" + shopSellModel.getActuallySellCount() + "人";
            Spannable planStyle = new SpannableStringBuilder(planCount);
            Spannable actualStyle = new SpannableStringBuilder(actualCount);
            // The prefix "应卖进人数:" is 6 characters, and the end index leaves out the trailing "人",
            // so only the number is colored. For a count of 12 the text is 9 characters long and
            // the span covers indexes 6 to 8, which is "12".
            planStyle.setSpan(new ForegroundColorSpan(Color.parseColor("#0E79FE")), 6, planCount.length() - 1,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            actualStyle.setSpan(new ForegroundColorSpan(Color.parseColor("#FB2F3E")), 6, actualCount.length() - 1,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            tvShopPlanCount.setText(planStyle);
            tvShopActualCount.setText(actualStyle);
            tvShopAddress.setText(shopSellModel.getStoreAddress());
        }
    }

    @Override
    protected void initDatas() {
        userAdapter = new ShopSellUserAdapter(this);
        userAdapter.setOnUnbindClickListener(this);
        userAdapter.setOnReplaceClickListener(this);
        userAdapter.setOnTypeClickListener(this);
        userAdapter.setOnFireClickListener(this);
        list.setAdapter(userAdapter);
        // Both requests run asynchronously, so the post list and the detail can arrive in either
        // order.
        getUserPostData();
        getDetail();
    }

    @OnClick({R.id.btn_add_user, R.id.toolbar_tv_commit})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_add_user:
                // saveValue copies the visible rows' typed text into their models before add
                // refreshes the list and rebinds the rows from those models.
                addNewUser = true;
                saveValue();
                if (userAdapter != null)
                    userAdapter.add(new ShopSellInfoUserModel());
                break;
            case R.id.toolbar_tv_commit:
                // The button stays disabled until checkInput rejects a row or the commit request
                // returns.
                tvCommit.setEnabled(false);
                commit();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.e(TAG, "onActivityResult: requestCode=" + requestCode);
        Log.e(TAG, "onActivityResult: resultCode=" + resultCode);
        // A completed replacement reloads the detail so the list shows the new staff member.
        if (requestCode == CODE_REPLACE && resultCode == RESULT_OK) {
            replaceUser = true;
            loadingDialog.show();
            getDetail();
        }
    }

    @Override
    public void onBackPressed() {
        Log.e(TAG, "onBackPressed: replaceUser=" + replaceUser);
        Log.e(TAG, "onBackPressed: addNewUser=" + addNewUser);
        // setResult has to come before super.onBackPressed, which finishes the activity, or the
        // caller gets no result.
        if (replaceUser || addNewUser) {
            setResult(RESULT_OK);
        }
        super.onBackPressed();
    }

    private void getUserPostData() {
        StoreService service = ZillaApi.create(StoreService.class);
        service.getShopUserPostData(new Callback<CommonModel<List<UserPostModel>>>() {
            @Override
            public void success(CommonModel<List<UserPostModel>> listCommonModel, Response response) {
                Log.e(TAG, "getUserPostData success: =" + new Gson().toJson(listCommonModel));
                if (200 == listCommonModel.getStatus()) {
                    userPostModels = listCommonModel.getContent();
                    // Any entry with an empty id is removed, and i is set to -1 so the loop's
                    // increment restarts it at 0. Example: ids [a, "", b] removes index 1, then
                    // rescans [a, b] from the start.
                    for (int i = 0; i < userPostModels.size(); i++) {
                        UserPostModel typeModel = userPostModels.get(i);
                        if (TextUtils.isEmpty(typeModel.getId())) {
                            userPostModels.remove(i);
                            i = -1;
                        }
                    }
                    for (UserPostModel postModel : userPostModels) {
                        postNames.add(postModel.getPositionName());
                    }
                } else {
                    Util.toastMsg(listCommonModel.getMsg());
                }
            }

            // On a network failure nothing is reported, and postNames stays empty, so the dialog
            // has nothing to show.
            @Override
            public void failure(RetrofitError error) {
            }
        });
    }

    /**
     * 获取门店卖进详情
     */
    private void getDetail() {
        // The loading dialog is dismissed only inside the request callbacks below.
        count = 0;
        loadingDialog.show();
        if (shopSellId > 0) {
            StoreService service = ZillaApi.create(StoreService.class);
            Log.e(TAG, "getDetail: shopSellId=" + shopSellId);
            service.getShopSellInfo(shopSellId, new Callback<CommonModel<ShopSellInfoModel>>() {
                @Override
                public void success(CommonModel<ShopSellInfoModel> shopSellInfoModel, Response response) {
                    loadingDialog.dismiss();
                    Log.e(TAG, "getDetail success: =" + new Gson().toJson(shopSellInfoModel));
                    if (200 == shopSellInfoModel.getStatus()) {
                        infoModel = shopSellInfoModel.getContent();
                        // Only the actual-count label is refreshed here; the planned-count label
                        // keeps the value from the intent.
                        maxSize = infoModel.getShouldSellCount() - infoModel.getActuallySellCount();
                        String actualCount = "实卖进人数:" + infoModel.getActuallySellCount() + "人";
                        Spannable actualStyle = new SpannableStringBuilder(actualCount);
                        actualStyle.setSpan(new ForegroundColorSpan(Color.parseColor("#FB2F3E")), 6, actualCount.length() - 1,
                                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        tvShopActualCount.setText(actualStyle);
                        if (infoModel.getShopSellUserList() != null && userAdapter != null) {
                            Log.e(TAG, "success: ShopSellUserList().size()=" + infoModel.getShopSellUserList().size());
                            // An empty server list becomes a single blank row ready for input,
                            // counted as adding a user; a non-empty list replaces the adapter's
                            // rows.
                            if (infoModel.getShopSellUserList().size() == 0) {
                                saveValue();
                                userAdapter.add(new ShopSellInfoUserModel());
                                addNewUser = true;
                            } else {
                                userAdapter.update(infoModel.getShopSellUserList());
                            }
                        }
                    } else {
                        Util.toastMsg(shopSellInfoModel.getMsg());
                    }
                }

                @Override
                public void failure(RetrofitError error) {
                    ZillaApi.dealNetError(error);
                    loadingDialog.dismiss();
                }
            });
        }
    }

    /**
     * 保留输入框内的值，当增加删除或者刷新list后值不会丢失
     */
    private void saveValue() {
        Log.e(TAG, "saveValue: list.getChildCount()=" + list.getChildCount());
        // Only the child views on screen exist in the ListView, so child i is matched to adapter
        // item firstVisiblePosition + i. Rows scrolled out of view are not read here and keep
        // whatever their models already hold.
        for (int i = 0; i < list.getChildCount(); i++) {
            View view = list.getChildAt(i);
            EditText editName = (EditText) ViewHolderUtil.find(view, R.id.edit_user_name);
            EditText editPhone = (EditText) ViewHolderUtil.find(view, R.id.edit_user_phone);
            TextView tvDateStart = (TextView) ViewHolderUtil.find(view, R.id.tv_user_date_start);
            TextView tvDateEnd = (TextView) ViewHolderUtil.find(view, R.id.tv_user_date_end);
            // 子视图下标需加上首个可见位置才对应列表项
            ShopSellInfoUserModel userInfoModel = (ShopSellInfoUserModel) list.getItemAtPosition(list.getFirstVisiblePosition() + i);
            userInfoModel.setUserName(editName.getText().toString().trim());
            userInfoModel.setUserMobile(editPhone.getText().toString().trim());
            userInfoModel.setTrainingBegin(tvDateStart.getText().toString().trim());
            userInfoModel.setTrainingEnd(tvDateEnd.getText().toString().trim());
            // The date views show the placeholder text "开始日期" or "结束日期" until a date is chosen;
            // the placeholder is stored as an empty string rather than as a date.
            if (TextUtils.isEmpty(tvDateStart.getText().toString().trim()) || tvDateStart.getText().toString().equals("开始日期")) {
                userInfoModel.setTrainingBegin("");
            }
            if (TextUtils.isEmpty(tvDateEnd.getText().toString().trim()) || tvDateEnd.getText().toString().equals("结束日期")) {
                userInfoModel.setTrainingEnd("");
            }
        }
    }

    /**
     * 检查姓名和手机号是否填写正确
     *
     * @return 不正确: false
     */
    private boolean checkInput() {
        boolean valid = false;
        saveValue();
        // saveValue runs first, then every adapter item is checked, including rows off screen. The
        // first row with a missing name, missing phone or a phone that is not 11 characters after
        // trimming shows a toast and re-enables the commit button.
        for (int i = 0; i < list.getCount(); i++) {
            ShopSellInfoUserModel itemModel = (ShopSellInfoUserModel) list.getItemAtPosition(i);
            String userName = itemModel.getUserName();
            String userPhone = itemModel.getUserMobile();
            if (userName == null || TextUtils.isEmpty(userName.trim())) {
                Util.toastMsg("店员姓名不能为空");
                tvCommit.setEnabled(true);
                return valid;
            } else if (userPhone == null || TextUtils.isEmpty(userPhone.trim())) {
                Util.toastMsg("店员手机号码不能为空");
                tvCommit.setEnabled(true);
                return valid;
            } else if (userPhone.trim().length() != 11) {
                Util.toastMsg("手机号码应该为11位");
                tvCommit.setEnabled(true);
                return valid;
            }
        }
        valid = true;
        return valid;
    }

    /**
     * 新增或修改卖进信息
     */
    public void commit() {
        if (checkInput()) {
            loadingDialog.show();
            saveValue();
            // Every model held by the adapter, not just the visible rows, is serialized and sent
            // as a single JSON string for this shopSellId.
            String userJson = JsonUtil.objetcToJson(userAdapter.getUserModels());
            Log.e(TAG, "commit: shopSellId=" + shopSellId);
            Log.e(TAG, "commit: string=" + userJson);
            // This call uses ZillaApi.NormalRestAdapter, while the other requests in this class
            // use ZillaApi.create.
            StoreService service = ZillaApi.NormalRestAdapter.create(StoreService.class);
            service.addOrUpdateSellInfo(shopSellId, userJson, new Callback<CommonModel>() {
                @Override
                public void success(CommonModel commonModel, Response response) {
                    tvCommit.setEnabled(true);
                    Log.e(TAG, "addOrUpdateSellUser : commonModel=" + new Gson().toJson(commonModel));
                    if (200 == commonModel.getStatus()) {
                        // On success the detail is reloaded; getDetail shows the loading dialog
                        // again and dismisses it in its own callback. The server's message is
                        // shown as a toast whether or not the status is 200.
                        getDetail();
                        Log.e(TAG, "commit: addNewUser=" + addNewUser);
                        // The caller is told of a change only when rows were added in this session
                        // or through an empty detail response.
                        if (addNewUser) {
                            setResult(RESULT_OK);
                        }
                    } else {
                        loadingDialog.dismiss();
                    }
                    Util.toastMsg(commonModel.getMsg());
                }

                @Override
                public void failure(RetrofitError error) {
                    tvCommit.setEnabled(true);
                    loadingDialog.dismiss();
                    ZillaApi.dealNetError(error);
                }
            });
        }

    }

    @Override
    public void onUnbindClickListener(ShopSellInfoUserModel userModel) {
        unbindUser(userModel);
    }

    @Override
    public void onReplaceClickListener(ShopSellInfoUserModel userModel) {
        Log.e(TAG, "onReplaceClickListener: =" + userModel.getUserName());
        Intent intent = new Intent(this, ShopSoldReplaceActivity.class);
        // Sends the whole sell-in record and the chosen row; the replace screen's result comes
        // back under CODE_REPLACE.
        intent.putExtra("shopSellInfoModel", infoModel);
        intent.putExtra("userModel", userModel);
        startActivityForResult(intent, CODE_REPLACE);
    }

    @Override
    public void onFireClickListener(ShopSellInfoUserModel userModel) {
        firedUser(userModel);
    }

    @Override
    public void onTypeClickListener(EditText editText, ShopSellInfoUserModel userModel) {
        // The dialog callback only returns a position and a name, so the target row and its field
        // are kept here until the user chooses.
        this.editText = editText;
        this.userModel = userModel;
        showUserPostSelectDialog();
    }

    private void showUserPostSelectDialog() {
        ShowTypeDialog dialog = new ShowTypeDialog(this, "职位类型", false, 18);
        dialog.showDialog(postNames);
        dialog.setOnDialogClickListener(this);
    }


    @Override
    public void onDialogClickListener(int position, String postName) {
        editText.setText(postName);
        // The post is matched by name, not by dialog position; if two posts share a name, the last
        // one in the list sets the id.
        for (UserPostModel postModel : userPostModels) {
            if (postModel.getPositionName().equals(postName)) {
                userModel.setPositionId(postModel.getId());
                userModel.setPositionName(postName);
            }
        }

    }

    /**
     * 解除绑定
     */
    private void unbindUser(final ShopSellInfoUserModel userModel) {
        StoreService service = ZillaApi.create(StoreService.class);
        Log.e(TAG, "unbindUser UserId: =" + userModel.getUserGuid());
        Log.e(TAG, "unbindUser StoreId: =" + infoModel.getStoreId());
        Log.e(TAG, "unbindUser StoreSellId: =" + infoModel.getStoreSellId());
        // The store id and sell id come from infoModel, so the detail must have loaded before a
        // row can be unbound.
        service.unbindUser(userModel.getUserGuid(), infoModel.getStoreId(), infoModel.getStoreSellId(), new Callback<CommonModel>() {
            @Override
            public void success(CommonModel commonModel, Response response) {
                Log.e(TAG, "unbindUser success: commonModel=" + new Gson().toJson(commonModel));
                if (200 == commonModel.getStatus()) {
                    // On success the list is reloaded and RESULT_OK is set straight away, so the
                    // caller sees a change even without a commit.
                    getDetail();
                    setResult(RESULT_OK);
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
     * 解雇该用户
     */
    private void firedUser(final ShopSellInfoUserModel userModel) {
        StoreService service = ZillaApi.create(StoreService.class);
        Log.e(TAG, "fireUser getUserGuid: =" + userModel.getUserGuid());
        Log.e(TAG, "fireUser getStoreSellId: =" + infoModel.getStoreSellId());
        // The staff member is identified by user guid within this sell-in record.
        service.firedUser(userModel.getUserGuid(), infoModel.getStoreSellId(), new Callback<CommonModel>() {
            @Override
            public void success(CommonModel commonModel, Response response) {
                Log.e(TAG, "fireUser success: =" + new Gson().toJson(infoModel));
                if (200 == commonModel.getStatus()) {
                    // The row is marked as not on the job at once, before getDetail replaces the
                    // list with the server's data.
                    userModel.setIsOnJob(0);
                    getDetail();
                    setResult(RESULT_OK);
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
}
