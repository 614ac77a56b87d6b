/*
 * On invocation, reads the text held in loadingState. If StringChecks reports it blank, the action
 * sets resultState to true and shows the message as a short toast. Otherwise it launches a
 * SubmitTask in the given scope, passing the three string parameters and the loading and error
 * states.
 */
package unnamed

import android.content.Context
import android.widget.Toast

import kotlin.Unit

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class ShowToastAction(
    val context: Context,
    val message: String,
    val scope: CoroutineScope,
    val loadingState: WritableState,
    val resultState: WritableState,
    val firstParam: String,
    val secondParam: String,
    val thirdParam: String,
    val errorState: WritableState,
) : Func0 {

    override fun invoke(): Any? {
        val state: ReadableState = loadingState
        val blank = StringChecks.isBlankText(state.value as String?)
        if (blank) {
            resultState.value = true
            Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
            return Unit
        }
        // The trailing null and 1 are passed through to SubmitTask unchanged.
        val task = SubmitTask(firstParam, secondParam, context, thirdParam, loadingState, errorState, null, 1)
        scope.launch(block = task)
        return Unit
    }
}
