/*
 * Adds path-based access to the photo model list kept by the module's PhotoSizeUtil. getPhotos
 * reads the non-empty paths out, and the add methods rebuild the list from paths, optionally
 * ending with one new model as the add slot.
 */
package com.dorlador.app.Util;

import android.text.TextUtils;

import com.dorlador.app.module.dudaoac.model.PhotoModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 照片列表：module.dudaoac.PhotoSizeUtil 加上按路径取出和换上照片
 */
public class PhotoSizeUtil extends com.dorlador.app.module.dudaoac.PhotoSizeUtil {

    /** 已选照片的路径 */
    public ArrayList<String> getPhotos() {
        ArrayList<String> paths = new ArrayList<>();
        for (PhotoModel model : getPhotoModels()) {
            // Models with no path set are skipped, so the result holds only real photos.
            if (!TextUtils.isEmpty(model.getPicturePath())) {
                paths.add(model.getPicturePath());
            }
        }
        return paths;
    }

    /**
     * 照片换成这些路径（详情里的照片，或预览删除后留下的照片），末尾留一个添加照片的空位
     */
    public List<PhotoModel> addPhotos(List<String> photos) {
        List<PhotoModel> models = addPhotosNoMore(photos);
        models.add(getNewModel());
        return models;
    }

    /**
     * 照片换成这些路径，不留空位（只看不改）；空路径（没有照片时 "".split(";") 的那一项）不算照片
     */
    public List<PhotoModel> addPhotosNoMore(List<String> photos) {
        List<PhotoModel> models = getPhotoModels();
        // The list from getPhotoModels is cleared in place, so earlier entries are dropped, not
        // merged: paths a, empty, b give two models.
        models.clear();
        for (String photo : photos) {
            if (!TextUtils.isEmpty(photo)) {
                PhotoModel model = getNewModel();
                model.setPicturePath(photo);
                models.add(model);
            }
        }
        return models;
    }
}
