// Stand-in for SoLoader (native library loader; no native libraries here).
package com.facebook.soloader;

import android.content.Context;
import java.io.IOException;

public final class SoLoader {
    public static volatile boolean initialized;

    public static void init(Context context, Object mapping) throws IOException {
        if (context == null) throw new IOException("no context");
        initialized = true;
    }
}
