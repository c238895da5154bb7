/*
 * Keeps a growable series of points as a flat array of alternating x and y values, and tracks the
 * x and y bounds as points arrive. Each addSample rebuilds the array one pair longer, widens the
 * bounds, then calls recompute and fireChanged and sets changed. The scale and offset setters
 * clear changed after delegating to the superclass. Copies can be made directly or through an
 * ArrayCopier, and a closed flag, true by default, is what isClosed reports.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * An extendable point-based series of data.
 */
public class ExtendableSeries extends AbstractSeries {
    private boolean closed = true;

    private boolean allowDuplicates = false;

    @Override
    public void setScale(float scale) {
        super.setScale(scale);
        // Clears changed after delegating, whatever the superclass setter left in it.
        changed = false;
    }

    @Override
    public void setOffset(float offset) {
        super.setOffset(offset);
        changed = false;
    }

    @Override
    public boolean isClosed() {
        return closed;
    }

    public ExtendableSeries() {
        values = new float[0];

        // Bounds start at opposite extremes so the first added point becomes both minimum and
        // maximum; adding (2, 5) gives minX = maxX = 2.
        maxX = maxY = -Float.MAX_VALUE;
        minX = minY = Float.MAX_VALUE;
    }

    @Override
    public AbstractSeries copyWith(ArrayCopier copier) {
        // Runs prepare before values is read for the copy.
        prepare();

        ExtendableSeries result = new ExtendableSeries();
        float[] aux = new float[values.length];

        // values holds pairs, so values.length / 2 is the point count; a 6-element array gives 3
        // points.
        copier.copyPoints(values, 0, aux, 0, values.length / 2);

        result.values = aux;
        result.recompute();
        // closed is carried over, while allowDuplicates is not and stays false in the copy.
        result.closed = closed;

        return result;
    }

    @Override
    protected void onReset() {
    }

    public void addSample(float x, float y) {
        // A point already present is skipped unless duplicates are allowed.
        if (containsPoint(x, y) && !allowDuplicates) {
            return;
        }

        // Every call copies the whole array through a boxed list, so adding n points one by one
        // costs quadratic time.
        List<Float> newValues = new ArrayList<Float>();

        for (int i = 0; i < values.length; i++) {
            newValues.add(new Float(values[i]));
        }

        newValues.add(new Float(x));
        newValues.add(new Float(y));

        int N = newValues.size();
        values = new float[N];
        for (int i = 0; i < N; i++) {
            values[i] = newValues.get(i).floatValue();
        }

        // Only the new point can widen the bounds; existing bounds are kept.
        if (x > maxX)
            maxX = x;
        if (y > maxY)
            maxY = y;
        if (x < minX)
            minX = x;
        if (y < minY)
            minY = y;

        recompute();
        fireChanged();

        changed = true;
    }

    public ExtendableSeries copy() {
        float[] aux = new float[values.length];
        System.arraycopy(values, 0, aux, 0, aux.length);
        // This path neither calls prepare nor carries over closed, which resets to true.
        return new ExtendableSeries(aux);
    }

    public void setClosed(boolean closed) {
        this.closed = closed;
    }

    /**
     * Creates a new curve, using an array (copied) of (x, y) value pairs.
     * 
     * @param values
     *            a copy is made of this array
     */
    public ExtendableSeries(float[] values) {
        int length = values.length;
        this.values = new float[length];

        maxX = maxY = -Float.MAX_VALUE;
        // This constructor also sets minXAll and minYAll, which the no-argument constructor leaves
        // alone.
        minX = minY = minXAll = minYAll = Float.MAX_VALUE;

        for (int i = 0; i < length; i++) {
            this.values[i] = values[i];

            // Even indices hold x and odd ones y; for {1, 2, 3, 4} the x bounds are 1..3 and the y
            // bounds 2..4.
            if (i % 2 == 0) {
                if (values[i] > maxX)
                    maxX = values[i];
                if (values[i] < minX)
                    minX = values[i];
                if (values[i] < minXAll)
                    minXAll = values[i];
            } else {
                if (values[i] > maxY)
                    maxY = values[i];
                if (values[i] < minY)
                    minY = values[i];
                if (values[i] < minYAll)
                    minYAll = values[i];
            }
        }

        recompute();
        fireChanged();

        changed = true;
    }

    public void setAllowDuplicates(boolean allowDuplicates) {
        this.allowDuplicates = allowDuplicates;
    }
}
