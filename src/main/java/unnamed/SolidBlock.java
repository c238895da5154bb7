/*
 * Passes false to the TransparencyBlock constructor and adds nothing else.
 */
package unnamed;

public class SolidBlock extends TransparencyBlock {
    protected SolidBlock() {
        super(false);
    }
}
