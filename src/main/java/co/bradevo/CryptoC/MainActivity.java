package co.bradevo.CryptoC;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import co.bradevo.CryptoC.privacy.PrivacyBridgeModule;

import com.facebook.react.bridge.UiThreadUtil;
import com.google.firebase.messaging.FirebaseMessaging;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import unnamed.BootSplashState;
import unnamed.BootSplashStatus;
import unnamed.CoroutineDispatchers;
import unnamed.CoroutineLauncher;
import unnamed.CoroutineScopes;
import unnamed.Logs;
import unnamed.ObjectUtils;
import unnamed.PrefsSuccessHandler;
import unnamed.PreDrawListener;
import unnamed.ReactActivityConfig;
import unnamed.ReactAppHelper;
import unnamed.ReactBaseActivity;
import unnamed.SplashExitAnimationListener;
import unnamed.SplashInitRunnable;
import unnamed.StringFormatter;
import unnamed.StringUtils;
import unnamed.SuccessListener;
import unnamed.WidgetManagerHolder;
import unnamed.WidgetTokenSync;

public final class MainActivity extends ReactBaseActivity {

// null unless the intent is an OPEN_COIN request carrying a coin symbol
    public static Intent coinIntentFrom(Intent intent) {
        if (!ObjectUtils.equals(intent != null ? intent.getAction() : null, "co.bradevo.CryptoC.OPEN_COIN")) {
            return null;
        }
        String symbol = intent.getStringExtra("coinSymbol");
        // Blank or whitespace-only symbols give null, so callers keep the original intent.
        if (symbol == null || StringUtils.isBlank(symbol)) return null;
        return new Intent(Intent.ACTION_VIEW, Uri.parse("cryptoc://coin/" + symbol));
    }

    @Override
    public void onNewIntent(Intent intent) {
        Intent coin = coinIntentFrom(intent);
        // Any intent that is not a coin request passes through unchanged.
        super.onNewIntent(coin != null ? coin : intent);
    }

// tell the active privacy module that the user is leaving the app
    @Override
    public void onUserLeaveHint() {
        super.onUserLeaveHint();
        // When no module is active, leaving the app triggers nothing extra.
        PrivacyBridgeModule active = PrivacyBridgeModule.Companion.getActive();
        if (active != null) active.onUserLeaving();
    }

    @Override
    public void invokeDefaultBackAction() {
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.R) {
            // With false, moveTaskToBack only moves the task when this activity is its root; if it
            // returns false, the normal back handling runs instead.
            if (!moveTaskToBack(false)) {
                super.invokeDefaultBackAction();
            }
            return;
        }
        // On Android 12+ (API 31+), call the default back action
        super.invokeDefaultBackAction();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        ReactAppHelper.applyConfiguration(getApplication(), newConfig);
        // broadcast the new configuration to in-app listeners
        Intent broadcast = new Intent("onConfigurationChanged");
        // Configuration is Parcelable, so it travels as an intent extra.
        broadcast.putExtra("newConfig", newConfig);
        sendBroadcast(broadcast);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // This is set before super.onCreate so the React delegate has it when it builds the view.
        getReactDelegate().delegateConfig = new ReactActivityConfig();

        getWindow().setBackgroundDrawableResource(R.color.adjusterSheetShade);
        // the boot splash is set up only once per process
        if (BootSplashState.themeResId != -1) {
            Logs.warn("ReactNative", "RNBootSplash: Ignored initialization, module is already initialized.");
        } else {
            BootSplashState.themeResId = R.style.BootTheme;
            TypedValue value = new TypedValue();
            // The theme is switched only when the attribute resolves to a nonzero resource id.
            if (getTheme().resolveAttribute(2130969747, value, true)) {
                int resourceId = value.resourceId;
                if (resourceId != 0) {
                    setTheme(resourceId);
                }
            }
            View view = findViewById(android.R.id.content);
            // The status is set before the pre-draw listener is registered on the content view, so
            // the listener sees INITIALIZING from its first call.
            BootSplashState.status = BootSplashStatus.INITIALIZING;
            view.getViewTreeObserver().addOnPreDrawListener(new PreDrawListener(view, 3));
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                // getSplashScreen exists only on API 31+, so older versions get no exit animation
                // listener.
                getSplashScreen().setOnExitAnimationListener(new SplashExitAnimationListener());
            }
            UiThreadUtil.runOnUiThread(new SplashInitRunnable(this, 25));
        }

        // A widget tap arrives as an OPEN_COIN action; turn it into the
        // `cryptoc://coin/<symbol>` deep link
        Intent coin = coinIntentFrom(getIntent());
        // The intent is replaced before super.onCreate, so anything that reads getIntent during
        // creation sees the deep link.
        if (coin != null) setIntent(coin);

        super.onCreate(savedInstanceState);

        // The flag is static, so recreating the activity (for example on rotation) does not repeat
        // the widget setup in the same process.
        if (!widgetSetupDone) {
            widgetSetupDone = true;
            Context ctx = getApplicationContext();
            // widget preview token: refresh only on a version change, with an
            // attempt counter that backs off for a day after three tries
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
                SharedPreferences prefs = ctx.getSharedPreferences("widget_work", Context.MODE_PRIVATE);
                long versionCode;
                // If the lookup fails, version code 0 is used to build the token.
                try { versionCode = ctx.getPackageManager().getPackageInfo(ctx.getPackageName(), 0).getLongVersionCode(); }
                catch (Exception e) { versionCode = 0L; }
                String token = StringFormatter.format("3:", versionCode);
                // A stored token equal to the current one means this version has already synced,
                // so nothing is scheduled.
                if (!ObjectUtils.equals(prefs.getString("widget_previews_token", null), token)) {
                    // Both keys include the token, so a new version code starts with a fresh
                    // attempt counter and timestamp.
                    String attemptsKey = "widget_previews_attempts:".concat(token);
                    String timeKey = "widget_previews_last_attempt:".concat(token);
                    int attempts = prefs.getInt(attemptsKey, 0);
                    long last = prefs.getLong(timeKey, 0L);
                    long now = System.currentTimeMillis();
                    // Example: after 3 attempts, with the last one 10 hours ago, cooling is true
                    // and nothing launches; once 86,400,000 ms (24 h) have passed, the counter is
                    // reset to 0 and then raised to 1.
                    boolean cooling = attempts >= 3 && now - last < 86_400_000L;
                    if (!cooling) {
                        if (attempts >= 3) {
                            prefs.edit().putInt(attemptsKey, 0).apply();
                        }
                        // apply updates the in-memory prefs at once, so this getInt already sees
                        // the reset value. The attempt is counted before the sync starts, so an
                        // interrupted sync still uses up a try.
                        prefs.edit()
                            .putInt(attemptsKey, prefs.getInt(attemptsKey, 0) + 1)
                            .putLong(timeKey, now)
                            .apply();
                        WidgetManagerHolder manager = new WidgetManagerHolder(ctx);
                        CoroutineLauncher.launch(CoroutineScopes.scopeFor(CoroutineDispatchers.IO), null, null, new WidgetTokenSync(manager, prefs, token, attemptsKey, timeKey, null), 3);
                    }
                }
            }
            // subscribe to the widget refresh topic unless pushes were turned off
            SharedPreferences prefs = ctx.getSharedPreferences("widget_work", Context.MODE_PRIVATE);
            // The push_unsubscribed flag lives in the same widget_work prefs that the success
            // handler receives.
            if (!prefs.getBoolean("push_unsubscribed", false)) {
                FirebaseMessaging.getInstance().subscribeToTopic("widget_refresh")
                    .addOnSuccessListener(new SuccessListener(new PrefsSuccessHandler(prefs, 9), 7));
            }
        }

        // Force the highest refresh rate available for the current resolution.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            Display display = getDisplay();
            Display.Mode currentMode = display != null ? display.getMode() : null;
            Display.Mode[] supportedModes = display != null ? display.getSupportedModes() : null;
            Display.Mode bestMode = null;
            if (supportedModes != null) {
                List<Display.Mode> sameResolutionModes = new ArrayList<>();
                for (Display.Mode m : supportedModes) {
                    // With no current mode, every supported mode is a candidate.
                    if (currentMode == null || (m.getPhysicalWidth() == currentMode.getPhysicalWidth() && m.getPhysicalHeight() == currentMode.getPhysicalHeight())) {
                        sameResolutionModes.add(m);
                    }
                }
                Iterator<Display.Mode> it = sameResolutionModes.iterator();
                // Example: candidates at 60 Hz and 120 Hz give 120 Hz. Because the comparison is
                // strict, a tie keeps the earlier mode.
                bestMode = it.hasNext() ? it.next() : null;
                while (bestMode != null && it.hasNext()) {
                    Display.Mode next = it.next();
                    if (Float.compare(bestMode.getRefreshRate(), next.getRefreshRate()) < 0) bestMode = next;
                }
            }
            // When no mode is found, the result is 0, so the window attributes are left untouched.
            int modeId = bestMode != null ? bestMode.getModeId() : DEFAULT_MODE;
            if (modeId != DEFAULT_MODE) {
                // Build.VERSION.SDK_INT >= 30 passed
                Window window = getWindow();
                WindowManager.LayoutParams attributes = getWindow().getAttributes();
                attributes.preferredDisplayModeId = modeId;
                window.setAttributes(attributes);
            }
        }

    }

    /**
     * Mode id 0 is treated as "no preferred mode".
     */
    private static final int DEFAULT_MODE = 0;

    /**
     * Volatile and static, so the once-per-process widget setup flag is shared by all instances of
     * the activity.
     */
    public static volatile boolean widgetSetupDone = false;
}
