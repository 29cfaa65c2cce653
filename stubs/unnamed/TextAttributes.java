// Stand-in for a Compose text style; carries nothing the app reads.
package unnamed;

public final class TextAttributes {
}
