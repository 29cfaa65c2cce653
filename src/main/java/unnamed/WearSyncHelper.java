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

import com.google.android.gms.tasks.Tasks;
import com.google.android.gms.wearable.Asset;
import com.tencent.mmkv.MMKV;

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
import java.util.Set;
import java.util.TreeSet;
import java.util.concurrent.TimeUnit;

import kotlin.Pair;
import kotlin.jvm.functions.Function1;

import org.json.JSONArray;
import org.json.JSONObject;

public abstract class WearSyncHelper {
    public static uy7 newBuilder() {
        return new uy7(null);
    }

    /**
     * Copies each old parameter onto the new owner, giving it the type at the same position.
     */
    public static final ArrayList mapPairs(ArrayList newTypes, Collection oldParameters, o03 newOwner) {
        oldParameters.getClass();
        ArrayList zipped = dv0.v1(newTypes, (Iterable) oldParameters);
        ArrayList result = new ArrayList(ev0.t0(zipped, 10));
        for (Pair pair : (ArrayList<Pair>) zipped) {
            z64 newType = (z64) pair.a;
            cy8 oldParameter = (cy8) pair.b;
            int index = oldParameter.f;
            hm annotations = oldParameter.getAnnotations();
            h45 name = oldParameter.getName();
            boolean declaresDefault = oldParameter.j1();
            boolean flagH = oldParameter.h;
            boolean flagI = oldParameter.i;
            z64 varargElementType;
            if (oldParameter.j != null) {
                varargElementType = yn1.d(newOwner).b().f(newType);
            } else {
                varargElementType = null;
            }
            oo7 source = oldParameter.f();
            result.add(new cy8(newOwner, null, index, annotations, name, newType, declaresDefault, flagH, flagI,
                    varargElementType, source));
        }
        return result;
    }

    public static ObjectAnimator animateTranslation(
            View target, qm8 state, int targetLeft, int targetTop, float startX, float startY,
            float startScaleX, float startScaleY, TimeInterpolator interpolator, qj7 callback) {

        float origLeft = target.getTranslationX();

        float origTop = target.getTranslationY();

        int[] labels = (int[]) state.b.getTag(R.id.itemView);

        if (labels != null) {
            startX = labels[0] - targetLeft + origLeft;

            startY = labels[1] - targetTop + origTop;
        }

        target.setTranslationX(startX);

        target.setTranslationY(startY);

        if (startX == startScaleX && startY == startScaleY) {

            return null;
        }

        ObjectAnimator animator = ObjectAnimator.ofPropertyValuesHolder(
                target,
                PropertyValuesHolder.ofFloat(View.TRANSLATION_X, startX, startScaleX),
                PropertyValuesHolder.ofFloat(View.TRANSLATION_Y, startY, startScaleY));

        rm8 listener = new rm8(target, state.b, origLeft, origTop);

        callback.a(listener);

        animator.addListener(listener);

        animator.setInterpolator(interpolator);

        return animator;
    }

    /**
     * Escapes a byte string using C-style escape sequences; other non-printable bytes become octal escapes.
     */
    public static String escapeBytes(zg0 input) {
        StringBuilder builder = new StringBuilder(input.size());

        for (int i = 0; i < input.size(); i++) {

            byte b = input.c(i);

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

    public static final bd4 getSuperclassScope(rz4 classDescriptor) {
        classDescriptor.getClass();

        // Find the first supertype that is a class or enum class
        for (z64 supertype : (Iterable<z64>) classDescriptor.S().j0().c()) {
            if (!o64.x(supertype)) {

                pr0 descriptor = supertype.j0().a();

                if (yn1.m(descriptor, ar0.CLASS) || yn1.m(descriptor, ar0.ENUM_CLASS)) {

                    rz4 superclass = (rz4) descriptor;

                    // Use the supertype's scope if it has the expected kind, else look further up
                    gu4 scope = superclass.j0();

                    bd4 result = scope instanceof bd4 ? (bd4) scope : null;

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

            symbol.getClass();
            if (symbol.length() == 0) {

                continue;
            }

            image.getClass();
            if (image.length() == 0) {

                continue;
            }

            Bitmap bmp = p69.a(ctx, image, 48);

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
                    qu9.j(baos, error);
                }
            }

            baos.close();

            qq9.H(data);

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

            so3 hiddenRange = qu9.W(0, hiddenRaw.length());

            ArrayList hiddenList = new ArrayList();

            to3 iterator = hiddenRange.iterator();

            while (iterator.c) {

                String t = hiddenRaw.optString(iterator.nextInt());

                String symbol = t.length() > 0 ? t : null;

                if (symbol != null) hiddenList.add(symbol);
            }

            hiddenSet = dv0.s1(hiddenList);
        } else {

            hiddenSet = q42.a;
        }

        JSONArray orderRaw = settings.optJSONArray("coinOrder");

        List orderList;
        if (orderRaw != null) {

            so3 orderRange = qu9.W(0, orderRaw.length());

            ArrayList symbols = new ArrayList();

            to3 iterator = orderRange.iterator();

            while (iterator.c) {

                String t = orderRaw.optString(iterator.nextInt());

                String symbol = t.length() > 0 ? t : null;

                if (symbol != null) symbols.add(symbol);
            }

            orderList = symbols;
        } else {

            orderList = k42.a;
        }

        pv indexedOrder = dv0.u1(orderList);

        int expectedSize = xq4.U(ev0.t0(indexedOrder, 10));

        int capacity = expectedSize < 16 ? 16 : expectedSize;

        Map orderMap = new LinkedHashMap(capacity);

        Iterator iterator = indexedOrder.iterator();

        while (true) {

            yz1 indexedIterator = (yz1) iterator;

            if (!indexedIterator.b.hasNext()) break;

            sk3 sk = (sk3) indexedIterator.next();

            orderMap.put((String) sk.b, sk.a);
        }

        so3 allRange = qu9.W(0, all.length());

        ArrayList allCoins = new ArrayList();

        to3 iterator2 = allRange.iterator();

        while (iterator2.c) {

            JSONObject coin = all.optJSONObject(iterator2.nextInt());

            if (coin != null) allCoins.add(coin);
        }

        ArrayList visible = new ArrayList();

        for (Object elem : (Iterable) allCoins) {

            JSONObject coin = (JSONObject) elem;

            if (!hiddenSet.contains(coin.optString("symbol"))) {

                visible.add(elem);
            }
        }

        pv indexedVisible = dv0.u1((Iterable) visible);

        Function1[] selectors = new Function1[2];

        selectors[0] = new o68(orderMap, 7);

        selectors[1] = new eg8(29);

        Iterable sorted = (Iterable) dv0.g1(indexedVisible, new qx0(selectors, 0));

        ArrayList result = new ArrayList(ev0.t0(sorted, 10));

        for (Object elem2 : sorted) {

            result.add(((JSONObject) ((sk3) elem2).b));
        }

        return result;
    }

    public static void syncPrices(Context ctx) {

        ctx.getClass();

        try {

            mc7 cfg = new mc7(ctx, 1);

            JSONObject s = cfg.O();

            ArrayList coins = sortVisibleCoins(cfg.P(), s);

            JSONArray coinsArr = new JSONArray();

            for (JSONObject coin : (List<JSONObject>) dv0.h1(coins, 8)) {

                JSONObject obj = new JSONObject().put("symbol", coin.optString("symbol")).put("price", coin.optString("priceFormatted", coin.optString("price"))).put("changePct", coin.optDouble("changePct", 0.0));

                coinsArr.put(obj);
            }

            String json = new JSONObject().put("coins", coinsArr).put("currency", cfg.H()).put("updatedAtMs", cfg.N()).toString();

            json.getClass();

            sendDataRequest(ctx, "/cryptoc/prices", json, loadIconAssets(ctx, dv0.h1(coins, 8)));

        } catch (Throwable throwable) {

            android.util.Log.w("cryptocWidget", "WearSync skipped", throwable);
        }
    }

    public static void syncPortfolio(Context ctx) {
        ctx.getClass();
        try {
            mc7 cfg = new mc7(ctx, 1);
            JSONObject s = cfg.O();

            if (!s.optBoolean("portfolioEnabled", true)) {
                String p = new JSONObject().put("enabled", false).toString();
                p.getClass();
                sendDataRequest(ctx, "/cryptoc/portfolio", p, l42.a);
                return;
            }

            boolean privacy = cfg.L();
            String curr = cfg.H();
            JSONArray holdings = cfg.K();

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

                            topHoldings.put(new JSONObject().put("symbol", h.optString("symbol")).put("value", s08.h(amountPrice, curr)).put("changePct", percentage));
                        }
                    }
                }
            }

            // Profit relative to the value before the change
            double previousVal = totalVal - totalPnL;
            double pnlPct = Math.abs(previousVal) < 1e-07 ? 0.0 : (totalPnL / previousVal) * 100.0;
            JSONObject result = new JSONObject().put("enabled", true).put("locked", privacy).put("hasHoldings", totalVal > 0.0).put("faceBalance", s.optBoolean("faceBalance", false)).put("pnlPct", pnlPct).put("currency", curr).put("updatedAtMs", cfg.N()).put("holdings", topHoldings);

            if (!privacy) {
              result.put("total", s08.g(totalVal, curr));

              String prefix = (totalPnL >= 0.0) ? "+" : "-";
              result.put("pnl", prefix.concat(s08.g(Math.abs(totalPnL), curr)));

            }

            so3 holdingsRange = qu9.W(0, holdings.length());

            ArrayList allHoldings = new ArrayList();

            to3 iterator = holdingsRange.iterator();

            while (iterator.c) {

                JSONObject holding = holdings.optJSONObject(iterator.nextInt());

                if (holding != null) allHoldings.add(holding);
            }

            String json = result.toString();

            json.getClass();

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
            rf9 apiClient = new yf2(c, null, u59.a, t59.a, x63.c).i;

            y3a nodesCall = new y3a(apiClient, 1);

            (apiClient.a).b(0, nodesCall);

            Object nodes = Tasks.await(jh5.s0(nodesCall, ja5.t), 3L, TimeUnit.SECONDS);

            nodes.getClass();

            empty = ((Collection) nodes).isEmpty();

        } catch (Throwable throwable) {
            android.util.Log.w("cryptocWidget", "WearSync: could not read connected nodes", throwable);
            return;
        }

        mc7 prefs = new mc7(c, 1);

        try {
            String key = ((JSONObject) prefs.b).optString("wearPaired", "cc.wearPaired");

            ((MMKV) prefs.c).b(key, !empty ? "1" : "0");
        } catch (Exception e) {
            Log.e("cryptocWidget", "saveWearPaired: " + e);
        }
    }

    public static void sendDataRequest(Context c, String path, String payload, Map assets) {

      Parcelable.Creator<d86> creator = d86.CREATOR;

        if (TextUtils.isEmpty(path)) {

            pr.j("An empty path was supplied.");

            return;
        }

        if (!path.startsWith("/")) {

            pr.j("A path must start with a single / .");

            return;
        }

        if (path.startsWith("//")) {

            pr.j("A path must start with a single / .");

            return;
        }

        Uri wearUri = new Uri.Builder().scheme("wear").path(path).build();

        qq9.I(wearUri, "uri must not be null");

        Bundle bundle = new Bundle();

        d86 request = new d86(wearUri, bundle, null, 1800000L);

        Map map = new HashMap();

        map.put("payload", payload);

        for (Map.Entry entry : (Set<Map.Entry>) assets.entrySet()) {

            String key = (String) entry.getKey();

            Asset a = (Asset) entry.getValue();

            map.put("icon_" + key, a);
        }

        map.put("ts", System.currentTimeMillis());

        y63 client = new yf2(c, null, u59.a, t59.a, x63.c);

        ArrayList assetList = new ArrayList();

        mt9 mapBuilder = oja.l();

        Set keys = map.keySet();

        TreeSet sortedKeys = new TreeSet(keys);

        ArrayList entries = new ArrayList();

        for (String keyEntry : (TreeSet<String>) sortedKeys) {

            Object listValue = map.get(keyEntry);

            mt9 entryBuilder = hia.l();

            entryBuilder.c();

            hia.m((hia) entryBuilder.b, keyEntry);

            bha encoded = w58.m(listValue, assetList);

            entryBuilder.c();

            hia.n((hia) entryBuilder.b, encoded);

            entries.add((hia) entryBuilder.a());
        }

        mapBuilder.c();

        oja.m((oja) mapBuilder.b, entries);

        pt9 message = (oja) mapBuilder.a();

        byte[] data;

        try {
            int size = message.d();

            data = new byte[size];

            hr9 output = new hr9(size, data);

            ly9 schema = cy9.c.a(oja.class);

            dc5 writer = output.a;

            if (writer == null) {
                writer = new dc5(output);
            }

            schema.e(message, writer);

            if (size - output.d != 0) {
                throw new IllegalStateException("Did not write as much data as expected.");
            }
        } catch (IOException ioException) {
            fg6.j(nc3.n("Serializing ", oja.class.getName(), " to a byte array threw an IOException (should never happen)."), ioException);
            return;
        }

        request.c = data;

        int count = assetList.size();

        for (int index = 0; index < count; ++index) {

            String field = Integer.toString(index);

            Asset asset = (Asset) assetList.get(index);

            if (field == null) {

                fg6.s("asset key cannot be null: ".concat(String.valueOf(asset)));

                return;
            }

            if (asset == null) {

                fg6.s("asset cannot be null: key=".concat(field));

                return;
            }

            if (Log.isLoggable("DataMap", 3)) {

                Log.d("DataMap", "asPutDataRequest: adding asset: " + field + " " + asset.toString());
            }

            request.b.putParcelable(field, asset);
        }

        request.d = 0L;

        rf9 apiClient = client.i;

        ku9 putCall = new ku9(apiClient, request);

        (apiClient.a).b(0, putCall);

        jh5.s0(putCall, e22.C).addOnFailureListener(new dm2(path, 5));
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
