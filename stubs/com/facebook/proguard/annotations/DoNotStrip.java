// Stand-in for the proguard DoNotStrip annotation.
package com.facebook.proguard.annotations;

public @interface DoNotStrip {}
