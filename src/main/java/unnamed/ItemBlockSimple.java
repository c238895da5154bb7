package unnamed;

public class ItemBlockSimple extends BlockItem {
        @Override
        public int getMetadata(int i) {
                return 7;
        }


        public ItemBlockSimple(Block block) {
                super(block);
        }
}
