/*
 * Builds a step that springs the offset to the given value's anchor, starting from the current
 * offset (0 when NaN) and using the sheet's animationSpec; a NaN anchor position does nothing.
 */
package unnamed

fun SizeSpringAnimation(
    owner: SizeNodeState,
    speed: Float,
): suspend (AnchorDragScope, AnchorMap, Any?) -> Unit = { layout, measurer, idle ->
    val d = measurer.positionOf(idle)
    if (!d.isNaN()) {
        val animValue = FloatBox()
        val start = if (owner.offset.current().isNaN()) 0f else owner.offset.current()
        animValue.value = start
        val spec = (owner.stateHolder.value as SheetState).animationSpec
        val l = AnimationStep(layout, animValue, 0)
        SpringAnimator.animate(
            start,
            d,
            speed,
            spec,
            l
        )
    }
}
