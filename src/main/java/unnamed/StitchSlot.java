/*
 * A node in a rectangle-packing tree: each slot covers a fixed region of the atlas and either
 * holds one StitchHolder that fills it exactly or is split into child slots. tryInsert recursively
 * places a holder in the first free region that fits, splitting this slot the first time it needs
 * to. collectHolders walks the tree to gather the filled slots. Origins are absolute atlas
 * coordinates, so each child adds its offset to the parent's origin.
 */
package unnamed;

import com.google.common.collect.Lists;

import java.util.List;

public class StitchSlot {
    private final int originX;
    private final int originY;
    private final int width;
    private final int height;
    private List children;
    private StitchHolder holder;

    public int getOriginY() {
        return this.originY;
    }

    public int getOriginX() {
        return this.originX;
    }

    public void collectHolders(List holderList) {
        if (this.holder != null) {
            // Adds the slot itself rather than its holder, because callers need the slot's origin.
            holderList.add(this);
        } else if (this.children != null) {
            for (Object child : this.children) {
                StitchSlot slot = (StitchSlot) child;
                slot.collectHolders(holderList);
            }
        }

    }

    public StitchHolder getHolder() {
        return this.holder;
    }

    public StitchSlot(int originXIn, int originYIn, int width, int height) {
        this.originX = originXIn;
        this.originY = originYIn;
        this.width = width;
        this.height = height;
    }

    @Override
    public String toString() {
        return GameStringTable.strings[525 & ~15600] + this.originX + GameStringTable.strings[~32241 & 21070] + this.originY + GameStringTable.strings[2639 & 16943] + this.width + GameStringTable.strings[4636 & ~30189] + this.height + GameStringTable.strings[15161 & 529] + this.holder + GameStringTable.strings[~31885 & 16922] + this.children + '}';
    }

    public boolean tryInsert(StitchHolder holderIn) {
        // An occupied slot rejects every further holder, whatever its size.
        if (this.holder != null) {
            return false;
        } else {
            int holderWidth = holderIn.getWidth();
            int holderHeight = holderIn.getHeight();
            if (holderWidth <= this.width && holderHeight <= this.height) {
                // An exact fit takes the whole slot; a smaller holder causes a split below.
                if (holderWidth == this.width && holderHeight == this.height) {
                    this.holder = holderIn;
                    return true;
                } else {
                    if (this.children == null) {
                        // split the free space around the placed area into child slots
                        this.children = Lists.newArrayListWithCapacity(1);
                        // The first child matches the holder's size at this slot's origin, so the
                        // loop below fills it with an exact fit.
                        this.children.add(new StitchSlot(this.originX, this.originY, holderWidth, holderHeight));
                        int remainingWidth = this.width - holderWidth;
                        int remainingHeight = this.height - holderHeight;
                        if (remainingHeight > 0 && remainingWidth > 0) {
                            // This comparison decides which leftover strip spans the full side.
                            // For example, a 64x32 slot with a 16x16 holder leaves remainingWidth
                            // 48 and remainingHeight 16. rightSplitSize is max(32,48)=48 and
                            // bottomSplitSize is max(64,16)=64, so the else branch adds a 48x16
                            // strip to the right and a full 64x16 strip below.
                            int rightSplitSize = Math.max(this.height, remainingWidth);
                            int bottomSplitSize = Math.max(this.width, remainingHeight);
                            if (rightSplitSize >= bottomSplitSize) {
                                this.children.add(new StitchSlot(this.originX, this.originY + holderHeight, holderWidth, remainingHeight));
                                this.children.add(new StitchSlot(this.originX + holderWidth, this.originY, remainingWidth, this.height));
                            } else {
                                this.children.add(new StitchSlot(this.originX + holderWidth, this.originY, remainingWidth, holderHeight));
                                this.children.add(new StitchSlot(this.originX, this.originY + holderHeight, this.width, remainingHeight));
                            }
                        } else if (remainingWidth == 0) {
                            this.children.add(new StitchSlot(this.originX, this.originY + holderHeight, holderWidth, remainingHeight));
                        } else if (remainingHeight == 0) {
                            this.children.add(new StitchSlot(this.originX + holderWidth, this.originY, remainingWidth, holderHeight));
                        }
                    }

                    // Children are tried in order and the first one that accepts wins. A layout
                    // created by an earlier split is reused as it stands.
                    for (Object child : this.children) {
                        StitchSlot slot = (StitchSlot) child;
                        if (slot.tryInsert(holderIn)) {
                            return true;
                        }
                    }

                    return false;
                }
            } else {
                // The holder is too wide or too tall for this region.
                return false;
            }
        }
    }
}
