/*
 * A suspend lambda that waits on InitCompletion.await and then starts the mobile ads SDK
 * interstitial preloader for an ad unit. It uses a preload configuration built from a fresh
 * AdRequest and marks owner as preloading. label lets it resume after the await suspends and then
 * go on to the preload.
 */
package unnamed

import com.google.android.libraries.ads.mobile.sdk.common.AdRequest
import com.google.android.libraries.ads.mobile.sdk.common.PreloadConfiguration
import com.google.android.libraries.ads.mobile.sdk.interstitial.InterstitialAdPreloader
import kotlinx.coroutines.CoroutineScope

class PreloadInterstitialAd(
    val owner: InterstitialAdManager,
    completion: ContinuationHandle?,
) : CoroutineBase(2, completion), TwoArgFunction {
    var label: Int = 0

    override fun create(value: Any?, completion: ContinuationHandle?): ContinuationHandle {
        return PreloadInterstitialAd(owner, completion)
    }

    override fun invoke(p1: Any?, p2: Any?): Any? {
        return (create(p1 as CoroutineScope, p2 as ContinuationHandle?) as PreloadInterstitialAd).invokeSuspend(Unit)
    }

    override fun invokeSuspend(result: Any?): Any? {
        val state = label
        // Label 1 resumes after the init await; any other nonzero label is a resume without a
        // prior invoke.
        if (state != 0) {
            if (state != 1) {
                ErrorHelpers.throwIllegalState("call to 'resume' before 'invoke' with coroutine")
                return null
            }
            ResultChecks.throwOnFailure(result)
        } else {
            ResultChecks.throwOnFailure(result)
            // label is set before awaiting, so a suspended await resumes in the label-1 branch and
            // falls through to the preload code below.
            label = 1
            val ready = InitCompletion.await(this)
            val suspended = CoroutineMarkers.COROUTINE_SUSPENDED
            if (ready === suspended) {
                return suspended
            }
        }
        val request = AdRequest.Builder("ca-app-pub-0000000000000000/0000000000").build()
        val configuration = PreloadConfiguration(request, 1)
        val owner = this.owner
        // The preloading flag is set before start is called, and owner is passed to the preloader
        // inside a TaggedWrapper.
        owner.isPreloading = true
        InterstitialAdPreloader.start(
            "ca-app-pub-0000000000000000/0000000000",
            configuration,
            TaggedWrapper(2, owner),
        )
        return Unit
    }
}
