/*
 * Handles an activity-result callback in two modes chosen by kind. Kind 0 takes a String and
 * launches LaunchedTask in the view model's scope, and any other kind reads an ActivityResult.
 */
package unnamed

import androidx.activity.result.ActivityResult
import kotlinx.coroutines.launch

class ResultCallback : Function1<Any?, Unit> {
    val kind: Int
    val viewModel: EfProfileViewModel

    constructor(viewModel: EfProfileViewModel, kind: Int) {
        this.kind = kind
        this.viewModel = viewModel
    }

    override fun invoke(obj: Any?) {
        val selected = kind
        if (selected != 0) {
            // -1 is Activity.RESULT_OK, so cancelled or other results are ignored.
            if ((obj as ActivityResult).resultCode == -1) {
                this.viewModel.onActivityResultOk()
                return
            }

            return
        }

        val viewModel = this.viewModel
        ViewModelScopes.scopeOf(viewModel).launch(block = LaunchedTask((obj as String), viewModel, 19))
    }
}
