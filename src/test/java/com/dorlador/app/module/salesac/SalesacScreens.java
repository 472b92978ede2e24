/*
 * Provides shared setup and helpers for the salesac Robolectric tests. Before each test,
 * brandLogin fills the preferences the screens read and reports a connected Wi-Fi network, while
 * the ApiServer rule serves the registered answers and records the requests. A test opens a screen
 * with open and follows the screen a tap started with started or next. list, rows, tap and field
 * work on ListViews by position, and form and query read back what a screen sent.
 */
package com.dorlador.app.module.salesac;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.dorlador.app.ApiServer;
import com.dorlador.app.R;
import com.dorlador.app.module.dudaoac.model.StockstatusModel;


import org.junit.Before;
import org.junit.Rule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;

import zilla.libcore.file.SharedPreferenceService;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The brand login's preferences, the started screens and the answers the salesac tests share. */
@RunWith(RobolectricTestRunner.class)
public abstract class SalesacScreens {
    /**
     * Submit answer; its Msg is what the screens then show as a toast.
     */
    static final String OK = "{\"Status\":200,\"Msg\":\"提交成功\"}";
    /**
     * Two sub-brands, so B1 is always row 0 and B2 row 1 of a sub-brand menu.
     */
    static final String SUB_BRANDS = "{\"Status\":200,\"Content\":[{\"SubBrandId\":\"B1\",\"SubBrandName\":\"奶粉\"},"
            + "{\"SubBrandId\":\"B2\",\"SubBrandName\":\"米粉\"}]}";

    @Rule
    public ApiServer server = new ApiServer();

    @Before
    public void brandLogin() {
        SharedPreferenceService sp = SharedPreferenceService.getInstance();
        // Name and value pairs; the loop steps by two, so the array must keep an even length.
        String[] keys = {"StoreId", "S1", "StoreName", "一号店", "StoreAddress", "人民路1号", "PromoterUserId", "U1",
                "UserName", "张三", "username", "zhangsan", "roleTypeCode", "5000410", "token", "t1"};
        for (int i = 0; i < keys.length; i += 2) {
            sp.put(keys[i], keys[i + 1]);
        }
        // Marks the network as connected before any screen starts.
        network(ConnectivityManager.TYPE_WIFI);
    }


    /**
     * Makes the connectivity service report an active, connected network of the given type.
     */
    static void network(int type) {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                type, 0, true, NetworkInfo.State.CONNECTED));
    }

    /** the screen's intent with String / boolean extras given as name, value pairs */
    static Intent intent(Class<?> screen, Object... extras) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen);
        // A Boolean value is put as a boolean extra and any other value is cast to String, so
        // other types throw ClassCastException; an odd argument count throws
        // ArrayIndexOutOfBoundsException.
        for (int i = 0; i < extras.length; i += 2) {
            if (extras[i + 1] instanceof Boolean) {
                intent.putExtra((String) extras[i], (boolean) (Boolean) extras[i + 1]);
            } else {
                intent.putExtra((String) extras[i], (String) extras[i + 1]);
            }
        }
        return intent;
    }

    static <T extends Activity> ActivityController<T> open(Class<T> screen, Object... extras) {
        // setup runs the screen from create through resume and makes it visible, so its views
        // exist once this returns.
        return Robolectric.buildActivity(screen, intent(screen, extras)).setup();
    }

    /** the intent the screen started last, which must be for the given screen */
    static Intent started(Activity from, Class<?> screen) {
        // getNextStartedActivity removes the intent from the queue, so each started screen can be
        // taken only once; if none was started, next is null and the lookup throws.
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return next;
    }

    static <T extends Activity> T next(Activity from, Class<T> screen) {
        return Robolectric.buildActivity(screen, started(from, screen)).setup().get();
    }

    static ListView list(Activity activity, int id) {
        ListView list = activity.findViewById(id);
        // The 4000 px height gives every row of these short lists a child view, so getChildAt(row)
        // matches the adapter position.
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 4000);
        return list;
    }

    static int rows(Activity activity, int id) {
        return ((ListView) activity.findViewById(id)).getAdapter().getCount();
    }

    static void tap(Activity activity, int listId, int position) {
        ListView list = list(activity, listId);
        // The position is passed as the row id as well.
        list.performItemClick(list.getChildAt(position), position, position);
    }

    static EditText field(Activity activity, int listId, int row, int fieldId) {
        return list(activity, listId).getChildAt(row).findViewById(fieldId);
    }

    /** 提交, then 确定 in the dialog it opens */
    static void submit(Activity activity) {
        activity.findViewById(R.id.toolbar_tv_commit).performClick();
        // The commit button opens a confirm dialog, and the positive button is what sends the
        // request.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
    }

    /** CtrlMark answer for B1 and B2: CtrlId = prefix + sub-brand */
    static String status(String prefix, boolean b1, boolean b2) {
        return "{\"Status\":200,\"Content\":[{\"CtrlId\":\"" + prefix + "B1\",\"Finished\":" + b1 + "},"
                + "{\"CtrlId\":\"" + prefix + "B2\",\"Finished\":" + b2 + "}]}";
    }

    /** the row of a sub-brand list (listView8) shows 已提报 */
    static boolean reported(Activity activity, int position) {
        ListView list = activity.findViewById(R.id.listView8);
        // Reads the model behind the row, so it needs no child views; a position past the loaded
        // rows counts as not reported.
        return list.getAdapter().getCount() > position && ((StockstatusModel) list.getAdapter().getItem(position)).getFinished();
    }

    /** back on the list after the form closed: it reloads and shows the row reported */
    void backReported(ActivityController<?> list, String statusPrefix, int position) {
        // Every sub-brand now answers as finished, and the pause and resume makes the list load
        // again.
        server.on("/api/CtrlMark/Query", status(statusPrefix, true, true));
        list.pause().resume();
        ApiServer.await(() -> reported(list.get(), position));
    }

    /** the decoded form body of the last request to the path */
    String form(String path) {
        // The body buffer is cloned, so reading it does not drain it and a later call can decode
        // the same request again.
        return URLDecoder.decode(server.request(path).getBody().clone().readUtf8(), StandardCharsets.UTF_8);
    }

    String query(String path, String name) {
        // Reads one query parameter of the last request to the path.
        return server.request(path).getRequestUrl().queryParameter(name);
    }
}
