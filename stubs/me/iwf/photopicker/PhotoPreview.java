// Replacement for donglua's PhotoPreview (image viewer is a host app, not served): opens the photo with ACTION_VIEW.
package me.iwf.photopicker;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.support.v4.content.FileProvider;

import java.io.File;
import java.util.ArrayList;

/**
 * Hands only the current photo to an outside app through ACTION_VIEW, where the library shows an
 * in-app swipeable pager; setShowDeleteButton is ignored, so no photo can be deleted here.
 */
public class PhotoPreview {
    /** 与应用自己拍照时用的是同一个 FileProvider */
    private static final String AUTHORITY = "com.core.sfa.always.online.fileProvider";

    public static PhotoPreviewBuilder builder() {
        return new PhotoPreviewBuilder();
    }

    public static class PhotoPreviewBuilder {
        private ArrayList<String> photos = new ArrayList<>();
        private int currentItem;

        public PhotoPreviewBuilder setPhotos(ArrayList<String> photos) {
            this.photos = photos;
            return this;
        }

        public PhotoPreviewBuilder setCurrentItem(int currentItem) {
            this.currentItem = currentItem;
            return this;
        }

        /** 系统查看器不能删除图片，这里只是接受调用 */
        public PhotoPreviewBuilder setShowDeleteButton(boolean showDeleteButton) {
            return this;
        }

        /** 网络图片交给能打开链接的应用，本地图片经 FileProvider 交给图片查看器 */
        public void start(Activity activity) {
            String path = photos.get(currentItem);
            Intent intent = new Intent(Intent.ACTION_VIEW);
            if (path.contains("://")) {
                intent.setData(Uri.parse(path));
            } else {
                File file = new File(path);
                Uri uri = Build.VERSION.SDK_INT >= 24
                        ? FileProvider.getUriForFile(activity, AUTHORITY, file) : Uri.fromFile(file);
                intent.setDataAndType(uri, "image/*");
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            }
            activity.startActivity(intent);
        }
    }
}
