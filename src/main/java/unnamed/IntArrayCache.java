/*
 * Pools int buffers in two classes: requests up to 256 get 256-int buffers, and larger ones share
 * one size, bigSize. acquire hands out a free or new buffer and records it as in use. recycle
 * returns every in-use buffer to the free lists, so a buffer taken before a recycle call may be
 * handed out again afterwards. Arrays can be longer than asked for and keep their old contents.
 */
package unnamed;

import com.google.common.collect.Lists;

import java.util.List;

public class IntArrayCache {
    private static int bigSize = 256;
    private static final List<int[]> smallFree = Lists.newArrayList();
    private static final List<int[]> smallInUse = Lists.newArrayList();
    private static final List<int[]> bigFree = Lists.newArrayList();
    private static final List<int[]> bigInUse = Lists.newArrayList();

    public static synchronized int[] acquire(int size) {
        int[] buffer;
        if (size <= 256) {
            if (smallFree.isEmpty()) {
                buffer = new int[256];
                smallInUse.add(buffer);
                return buffer;
            } else {
                buffer = smallFree.remove(smallFree.size() - 1);
                smallInUse.add(buffer);
                return buffer;
            }
        } else if (size > bigSize) {
            bigSize = size;
            bigFree.clear();
            bigInUse.clear();
            buffer = new int[bigSize];
            bigInUse.add(buffer);
            return buffer;
        } else if (bigFree.isEmpty()) {
            buffer = new int[bigSize];
            bigInUse.add(buffer);
            return buffer;
        } else {
            buffer = bigFree.remove(bigFree.size() - 1);
            bigInUse.add(buffer);
            return buffer;
        }
    }

    public static synchronized void recycle() {
        // One free buffer of each class is dropped per call, so idle pools shrink.
        if (!bigFree.isEmpty()) {
            bigFree.remove(bigFree.size() - 1);
        }

        if (!smallFree.isEmpty()) {
            smallFree.remove(smallFree.size() - 1);
        }

        bigFree.addAll(bigInUse);
        smallFree.addAll(smallInUse);
        bigInUse.clear();
        smallInUse.clear();
    }

    public static synchronized String describe() {
        return EffectStrings.strings[0xb1f & 0x607f] + bigFree.size() + EffectStrings.strings[0x2068 & ~0x615f] + smallFree.size() + EffectStrings.strings[0x1169 & ~0x3f5c] + bigInUse.size() + EffectStrings.strings[0x5062 & 0xb6] + smallInUse.size();
    }
}
