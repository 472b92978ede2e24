/*
 * Connects the details activity's annotated view fields to the views in its layout and later
 * clears them. `inject` looks up seven views by resource id in `source`, casts each to the field's
 * type and stores it on `target`. `reset` sets the same seven fields back to null. `inject` must
 * run before the activity reads any of these fields.
 */
package com.dorlador.app.module.dudaoac;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dorlador.app.R;

public class QuestionnaireQueryDetailsActivity$$ViewInjector {
  /**
   * Each `findRequiredView` call throws if the id is absent from `source`, and the quoted field
   * name goes into that error message. The casts fail if the layout uses a different view class
   * for an id.
   */
  public static void inject(ButterKnife.Finder finder, final com.dorlador.app.module.dudaoac.QuestionnaireQueryDetailsActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar_tv_title, "field 'tvTitle'");
    target.tvTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.txt_questionnaire_name, "field 'txtQuestionnaireName'");
    target.txtQuestionnaireName = (TextView) view;
    view = finder.findRequiredView(source, R.id.txt_questionnaire_name_store, "field 'txtQuestionnaireNameStore'");
    target.txtQuestionnaireNameStore = (TextView) view;
    view = finder.findRequiredView(source, R.id.txt_questionnaire_name_user, "field 'txtQuestionnaireNameUser'");
    target.txtQuestionnaireNameUser = (TextView) view;
    view = finder.findRequiredView(source, R.id.txt_questionnaire_user_phone, "field 'txtQuestionnaireUserPhone'");
    target.txtQuestionnaireUserPhone = (TextView) view;
    view = finder.findRequiredView(source, R.id.txt_questionnaire_commit_time, "field 'txtQuestionnaireCommitTime'");
    target.txtQuestionnaireCommitTime = (TextView) view;
    view = finder.findRequiredView(source, R.id.recycler_view, "field 'recyclerView'");
    target.recyclerView = (RecyclerView) view;
  }

  /**
   * Only drops the activity's references to the views. The views themselves and the layout are
   * left as they are.
   */
  public static void reset(com.dorlador.app.module.dudaoac.QuestionnaireQueryDetailsActivity target) {
    target.tvTitle = null;
    target.txtQuestionnaireName = null;
    target.txtQuestionnaireNameStore = null;
    target.txtQuestionnaireNameUser = null;
    target.txtQuestionnaireUserPhone = null;
    target.txtQuestionnaireCommitTime = null;
    target.recyclerView = null;
  }
}
