// Stand-in for a Compose node interface that holds composable content.
package unnamed;

public interface ComposableHost {
}
