/*
 * Office screen that shows a styled percentage header and two grids of menus fetched from the
 * server. initViews wires the click handlers, and initDatas then binds adapters over two empty
 * lists, sets a fixed percentage text and calls getMenus. On success, getMenus replaces both lists
 * and pushes them into the adapters. Each tap maps the tapped entry's menu id to the activity it
 * starts.
 */
package com.dorlador.app.module.home.tab;

import android.content.Intent;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.StyleSpan;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.InjectView;

import com.google.gson.Gson;
import com.dorlador.app.R;
import com.dorlador.app.common.BaseActivity;
import com.dorlador.app.common.CommonModel;
import com.dorlador.app.module.home.adapter.MenuAdapter;
import com.dorlador.app.module.home.model.MenuListModel;
import com.dorlador.app.module.home.model.MenuModel;
import com.dorlador.app.module.home.service.StoreService;
import com.dorlador.app.module.sales.OverTimeActivity;
import com.dorlador.app.module.sales.VacationActivity;
import com.dorlador.app.module.salesac.work.SubBrandActivity;
import com.dorlador.app.module.salesac.work.WagesActivity;

import java.util.ArrayList;
import java.util.List;

import retrofit.RetrofitError;
import retrofit.client.Response;

import zilla.libcore.api.ZillaApi;
import zilla.libcore.file.SharedPreferenceService;
import zilla.libcore.ui.InjectLayout;
import zilla.libcore.util.Util;

/**
 * 办公
 *
 */
@InjectLayout(R.layout.activity_tab_work)
public class TabOfficeActivity extends BaseActivity {

    private static final String TAG = TabOfficeActivity.class.getSimpleName();
    @InjectView(R.id.tv_percent)
    TextView tvPercent;
    @InjectView(R.id.tv_plan)
    TextView tvPlan;
    @InjectView(R.id.tv_actual)
    TextView tvActual;
    @InjectView(R.id.gv_work)
    GridView gvWork;
    @InjectView(R.id.gv_administrative)
    GridView gvAdministrative;

    MenuAdapter menuWorkAdapter;
    MenuAdapter menuAdministrativeAdapter;

    /**
     * Start empty so the adapters have data before the request answers; getMenus later replaces
     * both references.
     */
    List<MenuModel> menuWorkModels = new ArrayList<>();
    List<MenuModel> menuAdministrativeModels = new ArrayList<>();


    @Override
    protected void initViews() {
        gvWork.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The list is read through the field at tap time, so after getMenus swaps it,
                // positions index the server list that was also handed to the adapter.
                int menuId = menuWorkModels.get(position).getId();
                switch (menuId){
                    // Ids 6 and 5 both open SubBrandActivity with the stored StoreId (empty if
                    // none is saved); 5 also sets isSale to true. Ids without a case do nothing.
                    case 6:
                        Intent intent1 = new Intent(getApplicationContext(), SubBrandActivity.class);
                        intent1.putExtra("storeId",SharedPreferenceService.getInstance().get("StoreId",""));
                        startActivity(intent1);
                        break;
                    case 5:
                        Intent intent2 = new Intent(getApplicationContext(), SubBrandActivity.class);
                        intent2.putExtra("isSale", true);
                        intent2.putExtra("storeId",SharedPreferenceService.getInstance().get("StoreId",""));
                        startActivity(intent2);
                        break;
                    case 3: //我的薪资
                        Intent intent3 = new Intent(getApplicationContext(), WagesActivity.class);
                        startActivity(intent3);
                        break;
                }
            }
        });
        gvAdministrative.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                int menuId = menuAdministrativeModels.get(position).getId();
                switch (menuId){
                    // Only ids 11 (leave) and 13 (overtime) open a screen; other administrative
                    // entries ignore taps.
                    case 11:  //请假
                        Intent intent1 = new Intent(getApplicationContext(), VacationActivity.class);
                        startActivity(intent1);
                        break;
                    case 13:  //加班
                        Intent intent2 = new Intent(getApplicationContext(), OverTimeActivity.class);
                        startActivity(intent2);
                        break;
                }
            }
        });
    }

    @Override
    protected void initDatas() {
        // Adapters are built from the application context over the current, still empty lists.
        menuWorkAdapter = new MenuAdapter(getApplicationContext(), menuWorkModels);

        menuAdministrativeAdapter = new MenuAdapter(getApplicationContext(), menuAdministrativeModels);
        gvWork.setAdapter(menuWorkAdapter);
        gvAdministrative.setAdapter(menuAdministrativeAdapter);
        // A fixed value, not one fetched from the server. With "28.4 %" the number covers indices
        // 0–4 and is bold at 64dip, while " %" covers 4–6 at 32dip. The true flag makes both sizes
        // dip.
        String str = new String("28.4");
        String result = str + " %";
        Spannable style = new SpannableStringBuilder(result);
        style.setSpan(new StyleSpan(Typeface.BOLD), 0, str.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        style.setSpan(new AbsoluteSizeSpan(64, true), 0, str.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        style.setSpan(new AbsoluteSizeSpan(32, true), str.length(), result.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Debug output at error level showing lengths 4 and 6.
        Log.e(TAG, "initDatas: str.length()=" + str.length());
        Log.e(TAG, "initDatas: result.length()=" + result.length());
        tvPercent.setText(style);
        // Called last so both adapters exist before the callback can update them.
        getMenus();
    }

    private void getMenus() {
        // A new service proxy is created from the shared ZillaApi adapter on every call.
        StoreService service = ZillaApi.NormalRestAdapter.create(StoreService.class);
        service.getMenuList(new retrofit.Callback<CommonModel<MenuListModel>>() {
            @Override
            public void success(CommonModel<MenuListModel> menuListModelCommonModel, Response response) {
                Log.e(TAG, "menuListModelCommonModel: ="+ new Gson().toJson(menuListModelCommonModel));
                // Requires the response content and both lists to be non-null, since the size logs
                // and updates below dereference them.
                menuWorkModels = menuListModelCommonModel.getContent().getWorkMenuList();
                menuAdministrativeModels = menuListModelCommonModel.getContent().getExecuteMenuList();

                Log.e(TAG, "success: menuWorkModels.size()="+menuWorkModels.size());
                Log.e(TAG, "success: menuAdministrativeModels.size()="+menuAdministrativeModels.size());

                menuWorkAdapter.update(menuWorkModels);
                menuAdministrativeAdapter.update(menuAdministrativeModels);

            }

            @Override
            public void failure(RetrofitError error) {
                // On failure a toast shows the error message and ZillaApi.dealNetError handles it
                // further; the grids keep whatever lists they already had.
                Util.toastMsg(error.getMessage());
                ZillaApi.dealNetError(error);
                error.printStackTrace();

            }
        });
    }
}
