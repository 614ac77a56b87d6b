package unnamed

import androidx.lifecycle.ViewModel

/** The onboarding's own ViewModel; it holds no state, the screen only makes sure one exists. */
class OnboardingViewModel : ViewModel()
