/*
 * Drives the brand portal's sub-brand report screens end to end under Robolectric. Each test
 * scripts JSON answers on a fake server and opens a menu activity with the extras the portal
 * passes. It waits for the list to load, taps a row to reach the form activity, fills its fields
 * and submits. Assertions then check the exact body the form posted, including how typed numbers
 * are cut to two decimals. They also check the toast, the result code and how the menu shows its
 * reported state afterwards. Every wait goes through ApiServer.await, since list contents and
 * finishing show up only after the scripted answers are handled.
 */
package com.dorlador.app.module.salesac;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.dorlador.app.ApiServer;
import com.dorlador.app.R;
import com.dorlador.app.module.salesac.Adapter.SubBrandPriceAdapter;
import com.dorlador.app.module.salesac.work.*;
import com.dorlador.app.widget.Switch.SwitchButton;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** One test a job, each screen started as the brand portal's menu starts it. */
public class SalesacJobsTest extends SalesacScreens {

    @Test
    public void menu5ReportsTheSalesOfASubBrand() {
        // The CtrlMark answer marks row 0 unreported and row 1 reported under this key prefix; the
        // await and assertFalse below check that split before any tap.
        server.on("/api/Task/GetAllSubBrand", SUB_BRANDS).on("/api/CtrlMark/Query", status("CtrlSalesVolume_S1_U1_", false, true))
                .on("/api/Task/SalesVolume", "{\"Status\":200,\"Content\":{\"Total\":0,\"SalesVolumes\":{\"List\":["
                        + "{\"SalesVolumeId\":7,\"ProductId\":\"P1\",\"ProductName\":\"金装\",\"Price\":10}]}}}");
        // storeId and userId go in as intent extras; userId U1 later reappears as PromoterUserId
        // in the posted body.
        ActivityController<SubBrandSalesActivity> menu = open(SubBrandSalesActivity.class, "storeId", "S1", "userId", "U1");
        ApiServer.await(() -> reported(menu.get(), 1));
        assertFalse(reported(menu.get(), 0));

        // Tapping row 0 picks sub-brand B1, which the form must forward as SubBrandId when it
        // loads its SKUs.
        tap(menu.get(), R.id.listView8, 0);
        SalesReportActivity form = next(menu.get(), SalesReportActivity.class);
        ApiServer.await(() -> rows(form, R.id.list) == 1);
        assertEquals("B1", query("/api/Task/SalesVolume", "SubBrandId"));
        // Typing 3.456 leaves 3.45 in the field: the extra digit is cut, not rounded (rounding
        // would give 3.46), so counts keep at most two decimals.
        field(form, R.id.list, 0, R.id.edit_sku_count).setText("3.456");
        assertEquals("3.45", field(form, R.id.list, 0, R.id.edit_sku_count).getText().toString());
        submit(form);
        ApiServer.await(form::isFinishing);

        // The body mixes form pairs with a JSON list; the integer Price 10 from the load comes
        // back as 10.0, and the count is the cut value 3.45.
        String body = form("/api/Task/SalesVolume");
        assertTrue(body, body.contains("PromoterUserId=U1") && body.contains("SubBrandId=B1")
                && body.contains("\"ProductId\":\"P1\",\"Price\":10.0,\"Count\":3.45"));
        // The form must show this toast text after the post succeeds.
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        // The form must finish with RESULT_OK, after which backReported checks the menu's row 0
        // again under the same control key.
        assertEquals(Activity.RESULT_OK, shadowOf(form).getResultCode());
        backReported(menu, "CtrlSalesVolume_S1_U1_", 0);
    }

    @Test
    public void menu29ReportsPosSalesIntoTheStoresPosSheet() {
        // GetPostSaleTotal supplies the store's POS sheet id V9, and UpdatePosSalesVolume answers
        // with a new id V10, which the last assertion follows back into the menu.
        server.on("/api/Task/GetPostSaleTotal", "{\"Status\":200,\"Content\":{\"StorePosSalesVolumeId\":\"V9\"}}")
                .on("/api/Task/GetAllSubBrand", SUB_BRANDS).on("/api/CtrlMark/Query", status("CtrlPosSalesVolume_S1_U1_", false, true))
                .on("/api/Task/PosSalesVolume", "{\"Status\":200,\"Content\":{\"SubTotal\":0,\"PosSalesVolumes\":{\"List\":["
                        + "{\"SalesVolumeId\":3,\"ProductId\":\"P1\",\"ProductName\":\"金装\"}]}}}")
                .on("/api/Task/UpdatePosSalesVolume", "{\"Status\":200,\"Content\":\"V10\"}");
        ActivityController<SubBrandPosActivity> menu = open(SubBrandPosActivity.class, "storeId", "S1");
        // Waits for both the reported status and the single GetPostSaleTotal call, since the sheet
        // id has to be loaded before the tap builds the form intent.
        ApiServer.await(() -> reported(menu.get(), 1) && server.count("/api/Task/GetPostSaleTotal") == 1);

        tap(menu.get(), R.id.listView8, 0);
        // The form is built by hand from the captured intent, so its extras (sub-brand, sheet id,
        // canEdit) can be checked first.
        Intent toForm = started(menu.get(), SalesPosReportActivity.class);
        assertEquals("B1", toForm.getStringExtra("subBrandId"));
        assertEquals("V9", toForm.getStringExtra("storeSalesVolumeId"));
        assertTrue(toForm.getBooleanExtra("canEdit", false));
        SalesPosReportActivity form = Robolectric.buildActivity(SalesPosReportActivity.class, toForm).setup().get();
        ApiServer.await(() -> rows(form, R.id.list) == 1);
        // With count 2 and total 88 in the only row, the total line must read 88.0; the await
        // gives the form time to recompute it after the text change.
        field(form, R.id.list, 0, R.id.edit_item_pos_sku_count).setText("2");
        field(form, R.id.list, 0, R.id.edit_item_pos_sku_total).setText("88");
        ApiServer.await(() -> "88.0".equals(((TextView) form.findViewById(R.id.txt_pos_total)).getText().toString()));
        submit(form);
        ApiServer.await(form::isFinishing);

        // Count 2 and total 88 are posted as 2.0 and 88.0, next to the sheet id V9 taken from the
        // intent.
        String body = form("/api/Task/UpdatePosSalesVolume");
        assertTrue(body, body.contains("SubBrandId=B1") && body.contains("PromoterUserId=U1")
                && body.contains("StoreSalesVolumeId=V9") && body.contains("\"Count\":2.0,\"Total\":88.0"));
        // Feeding the form's result intent back to the menu hands it V10 from the update response,
        // so the next tap, on row 1, must start the form with V10 instead of V9.
        shadowOf(menu.get()).receiveResult(toForm, Activity.RESULT_OK, shadowOf(form).getResultIntent());
        backReported(menu, "CtrlPosSalesVolume_S1_U1_", 0);
        tap(menu.get(), R.id.listView8, 1);
        assertEquals("V10", started(menu.get(), SalesPosReportActivity.class).getStringExtra("storeSalesVolumeId"));
    }

    /**
     * Store detail and out-of-stock SKU answers shared by the out-of-stock and stock-count tests;
     * K1 starts in stock and K2 out of stock.
     */
    static final String STORE = "{\"Status\":200,\"Content\":{\"StoreId\":\"S1\",\"StoreName\":\"一号店\",\"StoreNo\":\"N1\"}}";
    static final String SKUS = "{\"Status\":200,\"Content\":{\"SubBrandId\":\"B1\",\"storeOutOfStockList1Output\":{\"List\":["
            + "{\"Id\":\"1\",\"SkuId\":\"K1\",\"SkuName\":\"金装\",\"IsOut\":false},{\"Id\":\"2\",\"SkuId\":\"K2\",\"SkuName\":\"银装\",\"IsOut\":true}]}}}";

    @Test
    public void menu6ReportsTheSkusOutOfStock() {
        server.on("/api/Task/GetAllSubBrand", SUB_BRANDS).on("/api/CtrlMark/Query", status("CtrlOutOfStock_S1_", false, true))
                .on("/api/Store/GetStoreDetail", STORE).on("/api/Task/GetStoreOutOfStock", SKUS)
                .on("/api/Task/UpdateOutOfStock", OK);
        ActivityController<SubBrandStockOutActivity> menu = open(SubBrandStockOutActivity.class, "storeId", "S1");
        ApiServer.await(() -> reported(menu.get(), 1));
        // The sub-brand request still carries PromoterUserId U1 even though no userId extra was
        // passed to this menu.
        assertEquals("U1", query("/api/Task/GetAllSubBrand", "PromoterUserId"));

        tap(menu.get(), R.id.listView8, 0);
        StockSalesActivity form = next(menu.get(), StockSalesActivity.class);
        ApiServer.await(() -> rows(form, R.id.listView5) == 2);
        // The store name from GetStoreDetail is shown on the form header.
        assertEquals("一号店", ((TextView) form.findViewById(R.id.textView28)).getText().toString());
        // Row 0 shows K1, whose IsOut is false, so its switch starts unchecked.
        SwitchButton out = list(form, R.id.listView5).getChildAt(0).findViewById(R.id.switch_stock_sales_out);
        assertFalse(out.isChecked());
        // Tapping the row itself, not the switch, marks K1 as out; the switch view is fetched
        // again to read its new state.
        tap(form, R.id.listView5, 0);
        out = list(form, R.id.listView5).getChildAt(0).findViewById(R.id.switch_stock_sales_out);
        assertTrue(out.isChecked());
        submit(form);
        ApiServer.await(form::isFinishing);

        // Only Id, SkuId and IsOut are posted for each SKU: K1 is now true after the tap, and K2
        // keeps the true it was loaded with.
        assertEquals("StoreId=S1&SubBrandId=B1&StoreOutOfStocksString=[{\"Id\":\"1\",\"SkuId\":\"K1\",\"IsOut\":true},"
                + "{\"Id\":\"2\",\"SkuId\":\"K2\",\"IsOut\":true}]", form("/api/Task/UpdateOutOfStock"));
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        backReported(menu, "CtrlOutOfStock_S1_", 0);
    }

    @Test
    public void menu24CountsTheStockOfASubBrand() {
        server.on("/api/Task/GetAllSubBrand", SUB_BRANDS).on("/api/CtrlMark/Query", status("CtrlOutOfStock_S1_", false, true))
                .on("/api/Store/GetStoreDetail", STORE).on("/api/Task/GetStoreOutOfStock", SKUS)
                .on("/api/Task/UpdateOutOfStock", OK);
        // The same menu opened with isCount true leads to the count form instead of the on/off
        // form, on the same endpoints.
        ActivityController<SubBrandStockOutActivity> menu = open(SubBrandStockOutActivity.class, "storeId", "S1", "isCount", true);
        ApiServer.await(() -> reported(menu.get(), 1));

        tap(menu.get(), R.id.listView8, 0);
        StockSalesCountActivity form = next(menu.get(), StockSalesCountActivity.class);
        ApiServer.await(() -> rows(form, R.id.listView5) == 2);
        // 5.678 on K2's row is cut to 5.67; K1, left untouched, is posted as Account 0.0.
        field(form, R.id.listView5, 1, R.id.edit_item_pos_sku_count).setText("5.678");
        assertEquals("5.67", field(form, R.id.listView5, 1, R.id.edit_item_pos_sku_count).getText().toString());
        submit(form);
        ApiServer.await(form::isFinishing);

        assertEquals("StoreId=S1&SubBrandId=B1&StoreOutOfStocksString=[{\"Id\":\"1\",\"SkuId\":\"K1\",\"Account\":0.0},"
                + "{\"Id\":\"2\",\"SkuId\":\"K2\",\"Account\":5.67}]", form("/api/Task/UpdateOutOfStock"));
        backReported(menu, "CtrlOutOfStock_S1_", 0);
    }

    @Test
    public void menu20ReportsTheStockOfASubBrand() {
        // This menu lists sub-brands from GetAllStockSubBrand and makes no CtrlMark query, so
        // readiness is just its row count.
        server.on("/api/Task/GetAllStockSubBrand", "{\"Status\":200,\"Content\":[{\"SubBrandId\":\"B1\",\"SubBrandName\":\"奶粉\",\"HasWarning\":true}]}")
                .on("/api/Stock/QueryStoreStockList", "{\"Status\":200,\"Content\":[{\"SkuId\":\"K1\",\"SkuName\":\"金装\",\"Count\":4,\"UnitCode\":\"罐\",\"Warning\":1}]}")
                .on("/api/Stock/EditStoreStock", OK);
        ActivityController<SubBrandStockActivity> menu = open(SubBrandStockActivity.class, "storeId", "S1");
        ApiServer.await(() -> rows(menu.get(), R.id.listView8) == 1);

        tap(menu.get(), R.id.listView8, 0);
        StockReportActivity form = next(menu.get(), StockReportActivity.class);
        ApiServer.await(() -> rows(form, R.id.list) == 1);
        // 12.345 becomes 12.34; the SKU's other fields, UnitCode and Warning among them, go back
        // unchanged in the posted list.
        field(form, R.id.list, 0, R.id.edit_item_pos_sku_count).setText("12.345");
        assertEquals("12.34", field(form, R.id.list, 0, R.id.edit_item_pos_sku_count).getText().toString());
        submit(form);
        ApiServer.await(form::isFinishing);

        assertEquals("UserId=U1&StoreId=S1&StockDetailListString=[{\"SkuId\":\"K1\",\"SkuName\":\"金装\",\"Count\":12.34,"
                + "\"UnitCode\":\"罐\",\"Warning\":1}]", form("/api/Stock/EditStoreStock"));
        // Pausing and resuming the menu must fetch the sub-brand list a second time, which the
        // call count of 2 checks.
        menu.pause().resume();
        ApiServer.await(() -> server.count("/api/Task/GetAllStockSubBrand") == 2);
    }

    @Test
    public void menu45ReportsTheRowDisplayOfASubBrand() {
        server.on("/api/Task/GetAllSubBrand", SUB_BRANDS).on("/api/CtrlMark/Query", status("StoreRowVolume_S1_", false, true))
                .on("/api/Task/GetStoreRowDetaiList", "{\"Status\":200,\"Content\":{\"StoreRowId\":4,\"RowSkuDetailList\":{\"List\":["
                        + "{\"SkuId\":\"K1\",\"SkuName\":\"金装\",\"Count\":1}]}}}")
                .on("/api/Task/SubMintStoreRowDetail", OK);
        ActivityController<SubBrandRowActivity> menu = open(SubBrandRowActivity.class, "storeId", "S1", "userId", "U1");
        ApiServer.await(() -> reported(menu.get(), 1));

        tap(menu.get(), R.id.listView8, 0);
        SalesRowReportActivity form = next(menu.get(), SalesRowReportActivity.class);
        ApiServer.await(() -> rows(form, R.id.list) == 1);
        // 6.789 is posted as 6.78, cut like the other counts.
        field(form, R.id.list, 0, R.id.edit_item_pos_sku_count).setText("6.789");
        submit(form);
        ApiServer.await(form::isFinishing);

        // StoreRowId 4 from the load is posted back under the key StroeRowId.
        assertEquals("StoreId=S1&SubBrandId=B1&UserId=U1&StroeRowId=4&RowSku=[{\"SkuId\":\"K1\",\"SkuName\":\"金装\",\"Count\":6.78}]",
                form("/api/Task/SubMintStoreRowDetail"));
        backReported(menu, "StoreRowVolume_S1_", 0);
    }

    @Test
    public void menu43ReportsTheShelvesOfTheStore() {
        // This screen opens directly with no sub-brand menu; its only shelf row belongs to B1 and
        // starts at count 0.
        server.on("/api/Task/GetShelvesList", "{\"Status\":200,\"Content\":{\"StoreShelvesId\":5,\"ShelvesDetailList\":["
                + "{\"StoreId\":\"S1\",\"SubBrandId\":\"B1\",\"SubBrandName\":\"奶粉\",\"Count\":0}]}}")
                .on("/api/Task/SubMintShelvesDetail", OK);
        SalesShelfReportActivity form = open(SalesShelfReportActivity.class, "storeId", "S1").get();
        ApiServer.await(() -> rows(form, R.id.list) == 1);
        assertEquals("U1", query("/api/Task/GetShelvesList", "UserId"));
        // The whole number 3 is posted as 3.0, and StoreShelvesId 5 from the load is sent back
        // with it.
        field(form, R.id.list, 0, R.id.edit_item_pos_sku_count).setText("3");
        submit(form);
        ApiServer.await(form::isFinishing);

        assertEquals("StoreId=S1&UserId=U1&StoreShelvesId=5&ShelvesList=[{\"StoreId\":\"S1\",\"SubBrandId\":\"B1\","
                + "\"SubBrandName\":\"奶粉\",\"Count\":3.0}]", form("/api/Task/SubMintShelvesDetail"));
    }

    @Test
    public void menu47ReportsTheGiftsUsed() {
        server.on("/api/Task/GetGiftDetaiList", "{\"Status\":200,\"Content\":{\"StoreGiftId\":8,\"GiftSkuDetailList\":{\"List\":["
                + "{\"SkuId\":\"G1\",\"SkuName\":\"围兜\",\"Count\":0,\"UnitCode\":\"个\"}]}}}")
                .on("/api/Task/SubMintGiftDetail", OK);
        SalesGiftUseReportActivity form = open(SalesGiftUseReportActivity.class, "storeId", "S1").get();
        ApiServer.await(() -> rows(form, R.id.list) == 1);
        // 2.505 is cut to 2.50 and serialized as 2.5; StoreGiftId 8 goes back under the key
        // StroeGiftId.
        field(form, R.id.list, 0, R.id.edit_item_gift_sku_count).setText("2.505");
        submit(form);
        ApiServer.await(form::isFinishing);

        assertEquals("StoreId=S1&UserId=U1&StroeGiftId=8&GiftSku=[{\"SkuId\":\"G1\",\"SkuName\":\"围兜\",\"Count\":2.5,"
                + "\"UnitCode\":\"个\"}]", form("/api/Task/SubMintGiftDetail"));
    }

    @Test
    public void menu56ReportsUnitPriceStockAndFacings() {
        // Template for the sub-brand list: the first slot fills Finished and the second the status
        // comment, so the test can switch the row from unreported to reported.
        String subBrands = "{\"Status\":200,\"Content\":[{\"SubBrandId\":\"B1\",\"SubBrandName\":\"奶粉\",\"Finished\":%d,\"Comment\":\"%s\"}]}";
        server.on("/api/UnitPriceInvent/GetPriceSubBrandList", String.format(subBrands, 0, "未提报"))
                .on("/api/UnitPriceInvent/GetUnitPriceInventDetail", "{\"Status\":200,\"Content\":[{\"SkuName\":\"金装\",\"Price\":\"10\",\"Notice\":1}]}")
                .on("/api/UnitPriceInvent/SalesVolume", OK);
        ActivityController<SubBrandPriceActivity> menu = open(SubBrandPriceActivity.class, "storeId", "S1", "userId", "U1", "isPriceSearch", false);
        RecyclerView brands = (RecyclerView) menu.get().findViewById(R.id.recycler_view_sub_brand);
        ApiServer.await(() -> brands.getAdapter().getItemCount() == 1);

        // The RecyclerView needs a measure and layout pass before any view holder exists; without
        // it, findViewHolderForAdapterPosition returns null.
        brands.measure(0, 0);
        brands.layout(0, 0, 720, 1280);
        brands.findViewHolderForAdapterPosition(0).itemView.performClick();
        StockPriceRowSkuActivity form = next(menu.get(), StockPriceRowSkuActivity.class);
        ApiServer.await(() -> rows(form, R.id.list) == 1);
        field(form, R.id.list, 0, R.id.edit_stock_price_row_sku_stock).setText("7");
        // Price 12.999 is cut to 12.99 and posted as a string. Stock 7 and facings 3 go out as the
        // strings 7.0 and 3.0.
        field(form, R.id.list, 0, R.id.edit_stock_price_row_sku_price).setText("12.999");
        field(form, R.id.list, 0, R.id.edit_stock_price_row_sku_row).setText("3");
        submit(form);
        ApiServer.await(form::isFinishing);

        assertEquals("StoreId=S1&UserId=U1&SubBrandId=B1&UnitPriceInventList=[{\"SkuName\":\"金装\",\"Price\":\"12.99\","
                + "\"Notice\":1,\"StockCount\":\"7.0\",\"RowCount\":\"3.0\"}]", form("/api/UnitPriceInvent/SalesVolume"));
        // Scripting the list again with Finished 1 and resuming the menu checks that the adapter
        // data is reloaded rather than kept from the first load.
        server.on("/api/UnitPriceInvent/GetPriceSubBrandList", String.format(subBrands, 1, "已提报"));
        menu.pause().resume();
        ApiServer.await(() -> !((SubBrandPriceAdapter) brands.getAdapter()).getData().isEmpty()
                && ((SubBrandPriceAdapter) brands.getAdapter()).getData().get(0).getFinished() == 1);
    }

    /**
     * Taps a RecyclerView row through real touch events instead of performClick. Measuring with
     * EXACTLY 720 by 1280 and laying out creates the view holders first; without this pass, the
     * holder lookup returns null.
     */
    static void touch(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 1280);
        View item = list.findViewHolderForAdapterPosition(position).itemView;
        // A point 5 pixels inside the item's top-left corner lands on the row itself.
        float x = item.getLeft() + 5, y = item.getTop() + 5;
        // A down at time 0 and an up at 50 at the same point form a short tap that the list's own
        // touch handling receives.
        list.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    @Test
    public void menu19AddsAProcurementAndListsIt() {
        // The history starts empty, which the list screen reports with a toast, so the first wait
        // looks for that toast text.
        server.on("/api/Procurement/QueryProcurementList", "{\"Status\":200,\"Content\":[]}")
                .on("/api/Task/GetAllSubBrand", SUB_BRANDS)
                .on("/api/Procurement/QuerySkuList", "{\"Status\":200,\"Content\":[{\"Id\":\"1\",\"SkuId\":\"K1\",\"SkuName\":\"金装\",\"Account\":0}]}")
                .on("/api/Procurement/CreateProcurement", OK);
        ActivityController<ProcurementSalesListActivity> menu = open(ProcurementSalesListActivity.class, "storeId", "S1", "canEdit", true);
        ApiServer.await(() -> "暂无数据".equals(ShadowToast.getTextOfLatestToast()));

        // The toolbar commit button starts the sub-brand picker for a new procurement, which is
        // built by hand from the started intent.
        menu.get().findViewById(R.id.toolbar_tv_commit).performClick();
        ActivityController<SubBrandProcurementActivity> brands = Robolectric.buildActivity(SubBrandProcurementActivity.class,
                started(menu.get(), SubBrandProcurementActivity.class)).setup();
        ApiServer.await(() -> rows(brands.get(), R.id.listView8) == 2);
        // Row 1 picks B2, the sub-brand that reappears in the posted body.
        tap(brands.get(), R.id.listView8, 1);
        Intent toForm = started(brands.get(), ProcurementReportActivity.class);
        ProcurementReportActivity form = Robolectric.buildActivity(ProcurementReportActivity.class, toForm).setup().get();
        ApiServer.await(() -> rows(form, R.id.list) == 1);
        // 24.001 is cut to 24.00 and posted as Account 24.0.
        field(form, R.id.list, 0, R.id.edit_item_pos_sku_count).setText("24.001");
        submit(form);
        ApiServer.await(form::isFinishing);

        assertEquals("SubBrandId=B2&StoreId=S1&ProcurementDetailStr=[{\"Id\":\"1\",\"SkuId\":\"K1\",\"SkuName\":\"金装\","
                + "\"Account\":24.0}]", form("/api/Procurement/CreateProcurement"));
        // Handing RESULT_OK with no data back to the picker makes it finish, leaving the list
        // screen in front.
        shadowOf(brands.get()).receiveResult(toForm, Activity.RESULT_OK, null);
        assertTrue(brands.get().isFinishing());
        server.on("/api/Procurement/QueryProcurementList", "{\"Status\":200,\"Content\":[{\"ProcurementListId\":31,"
                + "\"PostDate\":\"2024-05-06\",\"UserName\":\"张三\"}]}");
        // After the new scripted answer, resuming must reload the history and show one row; the
        // request asks for pages of 20.
        menu.pause().resume();
        RecyclerView history = (RecyclerView) menu.get().findViewById(R.id.recySales);
        ApiServer.await(() -> history.getAdapter().getItemCount() == 1);
        assertEquals("20", query("/api/Procurement/QueryProcurementList", "PageSize"));
    }

    @Test
    public void menu19HistoryShowsTheReportedSubBrandsReadOnly() {
        // The CtrlMark answer is edited so B2's key carries the history entry's PostDate and is
        // marked finished. This matches the date-suffixed keys the picker asks for, as the CtrlIds
        // assertion below shows.
        server.on("/api/Procurement/QueryProcurementList", "{\"Status\":200,\"Content\":[{\"ProcurementListId\":31,"
                + "\"PostDate\":\"2024-05-06\",\"UserName\":\"张三\"}]}")
                .on("/api/Task/GetAllSubBrand", SUB_BRANDS).on("/api/CtrlMark/Query", status("CtrlProcurement_S1_", false, false)
                        .replace("B2\",\"Finished\":false", "B2_2024-05-06\",\"Finished\":true"))
                .on("/api/Procurement/QueryProcurementDetail", "{\"Status\":200,\"Content\":[{\"SkuName\":\"金装\",\"Account\":24}]}");
        ProcurementSalesListActivity menu = open(ProcurementSalesListActivity.class, "storeId", "S1", "canEdit", true).get();
        RecyclerView history = (RecyclerView) menu.findViewById(R.id.recySales);
        ApiServer.await(() -> history.getAdapter().getItemCount() == 1);

        // The history row is opened with touch events rather than performClick.
        touch(history, 0);
        SubBrandProcurementActivity brands = next(menu, SubBrandProcurementActivity.class);
        // The adapter is null until the status answer arrives, so it is checked before rows are
        // counted; only the finished B2 is listed.
        ApiServer.await(() -> ((android.widget.ListView) brands.findViewById(R.id.listView8)).getAdapter() != null
                && rows(brands, R.id.listView8) == 1);
        // Each key is the control prefix with store, then the sub-brand id, an underscore and the
        // entry's PostDate; keys are joined by semicolons.
        assertEquals("CtrlIds=CtrlProcurement_S1_B1_2024-05-06;CtrlProcurement_S1_B2_2024-05-06", form("/api/CtrlMark/Query"));
        TextView status = list(brands, R.id.listView8).getChildAt(0).findViewById(R.id.status);
        assertEquals("已提报", status.getText().toString());
        tap(brands, R.id.listView8, 0);
        ProcurementReportDetailsActivity details = next(brands, ProcurementReportDetailsActivity.class);
        ApiServer.await(() -> rows(details, R.id.list) == 1);
        // The details request carries B2 and the history entry's ProcurementListId 31, and the
        // commit button stays hidden because history is read-only.
        assertEquals("B2", query("/api/Procurement/QueryProcurementDetail", "SubBrandId"));
        assertEquals("31", query("/api/Procurement/QueryProcurementDetail", "ProcurementListId"));
        assertTrue(details.findViewById(R.id.toolbar_tv_commit).getVisibility() != View.VISIBLE);
    }

    @Test
    public void menu3ShowsTheWagesOfAPickedYearAndMonth() {
        // Dates are built from the current year; the single month entry is March of the year
        // before.
        int year = Calendar.getInstance().get(Calendar.YEAR);
        server.on("/api/Salary/GetSalaryMonth", "{\"Status\":200,\"Content\":[{\"YearMonth\":\"" + (year - 1) + "-03\"}]}")
                .on("/api/Salary/GetSalary", "{\"Status\":200,\"Content\":[{\"SalaryName\":\"底薪\",\"Salary\":\"4000\"},"
                        + "{\"SalaryName\":\"扣款\",\"Salary\":\"-100\"},{\"SalaryName\":\"实发工资\",\"Salary\":\"3900\"}]}");
        WagesActivity menu = open(WagesActivity.class).get();
        ApiServer.await(() -> rows(menu, R.id.listView10) == 1);
        // On open, the month list is requested for the current year, sent as January 1st of that
        // year.
        assertEquals(year + "-01-01", query("/api/Salary/GetSalaryMonth", "YearTime"));

        // The year picker popup holds a bar at child 0, whose last child is the confirm button,
        // and the NumberPicker at child 1.
        menu.findViewById(R.id.tv_select_year).performClick();
        PopupWindow picker = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ViewGroup root = (ViewGroup) picker.getContentView();
        ((NumberPicker) root.getChildAt(1)).setValue(year - 1);
        ViewGroup bar = (ViewGroup) root.getChildAt(0);
        bar.getChildAt(bar.getChildCount() - 1).performClick();
        // Confirming asks for the months of the picked year again, so the call count reaches 2 and
        // the year label changes.
        ApiServer.await(() -> server.count("/api/Salary/GetSalaryMonth") == 2 && rows(menu, R.id.listView10) == 1);
        assertEquals((year - 1) + "-01-01", query("/api/Salary/GetSalaryMonth", "YearTime"));
        assertEquals((year - 1) + " 年工资", ((TextView) menu.findViewById(R.id.tv_select_year)).getText().toString());

        tap(menu, R.id.listView10, 0);
        WagesDetailActivity detail = next(menu, WagesDetailActivity.class);
        // Three salary items come back, but only two are listed: the item named 实发工资 moves to the
        // separate total layout, shown as 3900 with 元 appended.
        ApiServer.await(() -> rows(detail, R.id.listView11) == 2);
        assertEquals((year - 1) + "-03", query("/api/Salary/GetSalary", "YearMonth"));
        // The title drops the leading zero of month 03 and shows 3.
        assertEquals("3月工资明细", ((TextView) detail.findViewById(R.id.toolbar_tv_title)).getText().toString());
        View total = detail.findViewById(R.id.relative_layout);
        assertEquals(View.VISIBLE, total.getVisibility());
        assertEquals("实发工资", ((TextView) total.findViewById(R.id.detail_name)).getText().toString());
        assertEquals("3900元", ((TextView) total.findViewById(R.id.detail_money)).getText().toString());
    }
}
