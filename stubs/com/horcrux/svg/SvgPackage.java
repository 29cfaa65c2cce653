// Stand-in for the SVG React package (native view library); it registers nothing.
package com.horcrux.svg;

public final class SvgPackage implements unnamed.AppPackage {}
