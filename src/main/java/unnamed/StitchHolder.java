/*
 * Wraps one sprite for packing and reports its size after scaling, rounding up to the alignment
 * and an optional quarter turn. The constructor starts the holder rotated when the aligned height
 * exceeds the aligned width, so a new holder reports width >= height. compareSize orders larger
 * sizes first: taller before shorter, then wider before narrower, with ties broken by sprite name.
 */
package unnamed;

public class StitchHolder implements Comparable {
    private final AtlasSprite info;
    private final int originalHeight;
    private final int originalWidth;
    private float scale = 1.0F;
    private boolean rotated;
    private final int alignment;

    public boolean isRotated() {
        return this.rotated;
    }

    public int compareSize(StitchHolder holderIn) {
        int result;
        if (this.getHeight() == holderIn.getHeight()) {
            if (this.getWidth() == holderIn.getWidth()) {
                if (this.info.getName() == null) {
                    return holderIn.info.getName() == null ? 0 : -1;
                } else {
                    return this.info.getName().compareTo(holderIn.info.getName());
                }
            } else {
                // Returning 1 when this holder is smaller gives a descending order. For example,
                // heights 32 and 16 give -1 for the 32 holder, so it sorts first.
                result = this.getWidth() < holderIn.getWidth() ? 1 : -1;
            }
        } else {
            result = this.getHeight() < holderIn.getHeight() ? 1 : -1;
        }

        return result;
    }

    public void rotate() {
        this.rotated = !this.rotated;
    }

    public int getHeight() {
        // Scaling truncates before aligning. Width 100 with scale 0.5 and alignment 2 gives 50,
        // which rounds up to 52.
        return this.rotated ? TextureStitcher.alignUp((int) ((float) this.originalWidth * this.scale), this.alignment) : TextureStitcher.alignUp((int) ((float) this.originalHeight * this.scale), this.alignment);
    }

    public int getWidth() {
        return this.rotated ? TextureStitcher.alignUp((int) ((float) this.originalHeight * this.scale), this.alignment) : TextureStitcher.alignUp((int) ((float) this.originalWidth * this.scale), this.alignment);
    }

    @Override
    public int compareTo(Object other) {
        return this.compareSize((StitchHolder) other);
    }

    @Override
    public String toString() {
        return StringTable2.strings[~15372 & 5239] + this.originalWidth + GameStringTable.strings[728 & 4624] + this.originalHeight + StringTable2.strings[~32523 & 628] + this.info.getName() + '}';
    }

    public AtlasSprite getInfo() {
        return this.info;
    }

    public void scaleTo(int limit) {
        if (this.originalWidth > limit && this.originalHeight > limit) {
            // Applies only when both sides exceed limit, and then scales the smaller side down to
            // limit. For example, 64x32 with limit 16 gets scale 0.5. Sprites are never scaled up.
            this.scale = (float) limit / (float) Math.min(this.originalWidth, this.originalHeight);
        }

    }

    public StitchHolder(AtlasSprite textureIn, int alignment) {
        this.info = textureIn;
        this.originalWidth = textureIn.getWidth();
        this.originalHeight = textureIn.getHeight();
        this.alignment = alignment;
        this.rotated = TextureStitcher.alignUp(this.originalHeight, alignment) > TextureStitcher.alignUp(this.originalWidth, alignment);
    }
}
