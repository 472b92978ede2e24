/*
 * Lets the user change the password. initViews labels the toolbar and limits the three password
 * fields to a fixed character set. initDatas makes the commit text compare the two new entries
 * and, when they match, show a progress dialog and call modifyPassword. That method sends the old
 * and new password through LoginService, dismisses the shared dialog field on reply and acts on
 * the status code. 200 asks AppManager to finish all activities and opens login, 403 opens login,
 * and 500 and 201 show a message. A failed request only dismisses the dialog and shows a toast.
 */
package com.dorlador.app.module.dudaoac;

import android.app.ProgressDialog;
import android.content.Intent;
import android.text.InputType;
import android.text.method.DigitsKeyListener;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.InjectView;

import com.google.gson.Gson;
import com.dorlador.app.R;
import com.dorlador.app.common.BaseActivity;
import com.dorlador.app.common.CommonModel;
import com.dorlador.app.module.LoginWorkBenchActivity;
import com.dorlador.app.module.service.LoginService;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

import zilla.libcore.api.ZillaApi;
import zilla.libcore.lifecircle.exit.AppManager;
import zilla.libcore.ui.InjectLayout;
import zilla.libcore.util.Util;

@InjectLayout(R.layout.activity_modify)
public class ModifyActivity extends BaseActivity {
    private static final String TAG = ModifyActivity.class.getSimpleName();

    @InjectView(R.id.toolbar_tv_title)
    TextView tvTitle;
    @InjectView(R.id.toolbar_tv_commit)
    TextView tvCommit;
    @InjectView(R.id.oldpass)
    EditText oldpass;
    @InjectView(R.id.newpass)
    EditText newpass;
    @InjectView(R.id.againpass)
    EditText againpass;
    private String oldpwd;
    private String newpwd;
    private String againpwd;
    private ProgressDialog proDia_commit; //网络连接提示

    @Override
    protected void initViews() {
        tvTitle.setText("修改密码");
        tvCommit.setText("修改");
        // Each field gets a DigitsKeyListener whose accepted characters come from the
        // login_only_can_input string resource, so typed characters outside that string are
        // dropped. The returned input type marks the field as a password variation.
        newpass.setKeyListener(new DigitsKeyListener() {
            @Override
            public int getInputType() {
                return InputType.TYPE_TEXT_VARIATION_PASSWORD;
            }

            @Override
            protected char[] getAcceptedChars() {
                char[] data = getStringData(R.string.login_only_can_input).toCharArray(); // 允许输入的字符
                return data;
            }
        });
        againpass.setKeyListener(new DigitsKeyListener() {
            @Override
            public int getInputType() {
                return InputType.TYPE_TEXT_VARIATION_PASSWORD;
            }

            @Override
            protected char[] getAcceptedChars() {
                char[] data = getStringData(R.string.login_only_can_input).toCharArray(); // 允许输入的字符
                return data;
            }
        });
        oldpass.setKeyListener(new DigitsKeyListener() {
            @Override
            public int getInputType() {
                return InputType.TYPE_TEXT_VARIATION_PASSWORD;
            }

            @Override
            protected char[] getAcceptedChars() {
                char[] data = getStringData(R.string.login_only_can_input).toCharArray(); // 允许输入的字符
                return data;
            }
        });
    }

    public String getStringData(int id) {

        return getResources().getString(id);
    }

    @Override
    protected void initDatas() {
        tvCommit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Trimming strips leading and trailing spaces before the comparison. Empty entries
                // are not rejected, so two empty new passwords match and are submitted.
                oldpwd = oldpass.getText().toString().trim();
                newpwd = newpass.getText().toString().trim();
                againpwd = againpass.getText().toString().trim();
                if(newpwd.equals(againpwd)){
                    // Each click creates a new dialog and stores it in proDia_commit, which both
                    // callbacks dismiss. Outside taps cannot close it.
                    proDia_commit = new ProgressDialog(ModifyActivity.this);
                    proDia_commit.setTitle("正在提交数据");
                    proDia_commit.setMessage("请耐心等待......");
                    proDia_commit.setCanceledOnTouchOutside(false);// 设置无法通过点击外部关闭
                    proDia_commit.onStart(); // 开始
                    proDia_commit.show();
                    modifyPassword(oldpwd,newpwd);
                }else{
                    Util.toastMsg("两次密码输入不一致!");
                }
            }
        });
    }

    private void modifyPassword(String OldPassword,String  NewPassword){
        // The service is built from the shared rest adapter on every call, and the Callback runs
        // when the request completes.
        LoginService service = ZillaApi.NormalRestAdapter.create(LoginService.class);
        service.modify(OldPassword, NewPassword, new Callback<CommonModel>() {
            @Override
            public void success(CommonModel commonModel, Response response) {
                if(proDia_commit != null){
                    proDia_commit.dismiss(); //取消加载进度框
                }
                // Logs the whole reply as JSON at error level for tracing.
                Log.e(TAG, "success: commonModel=" + new Gson().toJson(commonModel));
                int status = commonModel.getStatus();
                // The status in the reply body picks the branch. Any code other than 200, 403, 500
                // or 201 leaves the screen open with no message.
                if (200 == status) {
                    // finishAllActivity is wrapped so that an exception there is only logged. The
                    // success toast and the jump to login still happen, and login is started from
                    // this activity before it finishes.
                    try{
                        AppManager.getAppManager().finishAllActivity();
                    }catch (Exception e){
                        Log.e(TAG,e.getMessage());
                    }
                        Util.toastMsg("密码修改成功，请重新登录！");
                        Intent intent = new Intent(ModifyActivity.this, LoginWorkBenchActivity.class);
                        startActivity(intent);
                        finish();
                } else if (403 == status) {
                    finish();
                    Util.toastMsg("请重新登录!");
                    Intent intent = new Intent(ModifyActivity.this, LoginWorkBenchActivity.class);
                    startActivity(intent);
                    finish();
                } else if (500 == status) {
                    Util.toastMsg(R.string.background_error);
                } else if(201 == status) {
                    // For 201 the server's own message is shown to the user.
                    Util.toastMsg(commonModel.getMsg());
                }
            }

            @Override
            public void failure(RetrofitError error) {
                if(proDia_commit != null){
                    proDia_commit.dismiss(); //取消加载进度框
                }
                Util.toastMsg("修改密码失败，请检查网络！");
            }
        });

    }
}
