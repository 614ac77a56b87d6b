/*
 * Rewarded-ad callback that runs the same cleanup whether the ad is dismissed or fails to show. It
 * clears the manager's ad reference, sets isShowing to false, and then runs onDismissed.
 */
package unnamed;

import com.google.android.libraries.ads.mobile.sdk.common.FullScreenContentError;
import com.google.android.libraries.ads.mobile.sdk.rewarded.RewardedAdEventCallback;

public final class RewardedAdCallback implements RewardedAdEventCallback {
    public final RewardedAdManager owner;
    public final SwitchInvoker onDismissed;

    public RewardedAdCallback(RewardedAdManager adManager, SwitchInvoker switchInvoker) {
        this.owner = adManager;
        this.onDismissed = switchInvoker;
    }

    @Override // com.google.android.libraries.ads.mobile.sdk.rewarded.RewardedAdEventCallback
    public final void onAdDismissedFullScreenContent() {
        RewardedAdManager adManager = this.owner;
        // The shown ad is dropped from the manager, so it cannot be shown twice.
        adManager.rewardedAd = null;
        adManager.isShowing.setValue(Boolean.FALSE);
        // Runs after the state reset, so the callback sees isShowing false and no ad held.
        this.onDismissed.invoke();
    }

    @Override // com.google.android.libraries.ads.mobile.sdk.rewarded.RewardedAdEventCallback
    public final void onAdFailedToShowFullScreenContent(FullScreenContentError it) {
        it.toString();
        RewardedAdManager adManager = this.owner;
        adManager.rewardedAd = null;
        adManager.isShowing.setValue(Boolean.FALSE);
        this.onDismissed.invoke();
    }
}
