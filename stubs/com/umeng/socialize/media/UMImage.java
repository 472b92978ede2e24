// Stand-in for Umeng's share SDK (a share service, not served): a thumbnail by URL.
package com.umeng.socialize.media;

import android.content.Context;

public class UMImage {
    private final String url;

    public UMImage(Context context, String url) {
        this.url = url;
    }
}
