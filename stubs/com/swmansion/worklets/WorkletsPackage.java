// Stand-in for the Worklets React package (native JS runtime library); it registers nothing.
package com.swmansion.worklets;

public final class WorkletsPackage implements unnamed.AppPackage {}
