// Stand-in for Reanimated's hover coordinator: tells whether an event hovers over the view group.
package com.swmansion.reanimated.pseudoSelectors;

import android.view.MotionEvent;
import android.view.ViewGroup;

public final class TouchHoverCoordinator {
    public static Object isHovering(ViewGroup group, MotionEvent event) {
        int action = event.getActionMasked();
        boolean hover = action == MotionEvent.ACTION_HOVER_ENTER || action == MotionEvent.ACTION_HOVER_MOVE;
        return hover && event.getX() >= 0 && event.getY() >= 0 && event.getX() < group.getWidth() && event.getY() < group.getHeight();
    }
}
