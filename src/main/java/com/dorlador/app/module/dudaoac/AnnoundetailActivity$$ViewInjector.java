/*
 * Binds AnnoundetailActivity's three TextView fields to views found in source by resource id, and
 * reset clears them again; inject must run before the activity reads these fields.
 */
package com.dorlador.app.module.dudaoac;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dorlador.app.R;

public class AnnoundetailActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, AnnoundetailActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar_tv_title, "field 'tvTitle'");
    target.tvTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.title_tv, "field 'title_tv'");
    target.title_tv = (TextView) view;
    view = finder.findRequiredView(source, R.id.commet_et, "field 'commet_et'");
    target.commet_et = (TextView) view;
  }

  /**
   * After reset these fields are null, which is why the activity's callback null-checks title_tv
   * and commet_et before setting text.
   */
  public static void reset(AnnoundetailActivity target) {
    target.tvTitle = null;
    target.title_tv = null;
    target.commet_et = null;
  }
}
