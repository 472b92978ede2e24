/*
 * Builds the personal-centre screen: it sets the title, hides the add-task bar, and asynchronously
 * loads the user's name and number into the header. The role label is filled at the same time from
 * the global AppConstant.POSITIONTYPE_CURRENT, without waiting for the network. initViews routes
 * clicks on the three rows through onClick to the modify screen, the about screen, or an exit
 * confirmation. Confirming exit closes every activity AppManager tracks and then opens the login
 * screen.
 */
package com.dorlador.app.module.dudao;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.InjectView;

import com.google.gson.Gson;
import com.dorlador.app.R;
import com.dorlador.app.common.BaseFragment;
import com.dorlador.app.common.CommonModel;
import com.dorlador.app.constant.AppConstant;
import com.dorlador.app.module.LoginWorkBenchActivity;
import com.dorlador.app.module.dudaoac.AboutActivity;
import com.dorlador.app.module.dudaoac.ModifyActivity;
import com.dorlador.app.module.model.UserinfoModel;
import com.dorlador.app.module.service.LoginService;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

import zilla.libcore.api.ZillaApi;
import zilla.libcore.lifecircle.exit.AppManager;
import zilla.libcore.ui.InjectLayout;
import zilla.libcore.util.Util;

@InjectLayout(R.layout.fragment_work)
public class WorkFragment extends BaseFragment implements View.OnClickListener {
    /**
     * Tag for logging the raw response and any error raised while closing activities.
     */
    private static final String TAG = "WorkFragment 设置";
    @InjectView(R.id.linear_modify)
    LinearLayout linear_modify;
    @InjectView(R.id.linear_about)
    LinearLayout linear_about;
    @InjectView(R.id.linear_exit)
    LinearLayout linear_exit;
    @InjectView(R.id.ttitle)
    TextView ttitle;
    @InjectView(R.id.addTask_linear)
    RelativeLayout layoutAdd;

    @InjectView(R.id.uername_tv)
    TextView uername_tv;
    @InjectView(R.id.userrole_tv)
    TextView userrole_tv;
    @InjectView(R.id.codeNo)
    TextView codeNo;
    private ProgressDialog proDia_commit;
    /**
     * Stays null until a response with status 200 and non-null content arrives, and then holds
     * that content.
     */
    private UserinfoModel userinfoModel = null;

    @Override
    protected void initViews() {
        // This fragment is the single listener for all three rows, and onClick tells them apart by
        // view id.
        linear_modify.setOnClickListener(this);

        linear_about.setOnClickListener(this);
        linear_exit.setOnClickListener(this);
    }

    @Override
    protected void initDatas() {
        ttitle.setText("个人中心");
        layoutAdd.setVisibility(View.GONE);
        // The title and the hidden add bar are set first, so the screen is already labelled while
        // the request is pending.
        getUserinfo();
    }

    private void getUserinfo() {
        LoginService service = ZillaApi.NormalRestAdapter.create(LoginService.class);
        service.personinfo(new Callback<CommonModel<UserinfoModel>>() {
            @Override
            public void success(CommonModel<UserinfoModel> userinfoModelCommonModel, Response response) {


                // Each status has its own outcome: 200 fills the views, 403 sends the user to
                // login, 201 shows the server's message and 500 shows a background-error toast.
                // Any other status does nothing.
                int status = userinfoModelCommonModel.getStatus();

                // Serialises the whole wrapper to JSON for the log, including status, message and
                // content.
                Log.i(TAG, " info = " + new Gson().toJson(userinfoModelCommonModel));
                if (200 == status) {
                    userinfoModel = userinfoModelCommonModel.getContent();
                    // A 200 response can still carry no content, and then the name and number keep
                    // their previous text.
                    if (userinfoModel != null) {

                        uername_tv.setText(userinfoModel.getUserName());
                        // The user number is wrapped in parentheses, so a number of 1024 is shown
                        // as "(1024)".
                        codeNo.setText("(" + userinfoModel.getUserNo() + ")");
                    }
                } else if (status == 403) {
                    Util.toastMsg(R.string.relogin);
                    // On 403 the login screen is started on top, and this fragment's activity is
                    // not finished.
                    Intent intent = new Intent(getActivity(), LoginWorkBenchActivity.class);
                    startActivity(intent);
                } else if (201 == status) {
                    Util.toastMsg(userinfoModelCommonModel.getMsg());
                }else if (500 == status) {
                    Util.toastMsg(R.string.background_error);
                }
            }

            @Override
            public void failure(RetrofitError error) {
                // A transport or conversion failure only shows a toast, and the header stays
                // unchanged.
                Util.toastMsg(R.string.get_failure);
            }
        });
        // The known position codes map to the supervisor (督导) or promoter (促销员) label, and any
        // other value leaves the label untouched.
        if ("5000420".equals(AppConstant.POSITIONTYPE_CURRENT)) {
            userrole_tv.setText("督导");
        } else if ("5000410".equals(AppConstant.POSITIONTYPE_CURRENT)) {
            userrole_tv.setText("促销员");
        }



    }

    @Override
    public void onClick(View v) {
        // Clicks from ids not listed here are ignored.
        switch (v.getId()) {


            case R.id.linear_modify:
                Intent liner3 = new Intent(getActivity(), ModifyActivity.class);
                startActivity(liner3);
                break;

            case R.id.linear_about:
                Intent intent = new Intent(getActivity(), AboutActivity.class);
                startActivity(intent);
                break;
            // Exit does not act at once, because the user must first confirm in the dialog.
            case R.id.linear_exit:
                showTips();
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();

    }



    /**
     * Shows a modal dialog asking whether to quit, with a confirm (确定) and a cancel (取消) button.
     */
    private void showTips() {
        AlertDialog alertDialog = new AlertDialog.Builder(getActivity())
                .setTitle("提醒")
                .setMessage("您确定退出程序？")
                .setPositiveButton("确定",
                        new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface dialog, int which) {

                                try {
                                    // A failure while closing activities is only logged, so the
                                    // login screen is still opened afterwards.
                                    AppManager.getAppManager().finishAllActivity();
                                } catch (Exception e) {
                                    Log.e(TAG, e.getMessage());
                                }

                                // Opening login after closing all tracked activities leaves the
                                // login screen as the place the user returns to.
                                Intent intent = new Intent(getActivity(), LoginWorkBenchActivity.class);
                                startActivity(intent);

                            }
                        }).setNegativeButton("取消",
                        new DialogInterface.OnClickListener() {

                            // Cancel has no action of its own, so the dialog just dismisses and
                            // the user stays on this screen.
                            @Override
                            public void onClick(DialogInterface dialog, int which) {

                            }
                        }).create();
        alertDialog.show();
    }
}
