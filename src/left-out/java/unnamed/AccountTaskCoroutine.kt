/*
 * Handles value according to taskType: 0 runs it as an account task in the task scope, 1 saves it
 * as the device id, and any other number saves it as a redeem code with the current time.
 */
package unnamed

internal class AccountTaskCoroutine(val taskType : Int, val value : String) {

    suspend operator fun invoke() {
        when (taskType) {
            0 ->
                runInTaskScope { handleAccountTask(value) }
            1 ->
                RedeemStore.saveWindowsDeviceId(value)
            else ->
                RedeemStore.saveRedeemCode(value, System.currentTimeMillis())
        }
    }
}
