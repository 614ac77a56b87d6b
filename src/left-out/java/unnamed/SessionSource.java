package unnamed;

/**
 * AdComponent that also exposes a SignalSource and a getConfig accessor.
 */
public interface SessionSource extends AdComponent {
    SignalSource getSignalSource();

    ads_mobile_sdk.hg0 getConfig();
}
