/*
 * Shows the office tab of the home screen: two grids of menu entries loaded from the server, and
 * the plan, actual and reach-rate sales figures. initDatas builds one adapter per grid around the
 * list fields, then getMenus replaces those fields with the server lists and pushes them into the
 * adapters. Tapping a grid entry looks up its menu id and launches the matching activity, using
 * the same id table in both grids. getSalesTarget reloads the sales figures on every onResume, and
 * on a 403 status sends the user back to the login screen. Both requests use a StoreService
 * created from ZillaApi.NormalRestAdapter and report back through Retrofit callbacks.
 */
package com.dorlador.app.module.home;

import android.content.Intent;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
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
import com.dorlador.app.common.BaseFragment;
import com.dorlador.app.common.CommonModel;
import com.dorlador.app.module.LoginWorkBenchActivity;
import com.dorlador.app.module.dudaoac.SalesCommitListActivity;
import com.dorlador.app.module.dudaoac.ShopSoldActivity;
import com.dorlador.app.module.dudaoac.StockOutQueryActivity;
import com.dorlador.app.module.dudaoac.VisitActivity;
import com.dorlador.app.module.dudaoac.data.SingleStoreSelectActivity;
import com.dorlador.app.module.dudaoac.data.StoreSearchSelectActivity;
import com.dorlador.app.module.dudaoac.model.SalesdataModel;
import com.dorlador.app.module.dudaoac.data.SalesSelectStoreActivity;
import com.dorlador.app.module.home.adapter.MenuAdapter;
import com.dorlador.app.module.home.model.MenuListModel;
import com.dorlador.app.module.home.model.MenuModel;
import com.dorlador.app.module.home.service.StoreService;
import com.dorlador.app.module.sales.AttendanceNewActivity;
import com.dorlador.app.module.sales.DailyTaskActivity;
import com.dorlador.app.module.sales.ExpenseListActivity;
import com.dorlador.app.module.sales.ExpenseReportActivity;
import com.dorlador.app.module.sales.LiGangActivity;
import com.dorlador.app.module.sales.OverTimeActivity;
import com.dorlador.app.module.sales.ScheduleActivity;
import com.dorlador.app.module.sales.VacationActivity;
import com.dorlador.app.module.salesac.work.ProcurementSalesListActivity;
import com.dorlador.app.module.salesac.work.SubBrandActivity;
import com.dorlador.app.module.salesac.work.SubBrandStockActivity;
import com.dorlador.app.module.salesac.work.WagesActivity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

import zilla.libcore.api.ZillaApi;
import zilla.libcore.file.SharedPreferenceService;
import zilla.libcore.ui.InjectLayout;
import zilla.libcore.util.Util;

/**
 * The injected layout supplies the views that the InjectView fields below bind to by id.
 */
@InjectLayout(R.layout.fragment_tab_office)
public class OfficeFragment extends BaseFragment {

    /**
     * Tag for every Log.e call in this fragment.
     */
    private static final String TAG = OfficeFragment.class.getSimpleName();
    /**
     * Reach-rate figure, shown either as a styled span or as "--".
     */
    @InjectView(R.id.tv_percent)
    TextView tvPercent;
    /**
     * Planned (estimated) sales figure from the sales target response.
     */
    @InjectView(R.id.tv_plan)
    TextView tvPlan;
    /**
     * Actual sales figure from the sales target response.
     */
    @InjectView(R.id.tv_actual)
    TextView tvActual;
    /**
     * Grid for the work menu, filled from the server's work menu list.
     */
    @InjectView(R.id.gv_work)
    GridView gvWork;
    /**
     * Grid for the administrative menu, filled from the server's execute menu list.
     */
    @InjectView(R.id.gv_administrative)
    GridView gvAdministrative;
    /**
     * Starts empty so the adapter has a list before the request answers. getMenus replaces the
     * whole reference, and the click listener reads this field by position, so it must stay the
     * same list that the grid's adapter shows.
     */
    List<MenuModel> menuWorkModels = new ArrayList<>();
    /**
     * Same role as menuWorkModels, for the administrative grid. Entries with id 0 are removed
     * before the adapter gets the list.
     */
    List<MenuModel> menuAdministrativeModels = new ArrayList<>();
    /**
     * Both adapters are created in initDatas, and the getMenus callback calls update on them, so
     * they must exist before that request is sent.
     */
    MenuAdapter menuWorkAdapter;
    MenuAdapter menuAdministrativeAdapter;

    @Override
    protected void initViews() {
        // Maps a tapped work-grid cell to an activity. The cell's position indexes menuWorkModels,
        // and the menu id carried by that entry, not the position, picks the target.
        gvWork.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = null;
                // The index is valid only while menuWorkModels holds the list the adapter is
                // displaying, which getMenus keeps true by passing the same reference to update.
                int menuId=menuWorkModels.get(position).getId();
                // Ids with no case below, such as 4, 0 or anything above 25, fall through to the
                // default toast.
                switch (menuId)
                {
                    case 1:
                        intent = new Intent(getActivity(), AttendanceNewActivity.class);
                        startActivity(intent);
                        break;
                    case 2:
                        intent = new Intent(getActivity(),VisitActivity.class);
                        startActivity(intent);
                        break;
                    case 3:
                        intent = new Intent(getActivity(),WagesActivity.class);
                        startActivity(intent);

                        break;
                    // Cases 5, 6 and 24 all open SubBrandActivity and differ only in extras: 5
                    // adds isSale=true, 24 adds isCount=true, and 6 passes just the store id.
                    case 5://导购陈列出样
                        intent = new Intent(getActivity(),SubBrandActivity.class);
                        intent.putExtra("isSale",true);
                        // The store id is read from shared preferences under "StoreId" with an
                        // empty-string default, so with nothing stored the activity receives ""
                        // rather than null.
                        intent.putExtra("storeId", SharedPreferenceService.getInstance().get("StoreId", ""));
                        startActivity(intent);
                        break;
                    case 6://导购陈列库存
                        intent = new Intent(getActivity(),SubBrandActivity.class);
                        intent.putExtra("storeId",SharedPreferenceService.getInstance().get("StoreId",""));
                        Log.e(TAG, "onItemClick: storeId="+SharedPreferenceService.getInstance().get("StoreId",""));
                        startActivity(intent);
                        break;

                    case 7:
                        intent = new Intent(getActivity(), SalesSelectStoreActivity.class);
                        startActivity(intent);
                        break;
                    case 8:
                        intent = new Intent(getActivity(),StockOutQueryActivity.class);
                        startActivity(intent);
                        break;
                    case 9:
                        intent = new Intent(getActivity(),ScheduleActivity.class);
                        startActivity(intent);
                        break;
                    case 10:
                        intent = new Intent(getActivity(),ExpenseReportActivity.class);
                        startActivity(intent);
                        break;
                    case 11:
                        intent = new Intent(getActivity(),VacationActivity.class);
                        startActivity(intent);
                        break;
                    case 12:
                        intent = new Intent(getActivity(),ExpenseListActivity.class);
                        startActivity(intent);
                        break;
                    case 13:
                        intent = new Intent(getActivity(),OverTimeActivity.class);
                        startActivity(intent);
                        break;
                    // The braces only add a block scope; the case behaves like the others and the
                    // break after it ends it.
                    case 14:{
                        intent = new Intent(getActivity(),ShopSoldActivity.class);//店销
                        startActivity(intent);
                    }
                    break;
                    case 15://理货
                        intent = new Intent(getActivity(),LiGangActivity.class);
                        startActivity(intent);
                        break;
                    case 16:
                        // Passes the stored store id in the same way as the SubBrandActivity
                        // cases.
                        intent = new Intent(getActivity(),SalesCommitListActivity.class);
                        intent.putExtra("storeId", SharedPreferenceService.getInstance().get("StoreId", ""));
                        startActivity(intent);
                        break;
                    case 17:
                        intent = new Intent(getActivity(),DailyTaskActivity.class);
                        startActivity(intent);
                        break;
                    case 18:
                        intent = new Intent(getActivity(),SingleStoreSelectActivity.class);
                        startActivity(intent);
                        break;
                    case 19:
                        // Besides the store id, canEdit=true is sent; the target activity decides
                        // what that enables.
                        intent = new Intent(getActivity(),ProcurementSalesListActivity.class);
                        intent.putExtra("storeId", SharedPreferenceService.getInstance().get("StoreId",""));
                        intent.putExtra("canEdit",true);
                        startActivity(intent);
                        break;
                    case 20:
                        intent = new Intent(getActivity(),SubBrandStockActivity.class);
                        intent.putExtra("storeId", SharedPreferenceService.getInstance().get("StoreId",""));
                        startActivity(intent);
                        break;
                    case 21://巡店拜访
                        // fromLogin=false tells StoreListActivity it was opened from this menu and
                        // not from the login flow.
                        intent = new Intent(getActivity(), StoreListActivity.class);
                        intent.putExtra("fromLogin",false);
                        startActivity(intent);
                        break;
                    // Cases 22 and 23 open the same store search screen, told apart only by the
                    // isStock flag (false here, true in 23).
                    case 22:
                        intent = new Intent(getActivity(),StoreSearchSelectActivity.class);
                        intent.putExtra("isStock",false);
                        startActivity(intent);
                        break;
                    case 23:
                        intent = new Intent(getActivity(),StoreSearchSelectActivity.class);
                        intent.putExtra("isStock",true);
                        startActivity(intent);
                        break;
                    case 24://有store
                        //库存盘点
                        intent = new Intent(getActivity(),SubBrandActivity.class);
                        intent.putExtra("storeId", SharedPreferenceService.getInstance().get("StoreId", ""));
                        Log.e(TAG, "onItemClick: storeId="+SharedPreferenceService.getInstance().get("StoreId", ""));
                        intent.putExtra("isCount",true);
                        startActivity(intent);
                        break;
                    // Same activity as case 8, with isCount=true added.
                    case 25:
                        intent = new Intent(getActivity(),StockOutQueryActivity.class);
                        intent.putExtra("isCount",true);
                        startActivity(intent);
                        break;
                    // Unknown menu ids show a toast instead of navigating; the text ends in 1 here
                    // and in 2 in the administrative listener.
                    default:
                        Util.toastMsg("该功能正在开发中1");
                        break;
                }
            }
        });
        // Repeats the work-grid id table for the administrative grid, so a new or changed menu id
        // has to be handled in both switches to behave the same in either grid.
        gvAdministrative.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = null;
                // Reads menuAdministrativeModels after getMenus has removed the id-0 entries, so
                // the position matches the cell the user sees.
                int menuId=menuAdministrativeModels.get(position).getId();
                switch (menuId)
                {
                    case 1:
                        intent = new Intent(getActivity(), AttendanceNewActivity.class);
                        startActivity(intent);
                        break;
                    case 2:
                        intent = new Intent(getActivity(),VisitActivity.class);
                        startActivity(intent);
                        break;
                    case 3:
                        intent = new Intent(getActivity(),WagesActivity.class);
                        startActivity(intent);

                        break;
                    case 5://导购陈列出样
                        intent = new Intent(getActivity(),SubBrandActivity.class);
                        intent.putExtra("isSale",true);
                        intent.putExtra("storeId", SharedPreferenceService.getInstance().get("StoreId", ""));
                        startActivity(intent);
                        break;
                    case 6://导购陈列库存
                        intent = new Intent(getActivity(),SubBrandActivity.class);
                        intent.putExtra("storeId",SharedPreferenceService.getInstance().get("StoreId",""));
                        Log.e(TAG, "onItemClick: storeId="+SharedPreferenceService.getInstance().get("StoreId",""));
                        startActivity(intent);
                        break;
                    case 7:
                        intent = new Intent(getActivity(), SalesSelectStoreActivity.class);
                        startActivity(intent);
                        break;
                    case 8:
                        intent = new Intent(getActivity(),StockOutQueryActivity.class);
                        startActivity(intent);
                        break;
                    case 9:
                        intent = new Intent(getActivity(),ScheduleActivity.class);
                        startActivity(intent);
                        break;
                    case 10:
                        intent = new Intent(getActivity(),ExpenseReportActivity.class);
                        startActivity(intent);
                        break;
                    case 11:
                        intent = new Intent(getActivity(),VacationActivity.class);
                        startActivity(intent);
                        break;
                    case 12:
                        intent = new Intent(getActivity(),ExpenseListActivity.class);
                        startActivity(intent);
                        break;
                    case 13:
                        intent = new Intent(getActivity(),OverTimeActivity.class);
                        startActivity(intent);
                        break;
                    case 14:{
                        intent = new Intent(getActivity(),ShopSoldActivity.class);//店销
                        startActivity(intent);
                    }
                        break;
                    case 15://理货
                        intent = new Intent(getActivity(),LiGangActivity.class);
                        startActivity(intent);
                        break;
                    case 16:
                        intent = new Intent(getActivity(),SalesCommitListActivity.class);
                        intent.putExtra("storeId", SharedPreferenceService.getInstance().get("StoreId", ""));
                        startActivity(intent);
                        break;
                    case 17:
                        intent = new Intent(getActivity(),DailyTaskActivity.class);
                        startActivity(intent);
                        break;
                    case 18:
                        intent = new Intent(getActivity(),SingleStoreSelectActivity.class);
                        startActivity(intent);
                        break;
                    case 19:
                        intent = new Intent(getActivity(),ProcurementSalesListActivity.class);
                        intent.putExtra("storeId", SharedPreferenceService.getInstance().get("StoreId",""));
                        intent.putExtra("canEdit",true);
                        startActivity(intent);
                        break;
                    case 20:
                        intent = new Intent(getActivity(),SubBrandStockActivity.class);
                        intent.putExtra("storeId", SharedPreferenceService.getInstance().get("StoreId",""));
                        startActivity(intent);
                        break;
                    case 21://巡店拜访
                        intent = new Intent(getActivity(), StoreListActivity.class);
                        intent.putExtra("fromLogin",false);
                        startActivity(intent);
                        break;
                    case 22:
                        intent = new Intent(getActivity(),StoreSearchSelectActivity.class);
                        intent.putExtra("isStock",false);
                        startActivity(intent);
                        break;
                    case 23:
                        intent = new Intent(getActivity(),StoreSearchSelectActivity.class);
                        intent.putExtra("isStock",true);
                        startActivity(intent);
                        break;
                    case 24://有store
                        //库存盘点
                        intent = new Intent(getActivity(),SubBrandActivity.class);
                        intent.putExtra("storeId", SharedPreferenceService.getInstance().get("StoreId", ""));
                        Log.e(TAG, "onItemClick: storeId="+SharedPreferenceService.getInstance().get("StoreId", ""));
                        intent.putExtra("isCount",true);
                        startActivity(intent);
                        break;
                    case 25:
                        intent = new Intent(getActivity(),StockOutQueryActivity.class);
                        intent.putExtra("isCount",true);
                        startActivity(intent);
                        break;
                    default:
                        // Same fallback as the work grid, with a different trailing digit in the
                        // message.
                        Util.toastMsg("该功能正在开发中2");
                        break;
                }
            }
        });
    }

    @Override
    protected void initDatas() {
        menuWorkAdapter=new MenuAdapter(getActivity(), menuWorkModels);
        menuAdministrativeAdapter=new MenuAdapter(getActivity(), menuAdministrativeModels);
        gvWork.setAdapter(menuWorkAdapter);
        gvAdministrative.setAdapter(menuAdministrativeAdapter);

        // Sent once per initDatas call; the grids stay empty until the response arrives.
        getMenus();
    }

    @Override
    public void onResume() {
        super.onResume();
        getSalesTarget();
    }

    /**
     * Fetches the sales target and writes it into the three text views. The handling depends on
     * the status field of the CommonModel wrapper, not on the HTTP response.
     */
    private void getSalesTarget() {
        StoreService service= ZillaApi.NormalRestAdapter.create(StoreService.class);
        service.getSalesTarget(new Callback<CommonModel<SalesdataModel>>() {
            @Override
            public void success(CommonModel<SalesdataModel> salesdataModelCommonModel, Response response) {
                // Only 200, 403, 201 and 500 are handled below; any other status leaves the views
                // unchanged and shows nothing.
                int status=salesdataModelCommonModel.getStatus();
                Log.e(TAG, "salesdataModelCommonModel: ="+new Gson().toJson(salesdataModelCommonModel));
                if(200==status){
                                // The callback can arrive after the fragment has left its
                                // activity. Without content or a live activity, the response is
                                // dropped.
                                if(salesdataModelCommonModel.getContent() != null && getActivity()!=null&&!getActivity().isFinishing()){
                                    SalesdataModel salesdataModel=salesdataModelCommonModel.getContent();
                                    // An empty or null estimate skips the update, so tvPlan keeps
                                    // whatever text it showed before.
                                    if(!TextUtils.isEmpty(salesdataModel.getEstimateSales())){
                                        // The server's "-1" means no value and is shown as "--";
                                        // any other string is displayed exactly as received.
                                        if(salesdataModel.getEstimateSales().equals("-1")){
                                            if(tvPlan!=null) {
                                                tvPlan.setText("--");
                                            }
                                        }else
                                            if(tvPlan!=null) {
                                                tvPlan.setText(salesdataModel.getEstimateSales());
                                            }
                                    }
                                    // Same rule as the estimate: empty leaves the old text, "-1"
                                    // becomes "--", and anything else is shown as is.
                                    if(!TextUtils.isEmpty(salesdataModel.getActualSales())){
                                        if(salesdataModel.getActualSales().equals("-1")){
                                            tvActual.setText("--");
                                        }else
                                            if(tvActual!=null&&salesdataModel!=null&&!TextUtils.isEmpty(salesdataModel.getActualSales())){
                                                tvActual.setText(salesdataModel.getActualSales());
                                            }
                                    }
                                    // An empty reach rate leaves tvPercent unchanged.
                                    if(!TextUtils.isEmpty(salesdataModel.getReachRate())){
                                        String recherate=salesdataModel.getReachRate();
                                        // The span treats the last character as the percent sign.
                                        // For "85%" (length 3), bold and 64dp cover indexes 0 to 2
                                        // ("85"), and 32dp covers index 2 to 3 ("%").
                                        if(recherate.contains("%")){
                                            // large bold number, smaller trailing percent sign
                                            Spannable span = new SpannableStringBuilder(recherate);
                                            span.setSpan(new StyleSpan(Typeface.BOLD),0,recherate.length()-1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                                            // The true argument makes 64 a size in dp rather than
                                            // in pixels.
                                            span.setSpan(new AbsoluteSizeSpan(64,true),0,recherate.length()-1,Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                                            span.setSpan(new AbsoluteSizeSpan(32,true),recherate.length()-1,recherate.length(),Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                                            tvPercent.setText(span);

                                        }else {
                                            if(tvPercent!=null) {
                                                tvPercent.setText("--");
                                            }
                                        }
                                        Log.e(TAG, "success: recherate=" + recherate);
                                    }
                                }
                            }else if(403==salesdataModelCommonModel.getStatus()){
                                if(getActivity()!=null) {
                                    getActivity().finish();
                                    Util.toastMsg("请重新登录！");
                                    Intent intent = new Intent(getContext(), LoginWorkBenchActivity.class);
                                    startActivity(intent);
                                }
                            }else if(201==salesdataModelCommonModel.getStatus()){
                                Util.toastMsg(salesdataModelCommonModel.getMsg());
                            }else if(500==salesdataModelCommonModel.getStatus()){
                                Util.toastMsg(salesdataModelCommonModel.getMsg());
                            }

            }

            // Network or conversion failures go to ZillaApi.dealNetError; the sales views keep
            // their previous text.
            @Override
            public void failure(RetrofitError error) {
                ZillaApi.dealNetError(error);
                error.printStackTrace();
            }
        });
    }


    /**
     * Loads both menu lists and hands them to the grid adapters. It must run after initDatas has
     * created the adapters.
     */
    private void getMenus(){
        StoreService service= ZillaApi.NormalRestAdapter.create(StoreService.class);
        service.getMenuList(new Callback<CommonModel<MenuListModel>>() {
            @Override
            public void success(CommonModel<MenuListModel> menuListModelCommonModel, Response response) {
                Log.e(TAG, "menuListModelCommonModel: ="+new Gson().toJson(menuListModelCommonModel));
                // With no content, the fields and grids keep their current, initially empty,
                // lists.
                if(menuListModelCommonModel.getContent() != null){
                    // Reassigning the fields here is what lets the click listeners index the new
                    // lists, since they read these fields on every tap.
                    menuWorkModels=menuListModelCommonModel.getContent().getWorkMenuList();
                    menuAdministrativeModels=menuListModelCommonModel.getContent().getExecuteMenuList();
                    Log.e(TAG, "success: menuAdministrativeModels.size()="+menuAdministrativeModels.size());
                    // Entries with id 0 are removed in place through the iterator, which avoids a
                    // ConcurrentModificationException. The filter applies only to the
                    // administrative list; the work list is used unfiltered.
                    Iterator<MenuModel> iterator = menuAdministrativeModels.iterator();
                    while (iterator.hasNext()){
                            if(iterator.next().getId()==0){
                                iterator.remove();
                            }
                    }
                    Log.e(TAG, "success: menuWorkModels.size()="+menuWorkModels.size());
                    // Both updates run after filtering, so each adapter receives the same list
                    // object its click listener will index.
                    menuWorkAdapter.update(menuWorkModels);
                    menuAdministrativeAdapter.update(menuAdministrativeModels);
                }
            }

            // On failure the message is shown as a toast before the shared network error handling,
            // and the grids keep their previous lists.
            @Override
            public void failure(RetrofitError error) {
                Util.toastMsg(error.getMessage());
                ZillaApi.dealNetError(error);
                error.printStackTrace();
            }
        });

    }
}
