// Stand-in for the Wearable data layer's DataClient (see Wearable.java).
package com.google.android.gms.wearable;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class DataClient {
    /**
     * Completes at once and records a delivery for each connected node, where the real client
     * syncs asynchronously.
     */
    public Task<DataItem> putDataItem(PutDataRequest request) {
        if (request.getData() == null) {
            return Tasks.forException(new IllegalArgumentException("data item has no data"));
        }
        DataItem item = new DataItem(request.getUri(), request.getData(), request.getAssets());
        Wearable.dataItems.put(item.getUri().toString(), item);
        for (Node node : Wearable.connectedNodes) {
            Wearable.delivered.add(new Object[] {node.getId(), item});
        }
        return Tasks.forResult(item);
    }
}
