// Stand-in for Compose's Android composition locals.
package unnamed;

public enum AndroidLocals { CONTEXT }
