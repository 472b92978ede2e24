/*
 * Looks up the activity's toolbar title, toolbar commit button and web view by resource id and
 * stores them in its fields, then clears those fields again on reset.
 */
package com.dorlador.app.module.workbench;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dorlador.app.R;

public class WorkBenchWiseShopActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.dorlador.app.module.workbench.WorkBenchWiseShopActivity target, Object source) {
    View view;
    // Each lookup is required, and the quoted text names the field when the view is absent.
    view = finder.findRequiredView(source, R.id.toolbar_tv_title, "field 'tvTitle'");
    target.tvTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.toolbar_tv_commit, "field 'tvShare'");
    target.tvShare = (TextView) view;
    view = finder.findRequiredView(source, R.id.webView, "field 'webView'");
    target.webView = (WebView) view;
  }

  public static void reset(com.dorlador.app.module.workbench.WorkBenchWiseShopActivity target) {
    // Nulls the same three fields, so the target keeps no references to the views.
    target.tvTitle = null;
    target.tvShare = null;
    target.webView = null;
  }
}
