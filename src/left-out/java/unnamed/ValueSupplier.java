/*
 * Returns a value chosen by kind each time it is invoked, mostly by calling a static accessor on
 * configuration, cookie, request or content type classes. Kinds 0 to 28 each have their own
 * branch, and any other value falls through to default. No state changes between calls, so an
 * instance always draws its value from the same source.
 */
package unnamed;

import com.priteza.tempovpn.core.model.ConfigurationOverride;
import com.priteza.tempovpn.core.model.FetchStatus;

import io.ktor.client.plugins.DefaultRequest;
import io.ktor.client.plugins.DoubleReceivePluginKt;
import io.ktor.client.plugins.api.CreatePluginUtilsKt;
import io.ktor.http.Cookie;
import io.ktor.http.CookieDateParser;
import io.ktor.http.FileContentTypeKt;

public final class ValueSupplier implements q71 {
    /**
     * Fixed at construction; valid branches are 0 through 28, so for example 14 always calls
     * Cookie.a().
     */
    public final int kind;

    public ValueSupplier(int i) {
        this.kind = i;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            // Cases are grouped by owner class: 0 to 13 configuration override types, 14 to 20
            // cookie types, 21 to 24 plugin and request helpers, 26 and 27 fetch status, and 28
            // with default content type.
            case 0:
                return ConfigurationOverride.Dns.e();
            case 1:
                return ConfigurationOverride.Dns.g();
            case 2:
                return ConfigurationOverride.Dns.c();
            case 3:
                return ConfigurationOverride.DnsEnhancedMode.a();
            case 4:
                return ConfigurationOverride.DnsFallbackFilter.b();
            case 5:
                return ConfigurationOverride.DnsFallbackFilter.a();
            case 6:
                return ConfigurationOverride.ExternalControllerCors.a();
            case 7:
                return ConfigurationOverride.FilterMode.a();
            case 8:
                return ConfigurationOverride.FindProcessMode.a();
            case 9:
                return ConfigurationOverride.ProtocolConig.a();
            case 10:
                return ConfigurationOverride.Sniffer.c();
            case 11:
                return ConfigurationOverride.Sniffer.d();
            case 12:
                return ConfigurationOverride.Sniffer.b();
            case 13:
                return ConfigurationOverride.Sniffer.a();
            case 14:
                return Cookie.a();
            case 15:
                return Cookie.b();
            case 16:
                return CookieDateParser.f();
            case 17:
                return CookieDateParser.d();
            case 18:
                return CookieDateParser.a();
            case 19:
                return CookieDateParser.g();
            case 20:
                return CookieDateParser.b();
            case 21:
                return CreatePluginUtilsKt.a();
            case 22:
                return DefaultRequest.DefaultRequestBuilder.b();
            case 23:
                // Kinds 23 and 25 return constants, 1.0f and TRUE, instead of calling an accessor.
                return Float.valueOf(1.0f);
            case 24:
                return DoubleReceivePluginKt.b();
            case 25:
                float f = kr0.a;
                return Boolean.TRUE;
            case 26:
                return FetchStatus.b();
            case 27:
                return FetchStatus.a();
            case 28:
                return FileContentTypeKt.b();
            // Values above 28 or below 0, such as 29 or -1, all land here and call
            // FileContentTypeKt.a().
            default:
                return FileContentTypeKt.a();
        }
    }
}
