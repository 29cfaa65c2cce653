// Stand-in for Expo UI's slot view: the callback its slot events go to.
package expo.modules.ui;

import unnamed.SlotEventCallback;

public class SlotView {
    private final SlotEventCallback onSlotEvent;

    public SlotView(SlotEventCallback onSlotEvent) {
        this.onSlotEvent = onSlotEvent;
    }

    public SlotEventCallback getOnSlotEvent$expo_ui_release() {
        return onSlotEvent;
    }
}
