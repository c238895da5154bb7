/*
 * A block entity that adds nothing, so it keeps all of BlockEntityBase's behaviour.
 */
package unnamed;

public class EntityDefault extends BlockEntityBase {
}
