/*
 * Matches a cached cell that holds a skull block whose block entity is a SkullBlockEntity of type
 * 1; a null state never matches.
 */
package unnamed;

import com.google.common.base.Predicate;

final class PortalFramePredicate implements Predicate<CachedBlockInfo> {
    public boolean isPortalFrame(final CachedBlockInfo info) {
        return info.getState() != null && info.getState().getBlock() == Blocks.SKULL && info.getChunk() instanceof SkullBlockEntity && ((SkullBlockEntity)info.getChunk()).getSkullType() == 1;
    }

    @Override
    public boolean apply(final CachedBlockInfo info) {
        return this.isPortalFrame(info);
    }

}
