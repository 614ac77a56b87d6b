/*
 * Checked exception with no message; the int constructor stores nothing from its argument.
 */
package unnamed;

public final class PayloadException extends Exception {
  public PayloadException() {}

  public PayloadException(int value) {}
}
