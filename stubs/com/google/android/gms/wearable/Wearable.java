// Stand-in for the Wearable data layer (a paired watch is a device not here): it keeps the nodes
// that count as connected, stores each data item put on this phone by its URI, and delivers the
// item to every connected node.
package com.google.android.gms.wearable;

import android.content.Context;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public final class Wearable {
    /** Nodes the data layer reports as connected. */
    public static final List<Node> connectedNodes = new CopyOnWriteArrayList<>();
    /** Data items stored on this phone, by URI. */
    public static final Map<String, DataItem> dataItems = new ConcurrentHashMap<>();
    /** Data items delivered to a node, as {node id, item}. */
    public static final List<Object[]> delivered = new CopyOnWriteArrayList<>();

    public static NodeClient getNodeClient(Context context) {
        return new NodeClient();
    }

    public static DataClient getDataClient(Context context) {
        return new DataClient();
    }
}
