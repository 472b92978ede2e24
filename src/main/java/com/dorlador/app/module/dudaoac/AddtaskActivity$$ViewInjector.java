/*
 * Looks up each of AddtaskActivity's nine views by id in the given source and assigns it to the
 * matching field, cast to its widget type. If a view is missing, findRequiredView fails and
 * reports the field name. If an id points to a different widget type, the cast throws. reset sets
 * all nine fields back to null, so a later call to inject must run before the views are used
 * again.
 */
package com.dorlador.app.module.dudaoac;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dorlador.app.R;

public class AddtaskActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final AddtaskActivity target, Object source) {
    View view;
    // The layout id and the field name differ here: listview7 is assigned to listView.
    view = finder.findRequiredView(source, R.id.listview7, "field 'listView'");
    target.listView = (ListView) view;
    view = finder.findRequiredView(source, R.id.toolbar_tv_add, "field 'addPlan'");
    target.addPlan = (TextView) view;
    view = finder.findRequiredView(source, R.id.re_search, "field 're_search'");
    target.re_search = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.re_search_bottom, "field 're_search_bottom'");
    target.re_search_bottom = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.show_time, "field 'show_time'");
    target.show_time = (TextView) view;
    view = finder.findRequiredView(source, R.id.show_date, "field 'show_date'");
    target.show_date = (TextView) view;
    view = finder.findRequiredView(source, R.id.show_week, "field 'show_week'");
    target.show_week = (TextView) view;
    view = finder.findRequiredView(source, R.id.searchContent, "field 'searchContent'");
    target.searchContent = (EditText) view;
    view = finder.findRequiredView(source, R.id.clearBtn, "field 'clearBtn'");
    target.clearBtn = (ImageView) view;
  }

  /**
   * Clears every field that inject set, one for one, so the activity no longer references the
   * views.
   */
  public static void reset(AddtaskActivity target) {
    target.listView = null;
    target.addPlan = null;
    target.re_search = null;
    target.re_search_bottom = null;
    target.show_time = null;
    target.show_date = null;
    target.show_week = null;
    target.searchContent = null;
    target.clearBtn = null;
  }
}
