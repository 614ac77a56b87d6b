/*
 * Returns a fraction in [0, 1], preferring the primary source over the secondary.
 */
package unnamed

class FallbackValueProvider(
    private val primary: FractionSource,
    private val secondary: FractionSource
) {

    /**
     * Null or out-of-range values, NaN among them, are skipped. For example, primary 1.5 and
     * secondary 0.25 gives 0.25, and if both miss the result is 1.0.
     */
    fun getValidFraction(): Double {
        val primaryEntries = primary.currentValue()
        val primaryFraction = primaryEntries?.toDouble()
        if (primaryFraction != null && primaryFraction >= 0.0 && primaryFraction <= 1.0) {
            return primaryFraction
        }

        val secondaryEntries = secondary.currentValue()
        val secondaryFraction = secondaryEntries?.toDouble()
        if (secondaryFraction != null && secondaryFraction >= 0.0 && secondaryFraction <= 1.0) {
            return secondaryFraction
        }

        return 1.0
    }

    /**
     * The refreshes run one after the other, so secondary starts only after primary's refresh
     * returns.
     */
    suspend fun runBoth() {
        primary.refresh()
        secondary.refresh()
    }
}
