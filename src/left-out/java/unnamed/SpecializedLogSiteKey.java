/*
 * A log site key built from a delegate key plus a qualifier that is checked to be non-null. Two
 * keys are equal only when both delegates and both qualifiers are equal, and the hash XORs their
 * two hashes.
 */
package unnamed;

public final class SpecializedLogSiteKey implements SiteKey {

    public final SiteKey delegate;
    public final Object qualifier;

    public SpecializedLogSiteKey(SiteKey delegate, Object qualifier) {
        this.delegate = delegate;
        CodecUtils.checkNotNull("log site qualifier", qualifier);
        this.qualifier = qualifier;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof SpecializedLogSiteKey)) {
            return false;
        }
        SpecializedLogSiteKey other = (SpecializedLogSiteKey) o;
        return delegate.equals(other.delegate) && (qualifier.equals(other.qualifier));
    }

    @Override
    public int hashCode() {
        return delegate.hashCode() ^ qualifier.hashCode();
    }

    @Override
    public String toString() {
        String delegateText = delegate.toString();
        int length = delegateText.length();
        String qualifierText = qualifier.toString();
        // 47 is the length of the two fixed pieces before and between the values (33 + 14), and
        // the extra 3 covers the closing "' }".
        int capacity = length + 47 + qualifierText.length();
        StringBuilder builder = new StringBuilder(capacity + 3);
        AdUtils.appendFour(builder, "SpecializedLogSiteKey{ delegate='", delegateText, "', qualifier='", qualifierText);
        return builder.append("' }").toString();
    }

}
