/*
 * An action that takes no argument and returns a value.
 */
package unnamed;

import kotlin.jvm.functions.Function0;

public interface ZeroArgAction extends Function0<Object> {}
