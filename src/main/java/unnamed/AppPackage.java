/*
 * A package of React Native modules that the app hands to its React host.
 */
package unnamed;

import com.facebook.react.ReactPackage;

public interface AppPackage extends ReactPackage {}
