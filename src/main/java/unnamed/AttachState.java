/*
 * Three attach states; their declaration order fixes each constant's ordinal.
 */
package unnamed;

public enum AttachState {
  Uninitialized,
  Detached,
  Attached
}
