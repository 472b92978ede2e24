package com.dorlador.app.module.dudaoac;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dorlador.app.ApiServer;
import com.dorlador.app.R;

import butterknife.internal.DebouncingOnClickListener;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;

import okhttp3.HttpUrl;
import zilla.libcore.file.SharedPreferenceService;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** the brand login's preferences, the answers and requests of the brand API, the taps on the screens */
final class Screens {
    private Screens() {
    }

    /** answers /api + path with the JSON written with ' for " */
    static void on(ApiServer server, String path, String json) {
        // Every ' becomes ", so a JSON value written here cannot hold an apostrophe.
        server.on("/api" + path, json.replace('\'', '"'));
    }

    /** the form last sent to /api + path, decoded */
    static String sent(ApiServer server, String path) {
        // URLDecoder also turns + into a space; NullPointerException if nothing was sent to the
        // path.
        return URLDecoder.decode(server.request("/api" + path).getBody().readUtf8(), StandardCharsets.UTF_8);
    }

    /** query parameters last sent to /api + path, joined by spaces */
    static String asked(ApiServer server, String path, String... names) {
        // NullPointerException if nothing was sent to the path; a missing parameter shows as
        // "null".
        HttpUrl url = server.request("/api" + path).getRequestUrl();
        String s = "";
        for (String name : names) {
            s += " " + url.queryParameter(name);
        }
        // Drops the leading space, so at least one name is required.
        return s.substring(1);
    }

    /**
     * Like asked: string extras joined by spaces, a missing one shown as "null", at least one key
     * required.
     */
    static String extras(Intent intent, String... keys) {
        String s = "";
        for (String key : keys) {
            s += " " + intent.getStringExtra(key);
        }
        return s.substring(1);
    }

    /** today minus some days */
    static String day(int back) {
        Calendar c = Calendar.getInstance();
        // day(0) is today and day(1) is yesterday; Calendar.add also moves across month and year
        // ends.
        c.add(Calendar.DATE, -back);
        return new SimpleDateFormat("yyyy/MM/dd").format(c.getTime());
    }

    /** the brand login's preferences, then the screen started with its caller's intent */
    static <T extends Activity> T open(Class<T> screen, Intent intent) {
        // Key and value pairs, so the array length must stay even; they are written before the
        // build so that onCreate reads them.
        String[] keys = {"StoreId", "S1", "StoreName", "一号店", "StoreAddress", "路", "PromoterUserId", "U1",
                "UserName", "甲", "username", "dd1", "roleTypeCode", "5000420", "token", "tk"};
        for (int i = 0; i < keys.length; i += 2) {
            SharedPreferenceService.getInstance().put(keys[i], keys[i + 1]);
        }
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    static <T extends Activity> T open(Class<T> screen) {
        return open(screen, new Intent());
    }

    static RecyclerView list(Activity a, int id) {
        return (RecyclerView) a.findViewById(id);
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    static String text(Activity a, int id) {
        return text(a.getWindow().getDecorView(), id);
    }

    /** waits for a list the screen loads in the background (the choices of a dialog) */
    static void awaitLoaded(Object screen, String field) {
        ApiServer.await(() -> !((List<?>) ReflectionHelpers.getField(screen, field)).isEmpty());
    }

    /** the item view at a position, the list laid out first */
    static View item(RecyclerView list, int position) {
        // Laid out 2000 px high so the items get holders; a position not laid out has no holder,
        // and this throws NullPointerException.
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 2000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** a finger tap on an item (for the lists that find their item from the touch) */
    static void tap(RecyclerView list, int position) {
        View v = item(list, position);
        // y is the item's centre within the list; x = 10 stays near the left edge, inside every
        // row.
        float y = v.getTop() + v.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_UP, 10, y, 0));
        ShadowLooper.idleMainLooper();
    }

    /** a click, and the looper run so that the next click counts */
    static void click(View v) {
        // ButterKnife's click debounce is static, and its re-enable is lost when the clicked view is detached
        ReflectionHelpers.setStaticField(DebouncingOnClickListener.class, "enabled", true);
        // The click's own re-enable is posted to the main looper; the idle runs it.
        v.performClick();
        ShadowLooper.idleMainLooper();
    }

    /** "确定" of the open choice dialog (sales ShowTypeDialog), on its first item */
    static void chooseFirst() {
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_sure));
    }

    /** a click on a text of the open dialog (one built in code) */
    static void clickInDialog(String text) {
        click(find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), text));
    }

    private static View find(View v, String text) {
        // Depth-first on exact text; the first match wins, and null is returned if nothing
        // matches.
        View found = v instanceof TextView && text.equals(((TextView) v).getText().toString()) ? v : null;
        for (int i = 0; found == null && v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            found = find(((ViewGroup) v).getChildAt(i), text);
        }
        return found;
    }

    /** the screen started next, checked to be of the given class */
    static Intent next(Activity from, Class<?> screen) {
        // Null if nothing was started, which throws NullPointerException below.
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return next;
    }
}
