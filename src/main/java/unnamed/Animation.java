/*
 * Measures progress against the wall clock, so nothing has to be ticked; startTime -1 marks a run
 * never started.
 */
package unnamed;

/**
 * A fixed-length run of time: progress goes from 0 to 1 over totalTime milliseconds after the
 * last updateTransition. A new animation counts as finished until it is first started.
 */
public class Animation {

	private final long totalTime;
	private long startTime = -1L;

	public Animation(final long totalTime) {

		this.totalTime = totalTime;
	}

	/** Starts the run again from now. */
	public void updateTransition() {

		startTime = System.currentTimeMillis();
	}

	public boolean isAnimating() {

		// False before the first start and from totalTime ms onward; with totalTime 0 it is never
		// true.
		return startTime >= 0L && System.currentTimeMillis() - startTime < totalTime;
	}

	/** Elapsed share of the run, held between 0 and 1. */
	public float getProgress() {

		// A zero or negative length counts as done, which also avoids dividing by zero.
		if (startTime < 0L || totalTime <= 0L) {

			return 1.0F;
		}

		// 250 ms into a 1000 ms run gives 0.25; past the end, min caps it at 1.
		return Math.min(1.0F, (System.currentTimeMillis() - startTime) / (float) totalTime);
	}
}
