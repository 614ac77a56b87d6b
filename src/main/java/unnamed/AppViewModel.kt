/*
 * Android view model that starts loading a local store when created and records that onboarding is
 * finished. It exposes a read-only flow that turns true once the completion flag is saved.
 */
package unnamed

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import com.priteza.tempovpn.data.OnboardingDataStore
import java.util.Objects
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

open class AppViewModel(application: Application) : AndroidViewModel(application) {
    @JvmField
    val storage = LocalStore(Objects.requireNonNull(application.applicationContext), false)

    private val _onboardingFinished = MutableStateFlow(false)

    /** True once the onboarding flag is saved, so the screen can move on to Home. */
    val onboardingFinished: StateFlow<Boolean> = _onboardingFinished.asStateFlow()

    init {
        // Loading runs asynchronously on viewModelScope, so it is cancelled if the view model is
        // cleared first.
        viewModelScope.launch {
            storage.load()
        }
    }

    fun finishOnboarding() {
        viewModelScope.launch {
            OnboardingDataStore.setOnboardingCompleted()
            // Set only after the suspending save returns, so a save that throws leaves the flow
            // false.
            _onboardingFinished.value = true
        }
    }
}
