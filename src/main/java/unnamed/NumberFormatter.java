package unnamed;

/**
 * allow for number values of stats to be formated for display
 * nicely.
 */
public interface NumberFormatter {
    /**
     * @param value
     *         - the value to be formatted.
     * @return formated number
     */
    public String format(int value);
}
