/*
 * One class implements several callback interfaces, and the int $id chosen at construction steers
 * the methods that switch on it. It converts HMAC keys and parameters to and from proto records
 * identified by type URL, and parses Ed25519 private keys when $id is 0. It also answers component
 * lookups with executors or registrar results, builds MAC primitives, and encodes client info to
 * bytes. Static helpers throw exceptions with concatenated messages; several of them rethrow
 * checked exceptions through sneakyThrow, so no throws clause is needed.
 */
package unnamed;

import com.google.firebase.concurrent.ExecutorsRegistrar;
import com.google.firebase.installations.FirebaseInstallationsRegistrar;
import com.google.firebase.sessions.FirebaseSessionsRegistrar;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.security.GeneralSecurityException;
import java.util.concurrent.ScheduledExecutorService;

public final class KeyFactoryParams implements ParametersParser, Mapper, KeySerializer, ParametersSerializer, ServiceProvider, ErrorListener, KeyParser, PrimitiveFactory {
    /**
     * Read only by parseKey, get and createPrimitive. The serialization methods, apply and onError
     * behave the same for every value.
     */
    public final int $id;

    public KeyFactoryParams(int i) {
        this.$id = i;
    }

    public KeyFactoryParams(ConfigHolder cfg) {
        // cfg is never read. The id is always 1, which sends parseKey to its HMAC branch and get
        // to its default branch.
        this.$id = 1;
    }

    public static void throwIoException(Object prefix, Object value) {
        try {
            // Starting with "" forces string concatenation, so a null prefix shows as "null";
            // prefix "size " with value 7 gives "size 7". The IOException is caught at once and
            // rethrown undeclared.
            throw new IOException("" + prefix + value);
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    public static void throwFileNotFound(String message) {
        try {
            throw new FileNotFoundException(message);
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    public static void throwCheckedIoException(String message, Object value) throws IOException {
        // Unlike the neighbouring helpers, this one declares IOException, so callers must handle
        // it.
        throw new IOException(message + value);
    }

    public static void throwIllegalArgument(String message, Object first, Object second, Object third, Object fourth) {
        // Parts are joined with no separator: "bad", 1, 2, 3, 4 gives "bad1234".
        String text = message + first + second + third + fourth;
        throw new IllegalArgumentException(text);
    }

    public static void throwWrapped(Throwable cause) {
        throw new WrappedException(cause, 5);
    }

    public static void throwUnsupported(String message) {
        throw new UnsupportedOperationException(message);
    }

    public static void throwSecurityException(String message, Object value) {
        try {
            throw new GeneralSecurityException(message + value);
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    public static void throwIllegalState(String message, Object first, Object second, Object third, Object fourth) {
        String text = message + first + second + third + fourth;
        throw new IllegalStateException(text);
    }

    public static void throwIoExceptionMessage(String message) {
        try {
            throw new IOException(message);
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    @Override
    public void onError(Exception exc) {}

    @Override
    public Object apply(Object obj) {
        ClientInfoModel model = (ClientInfoModel) obj;
        String str = InstallationsHelper.encoder.encode(model);
        byte[] bytes = str.getBytes(TextCharsets.DEFAULT);
        return bytes;
    }

    @Override
    public KeyObject parseKey(SerializedKey serializedKey) {
        // The outer catch rethrows everything undeclared, so the GeneralSecurityException thrown
        // below escapes even though parseKey declares no checked exceptions.
        try {
            int id = this.$id;
            KeyObject key = null;
            KeyInfo keyInfo = (KeyInfo) serializedKey;
            switch (id) {
                case 0:
                    // The type URL must match exactly. Otherwise Failures.failWith is called and,
                    // if it returns, null is returned.
                    if (keyInfo.typeUrl.equals("type.googleapis.com/google.crypto.tink.Ed25519PrivateKey")) {
                        try {
                            Ed25519PrivateKeyProto privateKeyProto = Ed25519PrivateKeyProto.parseFrom(keyInfo.value, ExtensionRegistryHolder.getInstance());
                            if (privateKeyProto.getVersion() != 0) {
                                throw new GeneralSecurityException("Only version 0 keys are accepted");
                            }
                            Ed25519PublicKeyProto publicKeyProto = privateKeyProto.getPublicKey();
                            // The public key embedded in the private key is version-checked
                            // separately.
                            if (publicKeyProto.getVersion() != 0) {
                                throw new GeneralSecurityException("Only version 0 keys are accepted");
                            }
                            // The public key is assembled from the output prefix variant, a copy
                            // of its key bytes and the id requirement; the private key is then
                            // built on top of it with its own copied bytes.
                            Ed25519Keys publicKey = Ed25519Keys.create((Ed25519KeyParams) Ed25519ParamsConverter.variants.fromProto(keyInfo.outputPrefixType), BytesValue.copyFrom(publicKeyProto.getKeyValue().toByteArray()), keyInfo.idRequirement);
                            byte[] privateBytes = privateKeyProto.getKeyValue().toByteArray();
                            key = Ed25519PrivateKeys.create(publicKey, new Listener(24, BytesValue.copyFrom(privateBytes)));
                        } catch (InvalidProtoException e) {
                            // Failures.fail runs first, then a GeneralSecurityException is thrown
                            // with the parse error as its cause.
                            Failures.fail("Parsing Ed25519PrivateKey failed");
                            throw new GeneralSecurityException("Parsing Ed25519PrivateKey failed", e);
                        }
                    } else {
                        Failures.failWith("Wrong type URL in call to Ed25519ProtoSerialization.parsePrivateKey: ", keyInfo.typeUrl);
                    }
                    return key;
                default:
                    // Every $id other than 0 parses HMAC keys here.
                    if (keyInfo.typeUrl.equals("type.googleapis.com/google.crypto.tink.HmacKey")) {
                        try {
                            HmacKeyProto keyProto = HmacKeyProto.parseFrom(keyInfo.value, ExtensionRegistryHolder.getInstance());
                            if (keyProto.getVersion() != 0) {
                                throw new GeneralSecurityException("Only version 0 keys are accepted");
                            }
                            HookHolder builder = HmacParams.newBuilder();
                            // Key size is measured from the stored key bytes, so a 32-byte key
                            // value sets keySizeBytes to 32.
                            builder.keySizeBytes = keyProto.getKeyValue().size();
                            builder.tagSizeBytes = keyProto.getParams().getTagSize();
                            builder.hashType = (HashType) HashTypeConverter.hashTypes.fromProto(keyProto.getParams().getHash());
                            builder.variant = (OutputPrefixType) HashTypeConverter.variants.fromProto(keyInfo.outputPrefixType);
                            HmacParams params = builder.build();
                            FontCacheEntry entry = new FontCacheEntry();
                            // The entry's fields are cleared before being filled, then build()
                            // produces the key object.
                            entry.keyBytes = null;
                            entry.idRequirement = null;
                            entry.params = params;
                            byte[] keyBytes = keyProto.getKeyValue().toByteArray();
                            entry.keyBytes = new Listener(24, BytesValue.copyFrom(keyBytes));
                            entry.idRequirement = keyInfo.idRequirement;
                            key = entry.build();
                        } catch (InvalidProtoException | IllegalArgumentException e) {
                            // An IllegalArgumentException raised anywhere in the try block is
                            // reported the same way as a malformed proto.
                            Failures.fail("Parsing HmacKey failed");
                            throw new GeneralSecurityException("Parsing HmacKey failed", e);
                        }
                    } else {
                        ParseErrors.fail("Wrong type URL in call to HmacProtoSerialization.parseKey");
                    }
                    return key;
            }
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    /**
     * Nests a params proto (tag size and hash) together with the key size inside an HmacKeyFormat
     * proto. That format is serialized as the value of a ProtoKey carrying the HMAC type URL and
     * the mapped output prefix type, and the result is wrapped. Each direct write to a builder's
     * instance is preceded by copyOnWrite(), the builder's step before its instance is changed.
     */
    @Override
    public ComponentHolder serializeParameters(KeyParameters keyParameters) {
        HmacParams params = (HmacParams) keyParameters;
        ProtoKeyBuilder keyBuilder = ProtoKey.newBuilder();
        keyBuilder.setTypeUrl("type.googleapis.com/google.crypto.tink.HmacKey");
        ProtoBuilder formatBuilder = HmacKeyFormatProto.newBuilder();
        ProtoBuilder paramsBuilder = HmacKeyParamsProto.newBuilder();
        int tagSize = params.tagSize;
        paramsBuilder.copyOnWrite();
        HmacKeyParamsProto.setTagSize((HmacKeyParamsProto) paramsBuilder.instance, tagSize);
        HashTypeProto hash = (HashTypeProto) HashTypeConverter.hashTypes.toProto(params.hashType);
        paramsBuilder.copyOnWrite();
        HmacKeyParamsProto.setHash((HmacKeyParamsProto) paramsBuilder.instance, hash);
        HmacKeyParamsProto paramsProto = (HmacKeyParamsProto) paramsBuilder.build();
        formatBuilder.copyOnWrite();
        HmacKeyFormatProto.setParams((HmacKeyFormatProto) formatBuilder.instance, paramsProto);
        int keySize = params.keySize;
        formatBuilder.copyOnWrite();
        HmacKeyFormatProto.setKeySize((HmacKeyFormatProto) formatBuilder.instance, keySize);
        // The value holds the serialized format only; no key bytes are involved in parameters.
        keyBuilder.setValue(((HmacKeyFormatProto) formatBuilder.build()).toByteString());
        keyBuilder.setOutputPrefixType((OutputPrefixTypeProto) HashTypeConverter.variants.toProto(params.variant));
        return ComponentHolder.fromSession((ProtoKey) keyBuilder.build());
    }

    @Override
    public Object get(ComponentLookup container) {
        // Ids 2, 3 and 4 read three different lazy holders, and 5 returns the main-thread
        // executor. Ids 15 and 17 defer to the registrars with the container, and every other id,
        // 0 and 1 included, falls through to FirebaseSessionsRegistrar.a.
        switch ($id) {
            case 2:
                return (ScheduledExecutorService) ExecutorsRegistrar.a.get();
            case 3:
                return (ScheduledExecutorService) ExecutorsRegistrar.c.get();
            case 4:
                return (ScheduledExecutorService) ExecutorsRegistrar.b.get();
            case 5:
                {
                    LazyInstance executor = ExecutorsRegistrar.a;
                    return MainThreadExecutor.INSTANCE;
                }
            case 15:
                return FirebaseInstallationsRegistrar.a(container);
            case 17:
                return FirebaseSessionsRegistrar.b(container);
            default:
                return FirebaseSessionsRegistrar.a(container);
        }
    }

    /**
     * Inverse of serializeParameters. The value bytes are parsed as an HmacKeyFormat proto, a
     * non-zero version is rejected with that version in the message, and key size, tag size, hash
     * and variant are copied into a fresh parameters builder. Here the key size is the stored
     * field, whereas parseKey measures the key bytes.
     */
    @Override
    public KeyParameters parseParameters(ComponentHolder serialization) throws GeneralSecurityException {
        ProtoKey protoKey = (ProtoKey) serialization.protoKey;
        if (protoKey.getTypeUrl().equals("type.googleapis.com/google.crypto.tink.HmacKey")) {
            HmacKeyFormatProto format;
            try {
                format = HmacKeyFormatProto.parseFrom(protoKey.getValue(), ExtensionRegistryHolder.getInstance());
            } catch (InvalidProtoException e) {
                throw new GeneralSecurityException("Parsing HmacParameters failed: ", e);
            }
            if (format.getVersion() != 0) {
                throw new GeneralSecurityException("Parsing HmacParameters failed: unknown Version " + format.getVersion());
            }
            HookHolder builder = HmacParams.newBuilder();
            builder.keySizeBytes = format.getKeySize();
            builder.tagSizeBytes = format.getParams().getTagSize();
            builder.hashType = (HashType) HashTypeConverter.hashTypes.fromProto(format.getParams().getHash());
            builder.variant = (OutputPrefixType) HashTypeConverter.variants.fromProto(protoKey.getOutputPrefixType());
            return builder.build();
        }
        // Wrong type URL: failWith is called, and null is returned if it returns.
        Failures.failWith("Wrong type URL in call to HmacProtoSerialization.parseParameters: ", protoKey.getTypeUrl());
        return null;
    }

    @Override
    public Object createPrimitive(KeyObject keyObject) {
        // Id 20 returns an AesCmac only when AesFactoryParams.isFipsBuild(2) is true; otherwise it
        // calls Failures.fail and returns null if that call returns. Every other id wraps the key
        // in an HmacPrimitive. In both branches the argument must be a KeyTemplate, or the cast
        // fails.
        switch ($id) {
            case 20:
                {
                    KeyTemplate key = (KeyTemplate) keyObject;
                    AesCmac mac = new AesCmac();
                    if (!AesFactoryParams.isFipsBuild(2)) {
                        Failures.fail("Can not use HMAC in FIPS-mode, as BoringCrypto module is not available.");
                        mac = null;
                    }
                    return mac;
                }
            default:
                {
                    KeyTemplate key = (KeyTemplate) keyObject;
                    return new HmacPrimitive(key);
                }
        }
    }

    /**
     * Writes the parameters and a copy of the full raw key bytes into an HmacKeyProto and
     * serializes it. The result is returned as SYMMETRIC key material under the HMAC type URL,
     * with the mapped output prefix type and the key's id requirement.
     */
    @Override
    public KeyInfo serializeKey(KeyObject keyObject) {
        KeyTemplate key = (KeyTemplate) keyObject;
        ProtoBuilder keyProtoBuilder = HmacKeyProto.newBuilder();
        HmacParams params = key.params;
        ProtoBuilder paramsBuilder = HmacKeyParamsProto.newBuilder();
        int tagSize = params.tagSize;
        paramsBuilder.copyOnWrite();
        HmacKeyParamsProto.setTagSize((HmacKeyParamsProto) paramsBuilder.instance, tagSize);
        HashTypeProto hash = (HashTypeProto) HashTypeConverter.hashTypes.toProto(params.hashType);
        paramsBuilder.copyOnWrite();
        HmacKeyParamsProto.setHash((HmacKeyParamsProto) paramsBuilder.instance, hash);
        HmacKeyParamsProto paramsProto = (HmacKeyParamsProto) paramsBuilder.build();
        keyProtoBuilder.copyOnWrite();
        HmacKeyProto.setParams((HmacKeyProto) keyProtoBuilder.instance, paramsProto);
        byte[] keyBytes = ((BytesValue) key.keyBytes.value).toByteArray();
        ProtoBytes keyValue = ByteStringHelper.copyFrom(keyBytes, 0, keyBytes.length);
        keyProtoBuilder.copyOnWrite();
        HmacKeyProto.setKeyValue((HmacKeyProto) keyProtoBuilder.instance, keyValue);
        ProtoBytes serialized = ((HmacKeyProto) keyProtoBuilder.build()).toByteString();
        OutputPrefixTypeProto outputPrefixType = (OutputPrefixTypeProto) HashTypeConverter.variants.toProto(key.params.variant);
        Integer idRequirement = key.idRequirement;
        return KeyInfo.create("type.googleapis.com/google.crypto.tink.HmacKey", serialized, KeyMaterialType.SYMMETRIC, outputPrefixType, idRequirement);
    }

    // Rethrows any throwable, checked ones included, without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The unchecked cast to T, with T inferred as RuntimeException at each call site, lets
        // checked exceptions past the compiler. The method never returns; its RuntimeException
        // return type only lets callers write throw sneakyThrow(e), so the compiler sees that path
        // end.
        throw (T) thrown;
    }
}
