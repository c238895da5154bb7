/*
 * Crash-report detail that, when called, describes one frame as the pixel count of each mip level,
 * joined by a string-table separator, with a string-table placeholder for null levels.
 */
package unnamed;

import java.util.concurrent.Callable;

class FrameSizeReport implements Callable {
    final int[][] frames;
    
    final AtlasSprite sprite;
    
    @Override
    public Object call() {
        return this.describeFrames();
    }
    
    public String describeFrames() {
        final StringBuilder builder = new StringBuilder();
        for (final int[] level : this.frames) {
            if (builder.length() > 0) {
                builder.append(Strings.strings[~0x3e24 & 0x26f6]);
            }
            // Levels are written in order, so the n-th entry is mip level n.
            builder.append((level == null) ? (Object) StringTable.strings[~0x2ab2 & 0x15f] : (Object) Integer.valueOf(level.length));
        }
        return builder.toString();
    }
    
    FrameSizeReport(final AtlasSprite sprite, final int[][] frames) {
        this.sprite = sprite;
        this.frames = frames;
    }
}
