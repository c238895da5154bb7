/*
 * Holds the boss bar state in static fields: update writes them and other code reads them. The
 * private constructor means the class is never instantiated.
 */
package unnamed;

/**
 * The boss bar's state. A boss renderer sets it each frame the boss is drawn (its name, its share
 * of health and a fresh countdown); the HUD shows the bar while the countdown lasts and counts it
 * down. A boss that asks for it also darkens the sky while it is shown.
 */
public final class DisplayState {

	/** Health as a share of the maximum, 0 to 1. */
	public static float aspectRatio;
	/** Frames the bar stays up after the boss was last drawn. */
	public static int scale;
	/** The boss's display name, or null before any boss was drawn. */
	public static String vendor;
	/** The boss darkens the sky. */
	public static boolean enabled;

	private DisplayState() {
	}

	public static void update(final BossBarOwner boss, final boolean darkenSky) {

		// A boss at 150 of 200 health gives 0.75.
		aspectRatio = boss.getHealth() / boss.getMaxHealth();
		// Every call resets the countdown to 100, so the bar stays up as long as the boss keeps
		// being drawn.
		scale = 100;
		vendor = boss.getDisplayName().getFormattedText();
		enabled = darkenSky;
	}
}
