/*
 * Binds a fragment's title TextView and ListView from a source view hierarchy through
 * ButterKnife's Finder, and clears both fields again on reset, so the fields hold views only
 * between inject and reset.
 */
package com.dorlador.app.module.home;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dorlador.app.R;

public class WorkBenchBrandFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.dorlador.app.module.home.WorkBenchBrandFragment target, Object source) {
    View view;
    // The description string names the field in ButterKnife's error when the id is absent, since a
    // required view fails rather than yielding null.
    view = finder.findRequiredView(source, R.id.toolbar_tv_title, "field 'tvTitle'");
    target.tvTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.list_view, "field 'listView'");
    target.listView = (ListView) view;
  }

  /**
   * Nulling both fields drops the fragment's references to the old views.
   */
  public static void reset(com.dorlador.app.module.home.WorkBenchBrandFragment target) {
    target.tvTitle = null;
    target.listView = null;
  }
}
