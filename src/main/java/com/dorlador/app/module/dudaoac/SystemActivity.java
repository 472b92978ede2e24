/*
 * Runs a settings screen whose layout comes from the InjectLayout annotation and whose two fields
 * are bound by id before use. initViews registers the activity as click listener on the container
 * and as checked-change listener on the switch. Switching on reports through a toast whether the
 * active network is Wi-Fi.
 */
package com.dorlador.app.module.dudaoac;

import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.Toast;

import butterknife.InjectView;

import com.dorlador.app.R;
import com.dorlador.app.common.BaseActivity;

import zilla.libcore.ui.InjectLayout;

@InjectLayout(R.layout.activity_system)
public class SystemActivity extends BaseActivity implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {
    @InjectView(R.id.linearLayout4)
    LinearLayout linear4;
   @InjectView(R.id.switch1)
    Switch st;

    /**
     * Must run after the fields are bound, since it dereferences linear4 and st.
     */
    @Override
    protected void initViews() {
        linear4.setOnClickListener(this);
        st.setOnCheckedChangeListener(this);
    }

    @Override
    protected void initDatas() {

    }


    @Override
    public void onClick(View view) {
        switch (view.getId()){

        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        switch (buttonView.getId()){
            case R.id.switch1:
                // Only the on state inspects connectivity, and unchecking just shows its own short
                // toast.
                if (isChecked){

                    // getActiveNetworkInfo returns null when no network is active. The null check
                    // treats that the same as a non-Wi-Fi connection and shows the second toast.
                    ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
                   NetworkInfo objectNetInfo = connectivityManager.getActiveNetworkInfo();
                    if(objectNetInfo!=null&&objectNetInfo.getType() ==ConnectivityManager.TYPE_WIFI){
                        Toast.makeText(this,"无线已打开",Toast.LENGTH_SHORT).show();

                    }else {
                        Toast.makeText(this,"没有连接无线",Toast.LENGTH_SHORT).show();

                    }

                }else {
                    Toast.makeText(this,"关",Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }
}
