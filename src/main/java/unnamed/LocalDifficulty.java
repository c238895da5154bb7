/*
 * Computes a difficulty value once, at construction, from the difficulty kind, world time,
 * inhabited time and an area factor. getScaledDifficulty then maps that value onto 0..1.
 */
package unnamed;

public class LocalDifficulty {
	private final Difficulty kind;
	private final float difficulty;

	private float computeDifficulty(Difficulty kind, long worldTime, long inhabitedTime,
			float areaFactor) {
		if (kind == Difficulty.PEACEFUL) {
			return 0.0F;
		}
		boolean hard = kind == Difficulty.HARD;
		float base = 0.75F;
		// Rises from 0 once worldTime passes 72000 and reaches its cap of 0.25 at 1512000.
		float timeFactor = MathHelper.clamp(
				(worldTime + -72000.0F) / 1440000.0F, 0.0F, 1.0F) * 0.25F;
		float sum = base + timeFactor;
		// The inhabited-time term saturates at 3600000 and weighs 1.0 on HARD and 0.75 otherwise.
		// The area term can never exceed timeFactor.
		float total = 0.0F
				+ MathHelper.clamp((float) inhabitedTime / 3600000.0F, 0.0F, 1.0F)
						* (hard ? 1.0F : 0.75F)
				+ MathHelper.clamp(areaFactor * 0.25F, 0.0F, timeFactor);
		if (kind == Difficulty.EASY) {
			total *= 0.5F;
		}
		return kind.getMultiplier() * (sum + total);
	}

	public float getDifficulty() {
		return this.difficulty;
	}

	public LocalDifficulty(Difficulty kind, long worldTime, long inhabitedTime,
			float areaFactor) {
		this.kind = kind;
		this.difficulty = computeDifficulty(kind, worldTime, inhabitedTime, areaFactor);
	}

	public float getScaledDifficulty() {
		// Linear between 2 and 4: a difficulty of 3 gives 0.5, and anything at or below 2 gives 0.
		return this.difficulty < 2.0F ? 0.0F
				: this.difficulty > 4.0F ? 1.0F : (this.difficulty - 2.0F) / 2.0F;
	}
}
