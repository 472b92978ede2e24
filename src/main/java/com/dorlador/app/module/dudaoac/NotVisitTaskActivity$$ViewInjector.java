/*
 * Binds NotVisitTaskActivity's ttitle to the view with id add1 and listView_showUnvisit to the
 * lv_unvisit list, and nulls both in reset.
 */
package com.dorlador.app.module.dudaoac;

import android.view.View;

import butterknife.ButterKnife;

import com.dorlador.app.R;

public class NotVisitTaskActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.dorlador.app.module.dudaoac.NotVisitTaskActivity target, Object source) {
    View view;
    // The field name and the id differ here, and the error text names the field ttitle.
    view = finder.findRequiredView(source, R.id.add1, "field 'ttitle'");
    target.ttitle = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.lv_unvisit, "field 'listView_showUnvisit'");
    target.listView_showUnvisit = (android.widget.ListView) view;
  }

  public static void reset(com.dorlador.app.module.dudaoac.NotVisitTaskActivity target) {
    target.ttitle = null;
    target.listView_showUnvisit = null;
  }
}
