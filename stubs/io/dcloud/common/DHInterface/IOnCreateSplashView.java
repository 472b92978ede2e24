// Stand-in for DCloud's HTML5+ runtime (a host program, not served): the splash callbacks.
package io.dcloud.common.DHInterface;

import android.content.Context;

public interface IOnCreateSplashView {
    Object onCreateSplash(Context pContextWrapper);

    void onCloseSplash();
}
