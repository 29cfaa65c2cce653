// Stand-in for the Wearable data layer's PutDataRequest (see Wearable.java).
package com.google.android.gms.wearable;

import android.net.Uri;
import android.os.Bundle;
import java.util.LinkedHashMap;
import java.util.Map;

public class PutDataRequest {
    private final Uri uri;
    private final Bundle assets;
    private byte[] data;
    private long syncDeadline;

    public PutDataRequest(Uri uri, Bundle assets, byte[] data, long syncDeadline) {
        this.uri = uri;
        this.assets = assets;
        this.data = data;
        this.syncDeadline = syncDeadline;
    }

    public Uri getUri() { return uri; }
    public byte[] getData() { return data; }
    public void setData(byte[] data) { this.data = data; }
    /**
     * Only the asset's bytes are kept, and getAssets builds new Asset objects, so an asset given
     * as a file descriptor or URI comes back with null data.
     */
    public void putAsset(String key, Asset asset) { assets.putByteArray(key, asset.getData()); }
    public void setUrgent() { syncDeadline = 0L; }
    public boolean isUrgent() { return syncDeadline == 0L; }

    public Map<String, Asset> getAssets() {
        Map<String, Asset> out = new LinkedHashMap<>();
        for (String key : assets.keySet()) out.put(key, new Asset(assets.getByteArray(key), null, null, null));
        return out;
    }
}
