/*
 * Walks the occupied slots of a hash map's metadata words as a suspending sequence body and yields
 * each value in slot order. Each metadata long packs eight one-byte slot states, and a byte below
 * 128 marks a full slot. invoke builds a fresh instance through create and starts invokeSuspend at
 * state 0. That call scans until it finds a full slot, writes the slot number into the cursor,
 * saves its loop variables into fields and suspends in yieldValue. The next resume, at state 1,
 * reloads those fields and continues after that slot.
 */
package unnamed

class ScanContinuation(
    @JvmField val inputTable: MapValuesView,
    @JvmField val inputSource: IndexCursor,
    completion: Resumable?
) : SuspendBlock(2, completion), TwoArgFunction {
    /**
     * The fields from bits through offset mirror the scan's local variables so they survive a
     * suspension: they are written just before yielding and read back only when resumeState is 1.
     */
    @JvmField
    var bits: Long = 0

    @JvmField
    var resumeState = 0

    @JvmField
    var pending: Any? = null

    @JvmField
    var source: IndexCursor? = null

    @JvmField
    var table: MapValuesView? = null

    @JvmField
    var words: LongArray? = null

    @JvmField
    var endIndex = 0

    @JvmField
    var index = 0

    @JvmField
    var limit = 0

    @JvmField
    var offset = 0

    override fun create(value: Any?, completion: Resumable?): Resumable {
        val continuation = ScanContinuation(inputTable, inputSource, completion)
        continuation.pending = value
        return continuation
    }

    override fun invoke(value: Any?, completion: Any?): Any? {
        return (create(value as SequenceYielder?, completion as Resumable?) as ScanContinuation).invokeSuspend(Unit)
    }

    override fun invokeSuspend(result: Any?): Any? {
        val label = resumeState
        var offset = 0
        var limit = 0
        var bits = 0L
        var index: Int
        var endIndex: Int
        var words: LongArray
        var table: MapValuesView
        var source: IndexCursor
        val scope: SequenceYielder?
        var found = false
        if (label != 0) {
            if (label != 1) {
                Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
                return null
            }
            offset = this.offset
            limit = this.limit
            bits = this.bits
            index = this.index
            endIndex = this.endIndex
            words = this.words!!
            table = this.table!!
            source = this.source!!
            scope = pending as SequenceYielder?
            Results.throwOnFailure(result)
            // continue in the current group after the slot that was yielded last
            while (true) {
                bits = bits shr 8
                offset++
                if (offset >= limit) {
                    // A full group of eight ends by moving on to the next group; running past the
                    // shorter last group ends the sequence.
                    if (limit == 8 && index != endIndex) {
                        index++
                        break
                    }
                    return Unit
                }
                if ((255L and bits) < 128L) {
                    found = true
                    break
                }
            }
        } else {
            Results.throwOnFailure(result)
            scope = pending as SequenceYielder?
            table = inputTable
            words = table.map.metadata
            endIndex = words.size - 2
            // With fewer than two metadata words, endIndex is negative and nothing is yielded.
            if (endIndex < 0) {
                return Unit
            }
            source = inputSource
            index = 0
        }
        if (!found) {
            scan@ while (true) {
                bits = words[index]
                // skip groups in which no slot is full
                if ((bits.inv() shl 7 and bits and -9187201950435737472L) != -9187201950435737472L) {
                    offset = 0
                    // limit is 8 for every group before endIndex and 7 for the group at endIndex.
                    // With index 3 and endIndex 3, (0).inv() is -1 and ushr 31 gives 1, so limit
                    // is 7. With index 2 the difference is -1, its inverse is 0, and limit stays
                    // 8.
                    limit = 8 - ((index - endIndex).inv() ushr 31)
                    while (offset < limit) {
                        if ((255L and bits) < 128L) {
                            break@scan
                        }
                        bits = bits shr 8
                        offset++
                    }
                    if (limit != 8) {
                        return Unit
                    }
                }
                if (index == endIndex) {
                    return Unit
                }
                index++
            }
        }
        // The slot number is the group times eight plus the byte position, so group 2, byte 3
        // gives slot 19, which also indexes the values array.
        val slot = (index shl 3) + offset
        source.index = slot
        val element = table.map.values[slot]
        pending = scope
        this.source = source
        this.table = table
        this.words = words
        this.endIndex = endIndex
        this.index = index
        this.bits = bits
        this.limit = limit
        this.offset = offset
        resumeState = 1
        scope!!.yieldValue(element, this)
        return SuspendMarker.COROUTINE_SUSPENDED
    }
}
