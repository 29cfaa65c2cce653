package unnamed;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.TimeInterpolator;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import co.bradevo.CryptoC.R;

import androidx.transition.Transition;
import androidx.transition.TransitionPositionListener;
import androidx.transition.TransitionValues;

import com.google.android.gms.tasks.Tasks;
import com.google.android.gms.wearable.Asset;
import com.google.android.gms.wearable.DataClient;
import com.google.android.gms.wearable.PutDataRequest;
import com.google.android.gms.wearable.Wearable;
import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLite;
import com.google.protobuf.Struct;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.TreeSet;
import java.util.concurrent.TimeUnit;

import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.collections.IndexedValue;
import kotlin.collections.IntIterator;
import kotlin.collections.MapsKt;
import kotlin.collections.SetsKt;
import kotlin.comparisons.ComparisonsKt;
import kotlin.io.CloseableKt;
import kotlin.jvm.functions.Function1;
import kotlin.ranges.IntRange;
import kotlin.ranges.RangesKt;
import kotlin.reflect.jvm.internal.impl.builtins.KotlinBuiltIns;
import kotlin.reflect.jvm.internal.impl.descriptors.CallableDescriptor;
import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor;
import kotlin.reflect.jvm.internal.impl.descriptors.ClassifierDescriptor;
import kotlin.reflect.jvm.internal.impl.descriptors.SourceElement;
import kotlin.reflect.jvm.internal.impl.descriptors.ValueParameterDescriptor;
import kotlin.reflect.jvm.internal.impl.descriptors.annotations.Annotations;
import kotlin.reflect.jvm.internal.impl.descriptors.impl.ValueParameterDescriptorImpl;
import kotlin.reflect.jvm.internal.impl.load.java.lazy.descriptors.LazyJavaStaticClassScope;
import kotlin.reflect.jvm.internal.impl.name.Name;
import kotlin.reflect.jvm.internal.impl.resolve.DescriptorUtils;
import kotlin.reflect.jvm.internal.impl.resolve.descriptorUtil.DescriptorUtilsKt;
import kotlin.reflect.jvm.internal.impl.resolve.scopes.MemberScope;
import kotlin.reflect.jvm.internal.impl.types.KotlinType;

import org.json.JSONArray;
import org.json.JSONObject;

public abstract class WearSyncHelper {
    public static Struct.Builder newBuilder() {
        return Struct.newBuilder();
    }

    /**
     * Copies each old parameter onto the new owner, giving it the type at the same position.
     */
    public static final ArrayList mapPairs(ArrayList newTypes, Collection oldParameters, CallableDescriptor newOwner) {
        oldParameters.getClass();
        List zipped = CollectionsKt.zip(newTypes, oldParameters);
        ArrayList result = new ArrayList(CollectionsKt.collectionSizeOrDefault(zipped, 10));
        for (Pair pair : (List<Pair>) zipped) {
            KotlinType newType = (KotlinType) pair.getFirst();
            ValueParameterDescriptor oldParameter = (ValueParameterDescriptor) pair.getSecond();
            int index = oldParameter.getIndex();
            Annotations annotations = oldParameter.getAnnotations();
            Name name = oldParameter.getName();
            boolean declaresDefault = oldParameter.declaresDefaultValue();
            boolean isCrossinline = oldParameter.isCrossinline();
            boolean isNoinline = oldParameter.isNoinline();
            KotlinType varargElementType;
            if (oldParameter.getVarargElementType() != null) {
                varargElementType = DescriptorUtilsKt.getModule(newOwner).getBuiltIns().getArrayElementType(newType);
            } else {
                varargElementType = null;
            }
            SourceElement source = oldParameter.getSource();
            result.add(new ValueParameterDescriptorImpl(newOwner, null, index, annotations, name, newType, declaresDefault, isCrossinline, isNoinline,
                    varargElementType, source));
        }
        return result;
    }

    public static ObjectAnimator animateTranslation(
            View target, TransitionValues state, int targetLeft, int targetTop, float startX, float startY,
            float endX, float endY, TimeInterpolator interpolator, Transition callback) {

        float origLeft = target.getTranslationX();

        float origTop = target.getTranslationY();

        int[] startPosition = (int[]) state.view.getTag(R.id.itemView);

        if (startPosition != null) {
            startX = startPosition[0] - targetLeft + origLeft;

            startY = startPosition[1] - targetTop + origTop;
        }

        target.setTranslationX(startX);

        target.setTranslationY(startY);

        if (startX == endX && startY == endY) {

            return null;
        }

        ObjectAnimator animator = ObjectAnimator.ofPropertyValuesHolder(
                target,
                PropertyValuesHolder.ofFloat(View.TRANSLATION_X, startX, endX),
                PropertyValuesHolder.ofFloat(View.TRANSLATION_Y, startY, endY));

        TransitionPositionListener listener = new TransitionPositionListener(target, state.view, origLeft, origTop);

        callback.addListener(listener);

        animator.addListener(listener);

        animator.setInterpolator(interpolator);

        return animator;
    }

    /**
     * Escapes a byte string using C-style escape sequences; other non-printable bytes become octal escapes.
     */
    public static String escapeBytes(ByteString input) {
        StringBuilder builder = new StringBuilder(input.size());

        for (int i = 0; i < input.size(); i++) {

            byte b = input.byteAt(i);

            switch (b) {

                case '\n':
                    builder.append("\\n");
                    break;

                case '\r':
                    builder.append("\\r");
                    break;

                case '\t':
                    builder.append("\\t");
                    break;

                case '\u000B':
                    builder.append("\\v");
                    break;

                case '\u000C':
                    builder.append("\\f");
                    break;

                case '\u0007':
                    builder.append("\\a");
                    break;

                case '\b':
                    builder.append("\\b");
                    break;

                case '"':
                    builder.append("\\\"");
                    break;

                case '\'':
                    builder.append("\\'");
                    break;

                case '\\':
                    builder.append("\\\\");
                    break;

                default:
                    if (b < 32 || b > 126) {

                        builder.append('\\');

                        builder.append((char) (48 + ((b >>> 6) & 3)));

                        builder.append((char) (48 + ((b >>> 3) & 7)));

                        builder.append((char) (48 + (b & 7)));
                    } else {

                        builder.append((char) b);
                    }
                    break;
            }
        }

        return builder.toString();
    }

    public static final LazyJavaStaticClassScope getSuperclassScope(ClassDescriptor classDescriptor) {
        classDescriptor.getClass();

        // Find the first supertype that is a class or enum class
        for (KotlinType supertype : (Iterable<KotlinType>) classDescriptor.getDefaultType().getConstructor().getSupertypes()) {
            if (!KotlinBuiltIns.isAnyOrNullableAny(supertype)) {

                ClassifierDescriptor descriptor = supertype.getConstructor().getDeclarationDescriptor();

                if (DescriptorUtils.isClass(descriptor) || DescriptorUtils.isEnumClass(descriptor)) {

                    ClassDescriptor superclass = (ClassDescriptor) descriptor;

                    // Use the supertype's scope if it has the expected kind, else look further up
                    MemberScope scope = superclass.getStaticScope();

                    LazyJavaStaticClassScope result = scope instanceof LazyJavaStaticClassScope ? (LazyJavaStaticClassScope) scope : null;

                    if (result == null) {

                        result = getSuperclassScope(superclass);
                    }

                    return result;
                }
            }
        }

        return null;
    }

    /**
     * Loads each coin's icon and encodes it as a PNG asset keyed by symbol.
     */
    public static LinkedHashMap loadIconAssets(Context ctx, List coins) throws IOException {

        LinkedHashMap iconAssets = new LinkedHashMap();

        for (JSONObject coin : (List<JSONObject>) coins) {

            String symbol = coin.optString("symbol");
            String image = coin.optString("imageUrl");
            if (symbol.length() == 0) {

                continue;
            }
            if (image.length() == 0) {

                continue;
            }

            Bitmap bmp = CoinIconLoader.load(ctx, image, 48);

            if (bmp == null) continue;

            ByteArrayOutputStream baos = new ByteArrayOutputStream();

            byte[] data;

            try {
                bmp.compress(Bitmap.CompressFormat.PNG, 100, baos);

                data = baos.toByteArray();

            } catch (Throwable error) {
                try {
                    throw error;
                } finally {
                    CloseableKt.closeFinally(baos, error);
                }
            }

            baos.close();

            iconAssets.put(symbol, new Asset(data, null, null, null));
        }
        return iconAssets;
    }

    /**
     * Drops hidden coins and sorts the rest by the configured coin order.
     */
    public static ArrayList sortVisibleCoins(JSONArray all, JSONObject settings) {

        JSONArray hiddenRaw = settings.optJSONArray("hidden");

        Set<String> hiddenSet;

        if (hiddenRaw != null) {

            IntRange hiddenRange = RangesKt.until(0, hiddenRaw.length());

            ArrayList hiddenList = new ArrayList();

            IntIterator iterator = hiddenRange.iterator();

            while (iterator.hasNext()) {

                String t = hiddenRaw.optString(iterator.nextInt());

                String symbol = t.length() > 0 ? t : null;

                if (symbol != null) hiddenList.add(symbol);
            }

            hiddenSet = CollectionsKt.toSet(hiddenList);
        } else {

            hiddenSet = SetsKt.emptySet();
        }

        JSONArray orderRaw = settings.optJSONArray("coinOrder");

        List orderList;
        if (orderRaw != null) {

            IntRange orderRange = RangesKt.until(0, orderRaw.length());

            ArrayList symbols = new ArrayList();

            IntIterator iterator = orderRange.iterator();

            while (iterator.hasNext()) {

                String t = orderRaw.optString(iterator.nextInt());

                String symbol = t.length() > 0 ? t : null;

                if (symbol != null) symbols.add(symbol);
            }

            orderList = symbols;
        } else {

            orderList = CollectionsKt.emptyList();
        }

        Iterable<IndexedValue> indexedOrder = CollectionsKt.withIndex(orderList);

        int expectedSize = MapsKt.mapCapacity(CollectionsKt.collectionSizeOrDefault(indexedOrder, 10));

        int capacity = expectedSize < 16 ? 16 : expectedSize;

        Map orderMap = new LinkedHashMap(capacity);

        Iterator iterator = indexedOrder.iterator();

        while (true) {

            if (!iterator.hasNext()) break;

            IndexedValue indexed = (IndexedValue) iterator.next();

            orderMap.put((String) indexed.getValue(), indexed.getIndex());
        }

        IntRange allRange = RangesKt.until(0, all.length());

        ArrayList allCoins = new ArrayList();

        IntIterator iterator2 = allRange.iterator();

        while (iterator2.hasNext()) {

            JSONObject coin = all.optJSONObject(iterator2.nextInt());

            if (coin != null) allCoins.add(coin);
        }

        ArrayList visible = new ArrayList();

        for (Object elem : allCoins) {

            JSONObject coin = (JSONObject) elem;

            if (!hiddenSet.contains(coin.optString("symbol"))) {

                visible.add(elem);
            }
        }

        Iterable<IndexedValue> indexedVisible = CollectionsKt.withIndex(visible);

        Function1[] selectors = new Function1[2];

        selectors[0] = (Function1<IndexedValue, Comparable>) v -> (Integer) orderMap.getOrDefault(((JSONObject) v.getValue()).optString("symbol"), Integer.MAX_VALUE);

        selectors[1] = (Function1<IndexedValue, Comparable>) IndexedValue::getIndex;

        Iterable sorted = CollectionsKt.sortedWith(indexedVisible, ComparisonsKt.compareBy(selectors));

        ArrayList result = new ArrayList(CollectionsKt.collectionSizeOrDefault(sorted, 10));

        for (Object elem2 : sorted) {

            result.add(((JSONObject) ((IndexedValue) elem2).getValue()));
        }

        return result;
    }

    public static void syncPrices(Context ctx) {

        ctx.getClass();

        try {

            CryptoSettings cfg = new CryptoSettings(ctx, 1);

            JSONObject s = cfg.settings();

            ArrayList coins = sortVisibleCoins(cfg.watchlistCoins(), s);

            JSONArray coinsArr = new JSONArray();

            for (JSONObject coin : (List<JSONObject>) CollectionsKt.take(coins, 8)) {

                JSONObject obj = new JSONObject().put("symbol", coin.optString("symbol")).put("price", coin.optString("priceFormatted", coin.optString("price"))).put("changePct", coin.optDouble("changePct", 0.0));

                coinsArr.put(obj);
            }

            String json = new JSONObject().put("coins", coinsArr).put("currency", cfg.currency()).put("updatedAtMs", cfg.updatedAtMs()).toString();

            sendDataRequest(ctx, "/cryptoc/prices", json, loadIconAssets(ctx, CollectionsKt.take(coins, 8)));

        } catch (Throwable throwable) {

            android.util.Log.w("cryptocWidget", "WearSync skipped", throwable);
        }
    }

    public static void syncPortfolio(Context ctx) {
        ctx.getClass();
        try {
            CryptoSettings cfg = new CryptoSettings(ctx, 1);
            JSONObject s = cfg.settings();

            if (!s.optBoolean("portfolioEnabled", true)) {
                String p = new JSONObject().put("enabled", false).toString();
                sendDataRequest(ctx, "/cryptoc/portfolio", p, MapsKt.emptyMap());
                return;
            }

            boolean privacy = cfg.privacy();
            String curr = cfg.currency();
            JSONArray holdings = cfg.holdings();

            double totalVal = 0.0;
            double totalPnL = 0.0;
            JSONArray topHoldings = new JSONArray();

            for (int i = 0, len = holdings.length(); i < len; i++) {

                JSONObject h = holdings.optJSONObject(i);

                if (h != null) {

                    double amount = h.optDouble("amount", 0.0);

                    double price = h.optDouble("price", 0.0);

                    if (!(amount <= 0.0)) {

                        double amountPrice = amount * price;

                        double percentage = h.optDouble("change", 0.0);

                        totalVal += amountPrice;

                        totalPnL += amountPrice * percentage / 100.0;

                        if (!privacy && topHoldings.length() < 8) {

                            topHoldings.put(new JSONObject().put("symbol", h.optString("symbol")).put("value", CurrencyFormat.compact(amountPrice, curr)).put("changePct", percentage));
                        }
                    }
                }
            }

            // Profit relative to the value before the change
            double previousVal = totalVal - totalPnL;
            double pnlPct = Math.abs(previousVal) < 1e-07 ? 0.0 : (totalPnL / previousVal) * 100.0;
            JSONObject result = new JSONObject().put("enabled", true).put("locked", privacy).put("hasHoldings", totalVal > 0.0).put("faceBalance", s.optBoolean("faceBalance", false)).put("pnlPct", pnlPct).put("currency", curr).put("updatedAtMs", cfg.updatedAtMs()).put("holdings", topHoldings);

            if (!privacy) {
              result.put("total", CurrencyFormat.format(totalVal, curr));

              String prefix = (totalPnL >= 0.0) ? "+" : "-";
              result.put("pnl", prefix.concat(CurrencyFormat.format(Math.abs(totalPnL), curr)));

            }

            IntRange holdingsRange = RangesKt.until(0, holdings.length());

            ArrayList allHoldings = new ArrayList();

            IntIterator iterator = holdingsRange.iterator();

            while (iterator.hasNext()) {

                JSONObject holding = holdings.optJSONObject(iterator.nextInt());

                if (holding != null) allHoldings.add(holding);
            }

            String json = result.toString();

            sendDataRequest(ctx, "/cryptoc/portfolio", json, loadIconAssets(ctx, allHoldings));
        } catch (Throwable throwable) {
            android.util.Log.w("cryptocWidget", "WearSync portfolio skipped", throwable);
        }
    }

    /**
     * Stores whether any wearable node is currently connected.
     */
    public static void checkWearPaired(Context c) {

        c.getClass();

        boolean empty;

        try {
            Object nodes = Tasks.await(Wearable.getNodeClient(c).getConnectedNodes(), 3L, TimeUnit.SECONDS);

            nodes.getClass();

            empty = ((Collection) nodes).isEmpty();

        } catch (Throwable throwable) {
            android.util.Log.w("cryptocWidget", "WearSync: could not read connected nodes", throwable);
            return;
        }

        CryptoSettings prefs = new CryptoSettings(c, 1);

        try {
            String key = prefs.keys.optString("wearPaired", "cc.wearPaired");

            prefs.store.encode(key, !empty ? "1" : "0");
        } catch (Exception e) {
            Log.e("cryptocWidget", "saveWearPaired: " + e);
        }
    }

    public static void sendDataRequest(Context c, String path, String payload, Map assets) {

        if (TextUtils.isEmpty(path)) {

            throw new IllegalArgumentException("An empty path was supplied.");
        }

        if (!path.startsWith("/")) {

            throw new IllegalArgumentException("A path must start with a single / .");
        }

        if (path.startsWith("//")) {

            throw new IllegalArgumentException("A path must start with a single / .");
        }

        Uri wearUri = new Uri.Builder().scheme("wear").path(path).build();

        Objects.requireNonNull(wearUri, "uri must not be null");

        Bundle bundle = new Bundle();

        PutDataRequest request = new PutDataRequest(wearUri, bundle, null, 1800000L);

        Map map = new HashMap();

        map.put("payload", payload);

        for (Map.Entry entry : (Set<Map.Entry>) assets.entrySet()) {

            String key = (String) entry.getKey();

            Asset a = (Asset) entry.getValue();

            map.put("icon_" + key, a);
        }

        map.put("ts", System.currentTimeMillis());

        DataClient client = Wearable.getDataClient(c);

        ArrayList assetList = new ArrayList();

        Struct.Builder mapBuilder = newBuilder();

        Set keys = map.keySet();

        TreeSet sortedKeys = new TreeSet(keys);

        for (String keyEntry : (TreeSet<String>) sortedKeys) {

            Object listValue = map.get(keyEntry);

            mapBuilder.putFields(keyEntry, DataMapValues.encode(listValue, assetList));
        }

        MessageLite message = mapBuilder.build();

        byte[] data = message.toByteArray();

        request.setData(data);

        int count = assetList.size();

        for (int index = 0; index < count; ++index) {

            String field = Integer.toString(index);

            Asset asset = (Asset) assetList.get(index);

            if (field == null) {

                throw new NullPointerException("asset key cannot be null: ".concat(String.valueOf(asset)));
            }

            if (asset == null) {

                throw new NullPointerException("asset cannot be null: key=".concat(field));
            }

            if (Log.isLoggable("DataMap", Log.DEBUG)) {

                Log.d("DataMap", "asPutDataRequest: adding asset: " + field + " " + asset.toString());
            }

            request.putAsset(field, asset);
        }

        request.setUrgent();

        client.putDataItem(request).addOnFailureListener(e -> Log.w("cryptocWidget", "WearSync: put failed for " + path, e));
    }

    public static String getSystemProperty(String name) {
        try {
            Class<?> clazz = Class.forName("android.os.SystemProperties");
            Method m = clazz.getDeclaredMethod("get", String.class);
            Object value = m.invoke(null, name);
            if (value instanceof String) return (String) value;
        } catch (Exception ignored) {
        }
        return null;
    }

    // True unless the byte is a UTF-8 continuation byte
    public static boolean isLeadByte(byte b) {
        return b > -65;
    }
}
