package unnamed

import android.app.Application
import com.google.android.libraries.ads.mobile.sdk.rewarded.RewardedAd
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

/**
 * ViewModel for Rewarded Ads.
 */
class RewardedAdViewModel(application: Application) : ApplicationViewModel(application) {

  // MutableStateFlow to hold the UI state.
  @JvmField
  val mutableState: MutableStateFlow<RewardedAdUiState> =
    MutableStateFlow(RewardedAdUiState("", "", null, null, false))

  // Publicly exposed immutable `StateFlow` for the UI to observe.
  @JvmField
  val state: StateFlow<RewardedAdUiState> =
    mutableState.asStateFlow()

  /**
   * Starts null and is reset to null in onCleared.
   */
  @JvmField
  var rewardedAd: RewardedAd? = null

  // MutableSharedFlow to signal events to the UI.
  @JvmField
  val mutableEvents: MutableSharedFlow<Any> = MutableSharedFlow()

  // Publicly exposed immutable `SharedFlow` for the UI to collect and react to
  // events.
  @JvmField
  val events: SharedFlow<Any> =
    mutableEvents.asSharedFlow()

  // The rewarded ad unit ID.
  @JvmField
  var adUnitId: String? = null

  @JvmField
  var isLoading = false

  init {
    // Both tasks start at construction and run in the scope returned for this ViewModel.
    ScopeUtils.scopeOf(this).launch(block = OwnerSuspendBlock(this, null, 11))
    ScopeUtils.scopeOf(this).launch(block = OwnerTaskBlock(this, null, 21))
  }

  /**
   * Drops the references to the loaded ad and the unit ID once the ViewModel is cleared.
   */
  override fun onCleared() {
    rewardedAd = null
    adUnitId = null
  }

  /**
   * Returns at once, because loading runs in a launched coroutine that receives promptPlacement.
   */
  fun loadAd(promptPlacement: Int) {
    ScopeUtils.scopeOf(this).launch(block = IndexedOwnerBlock(promptPlacement, null, 2, this))
  }
}
