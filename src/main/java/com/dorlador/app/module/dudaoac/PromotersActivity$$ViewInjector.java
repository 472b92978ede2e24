/*
 * Looks up the toolbar title and promoter list views by id in source and casts them into a
 * PromotersActivity's fields; reset later nulls both fields.
 */
package com.dorlador.app.module.dudaoac;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dorlador.app.R;

public class PromotersActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final PromotersActivity target, Object source) {
    View view;
    // The quoted text names the field in the error ButterKnife raises when this id is absent.
    view = finder.findRequiredView(source, R.id.toolbar_tv_title, "field 'tvTitle'");
    target.tvTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.listview_promoter, "field 'listView'");
    target.listView = (ListView) view;
  }

  public static void reset(PromotersActivity target) {
    target.tvTitle = null;
    target.listView = null;
  }
}
