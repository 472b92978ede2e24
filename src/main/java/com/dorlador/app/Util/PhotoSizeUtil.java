package com.dorlador.app.Util;

import android.text.TextUtils;

import com.dorlador.app.module.dudaoac.model.PhotoModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 照片列表：module.dudaoac.PhotoSizeUtil 加上按路径取出和追加照片
 */
public class PhotoSizeUtil extends com.dorlador.app.module.dudaoac.PhotoSizeUtil {

    /** 已选照片的路径 */
    public ArrayList<String> getPhotos() {
        ArrayList<String> paths = new ArrayList<>();
        for (PhotoModel model : getPhotoModels()) {
            if (!TextUtils.isEmpty(model.getPicturePath())) {
                paths.add(model.getPicturePath());
            }
        }
        return paths;
    }

    /** 追加照片，末尾留一个添加照片的空位 */
    public List<PhotoModel> addPhotos(List<String> photos) {
        List<PhotoModel> models = addPhotosNoMore(photos);
        models.add(getNewModel());
        return models;
    }

    /** 追加照片，不留空位 */
    public List<PhotoModel> addPhotosNoMore(List<String> photos) {
        List<PhotoModel> models = getPhotoModels();
        for (int i = models.size() - 1; i >= 0; i--) {
            if (TextUtils.isEmpty(models.get(i).getPicturePath())) {
                models.remove(i);
            }
        }
        for (String photo : photos) {
            PhotoModel model = getNewModel();
            model.setPicturePath(photo);
            models.add(model);
        }
        return models;
    }
}
