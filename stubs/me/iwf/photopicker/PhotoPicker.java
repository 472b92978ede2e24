// Replacement for donglua's PhotoPicker (gallery is a host app, not served): hands on to the system image picker.
package me.iwf.photopicker;

import android.app.Activity;
import android.content.Intent;

public class PhotoPicker {
    /** 结果 Intent 里选中图片（本地文件路径）的 String ArrayList */
    public static final String KEY_SELECTED_PHOTOS = "SELECTED_PHOTOS";

    public static PhotoPickerBuilder builder() {
        return new PhotoPickerBuilder();
    }

    public static class PhotoPickerBuilder {
        private int photoCount = 9;

        public PhotoPickerBuilder setPhotoCount(int photoCount) {
            this.photoCount = photoCount;
            return this;
        }

        /** 系统图库选择器里没有拍照入口，这里只是接受调用 */
        public PhotoPickerBuilder setShowCamera(boolean showCamera) {
            return this;
        }

        /** 系统图库选择器自带预览，这里只是接受调用 */
        public PhotoPickerBuilder setPreviewEnabled(boolean previewEnabled) {
            return this;
        }

        public void start(Activity activity, int requestCode) {
            Intent intent = new Intent(activity, PhotoPickerActivity.class);
            intent.putExtra(PhotoPickerActivity.EXTRA_MAX_COUNT, photoCount);
            activity.startActivityForResult(intent, requestCode);
        }
    }
}
