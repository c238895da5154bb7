/*
 * A value element that reports heap use read from the JVM Runtime. The report is a string built
 * from two table strings around a scaled figure. formatValue can wrap the unit in a pair of
 * bracket characters, chosen by the element's mode setting.
 */
package unnamed;

public class MemoryInfoEntry extends ValueElement
{
    /**
     * Runtime handle shared by the three memory readings in getValue.
     */
    private final Runtime runtime = Runtime.getRuntime();

    @Override
    public String formatValue(String unit)
    {
        StringBuilder builder = new StringBuilder();
        int ek = modeSetting.getMode();
        boolean mode = (ek != 0 ? 0x121 & ~0x29b6 : 0x231 & 0x4044) != 0;

        if (mode)
        {
            builder.append(BRACKET_CHARS[ek - (0x4c89 & 0x2207)][0 & ~0x5af8]);
        }

        builder.append(unit);

        if (mode)
        {
            builder.append(BRACKET_CHARS[ek - (0x4161 & 0x283)][0x4003 & 0xa9]);
        }

        return builder.toString();
    }

    public MemoryInfoEntry()
    {
        super(GameStringTable.strings[~0x7854 & ~0x3900 & (0x6af7 & ~0x4510)]);
    }

    @Override
    public Object getValue()
    {
        // Used heap (total minus free) is multiplied by a long constant before dividing by
        // maxMemory, so the long arithmetic truncates only once, at the end.
        return Strings.strings[~0x5443 & 0x3b24 & (0x47bd & ~0x1972)] + (runtime.totalMemory() - runtime.freeMemory()) * (0x402026f5L & 0xf60f8ad60001006cL) / runtime.maxMemory() + GameStringTable.strings[0x53fb & 0x4bfb & (~0x4847 & ~0x404e)];
    }
}
