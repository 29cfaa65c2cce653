// Stand-in for a composable lambda with a scope, a composer and change flags.
package unnamed;

public interface ContentFunction {
    Object invoke(Object scope, Object composer, Object changed);
}
