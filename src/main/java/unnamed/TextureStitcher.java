/*
 * Packs sprites into one atlas and reports where each one ended up. Callers add sprites, call
 * stitch, and then read getCurrentWidth, getCurrentHeight and getStitchedSprites. stitch sorts the
 * holders largest first and tries each one in every existing top-level slot, unrotated and then
 * rotated. If no slot takes it, the atlas grows by a new strip along one side. A holder that
 * cannot fit within the maximum size makes stitch throw CrashException, and with powerOfTwo set
 * the final size is rounded up to powers of two.
 */
package unnamed;

import com.google.common.collect.Lists;
import com.google.common.collect.Sets;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public class TextureStitcher {
    private final int padding;
    private final int maxWidth;
    private final int maxHeight;
    private final boolean powerOfTwo;
    /**
     * StitchHolder keeps identity equality, so adding the same sprite twice creates two entries.
     * The set has no order until stitch sorts it.
     */
    private final Set holders = Sets.newHashSetWithExpectedSize(256);
    private final List slots = Lists.newArrayListWithCapacity(256);
    private int currentWidth;
    private int currentHeight;
    private final int scaleLimit;

    public int getCurrentHeight() {
        return this.currentHeight;
    }

    public TextureStitcher(int maxWidth, int maxHeight, boolean powerOfTwo, int scaleLimit, int padding) {
        this.padding = padding;
        this.maxWidth = maxWidth;
        this.maxHeight = maxHeight;
        this.powerOfTwo = powerOfTwo;
        this.scaleLimit = scaleLimit;
    }

    public void addSprite(AtlasSprite spriteIn) {
        // padding is passed as the holder's alignment exponent, so sizes round up to multiples of
        // 2^padding.
        StitchHolder holder = new StitchHolder(spriteIn, this.padding);
        if (this.scaleLimit > 0) {
            holder.scaleTo(this.scaleLimit);
        }

        this.holders.add(holder);
    }

    // Rounds value up to the next multiple of 2^alignment.
    static int alignUp(int value, int alignment) {
        // With value 50 and alignment 2: 50>>2 = 12, the low bits give 2, which is non-zero, so 1
        // is added, and 13<<2 = 52. Alignment 0 returns the value unchanged.
        return (value >> alignment) + ((value & (1 << alignment) - 1) == 0 ? 0 : 1) << alignment;
    }

    private boolean expandAndPlace(StitchHolder holderIn) {
        // Whether the atlas can grow at all is first judged using the holder's shorter side.
        int minSide = Math.min(holderIn.getWidth(), holderIn.getHeight());
        boolean firstSprite = this.currentWidth == 0 && this.currentHeight == 0;
        boolean growWidth;
        if (this.powerOfTwo) {
            int roundedWidth = MathHelper.roundUpPowerOfTwo(this.currentWidth);
            int roundedHeight = MathHelper.roundUpPowerOfTwo(this.currentHeight);
            int expandedWidth = MathHelper.roundUpPowerOfTwo(this.currentWidth + minSide);
            int expandedHeight = MathHelper.roundUpPowerOfTwo(this.currentHeight + minSide);
            boolean fitsWidth = expandedWidth <= this.maxWidth;
            boolean fitsHeight = expandedHeight <= this.maxHeight;
            if (!fitsWidth && !fitsHeight) {
                return false;
            }

            boolean widthChanges = roundedWidth != expandedWidth;
            boolean heightChanges = roundedHeight != expandedHeight;
            // When only one dimension would cross into a new power of two, the other one grows so
            // the rounded atlas keeps its size. For example, 48x64 with minSide 16: width 64 still
            // rounds to 64, while height 80 rounds to 128, so the width grows.
            if (widthChanges ^ heightChanges) {
                growWidth = !widthChanges;
            } else {
                // Otherwise the smaller rounded side grows, provided the width still fits.
                growWidth = fitsWidth && roundedWidth <= roundedHeight;
            }
        } else {
            boolean fitsWidth = this.currentWidth + minSide <= this.maxWidth;
            boolean fitsHeight = this.currentHeight + minSide <= this.maxHeight;
            if (!fitsWidth && !fitsHeight) {
                return false;
            }

            // The first sprite starts a row along the width whenever it fits.
            growWidth = fitsWidth && (firstSprite || this.currentWidth <= this.currentHeight);
        }

        int maxSide = Math.max(holderIn.getWidth(), holderIn.getHeight());
        // This last check uses the longer side and rounds up to a power of two even when
        // powerOfTwo is false.
        if (MathHelper.roundUpPowerOfTwo((growWidth ? this.currentWidth : this.currentHeight) + maxSide) > (growWidth ? this.maxWidth : this.maxHeight)) {
            return false;
        } else {
            StitchSlot slot;
            if (growWidth) {
                // When the width grows, the holder is turned so its shorter side becomes its
                // width, and it gets a strip as tall as the atlas. The very first strip sets the
                // atlas height.
                if (holderIn.getWidth() > holderIn.getHeight()) {
                    holderIn.rotate();
                }

                if (this.currentHeight == 0) {
                    this.currentHeight = holderIn.getHeight();
                }

                slot = new StitchSlot(this.currentWidth, 0, holderIn.getWidth(), this.currentHeight);
                this.currentWidth += holderIn.getWidth();
            } else {
                // When the height grows, the new strip spans the current width and is as tall as
                // the holder, whose orientation is left as it is.
                slot = new StitchSlot(0, this.currentHeight, this.currentWidth, holderIn.getHeight());
                this.currentHeight += holderIn.getHeight();
            }

            slot.tryInsert(holderIn);
            this.slots.add(slot);
            return true;
        }
    }

    public void stitch() {
        StitchHolder[] holderArray = (StitchHolder[]) this.holders.toArray(new StitchHolder[this.holders.size()]);
        // Uses compareTo, which puts the biggest holders first so later, smaller ones fill the
        // leftover space.
        Arrays.sort(holderArray);

        for (StitchHolder holder : holderArray) {

            if (!this.placeHolder(holder)) {
                String message = String.format(StringTable3.strings[501 & ~27787], holder.getInfo().getName(), holder.getInfo().getWidth(), holder.getInfo().getHeight(), this.currentWidth, this.currentHeight, this.maxWidth, this.maxHeight);
                throw new CrashException(holder, message);
            }
        }

        // Rounding happens after placement, so sprite positions stay where they are and only the
        // reported size grows.
        if (this.powerOfTwo) {
            this.currentWidth = MathHelper.roundUpPowerOfTwo(this.currentWidth);
            this.currentHeight = MathHelper.roundUpPowerOfTwo(this.currentHeight);
        }

    }

    public int getCurrentWidth() {
        return this.currentWidth;
    }

    private boolean placeHolder(StitchHolder holderIn) {
        for (int i = 0; i < this.slots.size(); ++i) {
            if (((StitchSlot) this.slots.get(i)).tryInsert(holderIn)) {
                return true;
            }

            // Each slot is tried in the holder's current orientation and then turned. The second
            // rotate restores the orientation before the next slot, so a failure leaves it
            // unchanged.
            holderIn.rotate();
            if (((StitchSlot) this.slots.get(i)).tryInsert(holderIn)) {
                return true;
            }

            holderIn.rotate();
        }

        // The atlas grows only when no existing slot accepts the holder.
        return this.expandAndPlace(holderIn);
    }

    public List getStitchedSprites() {
        ArrayList filledSlots = Lists.newArrayList();

        for (StitchSlot slot : (List<StitchSlot>) this.slots) {
            slot.collectHolders(filledSlots);
        }

        ArrayList sprites = Lists.newArrayList();
        Iterator iterator = filledSlots.iterator();

        while (iterator.hasNext()) {
            StitchSlot slot = (StitchSlot) iterator.next();
            StitchHolder holder = slot.getHolder();
            AtlasSprite sprite = holder.getInfo();
            // Passes the final atlas size along with the slot origin and rotation flag, so this
            // must run after stitch and its power-of-two rounding.
            sprite.updateBounds(this.currentWidth, this.currentHeight, slot.getOriginX(), slot.getOriginY(), holder.isRotated());
            sprites.add(sprite);
        }

        return sprites;
    }
}
