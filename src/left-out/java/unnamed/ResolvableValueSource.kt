/*
 * A value source whose companion looks up the key from fetchValue in ResourceRegistry and returns
 * payload entry 1 as a string. It yields null when there is no key or no lookup result, which
 * includes every source that keeps the default fetchValue.
 */
package unnamed

interface ResolvableValueSource {

    fun fetchValue(): Any? = null
    suspend fun fetchValueSuspend(): Any?

    suspend fun prepareValueSuspend(): Any?

    companion object {
        init {
            // Makes sure the registry is initialized together with this interface.
            val registry = ResourceRegistry.instance
            true
        }

        suspend fun resolveString(source: ResolvableValueSource): String? {
            val key = source.fetchValue() as String? ?: return null
            val info = ResourceLookup.lookup(ResourceRegistry.instance, key) ?: return null
            return (info.payload as LookupPayload).get(1) as String
        }
    }
}
