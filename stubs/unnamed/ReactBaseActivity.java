// Stand-in for React Native's ReactActivity (the host framework): it starts the app's React host,
// forwards resume, pause and destroy to it, sends a new intent's URL to JS as a "url" event, and
// finishes on the default back action.
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.FrameLayout;
import com.facebook.react.ReactApplication;
import com.facebook.react.ReactHost;

public class ReactBaseActivity extends Activity {
    public static final class Delegate {
        public Object delegateConfig;
    }

    private final Delegate reactDelegate = new Delegate();

    public Delegate getReactDelegate() {
        return reactDelegate;
    }

    public ReactHost getReactHost() {
        return ((ReactApplication) getApplication()).getReactHost();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(new FrameLayout(this));
        getReactHost().getCurrentReactContext();
    }

    @Override
    protected void onResume() {
        super.onResume();
        getReactHost().onHostResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        getReactHost().onHostPause(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        getReactHost().onHostDestroy(this);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (intent.getData() != null) {
            getReactHost().getCurrentReactContext().emitDeviceEvent("url", intent.getData().toString());
        }
    }

    @Override
    public void onBackPressed() {
        invokeDefaultBackAction();
    }

    public void invokeDefaultBackAction() {
        super.onBackPressed();
    }
}
