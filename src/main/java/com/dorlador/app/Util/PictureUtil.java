/*
 * Shrinks a photo file in place and deletes photo files, optionally telling the media scanner
 * about the deleted path.
 */
package com.dorlador.app.Util;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 拍照图片的压缩与删除
 */
public class PictureUtil {
    private static final int MAX_SIDE = 1280;

    /** 把图片缩小到最长边不超过 1280 并以 JPEG 写回原文件 */
    public static void transImage(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        // The first pass reads only the size; for an unreadable file both sizes stay -1, the
        // sample stays 1, and the later decode returns null.
        BitmapFactory.decodeFile(path, options);
        int sample = 1;
        // Doubles the sample until the longest side fits: 4000x3000 gives 2000 at sample 2, then
        // 1000 at sample 4, so the sample is 4.
        while (Math.max(options.outWidth, options.outHeight) / sample > MAX_SIDE) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        if (bitmap == null) {
            return;
        }
        try (FileOutputStream out = new FileOutputStream(path)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // The bitmap is recycled only after compress has tried to write the file, whether or
            // not writing failed.
            bitmap.recycle();
        }
    }

    public static void deleteTempFile(String path) {
        if (path != null) {
            new File(path).delete();
        }
    }

    /** 删除图片并通知图库 */
    public static void galleryDeletePic(Context context, String path) {
        deleteTempFile(path);
        if (path != null) {
            context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(new File(path))));
        }
    }
}
