/*
 * Checks on salesac screens, built on the helpers of the SalesacScreens base. They cover which
 * sub-brand a list row opens, which ids the sales report sends, out-of-stock data kept locally on
 * mobile data and sent later, the read-only state after a finished visit, submits disabled when a
 * SKU list is empty, and server refusals. Each test serves its replies first, then opens the
 * screen and waits for the network before asserting.
 */
package com.dorlador.app.module.salesac;

import android.app.AlertDialog;
import android.net.ConnectivityManager;
import android.view.View;

import com.dorlador.app.ApiServer;
import com.dorlador.app.R;
import com.dorlador.app.cachedatabase.dao.StockDao;
import com.dorlador.app.cachedatabase.model.StockupdateModel;
import com.dorlador.app.module.LoginWorkBenchActivity;
import com.dorlador.app.module.salesac.work.*;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The rules, branches and error paths the salesac jobs rest on. */
public class SalesacChecksTest extends SalesacScreens {

    @Test
    public void aSubBrandListOpensTheSubBrandOfTheRowShown() {
        server.on("/api/Task/GetAllSubBrand", SUB_BRANDS)
                .on("/api/CtrlMark/Query", "{\"Status\":200,\"Content\":[{\"CtrlId\":\"CtrlOutOfStock_S1_B2\",\"Finished\":false}]}");
        SubBrandStockOutActivity menu = open(SubBrandStockOutActivity.class, "storeId", "S1").get();
        // Waits for both the mark query and the single row, so the tap below hits a bound list.
        ApiServer.await(() -> server.count("/api/CtrlMark/Query") == 1 && rows(menu, R.id.listView8) == 1);

        tap(menu, R.id.listView8, 0);
        // The row shown is expected to carry sub-brand B2, which is passed on as the subbrandId
        // extra.
        assertEquals("B2", started(menu, StockSalesActivity.class).getStringExtra("subbrandId"));
    }

    @Test
    public void theOfficeSalesListReportsForThePromoterAndTheSubBrandTapped() {
        server.on("/api/Task/GetAllSubBrand", SUB_BRANDS).on("/api/CtrlMark/Query", status("CtrlSalesVolume_S1_U1_", false, true))
                .on("/api/Task/SalesVolume", "{\"Status\":200,\"Content\":{\"Total\":0}}");
        SubBrandActivity menu = open(SubBrandActivity.class, "isSale", true, "storeId", "S1").get();
        ApiServer.await(() -> reported(menu, 1));
        // The sub-brand list is asked for with the promoter's id, U1.
        assertEquals("U1", query("/api/Task/GetAllSubBrand", "PromoterUserId"));

        tap(menu, R.id.listView8, 0);
        next(menu, SalesReportActivity.class);
        ApiServer.await(() -> server.request("/api/Task/SalesVolume") != null);
        // The report opened from the tapped row sends that row's sub-brand B1 and the same
        // promoter U1.
        assertEquals("B1", query("/api/Task/SalesVolume", "SubBrandId"));
        assertEquals("U1", query("/api/Task/SalesVolume", "PromoterUserId"));
    }

    @Test
    public void outOfStockOverMobileDataIsKeptOfflineUntilItIsSent() {
        server.on("/api/Store/GetStoreDetail", SalesacJobsTest.STORE).on("/api/Task/GetStoreOutOfStock", SalesacJobsTest.SKUS)
                .on("/api/Task/UpdateOutOfStock", OK);
        // On mobile data the commit offers a choice, and the negative button keeps the data on the
        // device instead of posting it.
        network(ConnectivityManager.TYPE_MOBILE);
        StockSalesActivity form = open(StockSalesActivity.class, "subbrandId", "B1", "storeId", "S1").get();
        ApiServer.await(() -> rows(form, R.id.listView5) == 2);
        form.findViewById(R.id.toolbar_tv_commit).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();

        ApiServer.await(form::isFinishing);
        assertEquals("缓存成功", ShadowToast.getTextOfLatestToast());
        assertNull(server.request("/api/Task/UpdateOutOfStock"));
        // One record is stored for the user, holding both SKUs' out-of-stock switches as a JSON
        // list.
        List<StockupdateModel> kept = new StockDao(form).getInfo("zhangsan");
        assertEquals(1, kept.size());
        assertEquals("[{\"Id\":\"1\",\"SkuId\":\"K1\",\"IsOut\":false},{\"Id\":\"2\",\"SkuId\":\"K2\",\"IsOut\":true}]",
                kept.get(0).getStoreOutOfStocksString());

        // Opening the same store and sub-brand again and submitting sends the data; once the form
        // finishes, the stored record is gone.
        StockSalesActivity again = open(StockSalesActivity.class, "subbrandId", "B1", "storeId", "S1").get();
        ApiServer.await(() -> rows(again, R.id.listView5) == 2);
        submit(again);
        ApiServer.await(again::isFinishing);
        assertEquals(0, new StockDao(again).getInfo("zhangsan").size());
    }

    @Test
    public void aFinishedVisitShowsTheOutOfStockReadOnly() {
        server.on("/api/Store/GetStoreDetail", SalesacJobsTest.STORE).on("/api/Task/GetStoreOutOfStock", SalesacJobsTest.SKUS);
        StockSalesActivity form = open(StockSalesActivity.class, "subbrandId", "B1", "storeId", "S1", "isFinish", true).get();
        ApiServer.await(() -> rows(form, R.id.listView5) == 2);

        assertEquals(View.INVISIBLE, form.findViewById(R.id.toolbar_tv_commit).getVisibility());
        // With isFinish set, the rows are disabled in the adapter and each row's switch is
        // disabled as well.
        assertFalse(list(form, R.id.listView5).getAdapter().isEnabled(0));
        assertFalse(list(form, R.id.listView5).getChildAt(1).findViewById(R.id.switch_stock_sales_out).isEnabled());
    }

    @Test
    public void emptySkuListsBlockTheSubmit() {
        // All three forms get a reply with an empty SKU or shelf list; the gift reply has no list
        // at all.
        server.on("/api/Task/GetStoreRowDetaiList", "{\"Status\":200,\"Content\":{\"StoreRowId\":4,\"RowSkuDetailList\":{\"List\":[]}}}")
                .on("/api/Task/GetGiftDetaiList", "{\"Status\":200,\"Content\":{\"StoreGiftId\":8}}")
                .on("/api/Task/GetShelvesList", "{\"Status\":200,\"Content\":{\"StoreShelvesId\":5,\"ShelvesDetailList\":[]}}");
        android.app.Activity[] forms = {
                open(SalesRowReportActivity.class, "subBrandId", "B1", "userId", "U1", "storeId", "S1", "canEdit", true).get(),
                open(SalesGiftUseReportActivity.class, "storeId", "S1").get(),
                open(SalesShelfReportActivity.class, "storeId", "S1").get()};
        // Toasts in the same order as the forms; the shelf form's message differs from the other
        // two.
        String[] toasts = {"SKU数据为空，请联系管理员", "SKU数据为空，请联系管理员", "二级品牌数据为空，请联系管理员"};
        for (int i = 0; i < forms.length; i++) {
            android.app.Activity form = forms[i];
            // Each form turns its commit button off once it finds its list empty.
            ApiServer.await(() -> !form.findViewById(R.id.toolbar_tv_commit).isEnabled());
            assertTrue(ShadowToast.showedToast(toasts[i]));
        }
    }

    @Test
    public void theServerRefusesASubmitOrTheLogin() {
        // Status 201 carries a message that is shown as a toast, both when the form loads and when
        // it is submitted.
        server.on("/api/Task/SalesVolume", "{\"Status\":201,\"Msg\":\"已超过提报时间\"}");
        SalesReportActivity form = open(SalesReportActivity.class, "brandId", "B1", "userId", "U1", "storeId", "S1").get();
        ApiServer.await(() -> "已超过提报时间".equals(ShadowToast.getTextOfLatestToast()));
        // Cleared so that the next wait only passes on a toast raised by the submit.
        ShadowToast.reset();
        submit(form);
        ApiServer.await(() -> "已超过提报时间".equals(ShadowToast.getTextOfLatestToast()));
        // A refused submit leaves the form open.
        assertFalse(form.isFinishing());

        server.on("/api/Task/GetAllSubBrand", "{\"Status\":403}");
        SubBrandPosActivity menu = open(SubBrandPosActivity.class).get();
        ApiServer.await(menu::isFinishing);
        assertEquals("登录已过期，请重新登录", ShadowToast.getTextOfLatestToast());
        started(menu, LoginWorkBenchActivity.class);
        // StoreId S1 is sent even though no extras were passed to this screen.
        assertEquals("S1", query("/api/Task/GetAllSubBrand", "StoreId"));
    }
}
