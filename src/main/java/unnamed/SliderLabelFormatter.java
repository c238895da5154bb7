/*
 * Builds a slider's label text from its id, translated name and current value.
 */
package unnamed;

public interface SliderLabelFormatter {
    String format(int id, String name, float value);
}
