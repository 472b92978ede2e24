/*
 * Shows a personal information screen and routes taps on its rows to other screens. initViews
 * makes the activity itself the click listener of all three rows, and onClick picks the screen to
 * open from the clicked view's id.
 */
package com.dorlador.app.module.dudaoac;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.InjectView;

import com.dorlador.app.R;
import com.dorlador.app.common.BaseActivity;

import zilla.libcore.ui.InjectLayout;

/*个人信息，个人信息设置*/
@InjectLayout(R.layout.activity_person)
public class PersonActivity extends BaseActivity implements View.OnClickListener{
      @InjectView(R.id.linearLayout4)LinearLayout liner4;
      @InjectView(R.id.linearLayout3)LinearLayout liner3;
      @InjectView(R.id.linearLayout6)LinearLayout liner6;
    @Override
    protected void initViews() {
    liner4.setOnClickListener(this);
        liner3.setOnClickListener(this);
        liner6.setOnClickListener(this);
    }

    @Override
    protected void initDatas() {

    }

    @Override
    public void onClick(View v) {
        // linearLayout6 opens SystemActivity and linearLayout3 opens ModifyActivity; a tap on
        // linearLayout4 matches no case, so the switch ends without starting anything.
        switch (v.getId()){
            case R.id.linearLayout6:
                Intent liner6 = new Intent(this,SystemActivity.class);
                startActivity(liner6);

                break;

            case R.id.linearLayout3:
                Intent liner3 = new Intent(this,ModifyActivity.class);
                startActivity(liner3);

                break;
        }
    }
}
