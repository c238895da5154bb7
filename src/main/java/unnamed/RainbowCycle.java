package unnamed;

import java.awt.Color;

public class RainbowCycle
{
	private int alpha;
	private int speed;
	private boolean enabled;

	/**
	 * Period in ms: speed 0 gives 10000 and speed 90 gives 1000. Speed 100 gives 0, and the cycle
	 * then stays at its start.
	 */
	public float getPeriod()
	{
		return (100 - speed) * 100;
	}

	public int getRainbowColor()
	{
		return hueToColor(getCycleProgress());
	}

	public float getCycleProgress()
	{
		if ((long)getPeriod() == 0)
			return 0;
		return ((System.currentTimeMillis() % (long)getPeriod())
		                / getPeriod()); // 0-1
	}

	public RainbowCycle(int alpha, boolean enabled,
	                    int speed)
	{
		this.alpha = alpha;
		this.enabled = enabled;
		this.speed = speed;
	}

	public void setEnabled(boolean enabled)
	{
		this.enabled = enabled;
	}

	public void setSpeed(int speed)
	{
		this.speed = speed;
	}

	public int getAlpha()
	{
		return alpha;
	}

	public int getSpeed()
	{
		return speed;
	}

	public void setAlpha(int alpha)
	{
		this.alpha = alpha;
	}

	/**
	 * alpha is read from its top byte, so it is expected in ARGB position: 0x80000000 gives 128.
	 */
	public int hueToColor(float hue)
	{
		return ColorUtils.packArgb(Color.HSBtoRGB(hue, 1.0f, 1.0f),
		                (alpha >> 24) & 0xFF);
	}

	public boolean isEnabled()
	{
		return enabled;
	}

	/** The colour picker's names for the colour and the rainbow speed. */
	public int getPrimary()
	{
		return this.getAlpha();
	}

	public int getSecondary()
	{
		return this.getSpeed();
	}
}
