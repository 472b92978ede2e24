/*
 * Screen for entering stock counts and expiry dates for each SKU of a store. initViews reads the
 * intent extras and wires the commit button, and initDatas builds the sectioned adapter before
 * loading the SKU list from ProductService. The loaded data becomes one flat list: a header row
 * per SKU, each followed by its detail rows. Adding and deleting rows edits that list in place and
 * keeps each header's item count in step. Commit checks every detail row, turns them and the
 * queued deletions into JSON, and posts them with the user, store, sub-brand and advent ids.
 */
package com.dorlador.app.module.sales;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.InjectView;

import com.bruce.pickerview.popwindow.DatePickerPopWin;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.dorlador.app.R;
import com.dorlador.app.common.BaseActivity;
import com.dorlador.app.common.CommonModel;
import com.dorlador.app.module.LoginWorkBenchActivity;
import com.dorlador.app.module.sales.adapter.WillExpireSkuEditAdapter;
import com.dorlador.app.module.sales.model.AdventSkuItemModel;
import com.dorlador.app.module.sales.model.AdventSkuListModel;
import com.dorlador.app.module.sales.model.AdventSkuModel;
import com.dorlador.app.module.sales.model.WillExpireSkuItemModel;
import com.dorlador.app.module.sales.model.WillExpireSkuSection;
import com.dorlador.app.module.service.ProductService;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

import zilla.libcore.api.ZillaApi;
import zilla.libcore.file.SharedPreferenceService;
import zilla.libcore.lifecircle.LifeCircleInject;
import zilla.libcore.ui.InjectLayout;
import zilla.libcore.util.Util;
import zilla.libzilla.dialog.LoadingDialog;

@InjectLayout(R.layout.activity_will_expire_sku_edit)
public class WillExpireSkuEditActivity extends BaseActivity {
    private static final String TAG = WillExpireSkuEditActivity.class.getSimpleName();
    @InjectView(R.id.toolbar_tv_title)
    TextView tvTitle;
    @InjectView(R.id.toolbar_tv_commit)
    TextView tvCommit;
    @InjectView(R.id.recycle_view)
    RecyclerView recyclerView;

    /**
     * Kept so the anonymous listeners and callbacks can show toasts and start activities from this
     * activity.
     */
    private Activity context;

    private String storeId = "";

    /**
     * Sent to both the load and commit calls. It becomes "0" when the intent has none, and is
     * replaced by the first SKU's storeAdventId once data loads.
     */
    private String adventId = "";
    private String subBrandId = "";
    /**
     * Read here only to show or hide the commit button.
     */
    private boolean canEdit = true;

    private WillExpireSkuEditAdapter skuEditAdapter;

    /**
     * Flat backing list of the adapter: header rows, each followed by the detail rows of its SKU.
     * The click handlers and both position helpers index into it directly.
     */
    private List<WillExpireSkuSection> willExpireSkuSections = new ArrayList<>();
    /**
     * Commit buffer, filled from the detail rows on each tap of commit. It is cleared on any
     * failed check and after every reply, so repeated taps never duplicate rows.
     */
    private List<WillExpireSkuItemModel> skuItemModels = new ArrayList<>();
    /**
     * Deleted detail rows that already had a server id. They are sent as the deletion JSON with
     * the next commit, and this class never clears them.
     */
    private List<WillExpireSkuItemModel> skuItemModelsDel = new ArrayList<>();
    //标记最后一个完全可见的行
    private int lastCompletelyVisiblePosition = -1;
    @LifeCircleInject
    LoadingDialog loadingDialog;

    @Override
    protected void initViews() {
        context = this;

        // Missing string extras come back as null; only adventId gets a default below, while
        // storeId and subBrandId are passed on as they are.
        Intent intent = getIntent();
        storeId = intent.getStringExtra("storeId");
        adventId = intent.getStringExtra("adventId");
        subBrandId = intent.getStringExtra("subBrandId");
        canEdit = intent.getBooleanExtra("canEdit", true);
        Log.e(TAG, "initViews: adventId=" + adventId);
        Log.e(TAG, "initViews: canEdit=" + canEdit);

        if (adventId == null || adventId.equals("")) {
            adventId = "0";
        }
        tvTitle.setText("临期品采集");

        // INVISIBLE rather than GONE, so the button keeps its space in the toolbar.
        if (canEdit) {
            tvCommit.setVisibility(View.VISIBLE);
        } else {
            tvCommit.setVisibility(View.INVISIBLE);
        }
        //提交按钮：校验每条记录后提交
        tvCommit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                View focus = getCurrentFocus();
                if (focus != null) {
                    imm.hideSoftInputFromWindow(focus.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                }
                // Header rows are skipped. Every detail row needs a nonzero stock count and a
                // non-empty expiry date; otherwise a toast names the problem and nothing is sent.
                // Saved rows and newly added rows go into the same buffer.
                for (WillExpireSkuSection skuSection : willExpireSkuSections) {
                    if (skuSection.isHeader) {
                        //sku分组
                        continue;
                    }
                    WillExpireSkuItemModel model = skuSection.t;
                    if (model.getStockCount() == 0) {
                        Toast.makeText(context, "数量不可为零", Toast.LENGTH_SHORT).show();
                        // Clearing drops the rows already added in this pass, so the next tap
                        // starts from an empty buffer.
                        skuItemModels.clear();
                        return;
                    } else {
                        //有数量啊
                        if (model.getAdventDate() == null || model.getAdventDate().isEmpty()) {
                            Toast.makeText(context, "请选择到期日期", Toast.LENGTH_SHORT).show();
                            skuItemModels.clear();
                            return;
                        }
                        skuItemModels.add(model);

                    }
                }

                // The buffer is sent as the new-or-updated list and the deletion queue as the
                // deleted list.
                String stringNew = new Gson().toJson(skuItemModels);
                String stringDel = new Gson().toJson(skuItemModelsDel);
                Log.e(TAG, "onClick: stringNew=" + stringNew);
                Log.e(TAG, "onClick: stringDel=" + stringDel);
                commitData(stringNew, stringDel);
            }
        });

        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
    }

    @Override
    protected void initDatas() {

        // Two layouts, one for detail rows and one for SKU headers, both backed by
        // willExpireSkuSections. Changes to that list therefore show once a notify call is made.
        skuEditAdapter = new WillExpireSkuEditAdapter(R.layout.item_will_expire_sku_add_item, R.layout.item_will_expire_sku_add_header, willExpireSkuSections);

        skuEditAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                WillExpireSkuSection skuSection = willExpireSkuSections.get(position);

                if (view.getId() == R.id.txt_will_expire_add) {
                    //点击了新增按钮
                    //需要知道组的位置。以便定义新增条目的位置
                    int pos = getPosition(position);//新增的位置
                    Log.e(TAG, "onItemChildClick: pos=" + pos);
                    // The add button sits on a header row. The new detail row copies that header's
                    // unit code, SKU id, name and advent id, and leaves the count and date for the
                    // user to fill in.
                    WillExpireSkuItemModel model = new WillExpireSkuItemModel();
                    model.setUnitCode(skuSection.getUnitCode());
                    model.setSkuId(skuSection.getSkuId());
                    model.setSkuName(skuSection.header);
                    model.setStoreAdventId(skuSection.getStoreAdventId());
                    // pos is just past the header's last detail row, so the new row ends its
                    // group.
                    willExpireSkuSections.add(pos, new WillExpireSkuSection(model));
                    skuSection.setItemCount(skuSection.getItemCount() + 1);
                    Log.e(TAG, "onItemChildClick: ItemCount=" + skuSection.getItemCount());

                    // Example: a header at 0 with two rows. Its count goes from 2 to 3, and 3 + 0
                    // = 3, which is the index the row was inserted at. This holds only while the
                    // header's count matches the rows under it.
                    skuEditAdapter.notifyItemInserted(skuSection.getItemCount() + position);

                    Log.e(TAG, "onItemChildClick: lastCompletelyVisiblePosition=" + lastCompletelyVisiblePosition);
                    // lastCompletelyVisiblePosition stays -1 until the first scroll state change,
                    // so the list is never moved before any scrolling. After that, it scrolls only
                    // when the new row lies below the last fully visible row.
                    if (lastCompletelyVisiblePosition != -1) {
                        if (pos > lastCompletelyVisiblePosition) {
                            recyclerView.scrollToPosition(pos);
                        }
                    }
                } else if (view.getId() == R.id.edit_will_expire_date) {
                    // Passes the row's own model, so the picked date is written where commit reads
                    // it.
                    showDateSelect(WillExpireSkuEditActivity.this, (EditText) view, skuSection.t);
                } else if (view.getId() == R.id.linear_will_expire_delete) {
                    // Walks back from the tapped detail row to its header, so that header's count
                    // drops by one before the row is removed.
                    int pos = getHeaderPosition(position);
                    Log.e(TAG, "onItemChildClick: pos～" + pos);
                    WillExpireSkuSection sectionHeader = willExpireSkuSections.get(pos);
                    sectionHeader.setItemCount(sectionHeader.getItemCount() - 1);
                    Log.e(TAG, "onItemChildClick: ItemCount~" + sectionHeader.getItemCount());
                    willExpireSkuSections.remove(position);
                    skuEditAdapter.notifyItemRemoved(position);
                    // Only rows with a non-empty id are queued for deletion; rows without an id
                    // are dropped without being sent.
                    if (skuSection.t.getId() != null && !skuSection.t.getId().isEmpty()) {
                        skuItemModelsDel.add(skuSection.t);
                    }
                }
            }
        });

        recyclerView.setAdapter(skuEditAdapter);
        //顺便加个条目滑动监听器吧
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                if (layoutManager instanceof LinearLayoutManager) {
                    LinearLayoutManager linearManager = (LinearLayoutManager) layoutManager;
                    // Recorded only when the scroll state changes, not on each scroll step. The
                    // add handler reads it to decide whether to scroll.
                    lastCompletelyVisiblePosition = linearManager.findLastCompletelyVisibleItemPosition();
                }
                Log.e(TAG, "onScrollStateChanged: lastCompletelyVisiblePosition=" + lastCompletelyVisiblePosition);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });

        // Shown before the request; both load callbacks dismiss it.
        loadingDialog.show("正在加载数据");
        //获取活动详情
        getWillExpireSubBrandSkuData();
    }

    /**
     * Fetches the SKUs for the store, sub-brand and advent id and appends them to
     * willExpireSkuSections without clearing the list first.
     */
    private void getWillExpireSubBrandSkuData() {
        ProductService service = ZillaApi.NormalRestAdapter.create(ProductService.class);
        service.getWillExpireSubBrandSkus(storeId, subBrandId, adventId, new Callback<CommonModel<AdventSkuListModel>>() {
            @Override
            public void success(CommonModel<AdventSkuListModel> listCommonModel, Response response) {
                loadingDialog.dismiss();
                Log.e(TAG, "success: =" + new Gson().toJson(listCommonModel));
                int status = listCommonModel.getStatus();
                if (200 == status) {
                    List<AdventSkuModel> adventSkuModels = listCommonModel.getContent().getAdventSkuList();
                    // A missing or empty SKU list disables commit, since there is nothing to
                    // collect.
                    if (adventSkuModels == null || adventSkuModels.size() == 0) {
                        Util.toastMsg("SKU数据为空，请联系管理员");
                        tvCommit.setEnabled(false);
                        return;
                    }
                    tvCommit.setEnabled(true);
                    //请求成功，数据是一个集合
                    adventId = adventSkuModels.get(0).getStoreAdventId() + "";
                    Log.e(TAG, "success: adventId=" + adventId);
                    //一个model就是一个品规
                    //将数据吧啦吧啦一起塞进去就得了
                    for (AdventSkuModel adventSkuModel : adventSkuModels) {
                        // This local list shadows the commit buffer field of the same name; it
                        // only holds this SKU's saved details.
                        List<AdventSkuItemModel> skuItemModels = adventSkuModel.getAdventDetails();

                        // The header carries the SKU name, id, unit code and advent id, so rows
                        // added later can copy them. Its count is the number of saved details, or
                        // zero when there are none.
                        WillExpireSkuSection skuSectionHeader = new WillExpireSkuSection(true, adventSkuModel.getSkuName(), adventSkuModel.getSkuId(), adventSkuModel.getUnitCode(), adventSkuModel.getStoreAdventId() + "");
                        if (skuItemModels == null) {
                            skuSectionHeader.setItemCount(0);
                        } else {
                            skuSectionHeader.setItemCount(skuItemModels.size());
                        }

                        willExpireSkuSections.add(skuSectionHeader);
                        if (skuItemModels == null) {
                            continue;
                        }
                        for (AdventSkuItemModel adventSkuItemModel : adventSkuModel.getAdventDetails()) {
                            WillExpireSkuItemModel model = new WillExpireSkuItemModel();
                            model.setId(adventSkuItemModel.getId());
                            model.setAdventDate(adventSkuItemModel.getAdventDate());
                            model.setSkuId(adventSkuItemModel.getSkuId());
                            model.setStockCount(adventSkuItemModel.getStockCount());
                            model.setSkuName(adventSkuModel.getSkuName());
                            model.setStoreAdventId(adventSkuModel.getStoreAdventId() + "");
                            model.setUnitCode(adventSkuModel.getUnitCode());

                            willExpireSkuSections.add(new WillExpireSkuSection(model));
                        }
                    }

                    skuEditAdapter.notifyDataSetChanged();
                } else if (403 == status) {
                    //权限不足
                    Util.toastMsg(R.string.relogin);
                    // On 403 the user is sent to the login screen and this screen closes.
                    Intent intent = new Intent(context, LoginWorkBenchActivity.class);
                    startActivity(intent);
                    finish();
                } else if (201 == status) {
                    //传来的是错误信息
                    Util.toastMsg(listCommonModel.getMsg());
                } else if (500 == status) {
                    //服务器错误
                    Util.toastMsg(R.string.background_error);
                }
            }

            @Override
            public void failure(RetrofitError error) {
                loadingDialog.dismiss();
                Log.e(TAG, "failure: error=" + error);
                Util.toastMsg(R.string.get_failure);
                ZillaApi.dealNetError(error);
            }
        });
    }

    /**
     * Posts both JSON lists with the promoter user id read from shared preferences. On status 200
     * it shows the server message and closes; on 403 it sends the user to login.
     */
    private void commitData(String stringNew, String stringDel) {
        loadingDialog.show("数据提交中...");
        ProductService service = ZillaApi.NormalRestAdapter.create(ProductService.class);
        String userId = SharedPreferenceService.getInstance().get("PromoterUserId", "");
        Log.e(TAG, "commitData: userId=" + userId);
        Log.e(TAG, "commitData: storeId=" + storeId);
        Log.e(TAG, "commitData: subBrandId=" + subBrandId);
        Log.e(TAG, "commitData: adventId=" + adventId);

        service.addUpdateWillExpireSkus(
                userId,
                storeId,
                subBrandId,
                adventId,
                stringNew,
                stringDel,
                new Callback<CommonModel>() {
                    @Override
                    public void success(CommonModel commonModel, Response response) {
                        loadingDialog.dismiss();
                        // The buffer is cleared on every reply, so a rejected commit leaves it
                        // empty for the next checked attempt.
                        skuItemModels.clear();
                        Log.e(TAG, "success: =" + new Gson().toJson(commonModel));
                        int status = commonModel.getStatus();
                        if (200 == status) {
                            Util.toastMsg(commonModel.getMsg());
                            finish();
                        } else if (403 == status) {
                            //权限不足
                            Util.toastMsg(R.string.relogin);
                            Intent intent = new Intent(context, LoginWorkBenchActivity.class);
                            startActivity(intent);
                            finish();
                        } else if (201 == status) {
                            Util.toastMsg(commonModel.getMsg());
                        } else if (500 == status) {
                            //服务器错误
                            Util.toastMsg(R.string.background_error);
                        }
                    }

                    @Override
                    public void failure(RetrofitError error) {
                        loadingDialog.dismiss();
                        Log.e(TAG, "failure: error=" + error);
                        ZillaApi.dealNetError(error);
                        // Also cleared on network failure, for the same reason.
                        skuItemModels.clear();
                    }
                }
        );

    }

    /**
     * Opens a date picker over the activity. On confirm it writes the chosen date to both the
     * field and the row's model, after first hiding the keyboard.
     */
    private void showDateSelect(Activity activity, final EditText editExpireDate, final WillExpireSkuItemModel model) {
        //强制隐藏系统键盘
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        View focus = activity.getCurrentFocus();
        if (focus != null) {
            imm.hideSoftInputFromWindow(focus.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }

        // The picker opens on today, and its years run from last year to two years ahead.
        String selectedDate = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        DatePickerPopWin datePickPopWin = new DatePickerPopWin.Builder(activity, new DatePickerPopWin.OnDatePickedListener() {
            @Override
            public void onDatePickCompleted(int year, int month, int day, String dateDesc) {
                Log.e(TAG, "onDatePickCompleted: dateDesc=" + dateDesc);
                // Each dash in the picker's date text becomes a dot. This dotted form is what the
                // model stores and what commit sends.
                String s = dateDesc.replace('-', '.');
                Log.e(TAG, "onDatePickCompleted: dateDesc~" + s);
                editExpireDate.setText(s);
                //更新model
                model.setAdventDate(s);//带分隔符的日期
            }
        }).textConfirm("确认")//text of confirm button
                .textCancel("取消")//text of cancel button
                .dateChose(selectedDate) // date chose when init popwindow
                .maxYear(Calendar.getInstance().get(Calendar.YEAR) + 2)
                .minYear(Calendar.getInstance().get(Calendar.YEAR) - 1)//min year in loop
                .btnTextSize(14)// btn text size
                .viewTextSize(20)// picker view text size
                .colorCancel(Color.parseColor("#999999"))//color of cancel button
                .colorConfirm(Color.parseColor("#009900"))//color of confirm button
                .build();

        datePickPopWin.showPopWin(activity);

    }

    /**
     * Returns the index just after the last detail row of the group whose header is at start,
     * which is where a new row is inserted. Example: for [H, I, I, H] with start 0, it checks 1
     * and 2 while pos climbs to 3, then finds the header at 3 and returns 3. For the last group
     * the loop runs out and returns size.
     */
    private int getPosition(int start) {
        int size = willExpireSkuSections.size();
        // A header in the last slot has no rows after it, so the new row goes at the end of the
        // list.
        if (start == (size - 1)) {
            return start + 1;
        } else {
            int pos = start + 1;
            for (int i = pos; i < size; i++) {
                WillExpireSkuSection section = willExpireSkuSections.get(i);
                if (section.isHeader) {
                    return pos;//每次循环都是+1,所以可以直接拿来用
                }
                pos++;
            }
            return pos;
        }
    }

    /**
     * Returns the index of the header above the detail row at start. Example: for [H, I, I] with
     * start 2, pos starts at 1, no header is found at 1, pos steps to 0, and the loop ends there,
     * returning 0.
     */
    private int getHeaderPosition(int start) {
        int pos = start - 1;
        // The loop stops before index 0, so that index is never checked; it is returned when no
        // header is found above, and the load always puts a header first.
        for (int i = pos; i > 0; i--) {
            WillExpireSkuSection section = willExpireSkuSections.get(i);
            if (section.isHeader) {
                return pos;//每次循环都是-1,所以可以直接拿来用
            }
            pos--;
        }
        return pos;
    }
}
