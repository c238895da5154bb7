package unnamed;

import com.google.common.base.Function;

/**
 * Variant key is the base key, a separator, then the name that nameFunction gives for the stack.
 */
public class MultiTextureBlockItem extends BlockItem {
        protected final Function<ItemStack, String> nameFunction;
        protected final Block subBlock;

        @Override
        public String getUnlocalizedName(ItemStack stack) {
                return super.getTranslationKey() + Lang.strings[0x20f1 & ~0x7782] + nameFunction.apply(stack);
        }

        public MultiTextureBlockItem(Block block, Block subBlock, Function<ItemStack, String> nameFunction) {
                super(block);
                this.subBlock = subBlock;
                this.nameFunction = nameFunction;
                // Max damage is 0 and metadata passes straight through, so damage selects the
                // variant.
                setMaxDamage(0);
                setHasSubtypes(true);
        }

        /**
         * Damage indexes names, and out-of-range values fall back to index 0.
         */
        public MultiTextureBlockItem(Block block, Block subBlock, String[] names) {
                this(block, subBlock, new ItemNameLookup2(names));
        }

        @Override
        public int getMetadata(int i) {
                return i;
        }

}
