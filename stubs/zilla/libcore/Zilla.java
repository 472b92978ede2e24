// Stand-in for the zilla LibZilla framework (not served): the application context its services use.
package zilla.libcore;

import android.content.Context;

public class Zilla {
    /** set once by the application when it starts */
    public static Context APP;
}
