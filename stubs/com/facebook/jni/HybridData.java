// Stand-in for fbjni's HybridData (native peer holder; no native code here).
package com.facebook.jni;

public class HybridData {}
