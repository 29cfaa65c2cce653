// Stand-in for Glance's widget-manager data store holder: one store per process.
package unnamed;

import android.content.Context;

public final class WidgetManagerStore {
    public static final Object lock = new Object();
    public static KeyValueStore dataStore;
    public static final StoreDelegate storeDelegate = new StoreDelegate();
    public final Context context;

    public WidgetManagerStore(Context context) {
        this.context = context;
    }

    public static final class StoreDelegate {
        /**
         * Makes a new store per call; AndroidX's delegate caches one.
         */
        public KeyValueStore provide(Object property, Context context) {
            return new KeyValueStore(DataStoreFiles.dataStoreFile(context, (String) property));
        }
    }
}
