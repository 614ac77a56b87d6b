/*
 * When isFullscrenAds is set, starts a background refresh of the given source on the IO
 * dispatcher, but only if the current AppState allows refreshing and no refresh job is already
 * active. Otherwise it only sets the pending state to true.
 */
package unnamed

import kotlin.Unit

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class RefreshAction(
    val isFullscrenAds: Boolean,
    val viewModelState: ProfileViewModel,
    val source: SourceStats,
    val pending: WritableState,
) : Func0 {

    override fun invoke(): Any? {
        if (isFullscrenAds) {
            val sourceId = source.id
            val refresher = viewModelState.refresher
            val canRefresh = (viewModelState.state.value as AppState).canRefresh
            if (canRefresh) {
                val job = refresher.job
                // A null or finished job lets a new one start. An active job makes the call a
                // no-op, so repeated calls do not launch duplicate refreshes. The loading status
                // is set before the launch.
                if (job == null || !job.isActive) {
                    refresher.status.setLoading(true)
                    refresher.job = refresher.scope.launch(
                        Dispatchers.IO,
                        block = SuspendTask(refresher, sourceId, null, 28)
                    )
                }
            }
        } else {
            pending.value = true
        }
        return Unit
    }
}
