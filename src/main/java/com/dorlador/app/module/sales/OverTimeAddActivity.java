/*
 * Shows a form for a new overtime request, or for an existing one passed in the intent, and posts
 * start date, end date, hours, type key, reason and photos as a multipart request. `initViews`
 * reads the optional existing record and sets `canModify`, which then gates every picker, dialog
 * and the commit. `initDatas` builds the photo grid and loads the overtime types, and only after
 * that succeeds does `getDetail` fetch the existing record, so `setValue` can turn its type code
 * into a label. The `view` field carries which row opened the date picker over to `onDateSet`, and
 * `OverTimeType` holds the chosen type key until `commit` sends it.
 */
package com.dorlador.app.module.sales;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.jzxiang.pickerview.TimePickerDialog;
import com.jzxiang.pickerview.data.Type;
import com.jzxiang.pickerview.listener.OnDateSetListener;
import com.dorlador.app.R;
import com.dorlador.app.Util.PhotoSizeUtil;
import com.dorlador.app.common.BaseActivity;
import com.dorlador.app.common.CommonModel;
import com.dorlador.app.module.dudaoac.Adapter.PhotoAdapter;
import com.dorlador.app.module.dudaoac.model.PhotoModel;
import com.dorlador.app.module.sales.model.OverTimeModel;
import com.dorlador.app.module.sales.model.TypeModel;
import com.dorlador.app.module.sales.service.SalesService;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import me.iwf.photopicker.PhotoPicker;
import me.iwf.photopicker.PhotoPreview;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;
import retrofit.mime.MultipartTypedOutput;
import retrofit.mime.TypedFile;
import retrofit.mime.TypedString;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

import zilla.libcore.api.ZillaApi;
import zilla.libcore.lifecircle.LifeCircleInject;
import zilla.libcore.ui.InjectLayout;
import zilla.libcore.util.Util;
import zilla.libzilla.dialog.LoadingDialog;

@InjectLayout(R.layout.activity_overtime_add)
public class OverTimeAddActivity extends BaseActivity implements AdapterView.OnItemClickListener, OnDateSetListener {
	private static final String TAG = OverTimeAddActivity.class.getSimpleName();
	@InjectView(R.id.toolbar_tv_title)
	TextView tvTitle;
	@InjectView(R.id.toolbar_tv_commit)
	TextView tvCommit;
	@InjectView(R.id.gridPhoto)
	GridView gridPhoto;
	@InjectView(R.id.tvStartTime)
	TextView tvStartTime;
	@InjectView(R.id.tvEndTime)
	TextView tvEndTime;
	@InjectView(R.id.tvHours)
	TextView tvHours;
	@InjectView(R.id.tvType)
	TextView tvType;
	@InjectView(R.id.editRemark)
	EditText editRemark;
	private PhotoAdapter adapter;
	private PhotoSizeUtil sizeUtil;

	/**
	 * Display format for picked dates; `checkInput` parses the date texts with the same pattern,
	 * so changing one needs the other changed too.
	 */
	private SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd");

	@LifeCircleInject
	LoadingDialog loadingDialog;
	/**
	 * Filled by `getOverTimeType` with entries whose key is empty already removed; `items` holds
	 * their labels in the same order, so index `which` in `showType` refers to the same entry in
	 * both.
	 */
	private List<TypeModel> typeModels;
	private String[] items;
	/**
	 * Type key sent as the `OverTimeType` part; set either from the dialog in `showType` or from
	 * the loaded record in `setValue`.
	 */
	private String OverTimeType;
	/**
	 * Stays empty for a new request, which makes `getDetail` skip the detail fetch.
	 */
	private String overTimeId = "";
	private OverTimeModel overTimeModel;
	private boolean canModify = true;

	@Override
	protected void initViews() {
		tvTitle.setText("加班");
		gridPhoto.setOnItemClickListener(this);

		// Whether this extra is present decides two things: if the form is locked here, and if
		// `commit` later calls the update service with an `Id` or the add service.
		overTimeModel = (OverTimeModel) getIntent().getSerializableExtra("overTimeModel");
		if (overTimeModel != null) {
			overTimeId = overTimeModel.getId();

			// Only this one status name keeps the form editable; any other status disables the
			// hours and reason fields and greys out the commit button.
			if ("已拒绝".equals(overTimeModel.getStatusName())) {
				canModify = true;
				editRemark.setEnabled(true);
				tvHours.setEnabled(true);
				tvCommit.setEnabled(true);
				tvCommit.setTextColor(getResources().getColor(R.color.white));
			} else {
				canModify = false;
				editRemark.setEnabled(false);
				tvHours.setEnabled(false);
				tvCommit.setEnabled(false);
				tvCommit.setTextColor(getResources().getColor(R.color.hui1));
			}

		}
		Log.e(TAG, "initViews: overTimeId=" + overTimeId);
	}

	@Override
	protected void initDatas() {
		sizeUtil = new PhotoSizeUtil();
		adapter = new PhotoAdapter(this);
		gridPhoto.setAdapter(adapter);
		adapter.updateData(sizeUtil.getPhotoModels());
		// The type list has to load first, because `getDetail` is only called from its success
		// callback.
		getOverTimeType();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		PhotoModel item = (PhotoModel) parent.getItemAtPosition(position);
		Log.e(TAG, "onItemClick: canModify=" + canModify);
		// A cell whose picture path is empty acts as the add slot and opens a one-photo picker,
		// but only while `canModify`. Any other cell opens a preview, with the delete button shown
		// only when editing is allowed.
		if (TextUtils.isEmpty(item.getPicturePath())) {
			if (canModify)
				PhotoPicker.builder()
						.setPhotoCount(1)
						.setShowCamera(true)
						.setPreviewEnabled(false)
						.start(this, 0x0E9);
		} else {
			PhotoPreview.builder()
					.setPhotos(sizeUtil.getPhotos())
					.setCurrentItem(position)
					.setShowDeleteButton(canModify)
					.start(this);
		}
	}

	@OnClick({R.id.llStartTime, R.id.llEndTime, R.id.llType, R.id.toolbar_tv_commit})
	void onClick(View view) {
		switch (view.getId()) {
			case R.id.llType:
				if (canModify)
					showType();
				break;
			case R.id.llStartTime:
				if (canModify)
					showTime();
				// The row is remembered even when the picker is not shown, because `onDateSet`
				// uses `view.getId()` to decide which text gets the date.
				this.view = view;
				break;
			case R.id.llEndTime:
				if (canModify)
					showTime();
				this.view = view;
				break;
			case R.id.toolbar_tv_commit:
				if (canModify)
					commit();
				break;
		}
	}

	TimePickerDialog mDialogAll;


	private View view;

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// This code matches the one `onItemClick` passes to the picker; with a photo count of 1,
		// only the first path is compressed and added.
		if (resultCode == RESULT_OK && requestCode == 0x0E9) {
			if (data != null) {
				ArrayList<String> photos =
						data.getStringArrayListExtra(PhotoPicker.KEY_SELECTED_PHOTOS);
				File file = new File(photos.get(0));
				dealPicture(file);
			}
		} else if (resultCode == RESULT_OK && requestCode == 0x29A) {
			if (data != null) {
				ArrayList<String> photos =
						data.getStringArrayListExtra(PhotoPicker.KEY_SELECTED_PHOTOS);
				// Chooses `addPhotos` or `addPhotosNoMore` from `canModify`, the same way
				// `setValue` does for loaded photos.
				if (canModify)
					adapter.updateData(sizeUtil.addPhotos(photos));
				else
					adapter.updateData(sizeUtil.addPhotosNoMore(photos));
			}
		}
	}

	/**
	 * Luban compresses in the background and the grid only changes in `onSuccess`; on error the
	 * message is logged and no photo is added.
	 */
	private void dealPicture(File file) {
		Luban.with(this)
				.load(file)
				.setCompressListener(new OnCompressListener() {
					@Override
					public void onStart() {
					}

					@Override
					public void onSuccess(File file) {
						OverTimeAddActivity.this.adapter.updateData(OverTimeAddActivity.this.sizeUtil.getPhotos(file.getPath()));
					}

					@Override
					public void onError(Throwable e) {
						Log.e("picture", String.valueOf(e.getMessage()).trim());
					}
				}).launch();
	}

	private void showTime() {
		// 365 days in ms, 365 × 86,400,000 = 31,536,000,000, used as the span allowed on each side
		// of now.
		long tenYears = 365L * 1000 * 60 * 60 * 24L;
		// `setCallBack(this)` routes the confirmed value to `onDateSet`; the `YEAR_MONTH_DAY` type
		// means only a day is picked.
		mDialogAll = new TimePickerDialog.Builder()
				.setCallBack(this)
				.setCancelStringId("取消")
				.setSureStringId("确定")
				.setTitleStringId("选择时间")
				.setYearText("年")
				.setMonthText("月")
				.setDayText("日")
				.setHourText("时")
				.setMinuteText("分")
				.setCyclic(false)
				.setMinMillseconds(System.currentTimeMillis() - tenYears)
				.setMaxMillseconds(System.currentTimeMillis() + tenYears)
				.setCurrentMillseconds(System.currentTimeMillis())
				.setThemeColor(Color.parseColor("#2AA4E9"))
				.setType(Type.YEAR_MONTH_DAY)
				.setWheelItemTextNormalColor(getResources().getColor(R.color.timetimepicker_default_text_color))
				.setWheelItemTextSelectorColor(getResources().getColor(R.color.timepicker_toolbar_bg))
				.setWheelItemTextSize(12)
				.build();
		mDialogAll.show(this.getSupportFragmentManager(), "all");
	}


	@Override
	public void onDateSet(TimePickerDialog timePickerView, long millseconds) {
		String str = getDateToString(millseconds);
		// Both checks read the row stored by `onClick`, so exactly one of the two texts gets
		// updated.
		if (view.getId() == R.id.llStartTime) {
			tvStartTime.setText(str);
		}
		if (view.getId() == R.id.llEndTime) {
			tvEndTime.setText(str);
		}

	}

	private String getDateToString(long time) {
		Date d = new Date(time);
		return sf.format(d);
	}

	private void getOverTimeType() {
		SalesService service = ZillaApi.NormalRestAdapter.create(SalesService.class);
		// On a status of 200 this cleans the list, builds the labels and chains into `getDetail`;
		// any other status, or a network failure, leaves `typeModels` and `items` unset.
		service.GetOverWorkTypeEnum(new Callback<CommonModel<List<TypeModel>>>() {
			@Override
			public void success(CommonModel<List<TypeModel>> listCommonModel, Response response) {
				Log.e(TAG, "getOverTimeType listCommonModel: =" + new Gson().toJson(listCommonModel));
				if (200 == listCommonModel.getStatus()) {
					typeModels = listCommonModel.getContent();
					int i = 0;
					// After a removal, `i = -1` becomes 0 at the loop step, so the scan starts
					// over from the front. For example, with keys [A, "", B], the entry at index 1
					// is removed, the scan restarts at 0, and it ends with [A, B].
					for (i = 0; i < typeModels.size(); i++) {
						TypeModel typeModel = typeModels.get(i);
						if (TextUtils.isEmpty(typeModel.getKey())) {
							typeModels.remove(i);
							i = -1;
						}
					}

					items = new String[typeModels.size()];
					for (i = 0; i < typeModels.size(); i++) {
						items[i] = typeModels.get(i).getValue();
					}

					getDetail();
				}
			}

			@Override
			public void failure(RetrofitError error) {
				ZillaApi.dealNetError(error);
			}
		});
	}

	//选择加班类型
	private void showType() {

		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle("加班类型")
				.setItems(items, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// The 'which' argument contains the index position
						// of the selected item
						tvType.setText(items[which]);
						// Matches on the label rather than the index, so if two types share a
						// label the last match's key wins.
						for (TypeModel typeModel : typeModels) {
							if (items[which].equals(typeModel.getValue())) {
								OverTimeType = typeModel.getKey();
							}
						}
					}
				});
		builder.create().show();
	}

	/**
	 * The service and multipart body are created before validation, but nothing is sent unless
	 * `checkInput` passes.
	 */
	private void commit() {
		SalesService service = ZillaApi.NormalRestAdapter.create(SalesService.class);
		MultipartTypedOutput multipartTypedOutput = new MultipartTypedOutput();
		if (checkInput()) {
			loadingDialog.show();
			// The picked `yyyy-MM-dd` text gets ` 00:00` appended, so both bounds go out as
			// midnight of the chosen day.
			multipartTypedOutput.addPart("StartTime", new TypedString(tvStartTime.getText().toString().trim() + " 00:00"));
			multipartTypedOutput.addPart("EndTime", new TypedString(tvEndTime.getText().toString().trim() + " 00:00"));
			multipartTypedOutput.addPart("TimeSpan", new TypedString(tvHours.getText().toString().trim()));
			multipartTypedOutput.addPart("OverTimeType", new TypedString(OverTimeType));
			multipartTypedOutput.addPart("Reason", new TypedString(editRemark.getText().toString().trim()));

			List<String> photos = sizeUtil.getPhotos();
			String photosUrls = "";
			for (String s : photos) {
				if (!s.startsWith("http")) {
					multipartTypedOutput.addPart("Photos", new TypedFile("image/*", new File(s)));
				} else {
					s = s.substring(s.lastIndexOf("/") + 1, s.length());
					photosUrls += s + ";";
				}
			}
			if (!TextUtils.isEmpty(photosUrls)) {
				multipartTypedOutput.addPart("PhotosUrls", new TypedString(photosUrls.substring(0, photosUrls.length() - 1)));
			}
			// A record passed in the intent means a re-application, which goes to the update
			// service with its `Id`; otherwise a new request is added.
			if (overTimeModel != null) {
				//reApply
				multipartTypedOutput.addPart("Id", new TypedString(overTimeModel.getId()));
				service.AjaxUpdateOverTime(multipartTypedOutput, new Callback<CommonModel>() {
					@Override
					public void success(CommonModel commonModel, Response response) {
						loadingDialog.dismiss();
						Log.e(TAG, "AjaxUpdateOverTime commonModel: =" + new Gson().toJson(commonModel));
						// The server message is toasted in every case, but the screen only closes
						// on status 200, so the user can fix the form and resend.
						if (200 == commonModel.getStatus()) {
							OverTimeAddActivity.this.finish();
						}
						Util.toastMsg(commonModel.getMsg());
					}

					@Override
					public void failure(RetrofitError error) {
						loadingDialog.dismiss();
						ZillaApi.dealNetError(error);
					}
				});
			} else {
				service.AddOverTime(multipartTypedOutput, new Callback<CommonModel>() {
					@Override
					public void success(CommonModel commonModel, Response response) {
						loadingDialog.dismiss();
						Log.e(TAG, "AddOverTime commonModel: =" + new Gson().toJson(commonModel));
						if (200 == commonModel.getStatus()) {
							OverTimeAddActivity.this.finish();
						}
						Util.toastMsg(commonModel.getMsg());
					}

					@Override
					public void failure(RetrofitError error) {
						loadingDialog.dismiss();
						ZillaApi.dealNetError(error);
					}
				});
			}
		}
	}

	/**
	 * Checks run in order (type, start, end, reason) and only the first failing one shows a toast.
	 * Hours are not checked. An end date earlier than the start fails, a same-day range passes,
	 * and if either date fails to parse the exception is printed and the input still counts as
	 * valid.
	 */
	private boolean checkInput() {
		boolean valid = false;
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		if (TextUtils.isEmpty(tvType.getText().toString().trim())) {
			Util.toastMsg("请选择加班类型");
		} else if (TextUtils.isEmpty(tvStartTime.getText().toString().trim())) {
			Util.toastMsg("请选择开始日期");
		} else if (TextUtils.isEmpty(tvEndTime.getText().toString().trim())) {
			Util.toastMsg("请选择结束日期");
		} else if (TextUtils.isEmpty(editRemark.getText().toString().trim())) {
			Util.toastMsg("请输入原因");
		} else {
			try {
				if (sdf.parse(tvEndTime.getText().toString().trim()).before(sdf.parse(tvStartTime.getText().toString().trim()))) {
					Util.toastMsg("开始时间小于结束时间");
					return valid;
				}
			} catch (ParseException e) {
				e.printStackTrace();
			}
			valid = true;
		}
		return valid;
	}

	private void getDetail() {
		Log.e(TAG, "getDetail: overTimeId=" + overTimeId);
		Log.e(TAG, "getDetail: overTimeId=" + "".equals(overTimeId));
		// Runs only for an existing record; on status 200 its values are written into the form by
		// `setValue`.
		if (!"".equals(overTimeId)) {
			loadingDialog.show();
			SalesService service = ZillaApi.NormalRestAdapter.create(SalesService.class);
			service.GetOverTimeDetail(overTimeId, new Callback<CommonModel<OverTimeModel>>() {
				@Override
				public void success(CommonModel<OverTimeModel> overTimeModelCommonModel, Response response) {
					loadingDialog.dismiss();
					Log.e(TAG, "overTimeModelCommonModel: =" + new Gson().toJson(overTimeModelCommonModel));
					if (200 == overTimeModelCommonModel.getStatus()) {
						setValue(overTimeModelCommonModel.getContent());
					}
				}

				@Override
				public void failure(RetrofitError error) {
					loadingDialog.dismiss();
					ZillaApi.dealNetError(error);
				}
			});
		}
	}

	/**
	 * The type label is found by looking up the record's type code in `typeModels`, which relies
	 * on the type list having loaded first, as the call order guarantees. Photos come as one
	 * `;`-separated string and are split into paths for the grid.
	 */
	private void setValue(OverTimeModel overTimeModel) {
		if (overTimeModel != null) {
			tvStartTime.setText(overTimeModel.getStrBeginTime());
			tvEndTime.setText(overTimeModel.getStrEndTime());
			tvHours.setText(overTimeModel.getWorkTime());
			OverTimeType = overTimeModel.getTypeCode();
			for (TypeModel typeModel : typeModels) {
				if (OverTimeType.equals(typeModel.getKey())) {
					tvType.setText(typeModel.getValue());
				}
			}
			editRemark.setText(overTimeModel.getReason());

			String[] photos = overTimeModel.getPhotos().split(";");
			Log.e(TAG, "setValue: canModify=" + canModify);
			if (canModify)
				adapter.updateData(sizeUtil.addPhotos(Arrays.asList(photos)));
			else
				adapter.updateData(sizeUtil.addPhotosNoMore(Arrays.asList(photos)));
			Log.e(TAG, "setValue: overTimeModel.getStatus()=" + overTimeModel.getStatus());
		}
	}
}
