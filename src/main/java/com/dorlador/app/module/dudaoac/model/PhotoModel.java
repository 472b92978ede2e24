/*
 * A mutable holder for one photo path; the field is null until setPicturePath is called.
 */
package com.dorlador.app.module.dudaoac.model;

/**
 * 照片：本地或网络路径（空路径为添加照片的位置）
 */
public class PhotoModel {
    private String picturePath;

    public String getPicturePath() {
        return picturePath;
    }

    public void setPicturePath(String picturePath) {
        this.picturePath = picturePath;
    }
}
