/*
 * Shows the signed-in user's name and account, fetches the user's total commission from the
 * server, and routes taps to the commission, brand, password and about screens or to a logout
 * confirmation. initViews fills the user text, registers this fragment as click listener and sets
 * context. getTotalCommission, started from initDatas, builds its UserConfig from that context, so
 * initViews must have run first. The amount from a successful response is stored in
 * totalCommission and passed on when the commission screen is opened.
 */
package com.dorlador.app.module.home;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.InjectView;

import com.dorlador.app.R;
import com.dorlador.app.ZillaApplication;
import com.dorlador.app.common.BaseFragment;
import com.dorlador.app.module.LoginWorkBenchActivity;
import com.dorlador.app.module.dudaoac.AboutActivity;
import com.dorlador.app.module.sales.MyCommissionActivity;
import com.dorlador.app.module.workbench.UserConfig;
import com.dorlador.app.module.workbench.WorkBenchBrandActivity;
import com.dorlador.app.module.workbench.WorkBenchModifyPasswordActivity;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

import zilla.libcore.lifecircle.exit.AppManager;
import zilla.libcore.ui.InjectLayout;
import zilla.libcore.util.Util;

@InjectLayout(R.layout.fragment_tab_work_bench_mine_new)
public class WorkBenchMineFragment extends BaseFragment implements View.OnClickListener {

    private static final String TAG = WorkBenchMineFragment.class.getSimpleName();

    /**
     * Holds the hosting activity, set in initViews; it stays null before that call.
     */
    private Context context;

    @InjectView(R.id.tv_user_name)
    TextView tvUserName;

    @InjectView(R.id.tv_user_account)
    TextView tvUserAccount;

    /*我的佣金模块*/
    @InjectView(R.id.relative_layout)
    RelativeLayout layoutCommission;

    @InjectView(R.id.txt_my_commission)
    TextView txtMyCommission;

    @InjectView(R.id.txt_my_commission_details)
    TextView txtMyCommissionDetails;

    @InjectView(R.id.linear_my_brand)
    LinearLayout linearMyBrand;

    @InjectView(R.id.linear_modify_pwd)
    LinearLayout linearModifyPwd;

    @InjectView(R.id.linear_about)
    LinearLayout linearAbout;

    @InjectView(R.id.btn_work_bench_logout)
    Button btnLogout;


    /**
     * TotalAmount from the last response whose Status was 200; null until such a response arrives.
     */
    private String totalCommission;
    private UserConfig userConfig;

    @Override
    protected void initViews() {
        context = getActivity();
        // Account and name are read once here, so later changes in UserConfig show only when the
        // views are set up again.
        userConfig = new UserConfig(context);
        //显示用户账号和名称信息
        tvUserAccount.setText(userConfig.getAccount());
        tvUserName.setText(userConfig.getUserName());
        //监听事件
        layoutCommission.setOnClickListener(this);
        // Both the commission block and its details text lead to the same branch in onClick.
        txtMyCommissionDetails.setOnClickListener(this);
        linearMyBrand.setOnClickListener(this);
        linearModifyPwd.setOnClickListener(this);
        linearAbout.setOnClickListener(this);
        btnLogout.setOnClickListener(this);
    }

    @Override
    protected void initDatas() {
        // Asynchronous: the amount appears in txtMyCommission only when onResponse runs.
        getTotalCommission();//查询我的佣金
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Falls through, so a tap on either commission view opens MyCommissionActivity.
            case R.id.relative_layout://我的佣金
            case R.id.txt_my_commission_details:
                Intent intent=new Intent(getActivity(), MyCommissionActivity.class);
                // If the request has not finished or did not return Status 200, the extra carries
                // null.
                intent.putExtra("totalCommission",totalCommission);
                startActivity(intent);
                break;
            case R.id.linear_about://关于
                Intent intentAbout=new Intent(getActivity(),AboutActivity.class);
                startActivity(intentAbout);
                break;
            case R.id.linear_my_brand://我的品牌
                Intent intentBrand=new Intent(getActivity(),WorkBenchBrandActivity.class);
                startActivity(intentBrand);
                break;
            case R.id.linear_modify_pwd://修改密码
                Intent intentModify=new Intent(getActivity(),WorkBenchModifyPasswordActivity.class);
                startActivity(intentModify);
                break;
            case R.id.btn_work_bench_logout://退出
                showTips();
                break;
        }
    }

    /**
     * Builds and shows a confirmation dialog; only the positive button acts, and the negative
     * button's empty handler just lets the dialog close.
     */
    private void showTips() {
        AlertDialog alertDialog = new AlertDialog.Builder(getActivity()).setTitle("温馨提醒").setMessage("您确定退出程序？")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        try {
                            // Exceptions from closing the tracked activities are caught and
                            // printed, so the login screen is still started below.
                            AppManager.getAppManager().finishAllActivity();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        Intent intent = new Intent(getActivity(), LoginWorkBenchActivity.class);
                        startActivity(intent);
                    }
                }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                }).create();
        alertDialog.show();
    }


    //获取佣金总额方法
    private void getTotalCommission() {
        // A local UserConfig that shadows the field; it supplies the UniqueId query parameter and
        // the AccessToken header.
        final UserConfig userConfig = new UserConfig(context);
        // GET request to the configured base URL plus the sync-detail path.
        OkHttpUtils.get().url(ZillaApplication.getBaseUrl()+"/WiseSync/GetWiseSyncDetail")
                .addParams("UniqueId", userConfig.getUniqueId())
                .addHeader("AccessToken", userConfig.getToken())
                .build().execute(new StringCallback() {
            @Override
            public void onResponse(String response, int id) {
                Log.e(TAG, "onResponse: response="+response );
                JSONObject object = null;
                try {
                    object = new JSONObject(response);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // A body that is not valid JSON leaves object null, and the method returns without
                // any message.
                if (object == null) {
                    return;
                }
                // optInt gives 0 when Status is missing or not numeric, and 0 matches no branch
                // below, so nothing is shown.
                int status = object.optInt("Status");
                // Status 200 updates the amount, 201 toasts the server's Msg, 500 and 403 toast
                // fixed string resources, and any other value is ignored.
                if (200 == status) {
                    totalCommission = object.optString("TotalAmount");
                    Log.e(TAG, "onResponse: totalCommission="+totalCommission );
                    txtMyCommission.setText(totalCommission);
                } else if (201 == status) {
                    Util.toastMsg(object.optString("Msg"));
                } else if (500 == status) {
                    Util.toastMsg(R.string.background_error);
                } else if (403 == status) {
                    Util.toastMsg(R.string.relogin);
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                // Only failures whose text contains the connect-failure phrase get a toast; every
                // other error is just printed.
                if (e.toString().contains("Failed to connect to")) {
                    Util.toastMsg("服务器连接失败，请检查网络设置");
                }
                e.printStackTrace();
            }
        });
    }
}
