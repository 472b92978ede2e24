/*
 * Lists expense entries in a swipe-to-refresh ListView. getExpenseLists shows a loading dialog and
 * requests entries from SalesService with fixed arguments, including category "5001". Its callback
 * stops the refresh spinner, fills the adapter on status 200 and closes the dialog. Tapping an
 * entry opens ExpenseAddActivity with that model, and the toolbar add button opens the same screen
 * without one. The list reloads on every onResume, so changes made there appear on return.
 */
package com.dorlador.app.module.sales;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.dorlador.app.R;
import com.dorlador.app.common.BaseActivity;
import com.dorlador.app.common.CommonModel;
import com.dorlador.app.common.ListCommonModel;
import com.dorlador.app.module.sales.adapter.ExpenseListAdapter;
import com.dorlador.app.module.sales.model.ExpenseModel;
import com.dorlador.app.module.sales.service.SalesService;

import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

import zilla.libcore.api.ZillaApi;
import zilla.libcore.lifecircle.LifeCircleInject;
import zilla.libcore.ui.InjectLayout;
import zilla.libcore.util.Util;
import zilla.libzilla.dialog.LoadingDialog;

@InjectLayout(R.layout.activity_expense_list)
public class ExpenseListActivity extends BaseActivity implements AdapterView.OnItemClickListener {
    private static final String TAG = ExpenseListActivity.class.getSimpleName();
    @InjectView(R.id.listExpenseList)
    ListView listExpenseList;
    @InjectView(R.id.toolbar_tv_title)
    TextView tvTitle;
    @InjectView(R.id.swipe)
    SwipeRefreshLayout swipeRefreshLayout;

    @LifeCircleInject
    LoadingDialog dialog;

    private ExpenseListAdapter adapter;

    @Override
    protected void initViews() {
        tvTitle.setText("报销列表");
        // Pulling down reruns the same request that onResume makes.
        swipeRefreshLayout.setOnRefreshListener(
                new SwipeRefreshLayout.OnRefreshListener() {
                    @Override
                    public void onRefresh() {
                        getExpenseLists();
                    }
                });
    }

    @Override
    protected void initDatas() {
        // The adapter is created here and kept in a field, because the network callback updates it
        // later; initDatas must therefore run before the first response arrives.
        listExpenseList.setAdapter(adapter = new ExpenseListAdapter(this));
        listExpenseList.setOnItemClickListener(this);
    }

    /**
     * onResume runs both on first display and on return from ExpenseAddActivity, so each return
     * triggers a fresh request.
     */
    @Override
    public void onResume(){
        super.onResume();
        getExpenseLists();
    }

    @OnClick(R.id.toolbar_layout_add)
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.toolbar_layout_add:
                // Passing "5001" as the category here matches the value used in the list request,
                // so new entries belong to the list shown.
                Intent intent = new Intent(this, ExpenseAddActivity.class);
                intent.putExtra("ReimbursementCategory","5001");
                startActivity(intent);
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The adapter's items are cast to ExpenseModel, so it must hold only that type. The model
        // goes into the extra as an object, which means it must be Parcelable or Serializable.
        ExpenseModel model = (ExpenseModel) parent.getItemAtPosition(position);
        Intent intent = new Intent(this, ExpenseAddActivity.class);
        intent.putExtra("expenseModel", model);
        intent.putExtra("ReimbursementCategory","5001");
        startActivity(intent);
    }

    public void getExpenseLists() {
        // The dialog is shown before the request and closed in both callbacks, so it does not stay
        // open after an error.
        dialog.show();
        SalesService service = ZillaApi.NormalRestAdapter.create(SalesService.class);
        service.getReimburseList(false, 1, 20, "5001", new Callback<CommonModel<ListCommonModel<List<ExpenseModel>>>>() {
            @Override
            public void success(CommonModel<ListCommonModel<List<ExpenseModel>>> listCommonModelCommonModel, Response response) {
                // The view field is null-checked in case it was cleared before the asynchronous
                // callback ran.
                if (null != ExpenseListActivity.this.swipeRefreshLayout) {
                    ExpenseListActivity.this.swipeRefreshLayout.setRefreshing(false);
                }
                // Serialises the whole response with Gson and logs it at error level on every
                // success.
                Log.e(TAG, "listCommonModelCommonModel=" + new Gson().toJson(listCommonModelCommonModel));
                // On status 200 the rows replace the adapter's data through update. Any other
                // status keeps the old rows and shows the server message.
                if (200 == listCommonModelCommonModel.getStatus()) {
                    ExpenseListActivity.this.adapter.update(listCommonModelCommonModel.getContent().getRows());
                } else {
                    Util.toastMsg(listCommonModelCommonModel.getMsg());
                }
                ExpenseListActivity.this.dialog.dismiss();
            }

            @Override
            public void failure(RetrofitError error) {
                // On a network failure the spinner and dialog are closed first, then
                // ZillaApi.dealNetError reports the error.
                if (null != ExpenseListActivity.this.swipeRefreshLayout) {
                    ExpenseListActivity.this.swipeRefreshLayout.setRefreshing(false);
                }
                ExpenseListActivity.this.dialog.dismiss();
                ZillaApi.dealNetError(error);
            }
        });
    }
}
