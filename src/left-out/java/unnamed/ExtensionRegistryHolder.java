/*
 * Lazily resolves one shared registry using double-checked locking on a volatile field. The first
 * caller tries to fetch a registry by reflectively calling a static getEmptyRegistry on
 * RegistryClasses.registryClass. If that class is null or the call fails, it falls back to the
 * prebuilt emptyInstance.
 */
package unnamed;

import java.util.Collections;
import java.util.Map;

public final class ExtensionRegistryHolder {
	public static final ExtensionRegistryHolder emptyInstance;
	public static volatile ExtensionRegistryHolder instance = null;

	static {
		ExtensionRegistryHolder extensionRegistryHolder = new ExtensionRegistryHolder();
		Map map = Collections.EMPTY_MAP;
		emptyInstance = extensionRegistryHolder;
	}

	public static ExtensionRegistryHolder getInstance() {
		ProtoSchemas schemas = ProtoSchemas.INSTANCE;
		ExtensionRegistryHolder extensionRegistryHolder = instance;
		if (extensionRegistryHolder == null) {
			synchronized (ExtensionRegistryHolder.class) {
				// The field is read again under the lock, so only the first thread to get here
				// does the lookup.
				extensionRegistryHolder = instance;
				if (extensionRegistryHolder == null) {
					Class cls = RegistryClasses.registryClass;
					ExtensionRegistryHolder extensionRegistryHolder2 = null;
					if (cls != null) {
						try {
							// Failures are swallowed, including a missing method, an invocation
							// error or a failed cast, leaving the null that selects emptyInstance.
							extensionRegistryHolder2 = (ExtensionRegistryHolder) cls.getDeclaredMethod("getEmptyRegistry", null).invoke(null, null);
						} catch (Exception unused) {
						}
					}
					extensionRegistryHolder = extensionRegistryHolder2 == null ? emptyInstance : extensionRegistryHolder2;
					// Once set, instance is never reset, so later calls return it without locking.
					instance = extensionRegistryHolder;
				}
			}
		}
		return extensionRegistryHolder;
	}
}
