/*
 * Immutable value holder for an application's session details, with six strings set once in the
 * constructor. equals, hashCode and toString treat it as a value, and all three also account for
 * an organization slot fixed at null. identifier and version are dereferenced without null checks,
 * so they must be non-null whenever equals or hashCode runs; the other four fields may be null.
 */
package unnamed;

public final class ApplicationInfo3 extends SessionApplication {
    public final String identifier;
    public final String version;
    public final String displayVersion;
    public final String installationUuid;
    public final String developmentPlatform;
    public final String developmentPlatformVersion;

    public ApplicationInfo3(String identifier,
                            String version,
                            String displayVersion,
                            String installationUuid,
                            String developmentPlatform,
                            String developmentPlatformVersion) {
        this.identifier = identifier;
        this.version = version;
        this.displayVersion = displayVersion;
        this.installationUuid = installationUuid;
        this.developmentPlatform = developmentPlatform;
        this.developmentPlatformVersion = developmentPlatformVersion;
    }


    @Override
    public final boolean equals(Object other) {
        // The same reference is equal at once, and any object that is not a SessionApplication is
        // unequal.
        if (other == this) {
            return true;
        }
        else if (!(other instanceof SessionApplication)) {
            return false;
        }
        else {
            // Fields are compared in order, stopping at the first difference. The two required
            // ones use equals directly; the four optional ones match when both are null, and a
            // null never matches a value.
            ApplicationInfo3 app = (ApplicationInfo3) other;
            return 
                this.identifier.equals(app.identifier) &&
                this.version.equals(app.version) &&
                (this.displayVersion == null ? app.displayVersion == null : this.displayVersion.equals(app.displayVersion)) &&
                (this.installationUuid == null ? app.installationUuid == null : this.installationUuid.equals(app.installationUuid)) &&
                (this.developmentPlatform == null ? app.developmentPlatform == null : this.developmentPlatform.equals(app.developmentPlatform)) &&
                (this.developmentPlatformVersion == null ? app.developmentPlatformVersion == null : this.developmentPlatformVersion.equals(app.developmentPlatformVersion));
        }
    }

    @Override
    public final int hashCode() {
        // Each field is folded in turn: its hash is XORed into the running value, which is then
        // multiplied by 1000003 with int overflow wrapping, and a null contributes 0. For an
        // identifier of "a" (hash 97) the seed is 97 ^ 1000003 = 999970 before the first multiply.
        int result = ((this.identifier.hashCode() ^ 1000003) * 1000003 ^ this.version.hashCode()) * 1000003;
        String displayVersion = this.displayVersion;
        // the organization is always null and contributes 0
        result = ((result ^ (displayVersion != null ? displayVersion.hashCode() : 0)) * 1000003 ^ 0) * 1000003;
        String installationUuid = this.installationUuid;
        result = (result ^ (installationUuid != null ? installationUuid.hashCode() : 0)) * 1000003;
        String developmentPlatform = this.developmentPlatform;
        result = (result ^ (developmentPlatform != null ? developmentPlatform.hashCode() : 0)) * 1000003;
        String developmentPlatformVersion = this.developmentPlatformVersion;
        // The last field is XORed without a final multiply.
        return result ^ (developmentPlatformVersion != null ? developmentPlatformVersion.hashCode() : 0);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("Application{identifier=");
        sb.append(this.identifier);
        sb.append(", version=");
        sb.append(this.version);
        sb.append(", displayVersion=");
        sb.append(this.displayVersion);
        // organization is printed as a literal null, matching the fixed slot used in hashCode.
        sb.append(", organization=null, installationUuid=");
        sb.append(this.installationUuid);
        sb.append(", developmentPlatform=");
        sb.append(this.developmentPlatform);
        sb.append(", developmentPlatformVersion=");
        return AdUtils.appendTwo(sb, this.developmentPlatformVersion, "}");
    }

}
