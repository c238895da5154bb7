/*
 * Immutable vector of three floats that can be written to, and read from, an NBT list in x, y, z
 * order.
 */
package unnamed;

public class Vector3f2 {
    protected final float y;

    protected final float x;

    protected final float z;

    public float getX() {
        return this.x;
    }

    public float getY() {
        return this.y;
    }

    @Override
    public boolean equals(Object object) {
        if (!(object instanceof Vector3f2)) {
            return false;
        } else {
            Vector3f2 vec = (Vector3f2) object;
            // Compares with ==, so NaN components never match and 0.0 equals -0.0.
            return this.x == vec.x && this.y == vec.y && this.z == vec.z;
        }
    }

    public float getZ() {
        return this.z;
    }

    public Vector3f2(float x, float y, float z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public Vector3f2(ListTag nbtList) {
        // Reads indices 0 to 2 in the same order toNbtList writes them.
        this.x = nbtList.getFloat(0);
        this.y = nbtList.getFloat(1);
        this.z = nbtList.getFloat(2);
    }

    public ListTag toNbtList() {
        ListTag nbtList = new ListTag();
        nbtList.add(new FloatTag(this.x));
        nbtList.add(new FloatTag(this.y));
        nbtList.add(new FloatTag(this.z));
        return nbtList;
    }
}
