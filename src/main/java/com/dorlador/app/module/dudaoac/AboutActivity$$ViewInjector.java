/*
 * Finds AboutActivity's title and version views by id and assigns them to its fields.
 * findRequiredView fails if either is missing, and reset nulls both fields so the views are no
 * longer held.
 */
package com.dorlador.app.module.dudaoac;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dorlador.app.R;

public class AboutActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final AboutActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar_tv_title, "field 'tvTitle'");
    target.tvTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.version_show, "field 'show_version'");
    target.show_version = (TextView) view;
  }

  public static void reset(AboutActivity target) {
    target.tvTitle = null;
    target.show_version = null;
  }
}
