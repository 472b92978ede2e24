package com.dorlador.app;

import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.content.FileProvider;
import android.view.MotionEvent;
import android.view.View;

import org.junit.rules.ExternalResource;
import org.robolectric.util.ReflectionHelpers;

import java.net.InetAddress;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import butterknife.internal.DebouncingOnClickListener;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * The workbench server and the brand APIs of a test, on 127.0.0.1 at the port of res/values/config.xml:
 * answers a JSON body per path (query left out) and keeps the requests.
 */
public class ApiServer extends ExternalResource {
    public static final String BRAND_API_URL = "http://127.0.0.1:18080/brand";

    private final MockWebServer server = new MockWebServer();
    /**
     * Concurrent collections because the dispatcher runs on MockWebServer's threads while the test
     * thread adds answers and reads requests.
     */
    private final Map<String, String> answers = new ConcurrentHashMap<>();
    private final List<RecordedRequest> requests = new CopyOnWriteArrayList<>();

    @Override
    protected void before() throws Throwable {
        // Reset before starting too, so a test never inherits a debounce or FileProvider roots
        // left by an earlier test in the same JVM.
        resetSandboxState();
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                requests.add(request);
                // Keyed by the encoded path only, so one answer serves every query string, and a
                // percent-encoded path must be registered exactly as sent.
                String body = answers.get(request.getRequestUrl().encodedPath());
                // A path with no answer gets 404 at once, so a missing on() shows up as a failed
                // call.
                return body == null ? new MockResponse().setResponseCode(404) : new MockResponse().setBody(body);
            }
        });
        // The port is fixed, so only one ApiServer can run at a time, and start fails if the port
        // is taken.
        server.start(InetAddress.getByName("127.0.0.1"), 18080);
    }

    @Override
    protected void after() {
        resetSandboxState();
        try {
            server.shutdown();
        } catch (java.io.IOException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Static state the sandbox keeps from one test to the next: ButterKnife ignores clicks until the
     * "enable again" of the last click ran on the main looper, and FileProvider keeps the roots (external
     * storage = a test's temporary folder) of its first use.
     */
    private static void resetSandboxState() {
        // The field name must match the library's field; ReflectionHelpers fails if it is renamed.
        ReflectionHelpers.setStaticField(DebouncingOnClickListener.class, "enabled", true);
        ((Map<?, ?>) ReflectionHelpers.getStaticField(FileProvider.class, "sCache")).clear();
    }

    /** answers the path (e.g. "/api/Authorize/SendMsg") with this JSON */
    public ApiServer on(String path, String json) {
        answers.put(path, json);
        return this;
    }

    /** the last request to the path, or null */
    public RecordedRequest request(String path) {
        // The loop keeps scanning so the last matching request wins, not the first.
        RecordedRequest found = null;
        for (RecordedRequest r : requests) {
            if (r.getRequestUrl().encodedPath().equals(path)) {
                found = r;
            }
        }
        return found;
    }

    public int count(String path) {
        int n = 0;
        for (RecordedRequest r : requests) {
            if (r.getRequestUrl().encodedPath().equals(path)) {
                n++;
            }
        }
        return n;
    }

    /**
     * runs the main looper until the condition holds (the HTTP answers come from other threads); a condition
     * that meets a view not filled yet (a list with no adapter before its answer) throws NullPointerException: not yet
     */
    public static void await(BooleanSupplier condition) {
        // 200 rounds with a 25 ms sleep make about 5 s, as the failure message says; the looper is
        // idled before each check.
        for (int i = 0; i < 200; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                if (condition.getAsBoolean()) {
                    return;
                }
            } catch (NullPointerException notYet) {
                // A NullPointerException counts as "not yet" until the last round, where it is
                // rethrown so the real cause shows instead of the timeout.
                if (i == 199) {
                    throw notYet;
                }
            }
            try {
                Thread.sleep(25);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        fail("condition not reached in 5 s");
    }

    /** a finger down and up on the middle of the view where the screen draws it */
    public static void tap(View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        // Centre in window coordinates; for example, a 720×100 view at (0, 300) is tapped at (360,
        // 350).
        float x = at[0] + view.getWidth() / 2f;
        float y = at[1] + view.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        // Dispatched to the root view so hit-testing picks the receiver, as on a device; a covered
        // view does not get the tap. The up comes 50 ms later, well under the long-press timeout.
        view.getRootView().dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        view.getRootView().dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }
}
