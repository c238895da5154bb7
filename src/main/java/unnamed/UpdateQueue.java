/*
 * Empty ArrayList subclass giving lists of BlockEventData their own named type.
 */
package unnamed;

import java.util.ArrayList;

class UpdateQueue extends ArrayList<BlockEventData>
{
}
