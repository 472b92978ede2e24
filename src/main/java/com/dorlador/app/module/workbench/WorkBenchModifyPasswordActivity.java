/*
 * Lets the user change their password: three password fields accept only the characters listed in
 * a string resource, and the toolbar commit button checks that the two new entries match before
 * posting the old and new values to the server. The request sends the stored access token as a
 * header, and the reply is parsed into CommonModel, whose status decides the outcome. A progress
 * dialog is shown before the request and dismissed in both the response and error callbacks. On
 * success, and on status 403, the user is sent to the login screen.
 */
package com.dorlador.app.module.workbench;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.text.method.DigitsKeyListener;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.InjectView;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.dorlador.app.R;
import com.dorlador.app.ZillaApplication;
import com.dorlador.app.common.BaseActivity;
import com.dorlador.app.common.CommonModel;
import com.dorlador.app.module.LoginWorkBenchActivity;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

import zilla.libcore.lifecircle.exit.AppManager;
import zilla.libcore.ui.InjectLayout;
import zilla.libcore.util.Util;

@InjectLayout(R.layout.activity_work_bench_modify_password)
public class WorkBenchModifyPasswordActivity extends BaseActivity
{
    private static final String TAG = WorkBenchModifyPasswordActivity.class.getSimpleName();

    /**
     * Holds this activity and is set in initViews; modifyPassword uses it to build UserConfig, so
     * initViews must have run before the commit button can send anything.
     */
    private Context context;

    @InjectView(R.id.edit_password_old)
    EditText editPasswordOld;
    @InjectView(R.id.edit_password_new)
    EditText editPasswordNew;
    @InjectView(R.id.edit_password_new_again)
    EditText editPasswordNewAgain;

    @InjectView(R.id.toolbar_tv_title)
    TextView tvTitle;
    @InjectView(R.id.toolbar_tv_commit)
    TextView tvCommit;

    /**
     * Trimmed field values captured on each commit click and overwritten on every press.
     */
    private String passwordOld;
    private String passwordNew;
    private String passwordNewAgain;

    /**
     * A new dialog is created for each submit that passes the match check; both network callbacks
     * null-check it before dismissing.
     */
    private ProgressDialog progressDialog1;

    @Override
    protected void initViews()
    {
       context = this;
        tvTitle.setText("修改密码");
        tvCommit.setText("修改");

        // The anonymous DigitsKeyListener limits typing to the characters in
        // R.string.login_only_can_input, reading the resource through getStringData whenever it
        // asks for accepted characters; getInputType reports the password variation.
        editPasswordOld.setKeyListener(new DigitsKeyListener()
        {
            protected char[] getAcceptedChars()
            {
                String accept = getStringData(R.string.login_only_can_input);
                char[] data = accept.toCharArray();
                return data;
            }

            @Override
            public int getInputType()
            {
                return EditorInfo.TYPE_TEXT_VARIATION_PASSWORD;
            }
        });

        // Uses the same character filter as the old-password field, so both new entries follow the
        // same rules.
        editPasswordNew.setKeyListener(new DigitsKeyListener()
        {
            protected char[] getAcceptedChars()
            {
                String accept = getStringData(R.string.login_only_can_input);
                char[] data = accept.toCharArray();
                return data;
            }

            @Override
            public int getInputType()
            {
                return EditorInfo.TYPE_TEXT_VARIATION_PASSWORD;
            }
        });

        editPasswordNewAgain.setKeyListener(new DigitsKeyListener()
        {
            protected char[] getAcceptedChars()
            {
                String accept = getStringData(R.string.login_only_can_input);
                char[] data = accept.toCharArray();
                return data;
            }

            @Override
            public int getInputType()
            {
                return EditorInfo.TYPE_TEXT_VARIATION_PASSWORD;
            }
        });
    }

    /**
     * Resolves a string resource through this activity's resources; the three key listeners depend
     * on it for their allowed characters.
     */
    public String getStringData(int id)
    {
        return this.getResources().getString(id);
    }

    @Override
    protected void initDatas()
    {
        // The listener reads the fields when the button is clicked, not when it is wired, so edits
        // made after initDatas are picked up.
        tvCommit.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // Trimming drops leading and trailing whitespace, so "abc " and "abc" are treated
                // as the same password.
                passwordOld = editPasswordOld.getText().toString().trim();
                passwordNew = editPasswordNew.getText().toString().trim();
                passwordNewAgain = editPasswordNewAgain.getText().toString().trim();
                Log.e(TAG, "onClick: modify password");
                // Only the two new entries are compared here; for example, two empty new fields
                // are equal and are submitted, and the old password is not checked locally.
                if (passwordNew.equals(passwordNewAgain))
                {
                    progressDialog1 = new ProgressDialog(WorkBenchModifyPasswordActivity.this);
                    progressDialog1.setTitle("正在提交数据");
                    progressDialog1.setMessage("请耐心等待......");
                    // Touches outside the dialog do not close it; the response and error callbacks
                    // dismiss it.
                    progressDialog1.setCanceledOnTouchOutside(false);
                    progressDialog1.onStart();
                    progressDialog1.show();
                    modifyPassword(passwordOld,passwordNew);
                }
                else
                {
                    Util.toastMsg("两次密码输入不一致!");
                }
            }
        });
    }

    private void modifyPassword(String OldPassword,String NewPassword)
    {
        // Posts form parameters OldPassword and NewPassword to the base URL plus
        // "/Personal/ResetPassword", with the AccessToken header taken from UserConfig.
        OkHttpUtils.post()
                .url(ZillaApplication.getBaseUrl() + "/Personal/ResetPassword")
                .addHeader("AccessToken", new UserConfig(context).getToken())
                .addParams("OldPassword",OldPassword)
                .addParams("NewPassword",NewPassword)
                .build()
                .execute(new StringCallback()
                {
                    @Override
                    public void onResponse(String response, int id)
                    {
                        if(progressDialog1!=null)
                            progressDialog1.dismiss();
                        // Stays null if Gson throws while parsing, and that case falls through to
                        // the generic background error toast below.
                        CommonModel commModel = null;
                        try
                        {
                            commModel = new Gson().fromJson(response, CommonModel.class);
                        } catch (JsonParseException e)
                        {
                            Log.e(TAG, "onResponse: parse failed " + e.toString());
                        }
                        if (commModel == null)
                        {
                            Util.toastMsg(R.string.background_error);
                            return;
                        }
                        int status = commModel.getStatus();
                        // Each status is handled separately: 200 is success, 403 sends the user
                        // back to login, 500 shows the background error, and 201 shows the
                        // server's message. Any other status only dismisses the dialog.
                        if (200 == status)
                        {
                            try
                            {
                                // Closing all tracked activities means the login screen starts on
                                // a fresh stack; a failure here is only logged, so the toast and
                                // navigation still happen.
                                AppManager.getAppManager().finishAllActivity();
                            } catch (Exception e)
                            {
                                Log.e(TAG, e.getMessage());
                            }
                            Util.toastMsg("密码修改成功，请重新登录！");
                            Intent intent = new Intent(WorkBenchModifyPasswordActivity.this, LoginWorkBenchActivity.class);
                            startActivity(intent);
                            finish();
                        } else if (403 == status)
                        {
                            // Status 403 is treated as an expired login, so this screen closes and
                            // the login screen opens.
                            finish();
                            Util.toastMsg("请重新登录!");
                            Intent intent = new Intent(WorkBenchModifyPasswordActivity.this, LoginWorkBenchActivity.class);
                            startActivity(intent);
                            finish();
                        } else if (500 == status)
                        {
                            Util.toastMsg(R.string.background_error);
                        }
                        else if(201 == status)
                        {
                            // For 201, the text shown comes from the server's own message field.
                            Util.toastMsg(commModel.getMsg());
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int id)
                    {
                        if(progressDialog1!=null)
                            progressDialog1.dismiss();
                        Log.e(TAG, "onError: e=" + e.toString());
                        Util.toastMsg("修改密码失败，请检查网络！");
                    }
                });
    }
}
