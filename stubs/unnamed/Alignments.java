// Stand-in for Compose's alignments.
package unnamed;

public enum Alignments { CENTER }
