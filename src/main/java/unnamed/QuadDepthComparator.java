/*
 * Orders quad indices by their depth value, largest first; sortByDepth stores squared distances,
 * so quads farthest from its point sort first.
 */
package unnamed;

import com.google.common.primitives.Floats;

import java.util.Comparator;

class QuadDepthComparator implements Comparator {

    final float[] depths;
    final VertexBuilder owner;

    public int compareDepth(Integer first, Integer second) {
        return Floats.compare(depths[second], depths[first]);
    }

    QuadDepthComparator(VertexBuilder owner, float[] depths) {
        this.owner = owner;
        this.depths = depths;
    }

    @Override
    public int compare(Object o1, Object o2) {
        return compareDepth(((Integer) o1), (Integer) o2);
    }
}
