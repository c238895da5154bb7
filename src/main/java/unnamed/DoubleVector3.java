/*
 * Mutable holder of three public double components, each starting at zero.
 */
package unnamed;

public class DoubleVector3 {
    public double alpha;
    public double beta;
    public double gamma;

    public DoubleVector3() {
        super();
        this.gamma = 0.0;
        this.beta = 0.0;
        this.alpha = 0.0;
    }
}
