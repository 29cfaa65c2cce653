// Stand-in for the Wearable data layer's DataItem (see Wearable.java).
package com.google.android.gms.wearable;

import android.net.Uri;
import java.util.Map;

public class DataItem {
    private final Uri uri;
    private final byte[] data;
    private final Map<String, Asset> assets;

    DataItem(Uri uri, byte[] data, Map<String, Asset> assets) {
        this.uri = uri;
        this.data = data;
        this.assets = assets;
    }

    public Uri getUri() { return uri; }
    public byte[] getData() { return data; }
    public Map<String, Asset> getAssets() { return assets; }
}
