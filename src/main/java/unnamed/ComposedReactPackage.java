/*
 * React packages by kind. Kinds 0, 2, 8, 9, 10 and 11 are the app's own and each registers one of
 * its bridge modules; the other kinds are library packages that register nothing the app holds.
 */
package unnamed;

import co.bradevo.CryptoC.pay.StorePayModule;
import co.bradevo.CryptoC.privacy.PrivacyBridgeModule;
import co.bradevo.CryptoC.review.StoreReviewModule;
import co.bradevo.CryptoC.theme.ThemeBridgeModule;
import co.bradevo.CryptoC.update.AppUpdateModule;
import co.bradevo.CryptoC.widget.WidgetBridgeModule;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import java.util.Collections;
import java.util.List;

public final class ComposedReactPackage implements AppPackage {
    public final int kind;

    public ComposedReactPackage(int kind) {
        this.kind = kind;
    }

    @Override
    public List<NativeModule> createNativeModules(ReactApplicationContext context) {
        switch (kind) {
            case 0: return Collections.singletonList(new AppUpdateModule(context));
            case 2: return Collections.singletonList(new ThemeBridgeModule(context));
            case 8: return Collections.singletonList(new StoreReviewModule(context));
            case 9: return Collections.singletonList(new StorePayModule(context));
            case 10: return Collections.singletonList(new PrivacyBridgeModule(context));
            case 11: return Collections.singletonList(new WidgetBridgeModule(context));
            default: return Collections.emptyList();
        }
    }
}
