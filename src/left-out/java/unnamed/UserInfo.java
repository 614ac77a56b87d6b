/*
 * Value type for a session user holding one identifier, which drives equals, hashCode and toString
 * and must be non-null for the first two.
 */
package unnamed;

public final class UserInfo extends SessionUser {
    public final String identifier;

    public UserInfo(String identifier) {
        this.identifier = identifier;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (obj instanceof SessionUser) {
            return this.identifier.equals(((UserInfo) (SessionUser) obj).identifier);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // An identifier hash of 97 gives 97 ^ 1000003 = 999970.
        return this.identifier.hashCode() ^ 1000003;
    }

    @Override
    public final String toString() {
        return AdUtils.appendTwo(new StringBuilder("User{identifier="), this.identifier, "}");
    }

}
