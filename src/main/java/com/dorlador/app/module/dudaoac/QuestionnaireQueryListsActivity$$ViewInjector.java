/*
 * Binds the questionnaire list activity's annotated fields to the views in its layout and routes
 * four filter labels' clicks to the activity. `inject` finds eight required views by id in
 * `source` and casts and stores each one. The user, store, start and end labels also get a click
 * listener that calls `target.onClick` with the clicked view. `reset` nulls all eight fields.
 */
package com.dorlador.app.module.dudaoac;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dorlador.app.R;

public class QuestionnaireQueryListsActivity$$ViewInjector {
  /**
   * `target` is final so that the anonymous listeners below can capture it and call its `onClick`.
   */
  public static void inject(ButterKnife.Finder finder, final com.dorlador.app.module.dudaoac.QuestionnaireQueryListsActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar_tv_title, "field 'tvTitle'");
    target.tvTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.txt_questionnaire_name, "field 'txtQuestionnaireName'");
    target.txtQuestionnaireName = (TextView) view;
    // The user, store, start and end labels all share one `onClick`. The activity tells them apart
    // from the view passed in.
    view = finder.findRequiredView(source, R.id.txt_questionnaire_select_user, "field 'txtSelectUser' and method 'onClick'");
    target.txtSelectUser = (TextView) view;
    // `DebouncingOnClickListener` ignores extra taps that arrive before the previous click has
    // been handled, so a double tap opens only one selector.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.txt_questionnaire_select_store, "field 'txtSelectStore' and method 'onClick'");
    target.txtSelectStore = (TextView) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.txt_questionnaire_select_start, "field 'txtSelectStart' and method 'onClick'");
    target.txtSelectStart = (TextView) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.txt_questionnaire_select_end, "field 'txtSelectEnd' and method 'onClick'");
    target.txtSelectEnd = (TextView) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.swipe, "field 'swipe'");
    target.swipe = (SwipeRefreshLayout) view;
    view = finder.findRequiredView(source, R.id.recycler_view, "field 'recyclerView'");
    target.recyclerView = (RecyclerView) view;
  }

  /**
   * Clears field references only. The click listeners set in `inject` stay attached to the views.
   */
  public static void reset(com.dorlador.app.module.dudaoac.QuestionnaireQueryListsActivity target) {
    target.tvTitle = null;
    target.txtQuestionnaireName = null;
    target.txtSelectUser = null;
    target.txtSelectStore = null;
    target.txtSelectStart = null;
    target.txtSelectEnd = null;
    target.swipe = null;
    target.recyclerView = null;
  }
}
