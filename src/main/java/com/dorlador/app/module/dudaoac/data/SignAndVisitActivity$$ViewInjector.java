/*
 * Connects SignAndVisitActivity to its layout. inject finds each required view in source and
 * stores eight of them in fields. It also routes clicks on three views to the single
 * target.onClick method, and reset nulls the fields again. Because the three clicks share one
 * handler, onClick has to tell them apart by the view passed in.
 */
package com.dorlador.app.module.dudaoac.data;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dorlador.app.R;

public class SignAndVisitActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.dorlador.app.module.dudaoac.data.SignAndVisitActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.btnSign, "field 'btnSign' and method 'onClick'");
    target.btnSign = (android.widget.Button) view;
    // DebouncingOnClickListener ignores clicks that arrive in quick succession, so a rapid double
    // tap on the sign button does not reach onClick twice.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tvReload, "field 'tvReload'");
    target.tvReload = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.ivReload, "field 'ivReload'");
    target.ivReload = (android.widget.ImageView) view;
    view = finder.findRequiredView(source, R.id.tvAddress1, "field 'tvAddress1'");
    target.tvAddress1 = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.tvAddress2, "field 'tvAddress2'");
    target.tvAddress2 = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.ivPhoto, "field 'ivPhoto' and method 'onClick'");
    target.ivPhoto = (android.widget.ImageView) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    // The field is typed as the Baidu map SDK's MapView, so the layout must use that class for
    // mapView or the cast fails.
    view = finder.findRequiredView(source, R.id.mapView, "field 'mMapView'");
    target.mMapView = (com.baidu.mapapi.map.MapView) view;
    view = finder.findRequiredView(source, R.id.editComment, "field 'editComment'");
    target.editComment = (android.widget.EditText) view;
    // rlStartLocation is bound only for its click and no field keeps it, which is why reset has
    // nothing to clear for it.
    view = finder.findRequiredView(source, R.id.rlStartLocation, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
  }

  /**
   * Only the field references are dropped; the click listeners set in inject stay attached to
   * their views.
   */
  public static void reset(com.dorlador.app.module.dudaoac.data.SignAndVisitActivity target) {
    target.btnSign = null;
    target.tvReload = null;
    target.ivReload = null;
    target.tvAddress1 = null;
    target.tvAddress2 = null;
    target.ivPhoto = null;
    target.mMapView = null;
    target.editComment = null;
  }
}
