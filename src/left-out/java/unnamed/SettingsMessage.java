/*
 * Protocol-buffer-style message holding an optional settings sub-message and a repeated list of
 * items. A shared default instance is created and registered when the class loads. dynamicMethod
 * hands out that instance, new instances, builders, message info and a lazily created parser.
 */
package unnamed;

import java.util.List;

public final class SettingsMessage extends ProtoHolder {
   private int bitField0;
   /**
    * A new message starts with a shared empty list rather than null.
    */
   private ProtoList items = ProtoListImpl.EMPTY;
   private SettingsData settings;
   private static final SettingsMessage DEFAULT_INSTANCE;
   private static volatile ProtoParser PARSER;

   static {
      SettingsMessage defaultInstance = new SettingsMessage();
      DEFAULT_INSTANCE = defaultInstance;
      ProtoHolder.registerDefault(SettingsMessage.class, defaultInstance);
   }

   public final List getItemsList() {
      return this.items;
   }

   // Generated-message operations, selected by index.
   @Override
   public final Object dynamicMethod(int method) {
      // Dispatch uses method - 1, so method 1 hits case 0. Indexes with no case, including method
      // 2, reach throw null, which raises NullPointerException.
      switch (method - 1) {
         case 0:
            return (byte) 1;
         case 2: {
            Object[] objects = {"", "", SettingsItem.class, ""};
            SettingsMessage defaultInstance = DEFAULT_INSTANCE;
            return new ProtoMessageInfo(defaultInstance, "", objects);
         }
         case 3:
            return new SettingsMessage();
         case 4:
            return new SettingsBuilder(DEFAULT_INSTANCE);
         case 5:
            return DEFAULT_INSTANCE;
         case 6: {
            // The parser uses double-checked locking on the volatile PARSER field, so concurrent
            // first calls build only one parser and later calls skip the lock.
            ProtoParser parser = PARSER;
            if (parser == null) {
               synchronized (SettingsMessage.class) {
                  parser = PARSER;
                  if (parser == null) {
                     parser = new DefaultProtoParser(DEFAULT_INSTANCE);
                     PARSER = parser;
                  }
               }
            }

            return parser;
         }
         default:
            throw null;
      }
   }

   public final SettingsData getSettings() {
      SettingsData current = this.settings;
      // getSettings never returns null: an unset field yields SettingsData's default instance.
      return current == null ? SettingsData.defaultInstance() : current;
   }
}
