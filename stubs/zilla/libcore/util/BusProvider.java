// Replacement for zilla LibZilla's BusProvider (not served): the app's one Otto event bus.
package zilla.libcore.util;

import com.squareup.otto.Bus;

public class BusProvider {
    private static final Bus BUS = new Bus();

    public static Bus getInstance() {
        return BUS;
    }
}
