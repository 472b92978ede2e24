/*
 * Binds AttendanceDetailActivity's map view, the two address texts, the reload text and image, the
 * sign button, the photo image and the comment field to its fields by ID. Clicks on the sign
 * button, the photo and the start-location row all go to the activity's single onClick, which
 * tells them apart by view ID. The start-location row gets a listener but no field, so reset
 * clears only the eight bound fields.
 */
package com.dorlador.app.module.sales;

import android.view.View;

import butterknife.ButterKnife;

import com.dorlador.app.R;

/**
 * Entry point for injecting views for AttendanceDetailActivity.
 */
public class AttendanceDetailActivity$$ViewInjector {
  /**
   * Prefer to use {@link ButterKnife#inject(Activity)} from within your {@link Activity}
   */
  public static void inject(final ButterKnife.Finder finder, final com.dorlador.app.module.sales.AttendanceDetailActivity target, Object source) {
    View view;
    // Each lookup fails with its quoted description if the ID is missing, and each cast fails if
    // the view has another type, so a changed layout shows up here.
    view = finder.findRequiredView(source, R.id.mapView, "field 'mMapView'");
    target.mMapView = (com.baidu.mapapi.map.MapView) view;
    view = finder.findRequiredView(source, R.id.tvAddress1, "field 'tvAddress1'");
    target.tvAddress1 = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.tvAddress2, "field 'tvAddress2'");
    target.tvAddress2 = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.tvReload, "field 'tvReload'");
    target.tvReload = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.ivReload, "field 'ivReload'");
    target.ivReload = (android.widget.ImageView) view;
    view = finder.findRequiredView(source, R.id.btnSign, "field 'btnSign' and method 'onClick'");
    target.btnSign = (android.widget.Button) view;
    // Each click listener is debounced, so a rapid double tap on sign produces one onClick call.
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.ivPhoto, "field 'ivPhoto' and method 'onClick'");
    target.ivPhoto = (android.widget.ImageView) view;
    // The photo reuses the same onClick as the sign button, so that method must branch on getId to
    // know which view was tapped.
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.editComment, "field 'editComment'");
    target.editComment = (android.widget.EditText) view;
    // The description names only a method, so this view is used just to attach the listener and is
    // kept in no field.
    view = finder.findRequiredView(source, R.id.rlStartLocation, "method 'onClick'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
  }

  /**
   * Simpler method for use in {@link Activity#onDestroy()} that nullifies all {@link InjectView}
   * fields in the target.
   */
  public static void reset(final com.dorlador.app.module.sales.AttendanceDetailActivity target) {
    // The listeners attached in inject stay on their views; only the field references are dropped
    // here.
    target.mMapView = null;
    target.tvAddress1 = null;
    target.tvAddress2 = null;
    target.tvReload = null;
    target.ivReload = null;
    target.btnSign = null;
    target.ivPhoto = null;
    target.editComment = null;
  }
}
