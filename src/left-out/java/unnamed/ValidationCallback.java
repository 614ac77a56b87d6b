/*
 * Callback with two modes chosen by kind: 0 checks engine metadata with the session validator, and
 * any other value accepts a loaded engine bundle. Both return true on success and throw
 * PolicyHolder on failure, with code 1 for invalid metadata and 3 for a missing bundle.
 */
package unnamed;

import ads_mobile_sdk.EngineBundle;
import ads_mobile_sdk.EngineInitializer;
import ads_mobile_sdk.EngineMetadata;
import ads_mobile_sdk.EventId;

import android.os.Build;

import java.io.File;

public final class ValidationCallback implements FunctionAlias {
   public final EngineInitializer session;
   public final int kind;

   public ValidationCallback(EngineInitializer session, int kind) {
      this.kind = kind;
      this.session = session;
   }

   @Override
   public final Object apply(Object input) {
      switch (this.kind) {
         case 0: {
            EngineMetadata metadata = (EngineMetadata) input;
            EngineInitializer session = this.session;
            if (!session.validator.isValid(metadata) || metadata == null) {
               // The skip event is logged before throwing, so the rejection is recorded.
               session.events.logEvent(EventId.EVENT_ID_DG_ENGINE_INIT_SKIP_INVALID_METADATA);
               throw new PolicyHolder(1);
            }
            return Boolean.TRUE;
         }
         default: {
            EngineBundle bundle = (EngineBundle) input;
            EngineInitializer session = this.session;
            if (bundle == null) {
               throw new PolicyHolder(3);
            }
            File file = bundle.file;
            // On API 34 and above the loaded file is made read-only.
            if (Build.VERSION.SDK_INT >= 34) {
               file.setReadOnly();
            }
            // Hands a task holding the session and bundle to traceEvent under the VM load event
            // id.
            session.events.traceEvent(EventId.EVENT_ID_DG_ENGINE_INIT_VM_LOAD, new IndexedTask(19, session, bundle));
            return Boolean.TRUE;
         }
      }
   }
}
