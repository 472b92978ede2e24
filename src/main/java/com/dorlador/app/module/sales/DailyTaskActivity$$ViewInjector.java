/*
 * Binds DailyTaskActivity's title TextView and questionnaire ListView. inject looks each one up by
 * id as a required view and assigns it to the matching field, and reset sets both fields back to
 * null.
 */
package com.dorlador.app.module.sales;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dorlador.app.R;

public class DailyTaskActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.dorlador.app.module.sales.DailyTaskActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar_tv_title, "field 'tvTitle'");
    target.tvTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.lv_questionnaire, "field 'listView'");
    target.listView = (ListView) view;
  }

  public static void reset(com.dorlador.app.module.sales.DailyTaskActivity target) {
    target.tvTitle = null;
    target.listView = null;
  }
}
