package com.dorlador.app.module.sales;

import android.support.v4.content.FileProvider;

import java.lang.reflect.Field;
import java.util.Map;

import butterknife.internal.DebouncingOnClickListener;

/** Static state the sandbox keeps from one test to the next, put back before each test. */
final class SandboxState {
    private SandboxState() {
    }

    static void reset() throws Exception {
        // ButterKnife ignores clicks until the "enable again" runnable of the last click ran on the main looper
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.set(null, true);
        // FileProvider keeps the roots (external storage = this test's temporary folder) of its first use
        Field cache = FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
    }
}
