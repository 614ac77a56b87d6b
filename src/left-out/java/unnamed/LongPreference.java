/*
 * Exposes one long stored in a shared-preferences store under a non-empty key. The value is read
 * lazily on the first getValue and cached. setValue writes through with apply and updates the
 * cached value.
 */
package unnamed;

import android.content.SharedPreferences;

import java.util.Objects;

public final class LongPreference {
   public final long defaultValue;
   public final String key;
   public boolean loaded;
   public final PreferenceStore store;
   public long value;

   public LongPreference(PreferenceStore store, String key, long defaultValue) {
      Objects.requireNonNull(store);
      this.store = store;
      ContextChecks.checkNotEmpty(key);
      this.key = key;
      this.defaultValue = defaultValue;
   }

   public final long getValue() {
      // The first call reads the stored long, or defaultValue if the key is absent, and later
      // calls return the cached field without touching storage.
      if (!this.loaded) {
         this.loaded = true;
         long fallback = this.defaultValue;
         this.value = this.store.getPreferences().getLong(this.key, fallback);
      }

      return this.value;
   }

   public final void setValue(long newValue) {
      SharedPreferences.Editor editor = this.store.getPreferences().edit();
      editor.putLong(this.key, newValue);
      editor.apply();
      // setValue leaves loaded as it was, so a getValue that comes before any earlier read still
      // goes to the preferences once.
      this.value = newValue;
   }
}
