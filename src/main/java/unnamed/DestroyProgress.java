/*
 * Records one breaker's cracking of one block, keyed by breaker id and position. Stage and tick
 * are set after construction and both start at 0.
 */
package unnamed;

/**
 * How far one breaker has got in breaking one block: the stage (0 to 9) picks the crack texture
 * drawn over the block, and the tick it was last updated lets stale entries be dropped.
 */
public class DestroyProgress {

	private final int breakerId;
	private final Vec3i position;
	private int stage;
	private int startTick;

	public DestroyProgress(final int breakerId, final BlockPos position) {

		this.breakerId = breakerId;
		this.position = new Vec3i(position);
	}

	public int getBreakerId() {

		return breakerId;
	}

	public Vec3i getPosition() {

		return position;
	}

	/** Stages above 9 are held at 9. */
	public void setStage(final int stage) {

		// Only the top is clamped; a negative stage is stored as given.
		this.stage = Math.min(stage, 9);
	}

	public int getStage() {

		return stage;
	}

	public void setStartTick(final int tick) {

		startTick = tick;
	}

	public int getStartTick() {

		return startTick;
	}
}
