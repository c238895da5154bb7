/*
 * Pairs a block position with a world tick count, both set by the constructor.
 */
package unnamed;

class BurnoutRecord {

	long time;
	BlockPos pos;

	public BurnoutRecord(BlockPos pos, long time) {
		this.pos = pos;
		this.time = time;
	}
}
