/*
 * Builds fixed key templates and nonce parameter sets once, during class initialization, and
 * exposes them as static fields. Each factory wraps its builder calls in a try and passes any
 * Exception to KeyFactoryParams.l. If that call returns, the factory returns null, so a field may
 * hold null. Nothing is rebuilt later; reads only see these stored values.
 */
package unnamed;

public abstract class TinkKeyTemplates {
  public static final AesCtrTemplate aes128CtrTemplate;
  public static final AesCtrTemplate aes256CtrTemplate;
  public static final AesCtrHmacTemplate aes128CtrHmacTemplate;
  public static final AesCtrHmacTemplate aes256CtrHmacTemplate;
  public static final KeyTemplate aes128GcmTemplate;
  public static final KeyTemplate aes256GcmTemplate;
  public static final NonceParams fallbackParams;
  public static final NonceParams nonceParams8;
  public static final NonceParams nonceParams12Alt;
  public static final NonceParams nonceParams12Tag16;

  private static KeyTemplate createAes128GcmTemplate() {
    try {
      HookHolder builder = KeyTemplate.b();
      builder.x();
      // The GCM pair differ only in the z argument, 16 here and 32 below; the rest of the chain is
      // identical.
      builder.z(16);
      builder.A();
      builder.e = KeyFormatOption.g;
      return builder.e();
    } catch (Exception e) {
      KeyFactoryParams.l(e);
      return null;
    }
  }

  private static KeyTemplate createAes256GcmTemplate() {
    try {
      HookHolder builder = KeyTemplate.b();
      builder.x();
      builder.z(32);
      builder.A();
      builder.e = KeyFormatOption.g;
      return builder.e();
    } catch (Exception e) {
      KeyFactoryParams.l(e);
      return null;
    }
  }

  private static AesCtrTemplate createAes128CtrTemplate() {
    try {
      HookHolder builder = AesCtrTemplate.b();
      // Both CTR templates pass 16 to y and set CurveOption.c. The 128 and 256 versions differ
      // only in z, 16 versus 32.
      builder.y(16);
      builder.z(16);
      builder.A();
      builder.e = CurveOption.c;
      return builder.d();
    } catch (Exception e) {
      KeyFactoryParams.l(e);
      return null;
    }
  }

  private static AesCtrTemplate createAes256CtrTemplate() {
    try {
      HookHolder builder = AesCtrTemplate.b();
      builder.y(16);
      builder.z(32);
      builder.A();
      builder.e = CurveOption.c;
      return builder.d();
    } catch (Exception e) {
      KeyFactoryParams.l(e);
      return null;
    }
  }

  private static AesCtrHmacTemplate createAes128CtrHmacTemplate() {
    try {
      AesCtrHmacBuilder builder = AesCtrHmacTemplate.b();
      // The HMAC pair differ in u and y, 16 here and 32 in the other. Both pass 32 to v and 16 to
      // w, with HashTypeOption.e and Variant.c.
      builder.u(16);
      builder.v(32);
      builder.y(16);
      builder.w(16);
      builder.e = HashTypeOption.e;
      builder.f = Variant.c;
      return builder.k();
    } catch (Exception e) {
      KeyFactoryParams.l(e);
      return null;
    }
  }

  private static AesCtrHmacTemplate createAes256CtrHmacTemplate() {
    try {
      AesCtrHmacBuilder builder = AesCtrHmacTemplate.b();
      builder.u(32);
      builder.v(32);
      builder.y(32);
      builder.w(16);
      builder.e = HashTypeOption.e;
      builder.f = Variant.c;
      return builder.k();
    } catch (Exception e) {
      KeyFactoryParams.l(e);
      return null;
    }
  }

  private static NonceParams createNonceParams12Tag16() {
    try {
      // The nonce sets vary by Variant and count: Variant.o with 12 here, and Variant.p with 12
      // and with 8 below.
      return NonceParams.of(Variant.o, 12);
    } catch (Exception e) {
      KeyFactoryParams.l(e);
      return null;
    }
  }

  private static NonceParams createNonceParams12Alt() {
    try {
      return NonceParams.of(Variant.p, 12);
    } catch (Exception e) {
      KeyFactoryParams.l(e);
      return null;
    }
  }

  private static NonceParams createNonceParams8() {
    try {
      return NonceParams.of(Variant.p, 8);
    } catch (Exception e) {
      KeyFactoryParams.l(e);
      return null;
    }
  }

  static {
    // Each factory runs exactly once, here, in this order.
    aes128GcmTemplate = TinkKeyTemplates.createAes128GcmTemplate();
    aes256GcmTemplate = TinkKeyTemplates.createAes256GcmTemplate();
    aes128CtrTemplate = TinkKeyTemplates.createAes128CtrTemplate();
    aes256CtrTemplate = TinkKeyTemplates.createAes256CtrTemplate();
    aes128CtrHmacTemplate = TinkKeyTemplates.createAes128CtrHmacTemplate();
    aes256CtrHmacTemplate = TinkKeyTemplates.createAes256CtrHmacTemplate();
    nonceParams12Tag16 = TinkKeyTemplates.createNonceParams12Tag16();
    nonceParams12Alt = TinkKeyTemplates.createNonceParams12Alt();
    nonceParams8 = TinkKeyTemplates.createNonceParams8();
    // fallbackParams copies nonceParams8, so this line must stay after that assignment. Placed
    // earlier, it would read the field's default null.
    fallbackParams = TinkKeyTemplates.nonceParams8;
  }
}
