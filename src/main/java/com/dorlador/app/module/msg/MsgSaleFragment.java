/*
 * Shows the current store's name, number and address, a list of announcements and a list of
 * out-of-stock sale items, each filled by an asynchronous Retrofit callback. initDatas requests
 * the store details using the StoreId kept in shared preferences. onResume reloads stock and
 * announcements on every resume. The callbacks write into the same lists the two adapters were
 * built with, then hand those lists back to the adapters. In all three requests, status 403 sends
 * the user to the login screen and finishes the host activity, while 201 and 500 toast the
 * server's message.
 */
package com.dorlador.app.module.msg;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.InjectView;

import com.google.gson.Gson;
import com.dorlador.app.R;
import com.dorlador.app.common.BaseFragment;
import com.dorlador.app.common.CommonModel;
import com.dorlador.app.module.LoginWorkBenchActivity;
import com.dorlador.app.module.dudaoac.Adapter.AnnounmsgAdapter;
import com.dorlador.app.module.dudaoac.AnnoundetailActivity;
import com.dorlador.app.module.dudaoac.model.AnnounModel;
import com.dorlador.app.module.dudaoac.model.StoreallModel;
import com.dorlador.app.module.salesac.Adapter.MsgsalesAdapter;
import com.dorlador.app.module.salesac.model.MsgsalesModel;
import com.dorlador.app.module.service.ProductService;
import com.dorlador.app.module.service.StoreService;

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

@InjectLayout(R.layout.fragment_tab_msg_sale)
public class MsgSaleFragment extends BaseFragment {

    private static final String TAG = MsgSaleFragment.class.getSimpleName();

    /**
     * Backing list for msgsalesAdapter; after a 200 reply it holds only items whose getOut() is
     * true.
     */
    private List<MsgsalesModel> msgsalesModels = new ArrayList<>();
    /**
     * Backing list for announAdapter; the click handler indexes it by row position, so it must
     * match what the adapter shows.
     */
    private List<AnnounModel> announModels = new ArrayList<>();


    /**
     * Wraps the stock-out section; its visibility follows the size of the unfiltered server list.
     */
    @InjectView(R.id.layout_stock_out)
    LinearLayout layoutStockOut;

    @InjectView(R.id.listView)
    ListView listView;
    @InjectView(R.id.listView2)
    ListView listView2;

    /**
     * Store header views; the store callback checks each for null before setting text.
     */
    @InjectView(R.id.textView28)
    TextView store_name;
    @InjectView(R.id.text20)
    TextView store_No_tv;
    @InjectView(R.id.textView29)
    TextView store_address;

    /**
     * Recreated on each getstock call; onResume dismisses any earlier one before the next request.
     */
    private ProgressDialog proDia;


    private MsgsalesAdapter msgsalesAdapter;
    private AnnounmsgAdapter announAdapter;

    /**
     * Id of the most recently clicked announcement, passed to the detail screen.
     */
    private int AnnouncementId;


    /**
     * Both adapters are built with the same list objects the callbacks later refill, so a refresh
     * only needs an update call on the adapter.
     */
    @Override
    protected void initViews() {
        announAdapter = new AnnounmsgAdapter(getActivity(), announModels);
        listView.setAdapter(announAdapter);

        msgsalesAdapter = new MsgsalesAdapter(getActivity(), msgsalesModels);
        listView2.setAdapter(msgsalesAdapter);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The row position maps straight into announModels because that is the list the
                // adapter displays.
                AnnounModel announModel = announModels.get(position);
                AnnouncementId = announModel.getAnnouncementId();
                Intent intent = new Intent(getActivity(), AnnoundetailActivity.class);
                intent.putExtra("AnnouncementId", AnnouncementId);
                startActivity(intent);
            }
        });
    }

    @Override
    protected void initDatas() {
        // When no StoreId has been saved, the default empty string is passed through unchanged.
        getstoredetail(SharedPreferenceService.getInstance().get("StoreId", ""));
    }

    /**
     * Fetches announcements and refreshes the first list on a 200 reply whose content is non-null.
     */
    private void gettabs() {
        StoreService service = ZillaApi.NormalRestAdapter.create(StoreService.class);
        service.getannoun(new Callback<CommonModel<List<AnnounModel>>>() {
            @Override
            public void success(CommonModel<List<AnnounModel>> listCommonModel, Response response) {
                int status = listCommonModel.getStatus();
                // The list is cleared before the status is checked, so on non-200 replies it is
                // left empty and the adapter is not told.
                announModels.clear();
                Log.e(TAG, "listCommonModel: =" + new Gson().toJson(listCommonModel));
                // Statuses other than 200, 201, 500 and 403 fall through with no action.
                if (200 == status) {
                    if (listCommonModel.getContent() != null) {
                        announModels.addAll(listCommonModel.getContent());
                        announAdapter.update(announModels);
                    }
                } else if (201 == status) {
                    Util.toastMsg(listCommonModel.getMsg());
                } else if (500 == status) {
                    Util.toastMsg(listCommonModel.getMsg());
                } else if (403 == status) {
                    Util.toastMsg(R.string.relogin);
                    // Redirect happens only while the fragment is attached and its activity is not
                    // finishing; finish() removes the current screen from the back stack.
                    if (getActivity() != null && !getActivity().isFinishing()) {
                        Intent intent = new Intent(getActivity(), LoginWorkBenchActivity.class);
                        startActivity(intent);
                        getActivity().finish();
                    }
                }
            }

            @Override
            public void failure(RetrofitError error) {
                // Error reporting is delegated to ZillaApi.dealNetError; the lists are not touched
                // on failure.
                ZillaApi.dealNetError(error);
                error.printStackTrace();
            }
        });
    }


    /**
     * Fetches the store record for the given id, saves its address and fills the header views on a
     * 200 reply.
     */
    private void getstoredetail(String StoreId) {
        StoreService service = ZillaApi.NormalRestAdapter.create(StoreService.class);
        service.getstoreall(StoreId, new Callback<CommonModel<StoreallModel>>() {
            @Override
            public void success(CommonModel<StoreallModel> storeallModelCommonModel, Response response) {
                int status = storeallModelCommonModel.getStatus();
                Log.e(TAG, "storeallModelCommonModel: =" + new Gson().toJson(storeallModelCommonModel));
                if (200 == status) {
                    StoreallModel storeallModel = storeallModelCommonModel.getContent();
                    // The address is saved under "StoreAddress" before the view checks, so it is
                    // stored even when the header views are null.
                    SharedPreferenceService.getInstance().put("StoreAddress", storeallModel.getAddress());
                    if (store_name != null) {
                        store_name.setText(storeallModel.getStoreName());
                    }
                    if (store_No_tv != null) {
                        store_No_tv.setText(storeallModel.getStoreNo());
                    }
                    if (store_address != null) {
                        store_address.setText(storeallModel.getAddress());
                    }
                } else if (403 == status) {
                    Util.toastMsg(R.string.relogin);
                    // Unlike gettabs, only a null activity is checked here, not isFinishing().
                    if (getActivity() != null) {
                        Intent intent = new Intent(getActivity(), LoginWorkBenchActivity.class);
                        startActivity(intent);
                        getActivity().finish();
                    }
                } else if (201 == status) {
                    Util.toastMsg(storeallModelCommonModel.getMsg());
                } else if (500 == status) {
                    Util.toastMsg(storeallModelCommonModel.getMsg());
                }
            }

            @Override
            public void failure(RetrofitError error) {
                ZillaApi.dealNetError(error);
                error.printStackTrace();
            }
        });
    }

    /**
     * Shows a modal progress dialog, requests the sales stock list and reduces it to out-of-stock
     * items before updating listView2.
     */
    private void getstock() {
        proDia = new ProgressDialog(getActivity());
        proDia.setTitle("正在加载数据");
        proDia.setMessage(getString(R.string.pleasewait));
        proDia.onStart();
        proDia.setCanceledOnTouchOutside(false);
        proDia.show();
        ProductService service = ZillaApi.NormalRestAdapter.create(ProductService.class);
        service.getsalesstock(new Callback<CommonModel<List<MsgsalesModel>>>() {
            @Override
            public void success(CommonModel<List<MsgsalesModel>> msgsalesModelCommonModel, Response response) {
                // The dialog is dismissed on success only while the activity exists and is not
                // finishing.
                if (proDia != null) {
                    if (getActivity() != null && !getActivity().isFinishing()) {
                        proDia.dismiss();
                    }
                }
                msgsalesModels.clear();
                Log.e(TAG, "msgsalesModelCommonModel: =" + new Gson().toJson(msgsalesModelCommonModel));
                int status = msgsalesModelCommonModel.getStatus();
                if (200 == status) {
                    msgsalesModels.addAll(msgsalesModelCommonModel.getContent());
                    Log.e(TAG, "msgsalesModels.size()---" + msgsalesModels.size());
                    // Example: 5 items returned, 2 with getOut() true; the section is shown, the
                    // loop trims the list to 2 and the adapter gets those 2. If none are out of
                    // stock, the section stays visible with an empty list.
                    if (msgsalesModels.size() > 0) {
                        layoutStockOut.setVisibility(View.VISIBLE);
                        // keep only the out-of-stock items
                        for (Iterator<MsgsalesModel> iterator = msgsalesModels.iterator(); iterator.hasNext(); ) {
                            MsgsalesModel msgsalesModel = iterator.next();
                            // Removing through the iterator rather than the list avoids
                            // ConcurrentModificationException during traversal.
                            if (!msgsalesModel.getOut()) {
                                iterator.remove();
                            }
                        }
                        Log.e(TAG, "msgsalesModels.size()===" + msgsalesModels.size());
                        msgsalesAdapter.updatedate(msgsalesModels);
                    } else {
                        if (layoutStockOut != null) {
                            layoutStockOut.setVisibility(View.GONE);
                        }
                    }
                } else if (403 == status) {
                    Util.toastMsg(R.string.relogin);
                    if (getActivity() != null) {
                        Intent intent = new Intent(getActivity(), LoginWorkBenchActivity.class);
                        startActivity(intent);
                        getActivity().finish();
                    }
                } else if (201 == status) {
                    Util.toastMsg(msgsalesModelCommonModel.getMsg());
                } else if (500 == status) {
                    Util.toastMsg(msgsalesModelCommonModel.getMsg());
                }

            }


            @Override
            public void failure(RetrofitError error) {
                // On failure the dialog is dismissed without checking the activity's state.
                if (proDia != null) {
                    proDia.dismiss();
                }
                ZillaApi.dealNetError(error);
                error.printStackTrace();
            }
        });
    }


    /**
     * Sizes a ListView to show every row at once by adding up the measured height of each row and
     * the dividers between them. Example: 3 rows of 100px with a 2px divider give 300 + 2 * 2 =
     * 304px. With zero rows the divider term becomes -dividerHeight.
     */
    public void setListViewHeight(ListView listView) {
        if (listView == null) return;

        ListAdapter listAdapter = listView.getAdapter();
        if (listAdapter == null) {
            return;
        }
        int totalHeight = 0;
        int len = listAdapter.getCount();
        for (int i = 0; i < len; i++) {
            // Passing null as convertView makes the adapter build a fresh row view for measuring.
            View listItem = listAdapter.getView(i, null, listView);
            // MeasureSpec 0 is UNSPECIFIED for both axes, so each row reports its natural height.
            listItem.measure(0, 0);
            totalHeight += listItem.getMeasuredHeight();
        }
        ViewGroup.LayoutParams params = listView.getLayoutParams();
        // Rows minus one dividers, since dividers sit only between rows.
        params.height = totalHeight
                + (listView.getDividerHeight() * (listAdapter.getCount() - 1));
        listView.setBackgroundColor(Color.WHITE);
        listView.setLayoutParams(params);
    }

    /**
     * Any dialog left from an earlier load is dismissed before getstock creates a new one; stock
     * and announcements are re-requested on every resume, while store details are requested from
     * initDatas.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (proDia != null) {
            proDia.dismiss();
        }
        getstock();
        gettabs();

    }

}
