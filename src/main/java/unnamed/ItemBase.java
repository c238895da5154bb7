/*
 * Item that always renders with the foil effect and by default supplies no update packet.
 */
package unnamed;

public class ItemBase extends Item {

        @Override
        public boolean isFoil() {
                return true;
        }

        public PacketListener getUpdatePacket(ItemStack stack, World world, PlayerEntity player) {
                return null;
        }
}
