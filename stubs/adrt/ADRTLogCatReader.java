/*
 * Stand-in for AIDE's debug log reader (part of the AIDE IDE, not to be had here).
 * The real one hands the app's log to the IDE named by the second argument; no IDE runs
 * here, so this does nothing.
 */
package adrt;

import android.content.Context;

public class ADRTLogCatReader {

    public static void onContext(Context context, String ide) {
    }
}
