/*
 * Forwards any dialog button click to its owner through a weak reference, so the listener does not
 * keep the owner alive. Once the owner is collected, clicks are ignored.
 */
package unnamed;

import android.content.DialogInterface;

import java.lang.ref.WeakReference;

public final class WeakDialogClickListener implements DialogInterface.OnClickListener {
    public final WeakReference ownerRef;

    @Override
    public void onClick(DialogInterface dialog, int which) {
        DialogOwner owner = (DialogOwner) ownerRef.get();
        if (owner != null) {
            owner.notifyClick(true);
        }
    }

    public WeakDialogClickListener(DialogOwner owner) {
        this.ownerRef = new WeakReference(owner);
    }
}
