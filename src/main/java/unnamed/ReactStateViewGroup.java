/*
 * A ViewGroup tied to a ThemedReactContext that stores a StateWrapper, listens for window insets once
 * attached, and does not position children itself.
 */
package unnamed;

import android.view.ViewGroup;

import com.facebook.react.uimanager.ThemedReactContext;

public final class ReactStateViewGroup extends ViewGroup {

    public final ThemedReactContext reactContext;
    public StateWrapper stateWrapper;

    public ReactStateViewGroup(ThemedReactContext reactContext) {
        super(reactContext);
        this.reactContext = reactContext;
    }

    public final ThemedReactContext getReactContext() {
        return reactContext;
    }

    public final StateWrapper getStateWrapper$ReactAndroid() {
        return stateWrapper;
    }

    public final void setStateWrapper$ReactAndroid(StateWrapper stateWrapper) {
        this.stateWrapper = stateWrapper;
    }

    @Override
    public final boolean shouldDelayChildPressedState() {
        return false;
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The listener is registered before requestApplyInsets so that the insets dispatched by
        // that request reach it.
        InsetsCompat.setInsetsListener(this, new InsetsListener(this, 3));
        this.requestApplyInsets();
    }

    @Override
    public final void onLayout(boolean changed, int l, int t, int r, int b) {
        /* no-op */
    }
}
