/*
 * Unchecked exception type with no message, fields or behavior of its own.
 */
package unnamed;

public final class AbortException extends RuntimeException {
}
