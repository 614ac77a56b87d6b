/*
 * Layout node that measures its child and passes the packed size and constraints to sizeProvider
 * to get a target spec and scope. It then updates stateSize's animation under a tryLock mutex, or
 * stores the scope as pending if the lock is busy.
 */
package unnamed

class SizeModifierNode : outerParentBase(), centerAlignBase {
    lateinit var stateSize: Constructor
    lateinit var sizeProvider: Money
    lateinit var orientation: TaskQueue

    /**
     * Set by a lookahead pass and kept until onReset, so later lookahead passes skip the target
     * update.
     */
    @JvmField
    var isInLookAheadPass = false

    override fun onReset() {
        isInLookAheadPass = false
    }

    override fun measure(
        scope: MeasureContext,
        measurable: MeasureInput,
        constraints: Long
    ): separatorData {
        val size = measurable.update(constraints)
        if (!scope.isLookingAhead() || !isInLookAheadPass) {
            // width in the high 32 bits, height in the low 32 bits
            val packedSize = (size.width.toLong() shl 32) or (size.height.toLong() and 0xffffffffL)
            // For example, 100 by 50 packs to 429496729650.
            val expandToFit = sizeProvider.invoke(PackedSize(packedSize), ConstraintsBox(constraints)) as ValuePair
            val sizeAnimation = this.stateSize
            val targetSize = expandToFit.first as SizeSpec
            val finalScope = expandToFit.second
            if (!Equality.areEqual(sizeAnimation.currentSpec(), targetSize)) {
                (sizeAnimation.specState as ObservableValue).value = targetSize

                val mutex = sizeAnimation.lockHolder.mutex
                val isTryLockSuccessful = mutex.tryLock()
                if (isTryLockSuccessful) {
                    try {
                        val state = sizeAnimation.animation
                        val fromSize = sizeAnimation.currentSpec().valueFor(finalScope)
                        // A NaN starting value leaves the animated value and the pending target
                        // untouched.
                        if (!java.lang.Float.isNaN(fromSize)) {
                            AnimatedFloat.update(state, fromSize)
                            sizeAnimation.setPendingTarget(null)
                        }
                        sizeAnimation.updateTarget(finalScope)
                    } finally {
                        mutex.unlock()
                    }
                }

                // When the lock is busy, the scope is kept as pending so that it is not lost.
                if (!isTryLockSuccessful) {
                    sizeAnimation.setPendingTarget(finalScope)
                }
            }
        }

        isInLookAheadPass = scope.isLookingAhead() || isInLookAheadPass

        return scope.layout(size.width, size.height, Renderer.emptyLines, PlacementBlock(scope, this, size, 9))
    }
}
