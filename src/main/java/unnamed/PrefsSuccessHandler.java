/*
 * Records in the widget prefs that the widget-refresh topic subscription succeeded.
 */
package unnamed;

import android.content.SharedPreferences;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class PrefsSuccessHandler implements Function1<Object, Unit> {
    private final SharedPreferences prefs;

    public PrefsSuccessHandler(SharedPreferences prefs, int kind) {
        this.prefs = prefs;
    }

    @Override
    public Unit invoke(Object result) {
        prefs.edit().putBoolean("push_subscribed", true).apply();
        return Unit.INSTANCE;
    }
}
