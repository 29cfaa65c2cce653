// Stand-in for the AppMetrica analytics React package (an outside service); it registers nothing.
package io.appmetrica.analytics.reactnative;

public final class AppMetricaPackage implements unnamed.AppPackage {}
