/*
 * Declares the single-method contract for easing curves, mapping progress to an eased value;
 * Easings supplies its implementations as lambdas.
 */
package unnamed;

public interface Easing {
    double ease(double progress);
}
