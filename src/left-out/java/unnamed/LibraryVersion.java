/*
 * Immutable pair of library name and version with value equality over both fields.
 */
package unnamed;

public final class LibraryVersion {
    public final String libraryName;
    public final String version;

    public LibraryVersion(String libraryName, String version) {
        this.libraryName = libraryName;
        // A null version is reported and then rejected: throw null raises NullPointerException, so
        // no instance is created. libraryName gets no such check, yet equals and hashCode
        // dereference it.
        if (version != null) {
            this.version = version;
        } else {
            CrashlyticsLogger.reportNull("Null version");
            throw null;
        }
    }

    @Override
    public final boolean equals(Object o) {
        boolean result;
        if (o == this) {
            return true;
        }
        if (o instanceof LibraryVersion) {
            LibraryVersion that = (LibraryVersion) o;
            if (this.libraryName.equals(that.libraryName) && this.version.equals(that.version)) {
                result = true;
                return result;
            }
        }
        result = false;
        return result;
    }

    @Override
    public final int hashCode() {
        // The seed is (name hash XOR 1000003) * 1000003 with int wraparound; the version hash is
        // then XORed in with no further multiply.
        int result = (this.libraryName.hashCode() ^ 1000003) * 1000003;
        int result2 = this.version.hashCode();
        return result ^ result2;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("LibraryVersion{libraryName=");
        sb.append(this.libraryName);
        sb.append(", version=");
        return AdUtils.appendTwo(sb, this.version, "}");
    }
}
