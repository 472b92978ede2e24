/*
 * Looks up each view the activity needs in the given source by resource id and stores it in the
 * matching MonthreportActivity field, then clears those fields again on reset. inject must run
 * before the activity touches any of these views. After reset the fields are null, which is why
 * the activity's network callbacks check some of them for null before writing text.
 */
package com.dorlador.app.module.dudaoac.data;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dorlador.app.R;

public class MonthreportActivity$$ViewInjector {
  /**
   * Each findRequiredView call fails, reporting the quoted field description, when the id is
   * absent from source. That means a layout missing any of these seven ids stops injection. The
   * cast then assumes the view found is of the declared widget type.
   */
  public static void inject(ButterKnife.Finder finder, final com.dorlador.app.module.dudaoac.data.MonthreportActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar_tv_title, "field 'tvTitle'");
    target.tvTitle = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.toolbar_tv_commit, "field 'tvCommit'");
    target.tvCommit = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.textView28, "field 'store_name'");
    target.store_name = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.text20, "field 'store_No_tv'");
    target.store_No_tv = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.textView29, "field 'store_address'");
    target.store_address = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.lv_questionnaire, "field 'listViewQuestionnaire'");
    target.listViewQuestionnaire = (android.widget.ListView) view;
    view = finder.findRequiredView(source, R.id.month_tv, "field 'month_tv'");
    target.month_tv = (android.widget.TextView) view;
  }

  /**
   * Sets all seven injected fields back to null so the target no longer holds the views.
   */
  public static void reset(com.dorlador.app.module.dudaoac.data.MonthreportActivity target) {
    target.tvTitle = null;
    target.tvCommit = null;
    target.store_name = null;
    target.store_No_tv = null;
    target.store_address = null;
    target.listViewQuestionnaire = null;
    target.month_tv = null;
  }
}
