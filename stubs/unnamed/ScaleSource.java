// Stand-in for a Compose scale source.
package unnamed;

public class ScaleSource {}
