/*
 * Shows the profile tab for the signed-in user and handles its three menu rows. initDatas starts
 * an async request whose callback fills the name and number views. The role label is set at once
 * from the current position code. A row click opens the modify screen or the about screen, or
 * shows a confirm dialog that closes all activities and goes to login. initViews needs the view
 * fields already bound, since it sets listeners on them.
 */
package com.dorlador.app.module.home;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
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

/**
 * 我的
 */
@InjectLayout(R.layout.fragment_tab_mine)
public class MineFragment extends BaseFragment implements View.OnClickListener {
	private static final String TAG = MineFragment.class.getSimpleName();
	@InjectView(R.id.linear_modify)
	LinearLayout linear_modify;
	@InjectView(R.id.linear_about)
	LinearLayout linear_about;
	@InjectView(R.id.linear_exit)
	LinearLayout linear_exit;
	@InjectView(R.id.uername_tv)
	TextView uername_tv;
	@InjectView(R.id.userrole_tv)
	TextView userrole_tv;
	@InjectView(R.id.codeNo)
	TextView codeNo;
	/**
	 * Holds the last user info received with status 200; it stays null until then, or when that
	 * content is null.
	 */
	private UserinfoModel userinfoModel = null;
	private ProgressDialog proDia_commit; // 提交等待框

	@Override
	protected void initViews() {
		linear_modify.setOnClickListener(this);
		linear_about.setOnClickListener(this);
		linear_exit.setOnClickListener(this);
	}

	@Override
	protected void initDatas() {
		getUserinfo();
	}
	
	/**
	 * 获取用户信息并显示当前角色
	 */
	private void getUserinfo() {
		// The request is asynchronous, so the callback below runs later, after the role label has
		// already been set.
		LoginService service = ZillaApi.NormalRestAdapter.create(LoginService.class);
		service.personinfo(new Callback<CommonModel<UserinfoModel>>() {
			@Override
			public void success(CommonModel<UserinfoModel> commonModel, Response response) {
				int status = commonModel.getStatus();
				Log.i(TAG," info = "+new Gson().toJson(commonModel));
				// Only 200, 201, 403 and 500 are handled; any other status does nothing.
				if (200 == status) {// 请求成功
					userinfoModel = commonModel.getContent();
					if(userinfoModel != null){
						// A view field can be null if the injector's reset ran before the response
						// arrived, so each one is checked.
						if(uername_tv != null){
							uername_tv.setText(userinfoModel.getUserName());
						}
						if(codeNo != null){
							// The number is shown in parentheses; for example, user number 1024
							// shows as (1024).
							codeNo.setText("(" + userinfoModel.getUserNo()+")");
						}
					}
				} else if (status == 403) {// 重新登录
					Util.toastMsg(R.string.relogin);
					// Opens the login screen on top without finishing this activity.
					Intent intent = new Intent(getActivity(), LoginWorkBenchActivity.class);
					startActivity(intent);
				} else if (201 == status) {// 接口请求失败，返回错误信息
					Util.toastMsg(commonModel.getMsg());
				} else if (500 == status) {// 后台系统错误
					Util.toastMsg(R.string.background_error);
				}
			}
			@Override
			public void failure(RetrofitError error) {
				// Any request failure only shows a toast, and the views keep their previous text.
				Util.toastMsg(R.string.get_failure);
			}
		});
		// Maps the current position code to one of three role labels; an unmatched or null code
		// leaves the label unchanged.
		if("5000420".equals(AppConstant.POSITIONTYPE_CURRENT)) {
			userrole_tv.setText("督导");
		} else
		if("5000410".equals(AppConstant.POSITIONTYPE_CURRENT)) {
			userrole_tv.setText("促销员");
		} else
		if("5000490".equals(AppConstant.POSITIONTYPE_CURRENT)) {
			userrole_tv.setText("流动促销员");
		}

	}

	@Override
	public void onClick(View v) {
		// Dispatches on the clicked view's id; only the three rows registered in initViews reach
		// here.
		switch (v.getId()) {
		case R.id.linear_modify:
			Intent modifyIntent=new Intent(getActivity(), ModifyActivity.class);
			startActivity(modifyIntent);
			break;
		case R.id.linear_about:
			Intent intent = new Intent(getActivity(), AboutActivity.class);
			startActivity(intent);
			break;
		case R.id.linear_exit:
			showTips();
			break;

		default:
			break;
		}
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	/**
	 * 退出确认提示
	 */
	private void showTips() {
		AlertDialog alertDialog = new AlertDialog.Builder(getActivity()).setTitle("温馨提醒").setMessage("您确定退出程序？").setPositiveButton("确定", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				// If finishing the activities fails, the error is logged and the login screen is
				// still started.
				try {
					AppManager.getAppManager().finishAllActivity();
				} catch (Exception e) {
					Log.e(TAG, e.getMessage());
				}
				// Starts login from this fragment's activity, which has just been asked to finish
				// as well.
				Intent intent = new Intent(getActivity(), LoginWorkBenchActivity.class);
				startActivity(intent);
			}
		}).setNegativeButton("取消", new DialogInterface.OnClickListener() {
			// Cancel does nothing beyond the dialog dismissing itself.
			@Override
			public void onClick(DialogInterface dialog, int which) {
			}
		}).create();
		alertDialog.show();
	}

}
