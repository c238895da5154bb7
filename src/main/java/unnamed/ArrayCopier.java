/*
 * A single-method contract: an implementation reads pointCount pairs from source starting at
 * sourceOffset and writes them into target starting at targetOffset.
 */
package unnamed;

/**
 * Copies (x, y) pairs from one array into another, changing them on the way (a move, a scale):
 * what AbstractSeries.copyWith applies to every point of a series.
 */
public interface ArrayCopier {
    void copyPoints(float[] source, int sourceOffset, float[] target, int targetOffset, int pointCount);
}
