/*
 * Converts ChaCha20-Poly1305 keys and parameters between Tink objects and serialized protos, using
 * one type URL literal, and builds a cipher primitive from a parsed key. parseParameters pairs
 * with serializeParameters, and parseKey pairs with serializeKey, so the URL checked on input must
 * equal the one written on output. The static helpers each build a message and always throw.
 */
package unnamed;

import java.security.GeneralSecurityException;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.NoSuchElementException;
import java.util.TreeMap;
import java.util.TreeSet;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentSkipListMap;

import javax.crypto.Cipher;

// Implements several small interfaces; variant selects the behaviour of transferCurve and createCollection.
public final class ChaCha20Poly1305Handler implements
    ParametersParser,
    KeyParser,
    TransferFunction,
    Primitives,
    ObjectFactory,
    CollectionProvider,
    Cancellable,
    MaybeCollectionFactory {

  /**
   * Set once per instance. transferCurve reads 12 to 17 and createCollection reads 20 to 27; any
   * other value takes each method's default branch. For example, a variant of 20 used as a curve
   * runs the case 17 path.
   */
  public final int variant;

  public ChaCha20Poly1305Handler(int variant) {
    this.variant = variant;
  }

  public static void throwInvalidReadResult(int result, Object stream) {
    String message = stream + "#read(byte[]) returned invalid result: " + result
        + "\nThe InputStream implementation is buggy.";
    throw new IllegalStateException(message);
  }

  /**
   * Appends value to the caller's builder, changing it, then throws with the full text. A builder
   * holding "size: " and value 5 gives "size: 5".
   */
  public static void throwWithNumber(int value, StringBuilder builder) {
    builder.append(value);
    String message = builder.toString();
    throw new IllegalArgumentException(message);
  }

  public static void throwAssertion(Object detail) {
    throw new AssertionError(detail);
  }

  public static void throwIllegalState(String message) {
    throw new IllegalStateException(message);
  }

  /**
   * A null value is appended as the text null. throwIllegalArgumentOf and throwMessageException
   * instead call toString on it, so a null value makes them throw NullPointerException.
   */
  public static void throwIllegalStateWith(String prefix, Object value) {
    String message = new StringBuilder(prefix).append(value).toString();
    throw new IllegalStateException(message);
  }

  public static void throwIllegalArgumentOf(Object value) {
    throw new IllegalArgumentException(value.toString());
  }

  public static void throwIllegalArgument(String message) {
    throw new IllegalArgumentException(message);
  }

  public static void throwMessageException(String prefix, Object value) {
    throw new MessageException(new StringBuilder(prefix).append(value.toString()).toString());
  }

  public static void throwNoSuchElement(String message) {
    throw new NoSuchElementException(message);
  }

  @Override
  public Parameters parseParameters(ComponentHolder serialization) throws GeneralSecurityException {
    KeyProto keyProto = (KeyProto) serialization.secondary;

    // The proto comes from serialization.secondary. A wrong type URL is logged and answered with
    // null rather than an exception, unlike parseKey.
    if (!keyProto.getTypeUrl().equals("type.googleapis.com/google.crypto.tink.ChaCha20Poly1305Key")) {
      CrashlyticsLogger.warn(
        "Wrong type URL in call to ChaCha20Poly1305ProtoSerialization.parseParameters: ",
        keyProto.getTypeUrl()
      );

      return null;
    }

    // The value bytes must parse as the parameters proto. A ProtoParseException becomes
    // GeneralSecurityException with the cause attached.
    try {
      ChaCha20Poly1305Protos.parseParams(
        keyProto.getValue(),
        ExtensionRegistry.getEmptyRegistry()
      );
    } catch (ProtoParseException exception) {
      throw new GeneralSecurityException("Parsing ChaCha20Poly1305Parameters failed: ", exception);
    }

    // Only the key value field shapes the result: it becomes the Variant of the returned
    // parameters.
    Variant variantEnum = ProtoSerialization.parseVariant(keyProto.getKeyValue());
    return new ChaCha20Poly1305Parameters(variantEnum);
  }

  @Override
  public double transferCurve(double x) {
    switch (this.variant) {
      // The curve is symmetric about zero: the magnitude is mapped and copySign restores the sign.
      // At or above 0.0031308049535603718 the power branch runs. For example, 0.5 gives
      // 0.5^0.41667 ≈ 0.7492, minus 0.05213 ≈ 0.6971, divided by 0.94787 ≈ 0.7354. Smaller
      // magnitudes use the linear branch.
      case 12: {
        double abs = x < 0 ? -x : x;
        double encoded = abs >= 0.0031308049535603718
          ? (Math.pow(abs, 0.4166666666666667) - 0.05213270142180095) / 0.9478672985781991
          : abs / 0.07739938080495357;
        return Math.copySign(encoded, x);
      }
      // Inverse of case 12, branch for branch. For example, 0.7354 maps back to about 0.5 and
      // −0.7354 to about −0.5. The 0.04045 threshold is the case 12 threshold divided by
      // 0.0773993808.
      case 13: {
        double abs = x < 0 ? -x : x;
        double decoded = abs >= 0.04045
          ? Math.pow(0.9478672985781991 * abs + 0.05213270142180095, 2.4)
          : abs * 0.07739938080495357;
        return Math.copySign(decoded, x);
      }
      case 14:
        return GammaTables.b(GammaTables.c, x);
      case 15:
        return GammaTables.a(GammaTables.c, x);
      case 16:
        return GammaTables.d(GammaTables.d, x);
      case 17:
      default:
        return GammaTables.c(GammaTables.d, x);
    }
  }

  @Override
  public KeyData serializeKey(Key keyParams) {
    ChaCha20Poly1305Key key = (ChaCha20Poly1305Key) keyParams;

    // The raw key bytes are merged into a cleared proto builder, and the built proto is serialized
    // as the key value. The output prefix comes from the variant of the key's parameters, and
    // idRequirement passes through.
    KeyBuilder protoKeyBuilder = ChaCha20KeyProto.B();

    byte[] keyBytes = ((BytesValue) key.keyData.value).toByteArray();
    CodedInput keyValue = CodedInputs.newInstance(keyBytes, 0, keyBytes.length);

    protoKeyBuilder.clear();
    ChaCha20KeyProto.mergeFrom((ChaCha20KeyProto) protoKeyBuilder.value, keyValue);

    CodedInput serializedKey = ((ChaCha20KeyProto) protoKeyBuilder.build()).toByteString();

    PrefixType prefixType = ProtoSerialization.serializeVariant(key.parameters.variant);

    Integer idReq = key.idRequirement;
    // Key material is always reported as SYMMETRIC, under the same type URL that parseKey checks.
    return KeyData.create(
      "type.googleapis.com/google.crypto.tink.ChaCha20Poly1305Key",
      serializedKey,
      KeyMaterialType.SYMMETRIC,
      prefixType,
      idReq
    );
  }

  @Override
  public void cancel() {
    // No-op.
  }

  @Override
  public ComponentHolder serializeParameters(Parameters baseParameters) {
    ChaCha20Poly1305Parameters parameters = (ChaCha20Poly1305Parameters) baseParameters;

    // The parameters proto gets the type URL, the value from ChaCha20Poly1305Protos.y().f() and
    // the output prefix derived from the variant.
    KeyProtoBuilder keyProtoBuilder = KeyProto.F();

    keyProtoBuilder.g("type.googleapis.com/google.crypto.tink.ChaCha20Poly1305Key");
    keyProtoBuilder.h(
      ChaCha20Poly1305Protos.y().f()
    );
    keyProtoBuilder.f(
      ProtoSerialization.serializeVariant(parameters.variant)
    );

    return ComponentHolder.fromSession((KeyProto) keyProtoBuilder.build());
  }

  @Override
  public Object createCollection() {
    // TreeMap, ConcurrentSkipListMap and TreeSet use natural ordering, so their keys must be
    // mutually comparable. ConcurrentHashMap rejects null keys and values.
    switch (variant) {
      case 20:
        return new CollectionHolder(true);
      case 21: {
        LinkedHashMap<Object, Object> map = new LinkedHashMap<>();
        return map;
      }
      case 22: {
        TreeMap<Object, Object> map = new TreeMap<>();
        return map;
      }
      case 23: {
        ConcurrentHashMap<Object, Object> map = new ConcurrentHashMap<>();
        return map;
      }
      case 24: {
        ConcurrentSkipListMap<Object, Object> map = new ConcurrentSkipListMap<>();
        return map;
      }
      case 25: {
        ArrayList<Object> list = new ArrayList<>();
        return list;
      }
      case 26: {
        LinkedHashSet<Object> set = new LinkedHashSet<>();
        return set;
      }
      case 27: {
        TreeSet<Object> set = new TreeSet<>();
        return set;
      }
      default: {
        ArrayDeque<Object> deque = new ArrayDeque<>();
        return deque;
      }
    }
  }

  @Override
  public Key parseKey(KeySerialization protoSerialization) {
    // The outer catch hands every Throwable to rethrow unchanged. The IllegalArgumentException and
    // GeneralSecurityException below therefore reach the caller as they are, even though no
    // checked exception is declared.
    try {
      KeyData keyData = (KeyData) protoSerialization;

      if (!keyData.typeUrl.equals("type.googleapis.com/google.crypto.tink.ChaCha20Poly1305Key")) {
        throw new IllegalArgumentException(
          "Wrong type URL in call to ChaCha20Poly1305ProtoSerialization.parseKey"
        );
      }

      try {
        ChaCha20KeyProto chaKeyProto = ChaCha20KeyProto.C(
          keyData.value,
          ExtensionRegistry.getEmptyRegistry()
        );

        if (chaKeyProto.A() != 0) {
          throw new GeneralSecurityException("Only version 0 keys are accepted");
        }

        Variant variantEnum = ProtoSerialization.parseVariant(keyData.variant);
        byte[] keyBytes = chaKeyProto.z().k();

        // The bytes are wrapped in a KeyPart whose first argument is 24. The variant and
        // idRequirement come from keyData, not from the inner proto.
        return ChaCha20Poly1305Key.create(
          variantEnum,
          new KeyPart(24, BytesValue.fromBytes(keyBytes)),
          keyData.idRequirement
        );
      } catch (ProtoParseException exception) {
        // A proto parse failure is logged and becomes GeneralSecurityException. Other failures
        // propagate through rethrow.
        CrashlyticsLogger.error("Parsing ChaCha20Poly1305Key failed");
        throw new GeneralSecurityException("Parsing ChaCha20Poly1305Key failed", exception);
      }
    } catch (Throwable undeclared) {
      throw rethrow(undeclared);
    }
  }

  @Override
  public Object getPrimitive(Key key) {
    ChaCha20Poly1305Key keyReference = (ChaCha20Poly1305Key) key;

    // b() is first called as a probe. If it throws GeneralSecurityException, the result is a
    // FallbackPrimitive built with 1, the same key bytes and nonce.b(). Otherwise b() is called
    // again, and the returned Cipher's provider goes to ChaCha20Poly1305Primitive.
    try {
      // b() may throw GeneralSecurityException without declaring it; this keeps the catch below legal.
      if (false) {
        throw (GeneralSecurityException) null;
      }
      ChaCha20Poly1305Primitive.b();
    } catch (GeneralSecurityException exception) {
      return new FallbackPrimitive(
        1,
        ((BytesValue) keyReference.keyData.value).toByteArray(),
        keyReference.nonce.b()
      );
    }

    Cipher cipherObject = ChaCha20Poly1305Primitive.b();
    return new ChaCha20Poly1305Primitive(
      ((BytesValue) keyReference.keyData.value).toByteArray(),
      keyReference.nonce.b(),
      cipherObject.getProvider()
    );
  }

  /**
   * Erasure makes the cast to T unchecked, so any Throwable, checked or not, escapes without a
   * throws clause. The RuntimeException return type lets callers write throw rethrow(...) so the
   * compiler sees the path end.
   */
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
