/*
 * Handles BOOT_COMPLETED by keeping the broadcast alive with goAsync and passing the application
 * context and pending result to a widget refresh on an IO coroutine.
 */
package co.bradevo.CryptoC;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import unnamed.BootWidgetRefresh;
import unnamed.CoroutineDispatchers;
import unnamed.CoroutineLauncher;
import unnamed.CoroutineScopes;
import unnamed.ObjectUtils;

public final class WidgetBootReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        // Every other action is ignored.
        if (!ObjectUtils.equals(intent.getAction(), Intent.ACTION_BOOT_COMPLETED)) return;
        final PendingResult pending = goAsync();
        final Context appCtx = context.getApplicationContext();
        CoroutineLauncher.launch(CoroutineScopes.scopeFor(CoroutineDispatchers.IO), null, null, new BootWidgetRefresh(appCtx, pending, null, 9), 3);
    }
}
