/*
 * Encodes one value of a Wear data map as a protobuf Value: text and numbers as themselves, and an
 * asset as {"asset": n}, n being its index in the assets sent beside the data.
 */
package unnamed;

import com.google.android.gms.wearable.Asset;
import com.google.protobuf.Struct;
import com.google.protobuf.Value;
import java.util.List;

public final class DataMapValues {
    public static Value encode(Object value, List<Object> assets) {
        if (value instanceof Asset) {
            assets.add(value);
            Value index = Value.newBuilder().setNumberValue(assets.size() - 1).build();
            return Value.newBuilder().setStructValue(Struct.newBuilder().putFields("asset", index)).build();
        }
        if (value instanceof Number) return Value.newBuilder().setNumberValue(((Number) value).doubleValue()).build();
        if (value instanceof Boolean) return Value.newBuilder().setBoolValue((Boolean) value).build();
        return Value.newBuilder().setStringValue(String.valueOf(value)).build();
    }
}
