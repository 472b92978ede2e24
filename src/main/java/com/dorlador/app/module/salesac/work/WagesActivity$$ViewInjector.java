/*
 * Binds three views of the wages screen to WagesActivity fields by resource id, and reset sets
 * them back to null.
 */
package com.dorlador.app.module.salesac.work;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dorlador.app.R;

public class WagesActivity$$ViewInjector {
  /**
   * findRequiredView fails, citing the quoted field description, when an id is absent from source,
   * so each of the three ids must exist in the layout.
   */
  public static void inject(ButterKnife.Finder finder, final com.dorlador.app.module.salesac.work.WagesActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar_tv_title, "field 'tvTitle'");
    target.tvTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_select_year, "field 'tvSelectYear'");
    target.tvSelectYear = (TextView) view;
    view = finder.findRequiredView(source, R.id.listView10, "field 'wages_list'");
    target.wages_list = (ListView) view;
  }

  public static void reset(com.dorlador.app.module.salesac.work.WagesActivity target) {
    target.tvTitle = null;
    target.tvSelectYear = null;
    target.wages_list = null;
  }
}
