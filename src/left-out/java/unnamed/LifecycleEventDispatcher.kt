/*
 * Fans each lifecycle callback out to the values of the inherited loaded map. It launches one
 * coroutine per entry in the supplied scope, so each callback returns without waiting for any
 * listener. Because the launches are independent on a multithreaded dispatcher, listeners may run
 * concurrently and in no fixed order. A later callback such as onStop can begin before an earlier
 * onStart has finished.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

// Forwards every lifecycle callback to each registered listener on the IO dispatcher.
class LifecycleEventDispatcher(
    scope: CoroutineScope,
    map: MutableMap<String, LifecycleListener>
) : BaseCryptoReceiver(scope, map), LifecycleListener {
    override fun onCreate() {
        // The map is iterated when the callback fires, so entries added afterwards do not receive
        // this event.
        loaded.forEach { 
            scope.launch(Dispatchers.IO) {
               it.value.onCreate()
            }
        }
    }

    override fun onStart() {
        loaded.forEach { 
            scope.launch(Dispatchers.IO) {
               it.value.onStart()
            }
        }
    }

    override fun onRestart() {
        loaded.forEach { 
            scope.launch(Dispatchers.IO) {
               it.value.onRestart()
            }
        }
    }

    override fun onDetach() {
        loaded.forEach { 
            scope.launch(Dispatchers.IO) {
               it.value.onDetach()
            }
        }
    }

    /**
     * If scope is already cancelled, the launched jobs never run their blocks, so listeners do not
     * get this callback.
     */
    override fun onDestroy() {
        loaded.forEach { 
            scope.launch(Dispatchers.IO) {
               it.value.onDestroy()
            }
        }
    }

    override fun onPause() {
        loaded.forEach { 
            scope.launch(Dispatchers.IO) {
               it.value.onPause()
            }
        }
    }

    override fun onResume() {
        loaded.forEach { 
            scope.launch(Dispatchers.IO) {
               it.value.onResume()
            }
        }
    }

    override fun onStop() {
        loaded.forEach { 
            scope.launch(Dispatchers.IO) {
               it.value.onStop()
            }
        }
    }
}
