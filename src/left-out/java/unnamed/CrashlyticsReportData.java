/*
 * Immutable value object for one crash report: identifiers, platform, build and display versions,
 * and optional session, NDK payload and app-exit sections. toBuilder copies it into a
 * CrashlyticsReportBuilder for modification. equals and hashCode use the same twelve fields in the
 * same order, so equal reports hash alike and can serve as map keys or set members.
 */
package unnamed;

public final class CrashlyticsReportData extends AbstractCrashlyticsReport {
    /**
     * equals and hashCode dereference sdkVersion, gmpAppId, installationUuid, buildVersion and
     * displayVersion without null checks, so these must be non-null. The other object fields may
     * be null.
     */
    public final String sdkVersion;
    public final String gmpAppId;
    public final int platform;
    public final String installationUuid;
    public final String firebaseInstallationId;
    public final String firebaseAuthenticationToken;
    public final String appQualitySessionId;
    public final String buildVersion;
    public final String displayVersion;
    public final ReportSession session;
    public final ReportNdkPayload ndkPayload;
    public final ReportAppExitInfo appExitInfo;

    /**
     * Stores each argument by reference with no validation, so the non-null requirements above are
     * not enforced here.
     */
    public CrashlyticsReportData(String sdkVersion, String gmpAppId, int platform, String installationUuid, String firebaseInstallationId, String firebaseAuthenticationToken, String appQualitySessionId, String buildVersion, String displayVersion, ReportSession session, ReportNdkPayload ndkPayload, ReportAppExitInfo appExitInfo) {
        this.sdkVersion = sdkVersion;
        this.gmpAppId = gmpAppId;
        this.platform = platform;
        this.installationUuid = installationUuid;
        this.firebaseInstallationId = firebaseInstallationId;
        this.firebaseAuthenticationToken = firebaseAuthenticationToken;
        this.appQualitySessionId = appQualitySessionId;
        this.buildVersion = buildVersion;
        this.displayVersion = displayVersion;
        this.session = session;
        this.ndkPayload = ndkPayload;
        this.appExitInfo = appExitInfo;
    }

    /**
     * Copies every field into a new builder, sharing the referenced session, payload and exit-info
     * objects rather than cloning them, and sets the builder's setFlags to 1.
     */
    public final CrashlyticsReportBuilder toBuilder() {
        CrashlyticsReportBuilder builder = new CrashlyticsReportBuilder();
        builder.sdkVersion = this.sdkVersion;
        builder.gmpAppId = this.gmpAppId;
        builder.platform = this.platform;
        builder.installationUuid = this.installationUuid;
        builder.firebaseInstallationId = this.firebaseInstallationId;
        builder.firebaseAuthenticationToken = this.firebaseAuthenticationToken;
        builder.appQualitySessionId = this.appQualitySessionId;
        builder.buildVersion = this.buildVersion;
        builder.displayVersion = this.displayVersion;
        builder.session = this.session;
        builder.ndkPayload = this.ndkPayload;
        builder.appExitInfo = this.appExitInfo;
        builder.setFlags = 1;
        return builder;
    }

    @Override
    public final boolean equals(Object o) {
        boolean result;
        if (o == this) {
            return true;
        }
        if (!(o instanceof AbstractCrashlyticsReport)) {
            return false;
        }
        CrashlyticsReportData that = (CrashlyticsReportData) ((AbstractCrashlyticsReport) o);
        // Fields are compared in declaration order and the cascade stops at the first mismatch,
        // leaving result false. platform is compared as a plain int.
        boolean sdkVersionEquals = this.sdkVersion.equals(that.sdkVersion);
        int platformInt1 = this.platform;
        if (!sdkVersionEquals) {
            result = false;
        } else {
            boolean gmpAppIdEquals = this.gmpAppId.equals(that.gmpAppId);
            int platformInt2 = that.platform;
            if (!gmpAppIdEquals || platformInt1 != platformInt2 || !this.installationUuid.equals(that.installationUuid)) {
                result = false;
            } else {
                String str11 = this.firebaseInstallationId;
                String str12 = that.firebaseInstallationId;
                // A nullable field matches when both sides are null or equals holds. The token,
                // session ID, session, NDK payload and exit info are compared the same way.
                boolean firebaseInstallationIdEquals = str11 != null ? str11.equals(str12) : str12 == null;
                if (!firebaseInstallationIdEquals) {
                    result = false;
                } else {
                    String str4 = this.firebaseAuthenticationToken;
                    String str5 = that.firebaseAuthenticationToken;
                    boolean firebaseAuthenticationTokenEquals = str4 != null ? str4.equals(str5) : str5 == null;
                    if (!firebaseAuthenticationTokenEquals) {
                        result = false;
                    } else {
                        String str6 = this.appQualitySessionId;
                        String str7 = that.appQualitySessionId;
                        boolean sessionIdEquals = str6 != null ? str6.equals(str7) : str7 == null;
                        if (!sessionIdEquals) {
                            result = false;
                        } else {
                            boolean buildVersionEquals = this.buildVersion.equals(that.buildVersion);
                            if (!buildVersionEquals || !this.displayVersion.equals(that.displayVersion)) {
                                result = false;
                            } else {
                                ReportSession session1 = this.session;
                                ReportSession session2 = that.session;
                                boolean sessionEquals = session1 != null ? session1.equals(session2) : session2 == null;
                                if (!sessionEquals) {
                                    result = false;
                                } else {
                                    ReportNdkPayload ndkPayload1 = this.ndkPayload;
                                    ReportNdkPayload ndkPayload2 = that.ndkPayload;
                                    boolean ndkPayloadEquals = ndkPayload1 != null ? ndkPayload1.equals(ndkPayload2) : ndkPayload2 == null;
                                    if (!ndkPayloadEquals) {
                                        result = false;
                                    } else {
                                        ReportAppExitInfo appExitInfo1 = this.appExitInfo;
                                        ReportAppExitInfo appExitInfo2 = that.appExitInfo;
                                        boolean appExitInfoEquals = appExitInfo1 != null ? appExitInfo1.equals(appExitInfo2) : appExitInfo2 == null;
                                        result = (!appExitInfoEquals) ? false : true;
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        return result;
    }

    @Override
    public final int hashCode() {
        // Each step XORs the next field's hash into the running value and multiplies by 1000003,
        // and int overflow wraps silently. For an sdkVersion hash of 0 the seed is 1000003 *
        // 1000003 = 1000006000009, which wraps to -721379959.
        int h = (this.sdkVersion.hashCode() ^ 1000003) * 1000003;
        int h1 = (h ^ this.gmpAppId.hashCode()) * 1000003;
        int h2 = h1 ^ this.platform;
        int h3 = (h2 * 1000003) ^ this.installationUuid.hashCode();
        String str = this.firebaseInstallationId;
        // Every null field contributes 0 at its step. This variable is the 0 used when appExitInfo
        // is null, the last field, which is XORed in with no trailing multiply.
        int h41 = 0;
        int h4 = str == null ? 0 : str.hashCode();
        int h5 = (h3 * 1000003) ^ h4;
        String str9 = this.firebaseAuthenticationToken;
        int h6 = str9 == null ? 0 : str9.hashCode();
        int h7 = (h5 * 1000003) ^ h6;
        String str10 = this.appQualitySessionId;
        int h8 = ((h7 * 1000003) ^ (str10 == null ? 0 : str10.hashCode())) * 1000003;
        int h81 = h8 ^ this.buildVersion.hashCode();
        int h9 = (h81 * 1000003) ^ this.displayVersion.hashCode();
        int h10 = h9 * 1000003;
        ReportSession session = this.session;
        int h11 = session == null ? 0 : session.hashCode();
        int i2 = (h10 ^ h11) * 1000003;
        ReportNdkPayload ndkPayload = this.ndkPayload;
        int h12 = ndkPayload == null ? 0 : ndkPayload.hashCode();
        int i3 = (i2 ^ h12) * 1000003;
        ReportAppExitInfo exitInfo = this.appExitInfo;
        int h13 = exitInfo != null ? exitInfo.hashCode() : h41;
        int i4 = i3 ^ h13;
        return i4;
    }

    @Override
    public final String toString() {
        // Lists the fields in declaration order; null fields print as "null" through
        // StringBuilder.append.
        StringBuilder builder = new StringBuilder();
        builder.append("CrashlyticsReport{sdkVersion=");
        builder.append(this.sdkVersion);
        builder.append("");
        builder.append(this.gmpAppId);
        builder.append(", platform=");
        builder.append(this.platform);
        builder.append(", installationUuid=");
        builder.append(this.installationUuid);
        builder.append(", firebaseInstallationId=");
        builder.append(this.firebaseInstallationId);
        builder.append(", firebaseAuthenticationToken=");
        builder.append(this.firebaseAuthenticationToken);
        builder.append(", appQualitySessionId=");
        builder.append(this.appQualitySessionId);
        builder.append(", buildVersion=");
        builder.append(this.buildVersion);
        builder.append(", displayVersion=");
        builder.append(this.displayVersion);
        builder.append(", session=");
        builder.append(this.session);
        builder.append(", ndkPayload=");
        builder.append(this.ndkPayload);
        builder.append(", appExitInfo=");
        builder.append(this.appExitInfo);
        builder.append("}");
        return builder.toString();
    }
}
