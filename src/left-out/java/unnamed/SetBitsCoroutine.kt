/*
 * A generator coroutine that yields, in order, every value in extraValues, then offset + i for
 * each set bit i of lowerBits, and then offset + 64 + i for each set bit of upperBits. label
 * records which of the three yield points it paused at. The fields values, index, count and scope
 * keep the loop state across suspensions, so each resume continues at the next position. invoke
 * builds a fresh instance bound to the YieldScope and runs it from label 0.
 */
package unnamed

class SetBitsCoroutine(
    val owner: TreeOwner,
    completion: Completion?
) : RestrictedCoroutineBase(2, completion), BinaryFunction {

    /**
     * Hold the local loop state between yields; invokeSuspend restores them according to label.
     */
    var values: LongArray? = null
    var index: Int = 0
    var count: Int = 0
    var label: Int = 0
    var scope: Any? = null

    override fun create(value: Any?, completion: Completion): Completion {
        val yp = SetBitsCoroutine(owner, completion)
        yp.scope = value
        return yp
    }

    override fun invoke(p1: Any?, p2: Any?): Any? =
        (create(p1 as YieldScope?, p2 as Completion) as SetBitsCoroutine).invokeSuspend(kotlin.Unit)

    override fun invokeSuspend(`$result`: Any?): Any? {
        val owner: TreeOwner = this.owner
        // The owner's fields are read again on every resume, so changes made between yields affect
        // what is still to be produced.
        val upper = owner.upperBits
        val offset = owner.offset
        val lower = owner.lowerBits
        val label = this.label
        val suspended = SuspendMarker.COROUTINE_SUSPENDED
        val scope: YieldScope
        var values: LongArray? = null
        var count = 0
        var index: Int
        // 1: extra values, 2: bits of the lower mask, 3: bits of the upper mask, 4: upper mask not started yet
        var stage: Int
        when (label) {
            0 -> {
                ResultUtils.throwOnFailure(`$result`)
                scope = this.scope as YieldScope
                values = owner.extraValues
                if (values != null) {
                    count = values.size
                }
                index = 0
                stage = 1
            }
            1 -> {
                count = this.count
                val previous = this.index
                values = this.values
                scope = this.scope as YieldScope
                ResultUtils.throwOnFailure(`$result`)
                index = previous + 1
                stage = 1
            }
            2 -> {
                val previous = this.index
                scope = this.scope as YieldScope
                ResultUtils.throwOnFailure(`$result`)
                index = previous + 1
                stage = 2
            }
            3 -> {
                val previous = this.index
                scope = this.scope as YieldScope
                ResultUtils.throwOnFailure(`$result`)
                index = previous + 1
                stage = 3
            }
            else -> {
                // Any label other than 0 to 3 means the coroutine was resumed before it was
                // started.
                Checks.fail("call to 'resume' before 'invoke' with coroutine")
                return null
            }
        }

        if (stage == 1) {
            // After yielding values[index], a resume with label 1 comes back here with index + 1.
            if (index < count) {
                val value = values!![index]
                this.scope = scope
                this.values = values
                this.index = index
                this.count = count
                this.label = 1
                scope.yield(value, this)
                return suspended
            }
            // When lower is zero, the lower scan is skipped and control goes straight to the upper
            // mask.
            if (lower == 0L) {
                stage = 4
            } else {
                index = 0
                stage = 2
            }
        }

        if (stage == 2) {
            // Bits are scanned in ascending order; e.g. lower = 0b101 with offset 100 yields 100
            // and then 102.
            while (index < 64) {
                if ((lower and (1L shl index)) != 0L) {
                    this.scope = scope
                    // values is cleared because no yield point after stage 1 reads it.
                    this.values = null
                    this.index = index
                    this.label = 2
                    scope.yield(offset + index, this)
                    return suspended
                }
                index++
            }
            stage = 4
        }

        if (stage == 4) {
            if (upper == 0L) {
                return kotlin.Unit
            }
            index = 0
        }

        while (index < 64) {
            if (((1L shl index) and upper) != 0L) {
                this.scope = scope
                this.values = null
                this.index = index
                this.label = 3
                // Upper bits are numbered 64 to 127; e.g. upper = 1 with offset 100 yields 164.
                scope.yield(offset + index + 64L, this)
                return suspended
            }
            index++
        }

        return kotlin.Unit
    }
}
