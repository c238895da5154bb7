/*
 * Holds one sprite's pixel frames, its place in a texture atlas and its UV rectangle, and plays
 * its animation by uploading frames into that atlas region. Each frame is an array of mip levels
 * of ARGB pixels. setImages or loadImage fill the frames, cutting a vertical strip into square
 * frames when animation metadata is present. updateBounds sets the origin and UVs once the sprite
 * is placed, and tick advances playback and uploads frames. Most setters forward to linkedSprite,
 * a shadow copy kept in step with this one. Up to two companion sub-sprites are loaded from
 * suffixed resource names and given the same placement.
 */
package unnamed;

import com.google.common.collect.Lists;

import java.awt.image.BufferedImage;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class AtlasSprite {
    private final String name;
    protected int width;
    protected int height;
    /**
     * Read by toLocalX and toLocalY as the atlas size in pixels.
     */
    public int atlasWidth;
    public int atlasHeight;
    /**
     * Lower corner of the sprite's UV rectangle; updateBounds takes the smaller value of each
     * min/max pair.
     */
    public float originU;
    public float originV;
    /**
     * UV rectangle in the atlas, inset by a hundredth of a pixel on each side in updateBounds;
     * copyFrom copies it unchanged.
     */
    private float minU;
    private float maxU;
    private float minV;
    private float maxV;
    protected int originX;
    protected int originY;
    /**
     * Null for a still sprite, and then tick does nothing; otherwise it maps positions in the
     * sequence to frame slots and frame times.
     */
    private AnimationMetadata animation;
    /**
     * Frame slots, each an array of mip levels of ARGB pixels. A slot can be null when explicit
     * animation indices skip it, because growFrames pads with nulls. setFrames shares this same
     * list object with linkedSprite.
     */
    protected List frames = Lists.newArrayList();
    /**
     * Scratch buffer reused by blendFrames across ticks; it is reallocated only when the mip level
     * count changes.
     */
    protected int[][] blendedFrames;
    private int boundFrame;
    /**
     * Holds -1 until a GL texture is generated; bindTexture allocates one on first use and
     * releaseTexture sets it back to -1.
     */
    public int glTexture;
    /**
     * Position in the animation sequence, not a slot in frames; the animation maps the position to
     * a slot. frameTick counts the ticks spent at that position.
     */
    protected int frameIndex;
    protected int frameTick;
    /**
     * Sprite names for which createSprite builds a ClockSprite or CompassSprite instead of a plain
     * sprite.
     */
    private static String clockName;
    private static String compassName;
    /**
     * Shadow copy made in the constructor when an extra display exists; size, frame, bound and
     * reset changes are forwarded to it.
     */
    public AtlasSprite linkedSprite;
    /**
     * Set to true in the copy constructor; tick passes it as the clamp flag when it uploads a new
     * frame.
     */
    public boolean interpolated;
    /**
     * Level count that bindTexture allocates and that sub-sprite loading builds; loadSubSprites
     * sets it from the renderer.
     */
    public int mipLevel;
    protected boolean blurred;
    public AtlasSprite emissiveSprite;
    public AtlasSprite normalSprite;
    /**
     * Marks the sub-sprites made by loadSubSprites. For these, setImages skips sub-sprite loading,
     * the transparent fill and forwarding to linkedSprite.
     */
    public boolean derived;

    public int getOriginX() {
        return this.originX;
    }

    /**
     * Pads frames with null slots until index is valid for frames.set. For example, size 2 and
     * index 4 add three nulls, giving size 5. When the linked sprite shares the list, its own call
     * finds the list already long enough.
     */
    private void growFrames(int index) {
        if (this.frames.size() <= index) {
            for (int i = this.frames.size(); i <= index; ++i) {
                this.frames.add(null);
            }
        }
        if (this.linkedSprite != null) {
            this.linkedSprite.growFrames(index);
        }
    }

    /**
     * Replaces each non-null frame with a full mip chain built from its pixels and the sprite
     * width. It installs the new list through setFrames, so the linked sprite sees it too.
     */
    public void uploadMipmaps(int mipLevel) {
        ArrayList<int[][]> mipp = Lists.newArrayList();
        for (int j = 0; j < this.frames.size(); ++j) {
            final int[][] mipData = (int[][]) this.frames.get(j);
            if (mipData != null) {
                try {
                    mipp.add(TextureUtil.generateMipmaps(mipLevel, this.width, mipData));
                }
                catch (Throwable throwable) {
                    CrashReport crashreport = CrashReport.fromThrowable(throwable, StringConstants.strings[0x3377 & ~0x76d8]);
                    CrashCategory crashreportcategory = crashreport.addSection(StringConstants.strings[~0x7ed7 & 0x616c]);
                    crashreportcategory.addDetail(StringConstants.strings[0x49ab & ~0x7e96], Integer.valueOf(j));
                    crashreportcategory.addDetail(StringConstants.strings[0x17e & ~0x22d5], new FrameSizeReport(this, mipData));
                    throw new ReportedException(crashreport);
                }
            }
        }
        this.setFrames(mipp);
        if (this.linkedSprite != null) {
            this.linkedSprite.uploadMipmaps(mipLevel);
        }
    }

    public static void setClockName(String spriteName) {
        clockName = spriteName;
    }

    /**
     * Matches the location's full string exactly against the two static names; any other name
     * yields a plain AtlasSprite. clockName and compassName must be non-null here, because equals
     * is called on them.
     */
    protected static AtlasSprite createSprite(ResourceLocation location) {
        final String spriteName = location.toString();
        return clockName.equals(spriteName) ? new ClockSprite(spriteName) : (compassName.equals(spriteName) ? new CompassSprite(spriteName) : new AtlasSprite(spriteName));
    }

    public float getMaxU() {
        return this.maxU;
    }

    /**
     * Creates the sprite's own GL texture, width by height with mipLevel levels, only on the first
     * call after construction or releaseTexture; later calls just bind it.
     */
    public void bindTexture() {
        if (this.glTexture < 0) {
            this.glTexture = TextureUtil.generateTexture();
            TextureUtil.allocateMipmapTexture(this.glTexture, this.mipLevel, this.width, this.height);
            ImageUtils.applyAnisotropicFilter();
        }
        ImageUtils.bindTexture(this.glTexture);
    }

    public float getMinU() {
        return this.minU;
    }

    public void setBoundFrame(int boundFrame) {
        this.boundFrame = boundFrame;
    }

    /**
     * Inverse of lerpV: turns a V coordinate back into the 0 to 16 range across the sprite. With
     * minV 0.25 and maxV 0.5, 0.375 gives 8. Equal bounds make the range zero, so the float
     * division yields infinity or NaN.
     */
    public double inverseLerpV(float value) {
        final float range = this.maxV - this.minV;
        return (value - this.minV) / range * 16.0f;
    }

    /**
     * Builds the linked shadow copy, sharing only the name. This constructor never makes a linked
     * sprite of its own, so the chain stops at one level.
     */
    private AtlasSprite(final AtlasSprite copy) {
        this.boundFrame = -1;
        this.glTexture = -1;
        this.linkedSprite = null;
        this.interpolated = false;
        this.mipLevel = 0;
        this.emissiveSprite = null;
        this.normalSprite = null;
        this.derived = false;
        this.name = copy.name;
        this.interpolated = true;
    }

    /**
     * Returns the slot's array itself, not a copy; a padded slot returns null.
     */
    public int[][] getFrame(int index) {
        return (int[][]) this.frames.get(index);
    }

    /**
     * Maps a 0 to 16 position across the sprite into the atlas U range; with minU 0.5 and maxU
     * 0.75, 8 gives 0.625.
     */
    public float lerpU(double value) {
        final float range = this.maxU - this.minU;
        return this.minU + range * (float)value / 16.0f;
    }

    public void setAnimation(AnimationMetadata animationmetadata) {
        this.animation = animationmetadata;
    }

    /**
     * Returns a new list, so adding to or removing from it leaves frames alone; the pixel arrays
     * inside are the same objects.
     */
    public List<int[][]> getFrames() {
        ArrayList<int[][]> lst = new ArrayList<int[][]>();
        lst.addAll(frames);
        return lst;
    }

    public boolean canLoad(final ResourceProvider imanager, final ResourceLocation rl) {
        return true;
    }

    public float getMinV() {
        return this.minV;
    }

    public String getIconName() { return this.getName(); }

    public int getIconWidth() { return this.getWidth(); }

    public int getIconHeight() { return this.getHeight(); }

    public String getName() {
        return this.name;
    }

    // Blends the current frame into the next one and uploads the result.
    private void blendFrames() {
        // Weight of the current frame, falling from 1 toward 0 over the frame time; frame time 4
        // at tick 1 gives 0.75.
        final double factor = 1.0 - (double) this.frameTick / this.animation.getFrameTime(this.frameIndex);
        final int currentFrame = this.animation.getFrameIndex(this.frameIndex);
        // A frame count of 0 in the metadata means the sequence runs over every slot in frames.
        final int frameCount = ((this.animation.getFrameCount() == 0) ? this.frames.size() : this.animation.getFrameCount());
        final int nextFrame = this.animation.getFrameIndex((this.frameIndex + 1) % frameCount);
        // Nothing is blended or uploaded when both positions show the same slot or the next slot
        // lies outside frames.
        if (currentFrame != nextFrame && nextFrame >= 0 && nextFrame < this.frames.size()) {
            final int[][] current = (int[][]) this.frames.get(currentFrame);
            final int[][] next = (int[][]) this.frames.get(nextFrame);
            if (this.blendedFrames == null || this.blendedFrames.length != current.length) {
                this.blendedFrames = new int[current.length][];
            }
            for (int level = 0; level < current.length; ++level) {
                if (this.blendedFrames[level] == null) {
                    this.blendedFrames[level] = new int[current[level].length];
                }
                // Levels whose next-frame data is missing or differs in size are skipped, and they
                // upload whatever the buffer last held for them.
                if (level < next.length && next[level].length == current[level].length) {
                    for (int px = 0; px < current[level].length; ++px) {
                        final int from = current[level][px];
                        final int to = next[level][px];
                        // Each colour channel is mixed linearly and truncated toward zero; red 200
                        // going to 100 with factor 0.75 gives 175.
                        final int rgb = (int) (((from & 0xFF0000) >> 16) * factor + ((to & 0xFF0000) >> 16) * (1.0 - factor)) << 16 | (int) (((from & 0xFF00) >> 8) * factor + ((to & 0xFF00) >> 8) * (1.0 - factor)) << 8 | (int) ((from & 0xFF) * factor + (to & 0xFF) * (1.0 - factor));
                        // Alpha is kept from the current frame, not blended.
                        this.blendedFrames[level][px] = ((from & 0xFF000000) | rgb);
                    }
                }
            }
            // Writes the blend over the sprite's region at originX, originY, with blur and clamp
            // both off.
            TextureUtil.uploadMipmaps(this.blendedFrames, this.width, this.height, this.originX, this.originY, false, false);
        }
    }

    public int getBoundFrame() {
        return this.boundFrame;
    }

    public float getMaxV() {
        return this.maxV;
    }

    public int getWidth() {
        return this.width;
    }

    public void setHeight(int height) {
        this.height = height;
        if (this.linkedSprite != null) {
            this.linkedSprite.setHeight(this.height);
        }
    }

    /**
     * Turns an atlas U into a sprite-local position: the offset from originU, scaled by atlasWidth
     * over the sprite width.
     */
    public float toLocalX(final float x) {
        return (x - this.originU) * (this.atlasWidth / (float)this.width);
    }

    public float toLocalY(final float y) {
        return (y - this.originV) * (this.atlasHeight / (float)this.height);
    }

    public float lerpV(double value) {
        final float range = this.maxV - this.minV;
        return this.minV + range * ((float)value / 16.0f);
    }

    // Copies the pixels of one frame out of every mip level of a vertical frame strip.
    private static int[][] extractFrame(int[][] frameData, int frameWidth, final int frameHeight, final int index) {
        final int[][] result = new int[frameData.length][];
        for (int level = 0; level < frameData.length; ++level) {
            final int[] pixels = frameData[level];
            if (pixels != null) {
                result[level] = new int[(frameWidth >> level) * (frameHeight >> level)];
                System.arraycopy(pixels, index * (result[level]).length, result[level], 0, (result[level]).length);
            }
        }
        return result;
    }

    public boolean canReload(final ResourceProvider imanager, final ResourceLocation rl) {
        return false;
    }

    /**
     * Records the sprite's pixel position in the sheet and derives its UV rectangle, inset by 0.01
     * pixel on each side. A sheet 256 wide with x 16 and width 16 gives minU of 0.0625 plus about
     * 0.00004, and maxU of 0.125 minus the same.
     */
    public void updateBounds(final int sheetWidth, final int sheetHeight, final int x, final int y, final boolean blur) {
        this.originX = x;
        this.originY = y;
        this.blurred = blur;
        final float padU = (float)(0.009999999776482582 / sheetWidth);
        final float padV = (float)(0.009999999776482582 / sheetHeight);
        this.minU = x / (float)sheetWidth + padU;
        this.maxU = (x + this.width) / (float)sheetWidth - padU;
        this.minV = y / (float)sheetHeight + padV;
        this.maxV = (y + this.height) / (float)sheetHeight - padV;
        // With zero width or height the inset pushes min above max, so the origin takes the
        // smaller value.
        this.originU = Math.min(this.minU, this.maxU);
        this.originV = Math.min(this.minV, this.maxV);
        if (this.linkedSprite != null) {
            // The linked sprite treats this sprite's own size as its whole sheet, placed at 0, 0,
            // so its UVs span nearly 0 to 1.
            this.linkedSprite.updateBounds(this.width, this.height, 0, 0, false);
        }
        // Sub-sprites get exactly this sprite's atlas placement.
        if (this.emissiveSprite != null) {
            this.emissiveSprite.updateBounds(sheetWidth, sheetHeight, x, y, blur);
        }
        if (this.normalSprite != null) {
            this.normalSprite.updateBounds(sheetWidth, sheetHeight, x, y, blur);
        }
    }

    @Override
    public String toString() {
        return StringConstants.strings[0x73b & 0x1eb] + this.name + '\'' + StringConstants.strings[0x11bd & 0x292c] + this.frames.size() + StringConstants.strings[0x12d & 0xf6d] + this.blurred + StringConstants.strings[0x13e & 0x272f] + this.originX + StringConstants.strings[0x59ef & ~0x5ed0] + this.originY + GameStringTable.strings[0x677e & 0x1290] + this.height + GameStringTable.strings[0xa6f & 0x30f] + this.width + StringConstants.strings[0x1b4 & 0x933] + this.minU + StringConstants.strings[0x4f31 & 0x13b] + this.maxU + StringConstants.strings[0x13a & ~0x7249] + this.minV + StringConstants.strings[0x33b & ~0x7e4c] + this.maxV + '}';
    }

    public AnimationMetadata getAnimation() {
        return this.animation;
    }

    /**
     * Looks for up to two companion images, named after this sprite plus a suffix from the string
     * table, by checking frame 0 of each. Each one found becomes a derived sprite with this
     * sprite's geometry and mipLevel + 1 levels, gets a mip chain, and is stored in emissiveSprite
     * or normalSprite. An IOException logs two warnings and leaves that field unchanged.
     */
    private void loadSubSprites() {
        this.mipLevel = DisplayManager.getRenderer().getMipLevels();
        if (AttribLocations.normalMapEnabled) {
            final String spriteName = this.name + StringConstants.strings[0x4135 & ~0x7e8b];
            final ResourceLocation location = new ResourceLocation(spriteName);
            final ResourceLocation resolved = DisplayManager.getRenderer().makeFrameLocation(location, 0);
            if (DisplayManager.hasResource(resolved)) {
                try {
                    if (false) {
                        throw (IOException) null;
                    }
                    final AtlasSprite sprite = new AtlasSprite(spriteName);
                    sprite.derived = true;
                    // Geometry must be copied before loadImage, because loadImage resizes the
                    // image to this width and splits it by this width.
                    sprite.copyFrom(this);
                    sprite.loadImage(resolved, this.mipLevel + 1);
                    sprite.uploadMipmaps(this.mipLevel);
                    this.emissiveSprite = sprite;
                }
                catch (IOException e) {
                    DisplayManager.logWarning(StringConstants.strings[0x135 & 0x313d] + spriteName);
                    DisplayManager.logWarning(e.getClass().getName() + Strings.strings[0x2157 & ~0x7a80] + e.getMessage());
                }
            }
        }
        if (AttribLocations.specularMapEnabled) {
            final String spriteName = this.name + StringConstants.strings[0x4136 & 0xdf7];
            final ResourceLocation location = new ResourceLocation(spriteName);
            final ResourceLocation resolved = DisplayManager.getRenderer().makeFrameLocation(location, 0);
            if (DisplayManager.hasResource(resolved)) {
                try {
                    if (false) {
                        throw (IOException) null;
                    }
                    final AtlasSprite sprite = new AtlasSprite(spriteName);
                    sprite.derived = true;
                    sprite.copyFrom(this);
                    sprite.loadImage(resolved, this.mipLevel + 1);
                    sprite.uploadMipmaps(this.mipLevel);
                    this.normalSprite = sprite;
                }
                catch (IOException e) {
                    DisplayManager.logWarning(StringConstants.strings[0x1937 & ~0x5e48] + spriteName);
                    DisplayManager.logWarning(e.getClass().getName() + Strings.strings[0x5157 & 0x215f] + e.getMessage());
                }
            }
        }
    }

    /**
     * Drops the animation and frames and rewinds playback; both setFrames and the recursive call
     * reach the linked sprite.
     */
    private void reset() {
        this.animation = null;
        this.setFrames(Lists.newArrayList());
        this.frameIndex = 0;
        this.frameTick = 0;
        if (this.linkedSprite != null) {
            this.linkedSprite.reset();
        }
    }

    /**
     * Reads the image at location, resizes it to the sprite width when the widths differ, and
     * fills only level 0 of a mipCount-level array; the other levels stay null until mipmaps are
     * built. Frames are appended to the current list rather than replacing it. With animation
     * metadata the width must already be set and nonzero, since the strip is cut into
     * width-by-width squares.
     */
    public void loadImage(final ResourceLocation location, final int mipCount) throws IOException {
        final ResourceEntry resource = DisplayManager.findResource(location);
        BufferedImage image = TextureUtil.readImage(resource.getInputStream());
        if (this.width != image.getWidth()) {
            image = ImageUtils.resizeToWidth(image, this.width);
        }
        final AnimationMetadata meta = (AnimationMetadata) resource.getMeta(GameStringTable.strings[~0x7d88 & 0x2af7]);
        final int[][] data = new int[mipCount][];
        data[0] = new int[image.getWidth() * image.getHeight()];
        image.getRGB(0, 0, image.getWidth(), image.getHeight(), data[0], 0, image.getWidth());
        if (meta == null) {
            this.frames.add(data);
        }
        else {
            // Number of square frames stacked in the strip; a 16 by 64 image holds 4.
            final int count = image.getHeight() / this.width;
            if (meta.getFrameCount() > 0) {
                // Explicit indices put each frame in its own slot, growing the list as needed; an
                // index past the end of the strip throws.
                for (final int frame : meta.getFrameIndices()) {
                    if (frame >= count) {
                        throw new RuntimeException(StringConstants.strings[0x152f & 0x1f5] + frame);
                    }
                    this.growFrames(frame);
                    this.frames.set(frame, extractFrame(data, this.width, this.width, frame));
                }
                this.animation = meta;
            }
            else {
                // Without explicit indices, every strip frame is used in order with frame time -1.
                // The new metadata keeps the default frame time and the interpolation flag.
                final List animationFrames = Lists.newArrayList();
                for (int j = 0; j < count; ++j) {
                    this.frames.add(extractFrame(data, this.width, this.width, j));
                    animationFrames.add(new AnimationFrame(j, -1));
                }
                this.animation = new AnimationMetadata(animationFrames, this.width, this.height, meta.getDefaultFrameTime(), meta.isInterpolated());
            }
        }
    }

    // Gives almost transparent pixels the average color of the visible ones.
    private void fillTransparent(final int[] pixels) {
        if (pixels != null) {
            long sumRed = 0L;
            long sumGreen = 0L;
            long sumBlue = 0L;
            long count = 0L;
            for (int i = 0; i < pixels.length; ++i) {
                final int pixel = pixels[i];
                if ((pixel >> 24 & 0xFF) >= 16) {
                    final int red = pixel >> 16 & 0xFF;
                    final int green = pixel >> 8 & 0xFF;
                    final int blue = pixel & 0xFF;
                    sumRed += red;
                    sumGreen += green;
                    sumBlue += blue;
                    ++count;
                }
            }
            if (count > 0L) {
                // The average carries no alpha bits, so replaced pixels become fully transparent,
                // and filtering that mixes them with visible neighbours picks up the average
                // colour.
                final int average = (int) (sumRed / count) << 16 | (int) (sumGreen / count) << 8 | (int) (sumBlue / count);
                for (int i = 0; i < pixels.length; ++i) {
                    if ((pixels[i] >> 24 & 0xFF) <= 16) {
                        pixels[i] = average;
                    }
                }
            }
        }
    }

    public boolean hasAnimation() {
        return this.animation != null;
    }

    public void releaseTexture() {
        if (this.glTexture >= 0) {
            GlStateManager.deleteTexture(this.glTexture);
            this.glTexture = -1;
        }
    }

    public static void setCompassName(String spriteName) {
        compassName = spriteName;
    }

    /**
     * images[L] is mip level L. Level 0 sets width and height, and every other non-null level must
     * be exactly halved L times or this throws; null levels stay null. Playback and frames are
     * reset first.
     */
    public void setImages(final BufferedImage[] images, final AnimationMetadata animation) {
        this.reset();
        final int imageWidth = images[0].getWidth();
        final int imageHeight = images[0].getHeight();
        this.width = imageWidth;
        this.height = imageHeight;
        final int[][] frameData = new int[images.length][];
        for (int level = 0; level < images.length; ++level) {
            final BufferedImage image = images[level];
            if (image != null) {
                if (level > 0 && (image.getWidth() != imageWidth >> level || image.getHeight() != imageHeight >> level)) {
                    throw new RuntimeException(String.format(StringConstants.strings[~0x5cd8 & 0x5123], level, image.getWidth(), image.getHeight(), imageWidth >> level, imageHeight >> level));
                }
                frameData[level] = new int[image.getWidth() * image.getHeight()];
                image.getRGB(0, 0, image.getWidth(), image.getHeight(), frameData[level], 0, image.getWidth());
            }
        }
        // A still sprite must be square.
        if (animation == null) {
            if (imageHeight != imageWidth) {
                throw new RuntimeException(StringConstants.strings[0x313f & ~0x38db]);
            }
            this.frames.add(frameData);
        }
        else {
            // An animated image is a vertical strip of squares as wide as the image, so height
            // becomes width; a 16 by 48 strip gives 3 frames.
            final int count = imageHeight / imageWidth;
            final int frameWidth = imageWidth;
            final int frameHeight = imageWidth;
            this.height = this.width;
            if (animation.getFrameCount() > 0) {
                for (final int frame : animation.getFrameIndices()) {
                    if (frame >= count) {
                        throw new RuntimeException(StringConstants.strings[0x4725 & 0x125] + frame);
                    }
                    this.growFrames(frame);
                    this.frames.set(frame, extractFrame(frameData, frameWidth, frameHeight, frame));
                }
                this.animation = animation;
            }
            else {
                final ArrayList animationFrames = Lists.newArrayList();
                for (int j = 0; j < count; ++j) {
                    this.frames.add(extractFrame(frameData, frameWidth, frameHeight, j));
                    animationFrames.add(new AnimationFrame(j, -1));
                }
                this.animation = new AnimationMetadata(animationFrames, this.width, this.height, animation.getDefaultFrameTime(), animation.isInterpolated());
            }
        }
        // Derived sub-sprites stop here, so loading a sub-sprite never loads sub-sprites of its
        // own.
        if (!this.derived) {
            if (DisplayManager.isGlDisplayActive()) {
                this.loadSubSprites();
            }
            for (int j = 0; j < this.frames.size(); ++j) {
                final int[][] frame = (int[][]) this.frames.get(j);
                // Sprites whose name starts with a prefix from the string table keep their
                // transparent pixels unchanged.
                if (frame != null && !this.name.startsWith(StringConstants.strings[0x1a6 & ~0xcc8])) {
                    for (int level = 0; level < frame.length; ++level) {
                        final int[] pixels = frame[level];
                        this.fillTransparent(pixels);
                    }
                }
            }
            if (this.linkedSprite != null) {
                // The linked sprite gets the same images and the original animation argument, not
                // the metadata built above.
                this.linkedSprite.setImages(images, animation);
            }
        }
    }

    /**
     * Counts ticks at the current position. Once frameTick reaches the frame time, playback moves
     * to the next position, wrapping by frame count, and uploads the new slot if it differs and is
     * in range. Between steps an interpolated animation blends instead. With frame time 3, ticks 1
     * and 2 blend and tick 3 advances.
     */
    public void tick() {
        if (this.animation != null) {
            ++this.frameTick;
            if (this.frameTick >= this.animation.getFrameTime(this.frameIndex)) {
                final int previousFrame = this.animation.getFrameIndex(this.frameIndex);
                final int frameCount = (this.animation.getFrameCount() == 0) ? this.frames.size() : this.animation.getFrameCount();
                this.frameIndex = (this.frameIndex + 1) % frameCount;
                this.frameTick = 0;
                final int currentFrame = this.animation.getFrameIndex(this.frameIndex);
                final boolean blur = false;
                final boolean clamp = this.interpolated;
                if (previousFrame != currentFrame && currentFrame >= 0 && currentFrame < this.frames.size()) {
                    TextureUtil.uploadMipmaps((int[][]) this.frames.get(currentFrame), this.width, this.height, this.originX, this.originY, blur, clamp);
                }
            }
            else if (this.animation.isInterpolated()) {
                this.blendFrames();
            }
        }
    }

    public int getFrameCount() {
        return this.frames.size();
    }

    /**
     * Copies placement, size, blur flag and UVs, but not frames or animation, then gives the
     * linked sprite local bounds for the new size.
     */
    public void copyFrom(final AtlasSprite other) {
        this.originX = other.originX;
        this.originY = other.originY;
        this.width = other.width;
        this.height = other.height;
        this.blurred = other.blurred;
        this.minU = other.minU;
        this.maxU = other.maxU;
        this.minV = other.minV;
        this.maxV = other.maxV;
        if (this.linkedSprite != null) {
            this.linkedSprite.updateBounds(this.width, this.height, 0, 0, false);
        }
    }

    public int getHeight() {
        return this.height;
    }

    /**
     * The linked sprite receives the same list object, so both see later adds and sets.
     */
    public void setFrames(List frames) {
        this.frames = frames;
        if (this.linkedSprite != null) {
            this.linkedSprite.setFrames(frames);
        }
    }

    public int getOriginY() {
        return this.originY;
    }

    public void setWidth(int width) {
        this.width = width;
        if (this.linkedSprite != null) {
            this.linkedSprite.setWidth(this.width);
        }
    }

    public double inverseLerpU(final float value) {
        final float range = this.maxU - this.minU;
        return (value - this.minU) / range * 16.0f;
    }

    /**
     * Empties the list in place; when the list is shared with the linked sprite, the forwarded
     * call finds it already empty.
     */
    public void clearFrames() {
        this.frames.clear();
        if (this.linkedSprite != null) {
            this.linkedSprite.clearFrames();
        }
    }

    /**
     * Starts with no GL texture and no bound frame; the linked shadow copy is made only when an
     * extra display is present at construction.
     */
    protected AtlasSprite(final String spriteName) {
        this.boundFrame = -1;
        this.glTexture = -1;
        this.linkedSprite = null;
        this.interpolated = false;
        this.mipLevel = 0;
        this.emissiveSprite = null;
        this.normalSprite = null;
        this.derived = false;
        this.name = spriteName;
        if (DisplayManager.hasExtraDisplay()) {
            this.linkedSprite = new AtlasSprite(this);
        }
    }

    static {
        // Default names taken from the string table; setClockName and setCompassName replace them.
        AtlasSprite.clockName = Strings.strings[~0x7d0f & 0x22db];
        AtlasSprite.compassName = Strings.strings[0x6cf & ~0x5d30];
    }
}
