/*
 * Binds the toolbar, title text and web view used by WorkBenchWebViewActivity to its
 * package-visible fields, looking each one up as a required view in inject.
 */
package com.dorlador.app.module.workbench;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dorlador.app.R;

public class WorkBenchWebViewActivity$$ViewInjector
{
    public static void inject(ButterKnife.Finder finder, final WorkBenchWebViewActivity target, Object source)
    {
        View view;
        view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
        target.toolbar = (Toolbar) view;
        view = finder.findRequiredView(source, R.id.toolbar_tv_title, "field 'tvTitle'");
        target.tvTitle = (TextView) view;
        view = finder.findRequiredView(source, R.id.webView, "field 'webView'");
        target.webView = (WebView) view;
    }

    /**
     * Clears the three references; the activity's onPageFinished callback checks webView for null
     * because of this.
     */
    public static void reset(WorkBenchWebViewActivity target)
    {
        target.toolbar = null;
        target.tvTitle = null;
        target.webView = null;
    }
}
