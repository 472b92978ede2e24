/*
 * A tab fragment that reloads two lists from the store service each time it resumes: announcements
 * into the upper list, and out-of-stock stores plus two summary counters into the lower area.
 * onResume closes any leftover progress dialog, then starts getstocks and gettabs. Each callback
 * clears its backing list, refills it on status 200, resizes its ListView to the full content
 * height, shows the server message on 201 or 500, and on 403 opens the login screen and finishes
 * the host activity. Tapping a row opens a detail screen and passes that row's id as an Intent
 * extra.
 */
package com.dorlador.app.module.msg;

import android.app.ProgressDialog;
import android.content.Intent;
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
import com.dorlador.app.module.dudaoac.Adapter.StorelistAdapter;
import com.dorlador.app.module.dudaoac.AnnoundetailActivity;
import com.dorlador.app.module.dudaoac.Adapter.AnnounmsgAdapter;
import com.dorlador.app.module.dudaoac.data.StockOutActivity;
import com.dorlador.app.module.dudaoac.model.AnnounModel;
import com.dorlador.app.module.dudaoac.model.StoreMainModel;
import com.dorlador.app.module.dudaoac.model.StorelistModel;
import com.dorlador.app.module.service.StoreService;

import java.util.ArrayList;
import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

import zilla.libcore.api.ZillaApi;
import zilla.libcore.ui.InjectLayout;
import zilla.libcore.util.Util;

@InjectLayout(R.layout.fragment_tab_msg)
public class MsgFragment extends BaseFragment {
    private static final String TAG = MsgFragment.class.getSimpleName();

    /**
     * Id of the most recently tapped announcement, set by the upper list's click handler just
     * before it is put into the Intent.
     */
    private int AnnouncementId;
    /**
     * A new dialog is created on every getstocks call, which replaces this reference, and it is
     * dismissed in both request callbacks and again in onResume.
     */
    private ProgressDialog proDia;
    /**
     * Backing list shared with storelistAdapter; the lower click handler reads it by row position,
     * so it must hold exactly what the adapter shows.
     */
    private List<StorelistModel> storelistModelList = new ArrayList<>();
    private StorelistAdapter storelistAdapter;
    private AnnounmsgAdapter announAdapter;
    /**
     * Backing list shared with announAdapter and read by position in the upper click handler.
     */
    private List<AnnounModel> announModels = new ArrayList<>();
    @InjectView(R.id.cout)
    TextView cout;
    @InjectView(R.id.total)
    TextView total;
    @InjectView(R.id.listView)
    ListView listView;
    @InjectView(R.id.listView2)
    ListView listView2;
    /**
     * Container for the out-of-stock section, made visible only when the response lists at least
     * one store.
     */
    @InjectView(R.id.layout_stock_out)
    LinearLayout layoutStockOut;

    @Override
    protected void initViews() {
        // Both adapters wrap the field lists, and the callbacks later edit these same lists before
        // calling update.
        storelistAdapter = new StorelistAdapter(getActivity(), storelistModelList);
        announAdapter = new AnnounmsgAdapter(getActivity(), announModels);
        listView.setAdapter(announAdapter);
        listView2.setAdapter(storelistAdapter);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                AnnounModel announModel = announModels.get(position);
                AnnouncementId = announModel.getAnnouncementId(); // 每一公告的id
                Intent intent = new Intent(getActivity(),AnnoundetailActivity.class);
                intent.putExtra("AnnouncementId",AnnouncementId);
                startActivity(intent);
            }
        });

        listView2.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                StorelistModel storelistModel = storelistModelList.get(position);
                String StoreId = storelistModel.getStoreId();
                Intent intent = new Intent(getActivity(), StockOutActivity.class);
                intent.putExtra("StoreId", StoreId);
                startActivity(intent);
            }
        });
    }

    /**
     * Left empty; loading is done in onResume so that the data refreshes every time the tab comes
     * back.
     */
    @Override
    protected void initDatas() {

    }


    /**
     * 获取公告列表
     */
    private void gettabs() {
        StoreService service = ZillaApi.NormalRestAdapter.create(StoreService.class);
        service.getannoun(new Callback<CommonModel<List<AnnounModel>>>() {
            @Override
            public void success(CommonModel<List<AnnounModel>> listCommonModel, Response response) {

                int status = listCommonModel.getStatus();
                // The list is cleared before the status is checked, so any status other than 200
                // leaves the list empty instead of showing old rows.
                announModels.clear();
                announAdapter.update(announModels);
                Log.e(TAG, "listCommonModel: =" + new Gson().toJson(listCommonModel));
                if (200 == status) {
                    if (listCommonModel.getContent() != null) {
                        announModels.addAll(listCommonModel.getContent());
                        announAdapter.update(announModels);
                    }
                    // This runs even when the content is null, so an emptied list shrinks to zero
                    // height.
                    setListViewHeight(listView);
                } else if (201 == status) {
                    Util.toastMsg(listCommonModel.getMsg());
                } else if (500 == status) {
                    Util.toastMsg(listCommonModel.getMsg());
                } else if (403 == status) {
                    Util.toastMsg(R.string.relogin);
                    // The fragment may already be detached when the response arrives, in which
                    // case there is no activity to start from or finish.
                    if (getActivity() != null) {
                        Intent intent = new Intent(getActivity(), LoginWorkBenchActivity.class);
                        startActivity(intent);
                        getActivity().finish();
                    }
                }
            }

            @Override
            public void failure(RetrofitError error) {
                // A network failure leaves the list as it was and lets ZillaApi report the error.
                ZillaApi.dealNetError(error);
                error.printStackTrace();
            }
        });

    }

    /**
     * Loads the out-of-stock summary, blocking touches outside the progress dialog while the
     * request is in flight.
     */
    private void getstocks() {
        proDia = new ProgressDialog(getActivity());
        proDia.setTitle("正在加载数据");
        proDia.setMessage(getString(R.string.pleasewait));
        proDia.onStart();
        proDia.setCanceledOnTouchOutside(false);
        proDia.show();
        StoreService service = ZillaApi.NormalRestAdapter.create(StoreService.class);
        service.getstocks(new Callback<CommonModel<StoreMainModel>>() {
            @Override
            public void success(CommonModel<StoreMainModel> storeModelCommonModel, Response response) {
                // The dialog is dismissed first so that every status branch closes it.
                if (proDia != null) {
                    proDia.dismiss();
                }
                storelistModelList.clear();
                storelistAdapter.update(storelistModelList);
                Log.e(TAG, "storeModelCommonModel: =" + new Gson().toJson(storeModelCommonModel));

                int status = storeModelCommonModel.getStatus();
                if (200 == status) {
                    if (storeModelCommonModel.getContent() != null) {

                        StoreMainModel storeModel = storeModelCommonModel.getContent();
                        // The extra string is expected to be "count;total". For example, "3;20"
                        // splits to ["3","20"] and sets cout to 3 and total to 20. Any other
                        // number of pieces leaves both text views unchanged.
                        String[] Count = storeModel.getExtra().split(";");
                        if (Count.length == 2) {
                            // Checks that the injected views still exist when the callback
                            // arrives.
                            if (cout != null && total != null) {
                                cout.setText(Count[0]);
                                total.setText(Count[1]);
                            }
                        }

                        // When the content is null this branch is skipped, so the section keeps
                        // whatever visibility it had before.
                        if (storeModel.getStoreOutOfStocks().size() > 0) {
                            storelistModelList.addAll(storeModel.getStoreOutOfStocks());
                            storelistAdapter.update(storelistModelList);
                            // The resize is done after update so that the measurement counts the
                            // new rows.
                            setListViewHeight(listView2);
                            layoutStockOut.setVisibility(View.VISIBLE);
                        } else
                            layoutStockOut.setVisibility(View.GONE);
                    }

                } else if (status == 403) {
                    Util.toastMsg(R.string.relogin);
                    if (getActivity() != null) {
                        Intent intent = new Intent(getActivity(), LoginWorkBenchActivity.class);
                        startActivity(intent);
                        getActivity().finish();
                    }
                } else if (201 == status) {
                    Util.toastMsg(storeModelCommonModel.getMsg());
                } else if (500 == status) {
                    Util.toastMsg(storeModelCommonModel.getMsg());
                }
            }

            @Override
            public void failure(RetrofitError error) {
                if (proDia != null) {
                    proDia.dismiss();
                }
                ZillaApi.dealNetError(error);
                error.printStackTrace();
            }
        });
    }


    /**
     * Makes the list tall enough to show every row without scrolling by itself. Each row is built
     * with getView and no recycled view, then measured with unspecified size specs (0, 0), and the
     * heights are added up.
     */
    public void setListViewHeight(ListView listView) {
        if (listView != null) {
            ListAdapter listAdapter = listView.getAdapter();
            if (listAdapter != null) {
                int totalHeight = 0;
                int len = listAdapter.getCount();
                for (int i = 0; i < len; i++) {
                    View listItem = listAdapter.getView(i, null, listView);
                    listItem.measure(0, 0);
                    totalHeight += listItem.getMeasuredHeight();
                }
                ViewGroup.LayoutParams params = listView.getLayoutParams();
                // One divider goes between each pair of adjacent rows. For example, 3 rows of 50
                // px with a 2 px divider give 150 + 2×2 = 154 px. An empty adapter gives max(0,
                // -1) = 0, so the height is 0.
                params.height = totalHeight + (listView.getDividerHeight() * Math.max(0, listAdapter.getCount() - 1));
                listView.setLayoutParams(params);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Closes a dialog left over from an earlier getstocks call, because getstocks is about to
        // replace the reference to it.
        if(proDia != null)
        {
            proDia.dismiss();
        }
        // Both requests are started one after the other without waiting, so their callbacks may
        // arrive in either order.
        getstocks();
        gettabs();
    }

}
