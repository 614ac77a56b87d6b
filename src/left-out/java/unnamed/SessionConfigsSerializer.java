/*
 * Data-store serializer that keeps SessionConfigs as UTF-8 JSON text. readFrom decodes the whole
 * stream with the default JSON format and turns any parse failure into a CorruptedDataException.
 * writeTo encodes the value and writes the bytes.
 */
package unnamed;

import com.google.firebase.sessions.settings.SessionConfigs;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import kotlin.Unit;

public final class SessionConfigsSerializer implements DataSerializer {
   public static final SessionConfigsSerializer INSTANCE = new SessionConfigsSerializer();
   /**
    * All five fields of this default are null; getDefaultValue returns this shared instance.
    */
   public static final SessionConfigs defaultValue = new SessionConfigs(null, null, null, null, null);

   @Override
   public final Object getDefaultValue() {
      return defaultValue;
   }

   @Override
   public final Object readFrom(InputStream input, CoroutineContinuation completion) {
      try {
         try {
            JsonFormat json = JsonFormat.DEFAULT;
            // The whole stream is read into memory before decoding, so an empty or truncated
            // stream fails in decode and is wrapped below.
            String text = TextBytes.decodeUtf8(StreamUtils.readAllBytes(input));
            return (SessionConfigs) json.decode((DecodingStrategy) SessionConfigs.Companion.serializer(), text);
         } catch (Exception e) {
            throw new CorruptedDataException("Cannot parse session configs", e);
         }
      } catch (Throwable thrown) {
         // Every Throwable, including the CorruptedDataException thrown just above, leaves this
         // method unchanged; sneakyThrow always throws, so its return value is never used.
         throw sneakyThrow(thrown);
      }
   }

   @Override
   public final Object writeTo(Object value, OutputStream output, CoroutineContinuation completion) throws IOException {
      SessionConfigs configs = (SessionConfigs) value;
      // The output must be a WrappedOutputStream whose target is a FileOutputStream. Any other
      // stream fails the cast with ClassCastException before anything is written.
      byte[] bytes = TextBytes.encodeUtf8(JsonFormat.DEFAULT.encode((EncodingStrategy) SessionConfigs.Companion.serializer(), configs));
      ((FileOutputStream) ((WrappedOutputStream) output).target).write(bytes);
      return Unit.INSTANCE;
   }

   // Rethrows a checked exception without declaring it.
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
