/*
 * Tests for the near-expiry stock report flow: the store's report list, the sub-brand picker, the
 * SKU edit screen and the read-only details screen. openList serves one earlier report. row() lays
 * a RecyclerView out at a fixed size so its view holders exist, and tap() sends a down and up
 * touch at a row's centre. openSkuEditWithNewRow loads one SKU and adds one blank row under it.
 * The tests follow a report from list to submit, check that an earlier report opens read-only, and
 * check that an unfilled row blocks the submit.
 */
package com.dorlador.app.module.sales;

import android.content.Intent;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.dorlador.app.ApiServer;
import com.dorlador.app.R;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.net.URLDecoder;
import java.text.SimpleDateFormat;
import java.util.Date;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class WillExpireTest {
    /**
     * One SKU with StoreAdventId 0 and no detail rows; both the edit and the details screens are
     * served this reply.
     */
    private static final String SKUS = "{\"Status\":200,\"Content\":{\"AdventSkuList\":[{\"StoreAdventId\":0,\"SkuId\":\"K1\","
            + "\"SkuName\":\"纯牛奶\",\"UnitCode\":\"箱\",\"AdventDetails\":[]}]}}";

    @Rule
    public ApiServer server = new ApiServer();

    @Before
    public void login() {
        BrandLogin.promoter();
    }

    /** the list as menu 41 opens it, with one report of an earlier day */
    private WillExpireListActivity openList() {
        // AdventId 88 is the id the details screen later sends as StoreAdventId.
        server.on("/api/Task/GetAllAdventByStore", "{\"Status\":200,\"Content\":{\"TotalCount\":1,\"list\":[{\"AdventId\":\"88\","
                + "\"UserName\":\"张三\",\"StoreName\":\"一号店\",\"CreateTime\":\"2020-01-02\",\"SkuCount\":2}]}}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WillExpireListActivity.class);
        intent.putExtra("storeId", "S1");
        WillExpireListActivity list = Robolectric.buildActivity(WillExpireListActivity.class, intent).setup().get();
        RecyclerView rows = (RecyclerView) list.findViewById(R.id.recycle_view);
        ApiServer.await(() -> rows.getAdapter().getItemCount() >= 1);
        return list;
    }

    /**
     * Without a measure and layout pass the RecyclerView binds no view holders, and
     * findViewHolderForAdapterPosition would return null. Forcing a fixed 720x1280 size makes the
     * row at the given position exist and have real bounds.
     */
    private static View row(RecyclerView recyclerView, int position) {
        ShadowLooper.idleMainLooper();
        recyclerView.requestLayout();
        recyclerView.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        recyclerView.layout(0, 0, 720, 1280);
        return recyclerView.findViewHolderForAdapterPosition(position).itemView;
    }

    private static void tap(RecyclerView recyclerView, int position) {
        View row = row(recyclerView, position);
        // The row's centre in the RecyclerView's own coordinates, which is where the touch events
        // are dispatched.
        float x = row.getLeft() + row.getWidth() / 2f, y = row.getTop() + row.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        recyclerView.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        // The up event comes 50 ms later at the same point, so the pair reads as a tap on that
        // row.
        recyclerView.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    /** the SKU screen as the sub-brand list opens it, with one empty row added under the SKU */
    private WillExpireSkuEditActivity openSkuEditWithNewRow(Intent intent) {
        server.on("/api/Task/GetAllAdventSkuDetailByStore", SKUS);
        WillExpireSkuEditActivity activity = Robolectric.buildActivity(WillExpireSkuEditActivity.class, intent).setup().get();
        RecyclerView skus = (RecyclerView) activity.findViewById(R.id.recycle_view);
        ApiServer.await(() -> skus.getAdapter().getItemCount() == 1);
        // The add button on SKU row 0 inserts a blank row under it, taking the count from 1 to 2.
        row(skus, 0).findViewById(R.id.txt_will_expire_add).performClick();
        assertEquals(2, skus.getAdapter().getItemCount());
        return activity;
    }

    private static Intent skuEditIntent() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WillExpireSkuEditActivity.class);
        intent.putExtra("subBrandId", "SB1");
        intent.putExtra("storeId", "S1");
        // canEdit true gives the editable screen that refusesARowWithoutCountOrExpiryDate submits
        // from.
        intent.putExtra("canEdit", true);
        return intent;
    }

    @Test
    public void reportsACountAndExpiryDateForASubBrand() throws Exception {
        WillExpireListActivity list = openList();
        // The list asks for the first page of 20, with the store id taken from the intent extra.
        assertEquals("/api/Task/GetAllAdventByStore?IsPage=true&PageSize=20&SkipCount=0&StoreId=S1",
                server.request("/api/Task/GetAllAdventByStore").getPath());
        list.findViewById(R.id.toolbar_tv_commit).performClick(); // 新增
        Intent next = shadowOf(list).getNextStartedActivity();
        assertEquals(WillExpireSubBrandActivity.class.getName(), next.getComponent().getClassName());

        server.on("/api/Task/GetAllSubBrand", "{\"Status\":200,\"Content\":[{\"SubBrandId\":\"SB1\",\"SubBrandName\":\"金典\"}]}");
        // The mark id joins a prefix with store S1 and sub-brand SB1; Finished false is what the
        // row's status text reflects.
        server.on("/api/CtrlMark/Query", "{\"Status\":200,\"Content\":[{\"CtrlId\":\"CtrlAdventVolume_S1_SB1\",\"Finished\":false,\"Comment\":\"\"}]}");
        WillExpireSubBrandActivity brands = Robolectric.buildActivity(WillExpireSubBrandActivity.class, next).setup().get();
        ListView brandList = (ListView) brands.findViewById(R.id.listView8);
        ApiServer.await(() -> brandList.getAdapter() != null);
        assertEquals("CtrlIds=CtrlAdventVolume_S1_SB1", server.request("/api/CtrlMark/Query").getBody().readUtf8());
        // Builds the first row straight from the adapter so its status can be read and the row
        // passed to the click.
        View brandRow = brandList.getAdapter().getView(0, null, brandList);
        assertEquals("未提报", ((TextView) brandRow.findViewById(R.id.status)).getText().toString());
        brandList.performItemClick(brandRow, 0, 0);
        next = shadowOf(brands).getNextStartedActivity();
        assertEquals("SB1", next.getStringExtra("subBrandId"));
        assertEquals("S1", next.getStringExtra("storeId"));

        WillExpireSkuEditActivity activity = openSkuEditWithNewRow(next);
        RecyclerView skus = (RecyclerView) activity.findViewById(R.id.recycle_view);
        ((EditText) row(skus, 1).findViewById(R.id.edit_will_expire_sku_count)).setText("3");
        row(skus, 1).findViewById(R.id.edit_will_expire_date).performClick();
        PopupWindow picker = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ((ViewGroup) ((ViewGroup) picker.getContentView()).getChildAt(0)).getChildAt(2).performClick(); // 确认: today
        // The screen shows the date with dots, and the submit below sends it in the same format.
        String today = new SimpleDateFormat("yyyy.MM.dd").format(new Date());
        assertEquals(today, ((EditText) row(skus, 1).findViewById(R.id.edit_will_expire_date)).getText().toString());

        server.on("/api/Task/SubmitAllAdventSkuDetailByStore", "{\"Status\":200,\"Msg\":\"提交成功\"}");
        activity.findViewById(R.id.toolbar_tv_commit).performClick();
        ApiServer.await(activity::isFinishing);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        String sent = URLDecoder.decode(server.request("/api/Task/SubmitAllAdventSkuDetailByStore").getBody().readUtf8(), "UTF-8");
        // The typed "3" is sent as the number 3.0, the date keeps its dotted form, and
        // StoreAdventId is the string "0".
        assertTrue(sent, sent.startsWith("UserId=U1&StoreId=S1&SubBrandId=SB1&StoreAdventId=0&StoreAdventSkuList=[{\"SkuId\":\"K1\","
                + "\"StockCount\":3.0,\"AdventDate\":\"" + today + "\",\"StoreAdventId\":\"0\""));
        // Nothing was removed, so the delete list is sent empty.
        assertTrue(sent, sent.endsWith("&DeleteStoreAdventSkuList=[]"));
    }

    @Test
    public void anEarlierReportOpensReadOnly() {
        WillExpireListActivity list = openList();
        tap((RecyclerView) list.findViewById(R.id.recycle_view), 0);
        Intent next = shadowOf(list).getNextStartedActivity();
        assertEquals(WillExpireSkuDetailsActivity.class.getName(), next.getComponent().getClassName());

        server.on("/api/Task/GetAllAdventSkuDetailByStore", SKUS);
        WillExpireSkuDetailsActivity details = Robolectric.buildActivity(WillExpireSkuDetailsActivity.class, next).setup().get();
        RecyclerView skus = (RecyclerView) details.findViewById(R.id.recycle_view);
        ApiServer.await(() -> skus.getAdapter().getItemCount() == 1);
        // The commit button is hidden on the details screen, so an earlier report cannot be
        // resubmitted.
        assertEquals(View.INVISIBLE, details.findViewById(R.id.toolbar_tv_commit).getVisibility());
        // StoreAdventId=88 comes from the AdventId of the tapped list row.
        assertEquals("/api/Task/GetAllAdventSkuDetailByStore?StoreId=S1&StoreAdventId=88",
                server.request("/api/Task/GetAllAdventSkuDetailByStore").getPath());
    }

    @Test
    public void refusesARowWithoutCountOrExpiryDate() {
        WillExpireSkuEditActivity activity = openSkuEditWithNewRow(skuEditIntent());
        activity.findViewById(R.id.toolbar_tv_commit).performClick();
        // With both fields empty, the count is checked first.
        assertEquals("数量不可为零", ShadowToast.getTextOfLatestToast());

        RecyclerView skus = (RecyclerView) activity.findViewById(R.id.recycle_view);
        ((EditText) row(skus, 1).findViewById(R.id.edit_will_expire_sku_count)).setText("2");
        activity.findViewById(R.id.toolbar_tv_commit).performClick();
        // Once the count is filled, the missing date is reported next.
        assertEquals("请选择到期日期", ShadowToast.getTextOfLatestToast());
        assertNull(server.request("/api/Task/SubmitAllAdventSkuDetailByStore"));
        // After both refusals nothing has been posted and the screen stays open.
        assertFalse(activity.isFinishing());
    }
}
