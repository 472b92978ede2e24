/*
 * Binds the photo view holder's imageView field to the img_photo view found in the source, and
 * clears that field again in reset.
 */
package com.dorlador.app.module.dudaoac.Adapter;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.dorlador.app.R;

// Generated code from Butter Knife. Do not modify!
public class QuestionnaireDetailsMultipleAdapter$QuestionnaireDetailsPhotosAdapter$ViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final QuestionnaireDetailsMultipleAdapter.QuestionnaireDetailsPhotosAdapter.ViewHolder target, Object source) {
    View view;
    // findRequiredView fails with the given field description when the view is absent, so a
    // missing id surfaces at bind time.
    view = finder.findRequiredView(source, R.id.img_photo, "field 'imageView'");
    target.imageView = (ImageView) view;
  }

  public static void reset(QuestionnaireDetailsMultipleAdapter.QuestionnaireDetailsPhotosAdapter.ViewHolder target) {
    target.imageView = null;
  }
}
