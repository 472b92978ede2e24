/*
 * Wires PhotoAdapter.ViewHolder for ButterKnife: inject finds the required R.id.iv_takePhoto view
 * in the source and casts it into imageView, and reset sets imageView back to null.
 */
package com.dorlador.app.module.dudaoac.Adapter;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.dorlador.app.R;

public class PhotoAdapter$ViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final PhotoAdapter.ViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_takePhoto, "field 'imageView'");
    target.imageView = (ImageView) view;
  }

  public static void reset(PhotoAdapter.ViewHolder target) {
    target.imageView = null;
  }
}
