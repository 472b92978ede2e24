/*
 * Binds the password-change screen's title, commit button and three password inputs to the
 * activity's fields: inject looks each one up by id, and reset clears all five.
 */
package com.dorlador.app.module.workbench;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dorlador.app.R;

public class WorkBenchModifyPasswordActivity$$ViewInjector
{
    /**
     * Each lookup fails with an error naming the field if its id is missing from source. The cast
     * fails if the view is not the declared TextView or EditText.
     */
    public static void inject(ButterKnife.Finder finder, final WorkBenchModifyPasswordActivity target, Object source)
    {
        View view;
        view = finder.findRequiredView(source, R.id.toolbar_tv_title, "field 'tvTitle'");
        target.tvTitle = (TextView) view;
        view = finder.findRequiredView(source, R.id.toolbar_tv_commit, "field 'tvCommit'");
        target.tvCommit = (TextView) view;
        view = finder.findRequiredView(source, R.id.edit_password_old, "field 'editPasswordOld'");
        target.editPasswordOld = (EditText) view;
        view = finder.findRequiredView(source, R.id.edit_password_new, "field 'editPasswordNew'");
        target.editPasswordNew = (EditText) view;
        view = finder.findRequiredView(source, R.id.edit_password_new_again, "field 'editPasswordNewAgain'");
        target.editPasswordNewAgain = (EditText) view;
    }

    public static void reset(WorkBenchModifyPasswordActivity target)
    {
        target.tvTitle = null;
        target.tvCommit = null;
        target.editPasswordOld = null;
        target.editPasswordNew = null;
        target.editPasswordNewAgain = null;
    }
}
