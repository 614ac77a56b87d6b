/*
 * Wraps a measurement service so that callers get ListenableFuture results instead of working with
 * coroutines. Each of getMeasurementApiStatus, registerSource and registerTrigger starts an async
 * job on Dispatchers.Default that calls the matching service method. It then passes the Deferred
 * to DeferredFutures.toListenableFuture, and the caller receives that future.
 */
package unnamed

import android.net.Uri
import android.view.InputEvent
import com.google.common.util.concurrent.ListenableFuture
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async

class AsyncMeasurementClient(private val service: MeasurementService) {

    open fun deleteRegistrations(request: DeleteRegistrationsRequest): ListenableFuture<*> {
        throw NullPointerException()
    }

    open fun getMeasurementApiStatus(): ListenableFuture<*> {
        // The scope is created for this call only and is not stored, so the returned future is the
        // only handle to the job and its result.
        val job = CoroutineScope(Dispatchers.Default).async { service.getMeasurementApiStatus() }
        return DeferredFutures.toListenableFuture(job)
    }

    open fun registerWebSource(request: WebSourceRequest): ListenableFuture<*> {
        throw NullPointerException()
    }

    open fun registerSource(triggerUri: Uri, inputEvent: InputEvent?): ListenableFuture<*> {
        // inputEvent may be null and is passed to the service as it is.
        val job = CoroutineScope(Dispatchers.Default).async { service.registerSource(triggerUri, inputEvent) }
        return DeferredFutures.toListenableFuture(job)
    }

    open fun registerTrigger(triggerUri: Uri): ListenableFuture<*> {
        val job = CoroutineScope(Dispatchers.Default).async { service.registerTrigger(triggerUri) }
        return DeferredFutures.toListenableFuture(job)
    }

    open fun registerWebTrigger(request: WebTriggerRequest): ListenableFuture<*> {
        throw NullPointerException()
    }

    open fun registerWebTriggerRequest(request: WebTriggerParams): ListenableFuture<*> {
        throw NullPointerException()
    }
}
