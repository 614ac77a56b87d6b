/*
 * Record holder that returns its stored record as the first record and clones itself through
 * copyRecords.
 */
package unnamed;

public final class StateRecordCopy extends RecordHolder implements RecordSource {
	@Override
	public final RecordNode getFirstRecord() {
		return record;
	}

	@Override
	public final Object clone() {
		return copyRecords();
	}

	public StateRecordCopy(RecordNode value) {
		super(value);
	}
}
