// Stand-in for Google Play services' OnCanceledListener (tasks here are never canceled).
package com.google.android.gms.tasks;

public interface OnCanceledListener {
    void onCanceled();
}
