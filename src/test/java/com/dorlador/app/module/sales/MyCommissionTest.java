/*
 * Checks the commission screen, which reads its login from UserConfig instead of the brand
 * preferences. The token and unique id written there must reach the request as the AccessToken
 * header and the UniqueId query parameter. The total shown comes from the intent extra. When the
 * response has a Status other than 200, its Msg is shown as a toast.
 */
package com.dorlador.app.module.sales;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.dorlador.app.ApiServer;
import com.dorlador.app.R;
import com.dorlador.app.module.workbench.UserConfig;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import okhttp3.mockwebserver.RecordedRequest;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class MyCommissionTest {
    private static final String PATH = "/api/WiseSync/GetWiseSyncDetail";

    @Rule
    public ApiServer server = new ApiServer();

    @Before
    public void portalLogin() {
        // These two values, not the brand preferences, are what the assertions below expect in the
        // request.
        UserConfig user = new UserConfig(RuntimeEnvironment.getApplication());
        user.setToken("portal-token");
        user.setUniqueId("UQ1");
    }

    /** the screen as the "mine" tab opens it */
    private static MyCommissionActivity open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MyCommissionActivity.class);
        // The total is handed in as a string extra and is expected to appear unchanged in
        // txt_all_commission.
        intent.putExtra("totalCommission", "88.50");
        return Robolectric.buildActivity(MyCommissionActivity.class, intent).setup().get();
    }

    @Test
    public void listsTheCommissionsFromTheWorkbenchServer() {
        server.on(PATH, "{\"Status\":200,\"Content\":{\"Rows\":[{\"Message\":\"订单1001\",\"CreateTime\":\"2020-01-02\",\"Reward\":\"8.50\"},"
                + "{\"Message\":\"订单1002\",\"CreateTime\":\"2020-01-03\",\"Reward\":\"80.00\"}]}}");
        MyCommissionActivity activity = open();
        RecyclerView rows = (RecyclerView) activity.findViewById(R.id.recycle_view);
        // The rows arrive asynchronously; the two stubbed rows must both be bound before the
        // request is inspected.
        ApiServer.await(() -> rows.getAdapter().getItemCount() == 2);
        assertEquals("88.50", ((TextView) activity.findViewById(R.id.txt_all_commission)).getText().toString());
        RecordedRequest request = server.request(PATH);
        assertEquals(PATH + "?UniqueId=UQ1", request.getPath());
        assertEquals("portal-token", request.getHeader("AccessToken"));
    }

    @Test
    public void showsTheServersRefusal() {
        // A Status of 201 is treated as a refusal and its Msg is toasted; the test waits because
        // the response arrives asynchronously.
        server.on(PATH, "{\"Status\":201,\"Msg\":\"用户不存在\"}");
        open();
        ApiServer.await(() -> "用户不存在".equals(ShadowToast.getTextOfLatestToast()));
    }
}
