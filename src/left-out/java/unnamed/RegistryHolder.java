/*
 * Lazily fixes one process-wide registry. The first getInstance looks for a static
 * getEmptyRegistry on RegistryLoader.registryClass and otherwise settles on emptyInstance. Later
 * calls return that same object.
 */
package unnamed;

import java.lang.reflect.Method;
import java.util.Collections;
import java.util.Map;

public final class RegistryHolder {
  public static final RegistryHolder emptyInstance;
  public static volatile RegistryHolder globalInstance;

  static {
    RegistryHolder emptyRegistry = new RegistryHolder();
    Map map = Collections.EMPTY_MAP;
    emptyInstance = emptyRegistry;
  }

  public static RegistryHolder getInstance() {
    // Fast path without locking. The volatile field is checked again under the class lock, so only
    // one caller assigns it.
    RegistryHolder instance = RegistryHolder.globalInstance;
    if (instance != null) {
        return instance; 
    }

    synchronized (RegistryHolder.class) {
      if (RegistryHolder.globalInstance == null) {
        Class<?> extensionRegistryLiteClass = RegistryLoader.registryClass;
        RegistryHolder instance2 = null;
        if (extensionRegistryLiteClass != null) {
          try {
            Method getEmptyRegistryMethod =
                extensionRegistryLiteClass.getDeclaredMethod("getEmptyRegistry");
            instance2 = (RegistryHolder) getEmptyRegistryMethod.invoke(null);
          } catch (Exception e) {
            // ignore
          }
        }
        if (instance2 == null) {
          instance2 = RegistryHolder.emptyInstance;
        }
        RegistryHolder.globalInstance = instance2;
      }
      return RegistryHolder.globalInstance;
    }
  }
}
