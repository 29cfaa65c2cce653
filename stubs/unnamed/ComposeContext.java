// Stand-in for the Compose composer as composables receive it.
package unnamed;

public interface ComposeContext {}
