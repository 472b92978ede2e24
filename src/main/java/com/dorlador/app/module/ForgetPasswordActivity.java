/*
 * Runs the password-reset screen: the user enters a phone number, requests an SMS code, then
 * submits the code and a new password twice. sendCode checks the number and calls sendMsg; on
 * status 200 it starts a 60-second MyCount that disables the code button and shows the seconds
 * left. commit checks the inputs and calls changePwd, closing the screen on status 200. Both flows
 * share the myCount field.
 */
package com.dorlador.app.module;

import android.graphics.Color;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.dorlador.app.R;
import com.dorlador.app.Util.MatcherUtil;
import com.dorlador.app.common.BaseActivity;
import com.dorlador.app.common.CommonModel;
import com.dorlador.app.module.service.LoginService;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

import zilla.libcore.api.ZillaApi;
import zilla.libcore.ui.InjectLayout;
import zilla.libcore.util.Util;

@InjectLayout(R.layout.activity_forget_password)
public class ForgetPasswordActivity extends BaseActivity {
	private static final String TAG = ForgetPasswordActivity.class
			.getSimpleName();

	@InjectView(R.id.toolbar_tv_title)
	TextView tvTitle;

	@InjectView(R.id.btnCode)
	Button btnCode;
	@InjectView(R.id.btnCommit)
	Button btnCommit;

	@InjectView(R.id.editPhone)
	EditText editPhone;
	@InjectView(R.id.editCode)
	EditText editCode;

	/**
	 * Null until the first successful code request; each success replaces it with a new timer.
	 */
	private MyCount myCount;

	@InjectView(R.id.editPsd)
	EditText editPsd;
	@InjectView(R.id.editPsd2)
	EditText editPsd2;

	@Override
	protected void initViews() {
		tvTitle.setText("忘记密码");
	}

	@Override
	protected void initDatas() {

	}

	/**
	 * Bound with debouncing by the injector; ids other than the two buttons fall through and do
	 * nothing.
	 */
	@OnClick({ R.id.btnCode, R.id.btnCommit })
	void onClick(View view) {
		switch (view.getId()) {
		case R.id.btnCode:
			sendCode();
			break;
		case R.id.btnCommit:
			commit();
			break;
		}
	}

	/**
	 * Checks run in order and the first failure shows a toast and stops; passwords are compared
	 * after trimming, so "abc " matches "abc".
	 */
	public void commit() {
		if (isEmpty(editPhone)) {
			Util.toastMsg("请输入手机号");
		} else if (isEmpty(editCode)) {
			Util.toastMsg("请输入验证码");
		} else if (isEmpty(editPsd)) {
			Util.toastMsg("请输入新密码");
		} else if (!editPsd.getText().toString().trim()
				.equals(editPsd2.getText().toString().trim())) {
			Util.toastMsg("两次输入的密码不一直请重新输入");
		} else {
			LoginService service = ZillaApi.NormalRestAdapter
					.create(LoginService.class);
			service.changePwd(editPhone.getText().toString().trim(), editCode
					.getText().toString().trim(), editPsd.getText().toString()
					.trim(), editPsd2.getText().toString().trim(),
					new Callback<CommonModel>() {
						@Override
						public void success(CommonModel commonModel,
								Response response) {
							// Any server reply stops the countdown; cancel does not call onFinish,
							// so the button keeps its last tick look unless onFinish is called
							// below.
							if (ForgetPasswordActivity.this.myCount != null) {
								ForgetPasswordActivity.this.myCount.cancel();
							}
							Log.e(TAG, "commit success: ="
									+ new Gson().toJson(commonModel));
							if (200 == commonModel.getStatus()) {
								Util.toastMsg(commonModel.getMsg());
								finish();
							} else {
								// Calling onFinish by hand re-enables the code button so a new
								// code can be requested; the timer was cancelled above, so no
								// later tick disables it again.
								if (commonModel.getMsg().contains("验证码错误或已失效")) {
									if (ForgetPasswordActivity.this.myCount != null) {
										ForgetPasswordActivity.this.myCount
												.onFinish();
									}
								}
								Util.toastMsg(commonModel.getMsg());
							}
						}

						@Override
						public void failure(RetrofitError retrofitError) {
							ZillaApi.dealNetError(retrofitError);
						}
					});
		}
	}

	public void sendCode() {
		LoginService service = ZillaApi.NormalRestAdapter
				.create(LoginService.class);

		// The number is validated before any request; an invalid one only shows a toast.
		if (MatcherUtil.isMobile(editPhone.getText().toString().trim())) {
			service.sendMsg(editPhone.getText().toString().trim(),
					new Callback<CommonModel>() {
						@Override
						public void success(CommonModel commonModel,
								Response response) {
							Log.e(TAG,
									"sendCode success: ="
											+ new Gson().toJson(commonModel));
							if (200 == commonModel.getStatus()) {
								// 60 * 1000 = 60000 ms in total, with a tick every 1000 ms.
								myCount = new MyCount(60 * 1000, 1000);
								myCount.start();
							} else {
								Util.toastMsg(commonModel.getMsg());
							}
						}

						@Override
						public void failure(RetrofitError retrofitError) {
							ZillaApi.dealNetError(retrofitError);
						}
					});
		} else {
			Util.toastMsg("请输入正确的手机号");
		}

	}

	/**
	 * An inner class so it can reach the screen's btnCode and getResources.
	 */
	public class MyCount extends CountDownTimer {
		public MyCount(long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval);
		}

		@Override
		public void onFinish() {
			Log.e(TAG, "MyCount onFinish: =========");
			// The timer runs apart from the views, so it guards against a button that the
			// injector's reset has set to null.
			if (btnCode != null) {
				btnCode.setEnabled(true);
				btnCode.setBackgroundResource(R.drawable.blue_btn_drawable);
				btnCode.setTextColor(Color.parseColor("#1248F5"));
				btnCode.setText("获取验证码");
			}
		}

		@Override
		public void onTick(long millisUntilFinished) {
			if (btnCode != null) {
				btnCode.setEnabled(false);
				btnCode.setBackgroundResource(R.drawable.gray_btn_drawable);
				btnCode.setTextColor(getResources().getColor(R.color.gray));
				// Integer division of the remaining ms, so 45300 ms shows 45.
				btnCode.setText((millisUntilFinished / 1000) + "");
			}
		}
	}
}
