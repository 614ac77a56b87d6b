/*
 * Multipurpose holder whose single target field is used as a StringBuilder, a Context or a
 * ByteOutput, depending on which constructor built it. Each method casts target to the type it
 * needs, so calling a method that does not match the construction throws ClassCastException. The
 * enabled flag likewise serves as a first-item marker, a context flag or a plain switch.
 */
package unnamed;

import android.content.Context;

import com.google.android.play.core.hsdp.service.HsdpDeepLinkServiceFactory;

public class ObjectWriter implements ObjectAppender, ValueSupplier {

  public static final ObjectWriter EMPTY = new ObjectWriter(null, true, null);
  public final Object target;
  public boolean enabled;

  public static ObjectWriter ofMessage(String message) {
    return new ObjectWriter(message, false, null);
  }

  public static ObjectWriter ofError(Exception error, String message) {
    return new ObjectWriter(message, false, error);
  }

  public ObjectWriter(Object data) {
    this.target = data;
    this.enabled = true;
  }

  /**
   * enabled marks the first item: the first call clears it and writes no separator, and later
   * calls prepend ", ". So 1, 2, 3 yields "1, 2, 3".
   */
  @Override
  public void appendItem(WriteContext ref, int value) {
    StringBuilder builder = (StringBuilder) this.target;
    if (this.enabled) {
      this.enabled = false;
    } else {
      builder.append(", ");
    }
    builder.append(value);
  }

  public void enable() {
    this.enabled = true;
  }

  public void disable() {
    this.enabled = false;
  }

  @Override
  public Object create() {
    return HsdpDeepLinkServiceFactory._lambda$createInternal$0((Context) this.target, this.enabled);
  }

  public void disableQuietly() {
    this.enabled = false;
  }

  /**
   * byte, int and short values are widened and written through writeLong.
   */
  public void writeByte(byte value) {
    ((ByteOutput) this.target).writeLong(value);
  }

  public void writeChar(char value) {
    ((ByteOutput) this.target).writeChar(value);
  }

  public void writeInt(int value) {
    ((ByteOutput) this.target).writeLong(value);
  }

  public void writeLong(long value) {
    ((ByteOutput) this.target).writeLong(value);
  }

  public void writeShort(short value) {
    ((ByteOutput) this.target).writeLong(value);
  }

  public void writeString(String value) {
    ((ByteOutput) this.target).writeString(value);
  }

  public void finish() {}

  public void flush() {}

  public void close() {}

  public ObjectWriter(Context context, boolean initializeEnabled) {
    this.target = context;
    this.enabled = initializeEnabled;
  }

  public ObjectWriter(String name, boolean enabled, Exception cause) {
    this.enabled = enabled;
    this.target = cause;
  }
}
