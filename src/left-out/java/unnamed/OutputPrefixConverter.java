/*
 * Registers serialization entries for KMS AEAD parameters and keys, and converts between the key
 * variant and the output-prefix enum. The four static entries are built once when the class loads.
 * They pair the parameter and key classes with serializers, and the key type URL with parsers.
 */
package unnamed;

import java.security.GeneralSecurityException;

public abstract class OutputPrefixConverter {
   public static final ParametersSerializerEntry kmsAeadKeyManager;
   public static final ParametersParserEntry kmsAeadKeyTemplate;
   public static final KeySerializerEntry kmsAeadKeyManagerLegacy;
   public static final KeyParserEntry kmsAeadKeyTemplateLegacy;

   static {
      // Parsers are looked up by this type URL, serializers by the Java class.
      BytesValue typeUrl = AsciiBytes.fromPrintable("type.googleapis.com/google.crypto.tink.KmsAeadKey");
      Class<KmsAeadParameters> parametersClass = KmsAeadParameters.class;
      SerializationLambda parametersSerializer = new SerializationLambda(6);
      kmsAeadKeyManager = new ParametersSerializerEntry(parametersClass, parametersSerializer);
      SerializationLambda parametersParser = new SerializationLambda(7);
      kmsAeadKeyTemplate = new ParametersParserEntry(typeUrl, parametersParser);
      Class<KmsAeadKey> keyClass = KmsAeadKey.class;
      SerializationLambda keySerializer = new SerializationLambda(8);
      kmsAeadKeyManagerLegacy = new KeySerializerEntry(keyClass, keySerializer);
      SerializationLambda keyParser = new SerializationLambda(9);
      kmsAeadKeyTemplateLegacy = new KeyParserEntry(typeUrl, keyParser);
   }

   public static OutputPrefixType toOutputPrefixType(KmsAeadVariant variant) {
      // TINK maps to TINK and NO_PREFIX maps to RAW. Any other variant is passed to the error
      // helper.
      if (KmsAeadVariant.TINK == variant) {
         return OutputPrefixType.TINK;
      } else if (KmsAeadVariant.NO_PREFIX == variant) {
         return OutputPrefixType.RAW;
      } else {
         VariantErrors.fail("Unable to serialize variant: ", variant);
         return null;
      }
   }

   public static KmsAeadVariant fromOutputPrefixType(OutputPrefixType outputPrefixProto) throws GeneralSecurityException {
      // Switches on the ordinal, so enum order matters: ordinal 1 gives TINK and 3 gives
      // NO_PREFIX. Ordinal 2 or any other value throws, with the enum's wire number in the
      // message.
      switch (outputPrefixProto.ordinal()) {
         case 1:
            return KmsAeadVariant.TINK;
         case 2:
         default:
            throw new GeneralSecurityException("Unable to parse OutputPrefixType: " + outputPrefixProto.getNumber());
         case 3:
            return KmsAeadVariant.NO_PREFIX;
      }
   }
}
