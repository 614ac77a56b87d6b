/*
 * Moves a BannerSizeResolver toward threshold. It returns at once when the current value already
 * equals threshold, and calls a plain animateTo when reverse is false. Otherwise it picks a spec
 * from the current value and passes it to AnimationRunner.run.
 */
package unnamed

class AnimatedValueEffect(
    private val animatable: BannerSizeResolver,
    private val threshold: Float,
    private val reverse: Boolean,
    private val config: Any,
    private val animationSpec: AnimationSpec,
    private val mode: Int
) {
    suspend fun run() {
        val currentVal = animatable.state.value

        if (DpValue.isEqual(currentVal.value, threshold)) return

        if (!reverse) {
            animatable.animateTo(DpValue(threshold))
            return
        }

        val rawVal = currentVal.value

        // The current value is compared with zero and with offsets read from config, which is cast
        // to SpringStateConfig when mode is 0 and to PhaseConfig otherwise. For example, a value
        // of 0f gives InstantSpec(0L), and no match gives null.
        val targetConfig = when {
            DpValue.isEqual(rawVal, 0f) -> InstantSpec(0L)
            mode == 0 && DpValue.isEqual(rawVal, (config as SpringStateConfig).primaryOffset) -> LinearSpec()
            mode != 0 && DpValue.isEqual(rawVal, (config as PhaseConfig).primaryOffset) -> LinearSpec()
            DpValue.isEqual(rawVal, 0f) -> SpringSpec()
            mode != 0 && DpValue.isEqual(rawVal, (config as PhaseConfig).secondaryOffset) -> KeyframeSpec()
            else -> null
        }

        AnimationRunner.run(animatable, threshold, targetConfig, animationSpec)
    }
}
