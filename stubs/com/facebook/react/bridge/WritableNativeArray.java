// Stand-in for React Native's WritableNativeArray (the host framework), backed by a real list.
package com.facebook.react.bridge;

import java.util.ArrayList;

public class WritableNativeArray extends ArrayList<Object> implements ReadableArray {}
