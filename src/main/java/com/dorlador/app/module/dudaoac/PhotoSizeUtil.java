/*
 * Keeps an ordered list of photo slots capped at maxSize, in which the last slot waits for the
 * next picture. The add methods write each path into the last slot and append a fresh slot while
 * the list is below maxSize; the Collection overload instead drops slots whose paths are not in
 * the collection and restores a trailing empty slot. maxSize starts at 0, so it should be set
 * before adding.
 */
package com.dorlador.app.module.dudaoac;

import android.graphics.BitmapFactory;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.dorlador.app.module.dudaoac.model.PhotoModel;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class PhotoSizeUtil {
    private List<PhotoModel> photoModels = new ArrayList<>();
    private int maxSize;
    private int minSize;

    /**
     * Starting with one slot lets the add methods index size() - 1 without an empty check.
     */
    public PhotoSizeUtil() {
        // 初始化一个item
        photoModels.add(getNewModel());
    }

    /**
     * With maxSize 2: [new] becomes [a, new] after "a", then [a, b] after "b"; the full list gets
     * no new slot, so a further call writes over b.
     */
    public List<PhotoModel> getPhotos(String path) {
        photoModels.get(photoModels.size() - 1).setPicturePath(path);
        if (photoModels.size() < maxSize) {
            photoModels.add(getNewModel());
        }
        return photoModels;
    }

    public List<PhotoModel> setPhotos(List<String> photos) {
        for (String photo :
                photos) {
            photoModels.get(photoModels.size() - 1).setPicturePath(photo);
            if (photoModels.size() < maxSize) {
                photoModels.add(getNewModel());
            }
        }
        return photoModels;
    }

    public List<PhotoModel> getPhotos(@NonNull Collection<String> collection) {
        if (collection.size() == 0) {
            photoModels.clear();
            photoModels.add(getNewModel());
            return photoModels;
        }

        if (photoModels != null) {
            for (int i = 0; i < photoModels.size(); i++) {
                PhotoModel pm = photoModels.get(i);
                if (!collection.contains(pm.getPicturePath())) {
                    photoModels.remove(i);
                    // After a removal the index is reset so the next pass starts again at slot 0;
                    // for [a, x, b] with x not in the collection, x goes at i = 1 and scanning
                    // resumes over [a, b].
                    i = -1;
                }
            }
        }
        if (photoModels.size() < maxSize) {
            if (photoModels.size() > 0) {
                if (!TextUtils.isEmpty(photoModels.get(photoModels.size() - 1).getPicturePath())) {
                    photoModels.add(getNewModel());
                }
            } else {
                photoModels.add(getNewModel());
            }
        }
        return photoModels;

    }

    /**
     * inSampleSize 4 decodes a bitmap at a quarter of each dimension, one sixteenth of the pixels;
     * System.gc is only a request to the runtime.
     */
    public static BitmapFactory.Options getBitmapOption(int inSampleSize) {
        System.gc();
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inPurgeable = true;
        options.inSampleSize = inSampleSize;
        return options;
    }

    public List<PhotoModel> getPhotoModels() {
        return photoModels;
    }

    public void setPhotoModels(List<PhotoModel> photoModels) {
        this.photoModels = photoModels;
    }

    public void setMaxSize(int maxSize) {
        this.maxSize = maxSize;
    }

    public void setMinSize(int minSize) {
        this.minSize = minSize;
    }

    public int getMaxSize() {
        return maxSize;
    }

    public int getMinSize() {
        return minSize;
    }

    public PhotoModel getNewModel() {
        return new PhotoModel();
    }
}
