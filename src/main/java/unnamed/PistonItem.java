/*
 * A block item whose getMetadata returns 7 whatever value it is given.
 */
package unnamed;

public class PistonItem extends BlockItem {
        @Override
        public int getMetadata(int i) {
                return 7;
        }


        public PistonItem(Block block) {
                super(block);
        }
}
