// Replacement for sw926's ImageFileSelector (camera is a host app, not served): takes a photo with the system camera into a file.
package com.sw926.imagefileselector;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v4.content.FileProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class ImageFileSelector {
    /** 与应用自己拍照时用的是同一个 FileProvider */
    private static final String AUTHORITY = "com.core.sfa.always.online.fileProvider";
    private static final int REQUEST_TAKE_PHOTO = 0x3A1;
    private static final String KEY_OUTPUT = "ImageFileSelector.output";

    private final Context context;
    private Callback callback;
    private int quality = 80;
    private String outputPath;

    public ImageFileSelector(Context context) {
        this.context = context;
    }

    public void setQuality(int quality) {
        this.quality = quality;
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    public void takePhoto(Activity activity) {
        activity.startActivityForResult(captureIntent(), REQUEST_TAKE_PHOTO);
    }

    public void takePhoto(Fragment fragment) {
        fragment.startActivityForResult(captureIntent(), REQUEST_TAKE_PHOTO);
    }

    private Intent captureIntent() {
        File file = new File(context.getExternalCacheDir(), "IMG_" + System.currentTimeMillis() + ".jpg");
        outputPath = file.getPath();
        Uri uri = Build.VERSION.SDK_INT >= 24
                ? FileProvider.getUriForFile(context, AUTHORITY, file) : Uri.fromFile(file);
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        return intent;
    }

    /** 拍照返回后按 quality 重新压成 JPEG，把文件路径交给 Callback */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != REQUEST_TAKE_PHOTO || resultCode != Activity.RESULT_OK) {
            return;
        }
        // The photo is decoded at full size and only re-encoded at quality, where the library can
        // also scale it to a set output size.
        Bitmap bitmap = outputPath == null ? null : BitmapFactory.decodeFile(outputPath);
        if (bitmap == null) {
            callback.onError();
            return;
        }
        try (FileOutputStream out = new FileOutputStream(outputPath)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        } catch (IOException e) {
            callback.onError();
            return;
        } finally {
            bitmap.recycle();
        }
        callback.onSuccess(outputPath);
    }

    public void onSaveInstanceState(Bundle outState) {
        outState.putString(KEY_OUTPUT, outputPath);
    }

    public void onRestoreInstanceState(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            outputPath = savedInstanceState.getString(KEY_OUTPUT);
        }
    }

    /** 权限由调用方（RxPermissions）在拍照前申请，这里没有等待中的请求 */
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    }

    public interface Callback {
        void onSuccess(String file);

        void onError();
    }
}
