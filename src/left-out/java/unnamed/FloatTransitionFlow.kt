/*
 * Computes a target value for target and, unless it is NaN, animates from the current offset (NaN
 * counts as 0) to it, dragging the layout on each update.
 */
package unnamed

suspend fun FloatTransitionFlow(
    scope: Layout,
    positions: PositionUpdater,
    target: ValueHolder,
    owner: TextMeasurer,
    doOnEnd: Float,
    doOnUpdate: ElementModifier,
) {
    val value = positions.compute(target)

    if (value.isNaN()) return

    var currentValue = if (owner.state.offset.current().isNaN()) 0f else owner.state.offset.current()

    animate(
        currentValue,
        value,
        doOnEnd,
        doOnUpdate,
    ) { newValue, velocity ->
        scope.dragTo(newValue, velocity)
        currentValue = newValue
    }
}
