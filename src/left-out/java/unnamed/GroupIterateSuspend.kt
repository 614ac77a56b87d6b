/*
 * Lazily yields the occupied entries of a slot-table map or set to a sequence builder, scanning a
 * LongArray of control bytes eight slots per group. kind picks the source: kind 0 yields a
 * KeyValueEntry of key and value, while the other kinds read keys, set elements or values at the
 * slot index. Before each yield the whole scan position is saved into fields and label is set to
 * 1, so the next resume restores it and continues after the yielded slot. create copies payload
 * and kind and stores the SequenceScope as receiver.
 */
package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.RestrictedSuspendLambda
import kotlin.sequences.SequenceScope

class GroupIterateSuspend(val payload: Any?, continuation: Continuation<Any?>?, val kind: Int) :
    RestrictedSuspendLambda(2, continuation),
    Function2<Any?, Any?, Any?> {
    /**
     * 0 runs the setup, 1 restores the saved scan position; anything else logs a failure and
     * returns null.
     */
    var label: Int = 0
    var receiver: Any? = null

    /**
     * This and the fields below hold the scan position across a yield: source, control bytes, last
     * group index, current group, slots to scan in it, the shifted bitmask and the slot within the
     * group.
     */
    var savedGroups: Any? = null
    var controlBytes: LongArray? = null
    var lastGroup: Int = 0
    var group: Int = 0
    var groupSize: Int = 0
    var slot: Int = 0
    var bitmask: Long = 0

    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        val copy = GroupIterateSuspend(payload, completion as Continuation<Any?>, kind)
        copy.receiver = value
        return copy
    }

    override fun invoke(p1: Any?, p2: Any?): Any? {
        return (create(p1, p2 as Continuation<*>) as GroupIterateSuspend).invokeSuspend(Result.success(Unit))
    }

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        val scope: SequenceScope<Any?>
        val source: Any?
        val metadata: LongArray
        val last: Int
        var groupIndex: Int
        var bits: Long
        var size: Int
        var slotIndex: Int
        var resuming: Boolean
        when (label) {
            0 -> {
                result.getOrThrow()
                scope = receiver as SequenceScope<Any?>
                when (kind) {
                    0 -> {
                        val wrapper = payload as MapWrapper
                        source = wrapper
                        metadata = wrapper.map.metadata
                    }

                    1 -> {
                        val map = (payload as MapWrapper).map
                        source = map.keys
                        metadata = map.metadata
                    }

                    2 -> {
                        val set = (payload as SetWrapper).set
                        source = set.elements
                        metadata = set.metadata
                    }

                    else -> {
                        val map = (payload as ValueCollection).source as HashSlotMap
                        source = map.values
                        metadata = map.metadata
                    }
                }
                // The last group index is two below the array length; an array of fewer than two
                // longs gives a negative index and an empty sequence.
                last = metadata.size - 2
                if (last < 0) {
                    return Unit
                }
                groupIndex = 0
                bits = 0L
                size = 0
                slotIndex = 0
                resuming = false
            }

            1 -> {
                slotIndex = slot
                size = groupSize
                bits = bitmask
                groupIndex = group
                last = lastGroup
                metadata = controlBytes!!
                source = savedGroups
                scope = receiver as SequenceScope<Any?>
                result.getOrThrow()
                resuming = true
            }

            else -> {
                CoroutineLogger.fail("call to 'resume' before 'invoke' with coroutine")
                return null
            }
        }

        // Walk the control bytes eight slots per group; a byte below 0x80 marks an occupied slot.
        // When resuming, continue right after the slot that was yielded last.
        while (true) {
            if (resuming) {
                resuming = false
                // Drops the byte of the slot just yielded so the scan resumes at the next slot of
                // the same group.
                bits = bits shr 8
                slotIndex++
            } else {
                bits = metadata[groupIndex]
                // True when every one of the eight bytes has its top bit set and its lowest bit
                // clear, so no slot in the group is occupied and the group is skipped without a
                // slot scan.
                if (((bits.inv() shl 7) and bits and -9187201950435737472L) == -9187201950435737472L) {
                    if (groupIndex == last) {
                        return Unit
                    }
                    groupIndex++
                    continue
                }
                // Gives 8 for groups before last and 7 for the last group: with groupIndex 2 and
                // last 2, (0).inv() is -1 and its sign bit shifted down is 1.
                size = 8 - ((groupIndex - last).inv() ushr 31)
                slotIndex = 0
            }
            // Skips bytes of 128 or more, which are not occupied, until an occupied slot or the
            // end of the group.
            while (slotIndex < size && (bits and 0xffL) >= 128L) {
                bits = bits shr 8
                slotIndex++
            }
            if (slotIndex < size) {
                break
            }
            // size is below 8 only for the last group, so running out of slots there ends the
            // sequence.
            if (size != 8 || groupIndex == last) {
                return Unit
            }
            groupIndex++
        }

        // Eight slots per group, so group 2, slot 3 is entry index 19.
        val index = (groupIndex shl 3) + slotIndex
        val item: Any? = if (kind == 0) {
            val map = (source as MapWrapper).map
            KeyValueEntry(1, map.keys[index], map.values[index])
        } else {
            (source as Array<Any?>)[index]
        }
        receiver = scope
        savedGroups = source
        controlBytes = metadata
        lastGroup = last
        group = groupIndex
        bitmask = bits
        groupSize = size
        slot = slotIndex
        label = 1
        // yield stores this as the continuation; the method then returns the suspended marker
        // without looking at yield's result.
        scope.yield(item, this)
        return COROUTINE_SUSPENDED
    }
}
