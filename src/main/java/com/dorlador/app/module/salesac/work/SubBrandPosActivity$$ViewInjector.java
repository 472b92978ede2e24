/*
 * Binds SubBrandPosActivity's title TextView and ListView from the source by id, and fails if
 * either view is absent. inject must run before the activity uses these fields; reset clears both
 * references.
 */
package com.dorlador.app.module.salesac.work;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dorlador.app.R;

public class SubBrandPosActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final SubBrandPosActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar_tv_title, "field 'tvTitle'");
    target.tvTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.listView8, "field 'listView'");
    target.listView = (ListView) view;
  }

  public static void reset(SubBrandPosActivity target) {
    target.tvTitle = null;
    target.listView = null;
  }
}
