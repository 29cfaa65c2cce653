// Stand-in for the Wearable data layer's Asset (see Wearable.java): bytes sent beside a data item.
package com.google.android.gms.wearable;

import android.net.Uri;
import android.os.ParcelFileDescriptor;

public class Asset {
    private final byte[] data;

    public Asset(byte[] data, String digest, ParcelFileDescriptor fd, Uri uri) {
        this.data = data;
    }

    public byte[] getData() { return data; }

    @Override
    public String toString() {
        return "Asset[" + (data == null ? 0 : data.length) + " bytes]";
    }
}
