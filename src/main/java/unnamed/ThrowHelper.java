package unnamed;

/**
 * Each helper throws at once and never returns. The Void return type lets throwIllegalStateAsValue
 * appear where a value is expected.
 */
public abstract class ThrowHelper {
   public static final void throwIllegalArgument(String message) {
      throw new IllegalArgumentException(message);
   }

   public static final void throwIllegalState(String message) {
      throw new IllegalStateException(message);
   }

   public static final Void throwIllegalStateAsValue(String message) {
      throw new IllegalStateException(message);
   }
}
