// Stand-in for AndroidX MultiDex: nothing to install on the API levels this app runs on.
package androidx.multidex;

import android.content.Context;

public final class MultiDex {
    public static void install(Context context) {
        // Nothing to do: from API 21 the platform loads every dex itself.
    }
}
