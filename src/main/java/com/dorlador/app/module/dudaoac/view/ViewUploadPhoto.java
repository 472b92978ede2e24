/*
 * Shows a photo-upload survey question as a grid of pictures plus an add slot, capped by a
 * PhotoSizeUtil max size of five, and turns the pictures into a FeedBackDetailModel. Tapping the
 * empty slot requests storage and camera permissions, then launches the system camera and records
 * the target file in the static path for whoever handles the SELECT_CAMERA result. Tapping a
 * picture opens a preview of all pictures. New pictures enter through updatePicture or
 * updatePictures, which pass through PhotoSizeUtil before reaching the adapter; getDetailModel
 * splits the list into local paths and remote file names, and getNecessary reuses it for the
 * required flag.
 */
package com.dorlador.app.module.dudaoac.view;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.google.gson.Gson;
import com.dorlador.app.R;
import com.dorlador.app.module.dudaoac.Adapter.PhotoAdapter;
import com.dorlador.app.module.dudaoac.PhotoSizeUtil;
import com.dorlador.app.module.dudaoac.data.MonthreportActivity;
import com.dorlador.app.module.dudaoac.model.FeedBackDetailModel;
import com.dorlador.app.module.dudaoac.model.FeedListModel;
import com.dorlador.app.module.dudaoac.model.PhotoModel;
import com.dorlador.app.module.sales.OnClickViewListener;
import com.dorlador.app.widget.ScrollGridView;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import me.iwf.photopicker.PhotoPreview;

import zilla.libcore.util.Util;

public class ViewUploadPhoto extends LinearLayout implements AdapterView.OnItemClickListener {

    private static final String TAG = ViewUploadPhoto.class.getSimpleName();

    private FeedBackDetailModel detailModel;
    private FeedListModel feedListModel;
    private boolean isNecessary = true;
    @InjectView(R.id.txt_view_question_num)
    TextView tvNum;
    @InjectView(R.id.txt_view_question_is_necessary)
    TextView tvIsNecessary;
    @InjectView(R.id.txt_view_question_title)
    TextView tvTitle;
    @InjectView(R.id.grid_view_photo)
    ScrollGridView gridView;

    private PhotoAdapter adapter;
    private PhotoSizeUtil sizeUtil;
    private OnClickViewListener onClickViewListener;

    /**
     * Kept because the permission request, the preview and startActivityForResult all need an
     * Activity.
     */
    private Activity activity;
    private Context mContext;
    /**
     * Static, so all instances share it: the most recent takePhoto call on any question decides
     * what getPath returns.
     */
    private static String path = "";
    /**
     * Request code passed to startActivityForResult for the camera.
     */
    public static final int SELECT_CAMERA = 2002;

    public ViewUploadPhoto(Activity activity, FeedListModel listModel) {
        super(activity);
        this.activity = activity;
        mContext = activity;
        feedListModel = listModel;
        initView();
        initData();
    }

    private void initView() {
        inflate(getContext(), R.layout.view_upload_photo, this);
        ButterKnife.inject(this);
        setOrientation(LinearLayout.VERTICAL);
        gridView.setOnItemClickListener(this);
    }


    private void initData() {
        adapter = new PhotoAdapter(mContext);
        gridView.setAdapter(adapter);
        sizeUtil = new PhotoSizeUtil();
        // Set before getPhotoModels feeds the adapter and before the add-slot check below compares
        // against it.
        sizeUtil.setMaxSize(5);
        adapter.updateData(sizeUtil.getPhotoModels());
        detailModel = new FeedBackDetailModel();
        if (feedListModel != null) {
            //关联问题中一开始隐藏子问题
            if (!TextUtils.isEmpty(feedListModel.getParentId())) {
                setVisibility(GONE);
            }
            if (feedListModel.getNecessary()) {
                tvIsNecessary.setVisibility(VISIBLE);
            } else {
                tvIsNecessary.setVisibility(GONE);
            }
            tvNum.setText("问题 " + feedListModel.getSort());
            tvTitle.setText(feedListModel.getContent());
            List<PhotoModel> photoModels = new ArrayList<>();
            List<String> photoList = feedListModel.getArray();
            // With no stored photos this block is skipped and the adapter keeps the list it
            // received above.
            if (photoList != null && photoList.size() > 0) {
                for (int i = 0; i < photoList.size(); i++) {
                    PhotoModel model = new PhotoModel();
                    model.setPicturePath(photoList.get(i));
                    photoModels.add(model);
                }
                // An empty path is the add slot, appended only below the limit: 3 stored photos
                // give 4 cells, while 5 give 5 cells and no add slot.
                if (photoModels.size() < sizeUtil.getMaxSize()) {
                    PhotoModel model = new PhotoModel();
                    model.setPicturePath("");
                    photoModels.add(model);
                }
                sizeUtil.setPhotoModels(photoModels);
                adapter.updateData(sizeUtil.getPhotoModels());
            }
            // With the same fixed visit status code the grid is disabled.
            if ("5001030".equals(MonthreportActivity.visitStatus)) {
                gridView.setEnabled(false);
            }
        }
    }

    public void setOnClickViewListener(OnClickViewListener onClickViewListener) {
        this.onClickViewListener = onClickViewListener;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        PhotoModel photoModel = (PhotoModel) parent.getItemAtPosition(position);
        // An empty path identifies the add slot.
        if (TextUtils.isEmpty(photoModel.getPicturePath())) {
            RxPermissions rxPermissions = new RxPermissions(activity);
            // The request is asynchronous: the listener below is notified as soon as subscribe
            // returns, before the user answers the permission dialog.
            rxPermissions.request(Manifest.permission.READ_EXTERNAL_STORAGE,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE,
                            Manifest.permission.CAMERA)
                    .subscribe(new Consumer<Boolean>() {
                        @Override
                        public void accept(@NonNull Boolean aBoolean) throws Exception {
                            // RxPermissions emits true only when all three permissions are
                            // granted.
                            if (aBoolean) {
                                takePhoto();
                            } else {
                                Util.toastMsg(R.string.please_confer_app_use_camera);
                            }
                        }
                    });
            if (onClickViewListener != null) {
                onClickViewListener.onClickView(this);
            }
        } else {
            // Add slots are skipped, so the preview list can be one shorter than the grid. The add
            // slot built in initData is last, so earlier positions still line up with this list.
            ArrayList<String> photos = new ArrayList<>();
            for (PhotoModel model : adapter.getPhotoModels()) {
                if (!TextUtils.isEmpty(model.getPicturePath())) {
                    photos.add(model.getPicturePath());
                }
            }
            PhotoPreview.builder()
                    .setPhotos(photos)
                    .setCurrentItem(position)
                    .start(activity);
            if (onClickViewListener != null) {
                onClickViewListener.onClickView(this);
            }
        }
    }

    public void takePhoto() {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd_HHmmss");
        // Named from the current time with the pattern yyyyMMdd_HHmmss, under an SFA folder in
        // external storage; the folder is created first if missing.
        String photoPath = Environment.getExternalStorageDirectory().getPath() + "/SFA/" + sdf.format(new Date()) + ".jpg";
        File photoFile = new File(photoPath);
        if (!photoFile.getParentFile().exists()) {
            photoFile.getParentFile().mkdirs();
        }
        // 调起系统相机
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (Build.VERSION.SDK_INT >= 24) {
            Uri contentUri = FileProvider.getUriForFile(mContext, "com.core.sfa.always.online.fileProvider", photoFile);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, contentUri);
        } else {
            intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(photoFile));
        }
        // Set before launching so the result handler can read it through getPath.
        path = photoPath;
        activity.startActivityForResult(intent, SELECT_CAMERA);
    }

    public static String getPath() {
        return path;
    }

    /**
     * 更新照片列表
     *
     * @param file 图片路径
     */
    public void updatePicture(String file) {
        // sizeUtil merges the new file and returns the list the adapter shows.
        adapter.updateData(sizeUtil.getPhotos(file));
    }

    public List<PhotoModel> getPhotos() {
        return sizeUtil.getPhotoModels();
    }

    public void updatePictures(Collection<String> collection) {
        adapter.updateData(sizeUtil.getPhotos(collection));
    }

    public FeedBackDetailModel getDetailModel() {
        isNecessary = true;
        detailModel.setQuestionId(feedListModel.getQuestionId());
        detailModel.setQuestionContent(feedListModel.getContent());
        detailModel.setQuestionType(feedListModel.getQuestionType());
        detailModel.setNecessary(feedListModel.getNecessary());
        // getPhotos is cast to ArrayList. The clone is a shallow copy, so removing add slots below
        // leaves sizeUtil's list and the grid untouched.
        ArrayList<PhotoModel> temp = (ArrayList<PhotoModel>) getPhotos();
        ArrayList<PhotoModel> photoList = (ArrayList<PhotoModel>) temp.clone();
        String photoPaths = "";//    图片路径
        String PhotosId = ""; //    图片名字

        Iterator<PhotoModel> iterator = photoList.iterator();
        while (iterator.hasNext()) {
            PhotoModel model = iterator.next();
            if (!TextUtils.isEmpty(model.getPicturePath())) {
                // 判断是否http
                if (model.getPicturePath().startsWith("http")) {
                    String path = model.getPicturePath();
                    int index = path.lastIndexOf('/');//最后一个'/'所在位置
                    String name = path.substring(index + 1);
                    PhotosId = PhotosId + name + ";";
                } else {
                    photoPaths += model.getPicturePath() + ";";
                }
            } else {
                iterator.remove();
            }
        }

        // photoList now holds only real pictures, so a required, visible question with nothing but
        // the add slot fails here.
        if (feedListModel.getNecessary() && this.getVisibility() == VISIBLE && photoList.size() == 0) {
            Util.toastMsg("第" + feedListModel.getSort() + "题必填");
            isNecessary = false;
            detailModel.setPhotos("");
        }


        // 获取所有照片的路径信息
        String lastPhotoPaths = "";
        if (!TextUtils.isEmpty(photoPaths)) {
            // Drops the trailing ';', so "x.jpg;y.jpg;" becomes "x.jpg;y.jpg".
            lastPhotoPaths = photoPaths.substring(0, photoPaths.length() - 1);
        }
        detailModel.setPhotos(lastPhotoPaths);

        // 获取所有照片的名字信息
        String PhotosId_last = "";
        if (!TextUtils.isEmpty(PhotosId)) {
            PhotosId_last = PhotosId.substring(0, PhotosId.length() - 1);
        }
        detailModel.setPhotosId(PhotosId_last);

        Log.i(TAG, " last data =" + new Gson().toJson(detailModel));

        // A hidden question submits no answer, no paths and no names.
        if (this.getVisibility() == GONE) {
            detailModel.setAnswer("");
            detailModel.setPhotos("");
            detailModel.setPhotosId("");
        }
        return detailModel;
    }

    public boolean getNecessary () {
        // Re-runs getDetailModel for its effect on isNecessary, so each call may show the required
        // toast again.
        getDetailModel();
        return isNecessary;

    }
}
