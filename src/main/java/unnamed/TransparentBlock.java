/*
 * Passes true to the TransparencyBlock constructor and adds nothing else.
 */
package unnamed;

public class TransparentBlock extends TransparencyBlock {
    protected TransparentBlock() {
        super(true);
    }
}
