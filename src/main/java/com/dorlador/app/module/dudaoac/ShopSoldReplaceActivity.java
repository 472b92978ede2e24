/*
 * Lets the user replace a clerk in a store's sell-in record. The store summary and the old clerk
 * arrive as serializable intent extras and are shown, and the list of position types is fetched
 * once from StoreService. The user picks a position from a dialog, enters a name and phone, and
 * may pick training start and end dates from a popup; the field view remembers which date row
 * opened the picker. Pressing the replace button disables it, validates the input and sends the
 * store sell id, old user guid, chosen position id and name and the new clerk's data. The button
 * is re-enabled on every validation failure and every server response, and a status of 200 ends
 * the activity with RESULT_OK.
 */
package com.dorlador.app.module.dudaoac;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.InjectView;

import com.bruce.pickerview.popwindow.DatePickerPopWin;
import com.google.gson.Gson;
import com.dorlador.app.R;
import com.dorlador.app.common.BaseActivity;
import com.dorlador.app.common.CommonModel;
import com.dorlador.app.module.dudaoac.model.ShopSellInfoModel;
import com.dorlador.app.module.dudaoac.model.ShopSellInfoUserModel;
import com.dorlador.app.module.dudaoac.model.UserPostModel;
import com.dorlador.app.module.sales.ShowTypeDialog;
import com.dorlador.app.module.service.StoreService;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

import zilla.libcore.api.ZillaApi;
import zilla.libcore.ui.InjectLayout;
import zilla.libcore.util.Util;

/***
 * 门店卖进-店员替换页面
 */

@InjectLayout(R.layout.activity_shop_sold_replace)
public class ShopSoldReplaceActivity extends BaseActivity implements View.OnClickListener, ShowTypeDialog.OnDialogClickListener, DatePickerPopWin.OnDatePickedListener {

    /**
     * Tag used by every Log.e call in this activity.
     */
    private static final String TAG = ShopSoldReplaceActivity.class.getSimpleName();

    @InjectView(R.id.toolbar_tv_title)
    TextView tvTitle;
    @InjectView(R.id.tv_shop_name)
    TextView tvShopName;
    @InjectView(R.id.tv_shop_plan_count)
    TextView tvShopPlanCount;
    @InjectView(R.id.tv_shop_actual_count)
    TextView tvShopActualCount;
    @InjectView(R.id.tv_shop_address)
    TextView tvShopAddress;
    @InjectView(R.id.tv_old_name)
    TextView tvOldName;
    @InjectView(R.id.tv_old_phone)
    TextView tvOldPhone;
    @InjectView(R.id.tv_old_train_date)
    TextView tvOldTrainDate;
    @InjectView(R.id.edit_user_post)
    EditText editPost;
    @InjectView(R.id.edit_new_name)
    EditText editName;
    @InjectView(R.id.edit_new_phone)
    EditText editPhone;
    @InjectView(R.id.tv_new_date_start)
    TextView tvTrainDateStart;
    @InjectView(R.id.tv_new_date_end)
    TextView tvTrainDateEnd;
    @InjectView(R.id.layout_train_start)
    LinearLayout layoutStart;
    @InjectView(R.id.layout_train_end)
    LinearLayout layoutEnd;
    @InjectView(R.id.btn_sure_replace)
    Button btnReplace;

    private Context context;

    /**
     * Both are read from intent extras in initDatas. replaceUser reads both without a null check,
     * so a replace request needs both extras to have been supplied.
     */
    private ShopSellInfoModel infoModel;
    private ShopSellInfoUserModel oldUserModel;

    /**
     * Position types from the server with every entry of empty id removed. postNames holds their
     * names in the same order and is what the selection dialog shows.
     */
    private List<UserPostModel> userPostModels;
    private List<String> postNames = new ArrayList<>();
    public static ShopSoldInfoActivity infoActivity;

    private String[] items;
    /**
     * Id of the position last chosen in the dialog, sent with the replace request. It stays null
     * until a chosen name matches a loaded position.
     */
    private String positionId;

    /**
     * The date row last clicked. It is set in onClick before the picker opens and read in
     * onDatePickCompleted to decide which date text to fill.
     */
    private View view;

    /**
     * The replace button gets its own listener rather than going through onClick. It disables
     * itself before calling replaceUser, so a second tap cannot start another request while one is
     * pending. Every exit path in verifyInput and in the request callbacks turns it back on.
     */
    @Override
    protected void initViews() {
        context = this;
        infoActivity = new ShopSoldInfoActivity();

        tvTitle.setText("替换店员");
        editPost.setOnClickListener(this);
        layoutStart.setOnClickListener(this);
        layoutEnd.setOnClickListener(this);
        btnReplace.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                btnReplace.setEnabled(false);
                replaceUser();
            }
        });
    }

    /**
     * Either extra may be absent, in which case its section keeps the layout's content. The
     * position list is requested whether or not the extras are present.
     */
    @Override
    protected void initDatas() {
        infoModel = (ShopSellInfoModel) getIntent().getSerializableExtra("shopSellInfoModel");
        oldUserModel = (ShopSellInfoUserModel) getIntent().getSerializableExtra("userModel");

        if (infoModel != null) {
            tvShopName.setText(infoModel.getStoreName());
            String planCount = "应卖进人数:" + infoModel.getShouldSellCount() + "人";
            String actualCount = "实卖进人数:" + infoModel.getActuallySellCount() + "人";

            Spannable planStyle = new SpannableStringBuilder(planCount);
            Spannable actualStyle = new SpannableStringBuilder(actualCount);

            // Both labels are six characters (five plus the colon), so the span starts at index 6
            // and ends before the final 人, colouring only the number. For a count of 3 the text is
            // "应卖进人数:3人", length 8, and the span covers index 6 to 7, the single digit.
            planStyle.setSpan(new ForegroundColorSpan(Color.parseColor("#0E79FE")), 6, planCount.length() - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            actualStyle.setSpan(new ForegroundColorSpan(Color.parseColor("#FB2F3E")), 6, actualCount.length() - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            tvShopPlanCount.setText(planStyle);
            tvShopActualCount.setText(actualStyle);

            tvShopAddress.setText(infoModel.getStoreAddress());
        }

        if (oldUserModel != null) {
            tvOldName.setText(oldUserModel.getUserName() + "(" + oldUserModel.getPositionName() + ")");
            tvOldPhone.setText("手机号:" + oldUserModel.getUserMobile());
            tvOldTrainDate.setText("培训时间:" + oldUserModel.getTrainingBegin() + "~" + oldUserModel.getTrainingEnd());
        }

        getUserPostData();
    }

    /**
     * Handles the position field and the two date rows. Both date rows share one picker and differ
     * only in the view stored before it opens.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.edit_user_post:
                showUserPostSelectDialog();
                break;
            case R.id.layout_train_start:
                view = v;
                showDatePickerDialog();
                break;
            case R.id.layout_train_end:
                view = v;
                showDatePickerDialog();
                break;

        }
    }

    /**
     * dateDesc is written into the chosen text view as the picker supplies it, without parsing.
     */
    @Override
    public void onDatePickCompleted(int year, int month, int day, String dateDesc) {
        Log.e(TAG, "onDateSet: dateDesc=" + dateDesc);
        if (view.getId() == R.id.layout_train_start) {
            tvTrainDateStart.setText(dateDesc);
        }
        if (view.getId() == R.id.layout_train_end) {
            tvTrainDateEnd.setText(dateDesc);
        }
    }

    /**
     * Finds the position id by matching the picked name against the loaded list. If two positions
     * share a name the last one wins, and if none matches, positionId keeps its previous value.
     */
    @Override
    public void onDialogClickListener(int position, String string) {
        editPost.setText(string);

        for (UserPostModel postModel : userPostModels) {
            if (postModel.getPositionName().equals(string)) {
                positionId = postModel.getId();
            }
        }
    }

    /**
     * 日期选择控件
     */
    private void showDatePickerDialog() {
        // The year range runs from one year before to two years after the current year, four years
        // in all.
        DatePickerPopWin datePickPopWin = new DatePickerPopWin.Builder(context, this)
                .textConfirm("确认")
                .textCancel("取消")
                .maxYear(Calendar.getInstance().get(Calendar.YEAR) + 2)
                .minYear(Calendar.getInstance().get(Calendar.YEAR) - 1) //min year in loop
                .btnTextSize(14) // button text size
                .viewTextSize(20) // pick view text size
                .colorCancel(Color.parseColor("#999999")) //color of cancel button
                .colorConfirm(Color.parseColor("#009900"))//color of confirm button
                .build();

        datePickPopWin.showPopWin(this);
    }

    /**
     * 员工职位选择dialog
     */
    private void showUserPostSelectDialog() {
        // Shows postNames, which stays empty until the position request has succeeded.
        ShowTypeDialog dialog = new ShowTypeDialog(this, "职位类型", false, 18);
        dialog.showDialog(postNames);
        dialog.setOnDialogClickListener(this);
    }

    /**
     * 数据有效性验证
     */
    private boolean verifyInput() {
        // Checks run in this order and stop at the first failure, which is toasted and re-enables
        // the button. For the phone, only a length of 11 after trimming is checked.
        boolean isReplace = false;

        if (TextUtils.isEmpty(editPost.getText().toString().trim())) {
            Util.toastMsg("请选择新店员的职位");
            btnReplace.setEnabled(true);
        } else if (TextUtils.isEmpty(editName.getText().toString().trim())) {
            Util.toastMsg("请填写新店员的姓名");
            btnReplace.setEnabled(true);
        } else if (TextUtils.isEmpty(editPhone.getText().toString().trim())) {
            Util.toastMsg("请填写新店员的手机号码");
            btnReplace.setEnabled(true);
        } else if (editPhone.getText().toString().trim().length() != 11) {
            Util.toastMsg("手机号码应该为11位");
            btnReplace.setEnabled(true);
        } else {
            isReplace = true;
        }
        return isReplace;
    }

    /**
     * 获取职位信息
     */
    private void getUserPostData() {
        // Runs once from initDatas. A failed request leaves both lists unfilled and shows nothing
        // to the user.
        StoreService storeService = ZillaApi.create(StoreService.class);
        storeService.getShopUserPostData(new Callback<CommonModel<List<UserPostModel>>>() {
            @Override
            public void success(CommonModel<List<UserPostModel>> listCommonModel, Response response) {
                Log.e(TAG, "getUserPostData success: =" + new Gson().toJson(listCommonModel));
                if (200 == listCommonModel.getStatus()) {
                    userPostModels = listCommonModel.getContent();

                    // Removes every entry with an empty id. After a removal, i is set to -1 so the
                    // loop increment restarts the scan at index 0. For ids ["a", "", "b"], index 1
                    // is removed, scanning restarts, and the list ends as ["a", "b"].
                    for (int i = 0; i < userPostModels.size(); i++) {
                        UserPostModel typeModel = userPostModels.get(i);
                        if (TextUtils.isEmpty(typeModel.getId())) {
                            userPostModels.remove(i);
                            i = -1;
                        }
                    }

                    // Names are appended in list order. The dialog's choice is mapped back to an
                    // id by name in onDialogClickListener, not by index.
                    for (UserPostModel postModel : userPostModels) {
                        postNames.add(postModel.getPositionName());
                    }
                } else {
                    Util.toastMsg(listCommonModel.getMsg());
                }
            }

            @Override
            public void failure(RetrofitError error) {

            }
        });
    }

    /**
     * 替换员工功能
     */
    private void replaceUser() {
        // Sends nothing unless verifyInput passes; on a failure, verifyInput has already
        // re-enabled the button.
        if (verifyInput()) {
            String newUserPositionName = editPost.getText().toString().trim();
            String newUserName = editName.getText().toString().trim();
            String newUserPhone = editPhone.getText().toString().trim();
            String newUserStartDate = tvTrainDateStart.getText().toString().trim();
            String newUserEndDate = tvTrainDateEnd.getText().toString().trim();

            // When a date text still equals the literal 开始日期 or 结束日期, it is treated as not picked
            // and an empty string is sent in its place.
            if (newUserStartDate.equals("开始日期")) {
                newUserStartDate = "";
            }
            if (newUserEndDate.equals("结束日期")) {
                newUserEndDate = "";
            }

            Log.e(TAG, "replaceUser: StoreSellId～～～" + infoModel.getStoreSellId());
            Log.e(TAG, "replaceUser: UserId～～～" + oldUserModel.getUserGuid());
            Log.e(TAG, "replaceUser: positionId～～～" + positionId);
            Log.e(TAG, "replaceUser: PositionName～～～" + newUserPositionName);
            Log.e(TAG, "replaceUser: newUserName～～～" + newUserName);
            Log.e(TAG, "replaceUser: newUserPhone～～～" + newUserPhone);
            Log.e(TAG, "replaceUser: newUserStartDate～～～" + newUserStartDate);
            Log.e(TAG, "replaceUser: newUserEndDate～～～" + newUserEndDate);

            StoreService storeService = ZillaApi.create(StoreService.class);
            // Arguments follow the order of the replaceSellUser parameters: store sell id, old
            // user guid, position id, position name, new name, phone, start date and end date.
            storeService.replaceSellUser(infoModel.getStoreSellId(),
                    oldUserModel.getUserGuid(),
                    positionId,
                    newUserPositionName,
                    newUserName,
                    newUserPhone,
                    newUserStartDate,
                    newUserEndDate,
                    new Callback<CommonModel>() {
                        @Override
                        public void success(CommonModel commonModel, Response response) {
                            Log.e(TAG, "fireUser success: =" + new Gson().toJson(commonModel));
                            // The button is re-enabled before the status check, so a non-200 reply
                            // lets the user try again with the server's message shown. A 200 reply
                            // finishes the screen with RESULT_OK for the activity that started it.
                            btnReplace.setEnabled(true);
                            if (200 == commonModel.getStatus()) {
                                Util.toastMsg("替换成功");
                                setResult(Activity.RESULT_OK);
                                finish();
                            } else {
                                Util.toastMsg(commonModel.getMsg());
                            }
                        }

                        @Override
                        public void failure(RetrofitError error) {
                            btnReplace.setEnabled(true);
                            ZillaApi.dealNetError(error);
                            error.printStackTrace();
                        }
                    });
        }
    }
}
