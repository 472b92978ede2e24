/*
 * Binds the online help screen's toolbar title and web view to the activity's fields. inject must
 * run before either is used, and reset nulls both.
 */
package com.dorlador.app.module.workbench;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dorlador.app.R;

public class WorkBenchOnlineHelpActivity$$ViewInjector
{
    public static void inject(ButterKnife.Finder finder, final WorkBenchOnlineHelpActivity target, Object source)
    {
        View view;
        view = finder.findRequiredView(source, R.id.toolbar_tv_title, "field 'tvTitle'");
        target.tvTitle = (TextView) view;
        view = finder.findRequiredView(source, R.id.webView, "field 'webView'");
        target.webView = (WebView) view;
    }

    /**
     * After this both fields are null, so later callbacks must not touch them.
     */
    public static void reset(WorkBenchOnlineHelpActivity target)
    {
        target.tvTitle = null;
        target.webView = null;
    }
}
