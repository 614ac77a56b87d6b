package unnamed

/**
 * Animates one of the two animators of a [SliderNode] toward a float value.
 */
class FloatUpdateCoroutine(val slider: SliderNode, val value: Float, val mode: Int) {
    /**
     * Picks one of two animator fields on [SliderNode] and animates it
     * toward [FloatUpdateCoroutine.value]:
     * ```
     *  mode == 0  -> SliderNode.primaryAnimator.animateToValue(value, spec)
     *  otherwise  -> SliderNode.secondaryAnimator.animateToValue(value, spec)
     * ```
     * Nothing happens when the chosen animator is null. When `SliderNode.rtl`
     * is true the `spec` argument is [AnimSpecs.alternateSpec]; otherwise it is
     * `SliderNode.animationSpec`.
     */
    suspend fun run() {
        // Any mode other than 0, including negative values, selects secondaryAnimator.
        val target: FloatAnimator? = if (mode == 0) slider.primaryAnimator else slider.secondaryAnimator
        if (target != null) {
            // The rtl flag only swaps the animation spec; the target value is passed through
            // unchanged in both directions.
            val spec: AnimSpec = if (slider.rtl) AnimSpecs.alternateSpec else slider.animationSpec
            target.animateToValue(value, spec)
        }
    }
}
