/*
 * Tests the points screens against stubbed point detail and exchange rule responses, which are
 * registered after a promoter login before each test. The first test follows the points screen as
 * GetPointDetail is requested again with a different RuleType for the income tab and for the
 * history screen. It then opens the exchange screen with the total passed as an extra and
 * exchanges the first gift. Finally it expects the total to be reloaded once the OK result comes
 * back. The second test opens the exchange screen directly and checks that a gift costing more
 * than the points held is refused before any dialog appears or any request is sent.
 */
package com.dorlador.app.module.sales;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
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
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class IntegralTest {
    @Rule
    public ApiServer server = new ApiServer();

    @Before
    public void login() {
        BrandLogin.promoter();
        // A total of 120 and one income entry; the main screen shows TotalPoint as the user's
        // total.
        server.on("/api/Point/GetPointDetail", "{\"Status\":200,\"Content\":{\"TotalPoint\":\"120\",\"PointListOutput\":{\"TotalCount\":1,"
                + "\"List\":[{\"CreateTime\":\"2020-01-02\",\"DetailName\":\"销量奖励\",\"DetailPoint\":\"20\"}]}}}");
        // Two gifts costing 100 and 500 points: with 120 points the first can be exchanged and the
        // second cannot.
        server.on("/api/Point/GetExchangeRule", "{\"Status\":200,\"Content\":[{\"Id\":7,\"RuleName\":\"保温杯\",\"Point\":100},"
                + "{\"Id\":8,\"RuleName\":\"电饭煲\",\"Point\":500}]}");
    }

    /** the exchange screen as the points screen opens it, with the gift list shown */
    private static IntegralExchangeActivity openExchange(Intent intent) {
        IntegralExchangeActivity activity = Robolectric.buildActivity(IntegralExchangeActivity.class, intent).setup().get();
        RecyclerView gifts = (RecyclerView) activity.findViewById(R.id.recycle_view);
        // Waits until both gifts are bound, then measures and lays the RecyclerView out at 720 by
        // 1280, because findViewHolderForAdapterPosition only finds holders that layout has
        // created.
        ApiServer.await(() -> gifts.getAdapter().getItemCount() == 2);
        gifts.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        gifts.layout(0, 0, 720, 1280);
        return activity;
    }

    private static void exchange(IntegralExchangeActivity activity, int gift) {
        RecyclerView gifts = (RecyclerView) activity.findViewById(R.id.recycle_view);
        // Clicks the exchange label inside the gift row at that adapter position; it relies on the
        // layout done in openExchange.
        gifts.findViewHolderForAdapterPosition(gift).itemView.findViewById(R.id.txt_item_exchange_goods).performClick();
    }

    private String lastRuleType() {
        String path = server.request("/api/Point/GetPointDetail").getPath();
        // Keeps only the part of the path from "RuleType=" onward, which assumes RuleType is the
        // last query parameter, as in the full path asserted in the first test;
        // "...&UserId=U1&RuleType=1" gives "RuleType=1".
        return path.substring(path.indexOf("RuleType="));
    }

    @Test
    public void showsThePointsAndExchangesAGift() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), IntegralManagerActivity.class);
        intent.putExtra("userId", "U1"); // menu 51
        IntegralManagerActivity points = Robolectric.buildActivity(IntegralManagerActivity.class, intent).setup().get();
        TextView total = (TextView) points.findViewById(R.id.txt_integral_total);
        // The total text is set once the first GetPointDetail response arrives, and that first
        // load uses RuleType=0.
        ApiServer.await(() -> "120".equals(total.getText().toString()));
        assertEquals("/api/Point/GetPointDetail?PageSize=10000&SkipCount=0&UserId=U1&RuleType=0",
                server.request("/api/Point/GetPointDetail").getPath());
        points.findViewById(R.id.txt_integral_gain).performClick(); // 收入
        // The income tab triggers a second GetPointDetail request, so the test waits for the count
        // to reach 2.
        ApiServer.await(() -> server.count("/api/Point/GetPointDetail") == 2);
        assertEquals("RuleType=1", lastRuleType());

        // Runs queued main-looper work left from the previous step before the next click.
        ShadowLooper.idleMainLooper();
        points.findViewById(R.id.txt_integral_exchange_history).performClick();
        Intent history = shadowOf(points).getNextStartedActivity();
        assertEquals(IntegralExchangeHistoryActivity.class.getName(), history.getComponent().getClassName());
        // The history screen issues its own point detail request, which brings the count to 3 with
        // RuleType=3.
        Robolectric.buildActivity(IntegralExchangeHistoryActivity.class, history).setup();
        ApiServer.await(() -> server.count("/api/Point/GetPointDetail") == 3);
        assertEquals("RuleType=3", lastRuleType());

        ShadowLooper.idleMainLooper();
        points.findViewById(R.id.txt_integral_exchange).performClick();
        Intent next = shadowOf(points).getNextStartedActivity();
        // The total is handed to the exchange screen as the string extra "integral".
        assertEquals("120", next.getStringExtra("integral"));
        IntegralExchangeActivity activity = openExchange(next);
        exchange(activity, 0);
        server.on("/api/Point/ExchangeGoods", "{\"Status\":200}");
        // The exchange is confirmed through a dialog; the ExchangeGoods stub is registered after
        // the gift click and before the positive button sends the request.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ApiServer.await(activity::isFinishing);
        assertEquals("兑换成功", ShadowToast.getTextOfLatestToast());
        // The body carries the user id and the Id 7 of the first gift, sent as RuleId.
        assertEquals("UserId=U1&RuleId=7", server.request("/api/Point/ExchangeGoods").getBody().readUtf8());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());

        // Returning RESULT_OK to the points screen makes it reload, giving a fourth request with
        // RuleType=0.
        shadowOf(points).receiveResult(next, Activity.RESULT_OK, null); // the total is read again
        ApiServer.await(() -> server.count("/api/Point/GetPointDetail") == 4);
        assertEquals("RuleType=0", lastRuleType());
    }

    @Test
    public void refusesAGiftCostingMorePointsThanTheUserHas() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), IntegralExchangeActivity.class);
        intent.putExtra("userId", "U1");
        intent.putExtra("integral", "120");
        IntegralExchangeActivity activity = openExchange(intent);
        exchange(activity, 1);
        // The 500-point gift against 120 points is refused by a toast alone: no confirmation
        // dialog, no request, and the screen stays open.
        assertEquals("积分不足，不可兑换，请攒够积分再来兑换哟", ShadowToast.getTextOfLatestToast());
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        assertNull(server.request("/api/Point/ExchangeGoods"));
        assertFalse(activity.isFinishing());
    }
}
