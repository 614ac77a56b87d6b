/*
 * Loads one repository value and attaches a status code to it; mode chooses which load is used.
 */
package unnamed

class ErrorMappingCoroutine(
    private val repository: RemoteRepository,
    private val flag: Int,
    private val mode: Int
) {
    suspend fun run(value: Boolean): Any {
        return when (mode) {
            0 -> {
                // Any throwable from loadResult, including a failed cast, becomes a LoadFailure
                // that carries the code instead of propagating.
                val result: LoadResult = try {
                    repository.loadResult(value) as LoadResult
                } catch (e: Throwable) {
                    // The constructor flag is the default code. When value is true, the
                    // repository's current code replaces it.
                    var code = flag
                    if (value) {
                        code = repository.codeSource().currentCode()
                    }
                    LoadFailure(e, code)
                }
                FlaggedResult(result, value)
            }
            else -> {
                val loaded = repository.loadValue()
                var code = flag
                if (value) {
                    code = repository.codeSource().currentCode()
                }
                // A null load gives a hash of 0.
                VersionedValue(loaded, loaded?.hashCode() ?: 0, code)
            }
        }
    }
}
