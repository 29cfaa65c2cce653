/*
 * Levels of the IAP module's log.
 */
package unnamed;

public enum LogLevel { Debug, Warn }
