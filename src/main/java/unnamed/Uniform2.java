/*
 * Keeps one shader uniform's value in an LWJGL buffer and uploads it to the GL location given by
 * setLocation. Type ids 0-3 use an IntBuffer and all others a FloatBuffer. Each setter writes into
 * the buffer and calls markDirty, which sets dirty and notifies the parent ShaderProgram. upload
 * clears dirty and dispatches by type to uploadInts, uploadFloats or uploadMatrices, which call
 * GlCompat. getTypeId maps a type name to the ids the constructor expects, returning -1 for names
 * it does not recognise.
 */
package unnamed;

import java.nio.FloatBuffer;
import java.nio.IntBuffer;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.lwjgl.BufferUtils;
import org.lwjgl.util.vector.Matrix4f;

public class Uniform2 {

    /**
     * Null for int types, so any float setter called on such a uniform throws
     * NullPointerException; setters that write fixed indices need size to cover them, for example
     * 16 for setMatrix4Values.
     */
    private final FloatBuffer floats;
    private final int size;
    // 0-3: int vectors, 4-7: float vectors, 8-10: matrices
    private final int type;
    private final IntBuffer ints;
    private static final Logger LOGGER2 = LogManager.getLogger();
    private final String name;
    private final ShaderProgram parent;
    /**
     * Set by the constructor and by every setter, and cleared at the start of upload.
     */
    private boolean dirty;
    /**
     * Stays -1 until setLocation is called.
     */
    private int location;

    public void setVec2(final float x, final float y) {
        // Absolute puts do not move the position, so resetting it to 0 makes the GL call read from
        // the first value.
        this.floats.position(0);
        this.floats.put(0, x);
        this.floats.put(1, y);
        this.markDirty();
    }

    public void setMatrix4(final Matrix4f matrix4f) {
        this.setMatrix4Values(matrix4f.m00, matrix4f.m01, matrix4f.m02, matrix4f.m03, matrix4f.m10, matrix4f.m11, matrix4f.m12, matrix4f.m13, matrix4f.m20, matrix4f.m21, matrix4f.m22, matrix4f.m23, matrix4f.m30, matrix4f.m31, matrix4f.m32, matrix4f.m33);
    }

    private void uploadFloats() {
        // Matrix ids 8-10 are not handled here; any type outside 4-7 only logs a warning that
        // reports size rather than type.
        switch (this.type) {
            case 4: {
                GlCompat.setUniform1f(this.location, this.floats);
                break;
            }
            case 5: {
                GlCompat.setUniform2f(this.location, this.floats);
                break;
            }
            case 6: {
                GlCompat.setUniform3f(this.location, this.floats);
                break;
            }
            case 7: {
                GlCompat.setUniform4f(this.location, this.floats);
                break;
            }
            default: {
                LOGGER2.warn(LocaleStrings.strings[0xbdd & 0x37d] + this.size + LocaleStrings.strings[0x35f & 0x375f]);
                break;
            }
        }
    }

    private void uploadInts() {
        switch (this.type) {
            case 0: {
                GlCompat.setUniform1i(this.location, this.ints);
                break;
            }
            case 1: {
                GlCompat.setUniform2i(this.location, this.ints);
                break;
            }
            case 2: {
                GlCompat.setUniform3i(this.location, this.ints);
                break;
            }
            case 3: {
                GlCompat.setUniform4i(this.location, this.ints);
                break;
            }
            default: {
                LOGGER2.warn(LocaleStrings.strings[~0x6ca2 & 0x275d] + this.size + LocaleStrings.strings[~0x78a0 & 0x5b7e]);
                break;
            }
        }
    }

    public void setMatrix4Values(final float m00, final float m01, final float m02, final float m03, final float m10, final float m11, final float m12, final float m13, final float m20, final float m21, final float m22, final float m23, final float m30, final float m31, final float m32, final float m33) {
        this.floats.position(0);
        this.floats.put(0, m00);
        this.floats.put(1, m01);
        this.floats.put(2, m02);
        this.floats.put(3, m03);
        this.floats.put(4, m10);
        this.floats.put(5, m11);
        this.floats.put(6, m12);
        this.floats.put(7, m13);
        this.floats.put(8, m20);
        this.floats.put(9, m21);
        this.floats.put(10, m22);
        this.floats.put(11, m23);
        this.floats.put(12, m30);
        this.floats.put(13, m31);
        this.floats.put(14, m32);
        this.floats.put(15, m33);
        this.markDirty();
    }

    public void setInts4(final int x, final int y, final int z, final int w) {
        this.ints.position(0);
        // type is at most 3 here, so it fills one to four slots. For example, type 1 writes x and
        // y, and z and w are ignored.
        if (this.type >= 0) {
            this.ints.put(0, x);
        }
        if (this.type >= 1) {
            this.ints.put(1, y);
        }
        if (this.type >= 2) {
            this.ints.put(2, z);
        }
        if (this.type >= 3) {
            this.ints.put(3, w);
        }
        this.markDirty();
    }

    public void setFloatArray(final float[] array) {
        // A shorter array is rejected with a warning and nothing changes. A longer array is
        // written whole, so one larger than the buffer throws BufferOverflowException.
        if (array.length < this.size) {
            LOGGER2.warn(LocaleStrings.strings[~0xc86 & 0x35b] + this.size + Labels.strings[~0x6a18 & 0x63e6] + array.length + LocaleStrings.strings[0x435b & 0x75a]);
        } else {
            this.floats.position(0);
            this.floats.put(array);
            // Rewinds after the relative put so GL reads from the start.
            this.floats.position(0);
            this.markDirty();
        }
    }

    public void upload() {
        // Cleared before the type check, so an unsupported type is still treated as uploaded.
        this.dirty = false;
        // Negative ids such as -1 from getTypeId take the int path and end in uploadInts' warning.
        if (this.type <= 3) {
            this.uploadInts();
        } else if (this.type <= 7) {
            this.uploadFloats();
        } else {
            if (this.type > 10) {
                LOGGER2.warn(LocaleStrings.strings[~0x3c24 & 0x137f] + this.type + LocaleStrings.strings[0x235e & 0xb5c]);
                return;
            }
            this.uploadMatrices();
        }
    }

    /**
     * Exact matches give 0 or 4. A name that matches the prefix gets 8, 9 or 10 from its suffix,
     * or stays -1 if no suffix matches. Ids 1-3 and 5-7 are never produced here.
     */
    public static int getTypeId(final String typeName) {
        int typeId = -1;
        if (typeName.equals(LocaleStrings.strings[0x53d7 & 0xb7b])) {
            typeId = 0;
        } else if (typeName.equals(LocaleStrings.strings[0x374 & 0x4f55])) {
            typeId = 4;
        } else if (typeName.startsWith(LocaleStrings.strings[~0x5c8a & 0x4b5f])) {
            if (typeName.endsWith(LocaleStrings.strings[0xb56 & 0x4377])) {
                typeId = 8;
            } else if (typeName.endsWith(LocaleStrings.strings[0x1357 & ~0x74a8])) {
                typeId = 9;
            } else if (typeName.endsWith(LocaleStrings.strings[0x7b59 & 0x35c])) {
                typeId = 10;
            }
        }
        return typeId;
    }

    public void setVec3(final float x, final float y, final float z) {
        this.floats.position(0);
        this.floats.put(0, x);
        this.floats.put(1, y);
        this.floats.put(2, z);
        this.markDirty();
    }

    public String getName() {
        return this.name;
    }

    public void setLocation(final int location) {
        this.location = location;
    }

    public void setFloat(final float value) {
        this.floats.position(0);
        this.floats.put(0, value);
        this.markDirty();
    }

    private void uploadMatrices() {
        switch (this.type) {
            case 8: {
                GlCompat.setUniformMatrix2(this.location, true, this.floats);
                break;
            }
            case 9: {
                GlCompat.setUniformMatrix3(this.location, true, this.floats);
                break;
            }
            case 10: {
                GlCompat.setUniformMatrix4(this.location, true, this.floats);
                break;
            }
        }
    }

    private void markDirty() {
        this.dirty = true;
        if (this.parent != null) {
            // The parent may be null; in that case only the local flag is set.
            this.parent.onChanged();
        }
    }

    /**
     * Unlike the other setters it uses relative puts and then flip, which leaves the limit at 4
     * even when size is larger.
     */
    public void setVec4(final float x, final float y, final float z, final float w) {
        this.floats.position(0);
        this.floats.put(x);
        this.floats.put(y);
        this.floats.put(z);
        this.floats.put(w);
        this.floats.flip();
        this.markDirty();
    }

    public Uniform2(final String name, final int type, final int size, final ShaderProgram parent) {
        this.name = name;
        this.size = size;
        this.type = type;
        this.parent = parent;
        // The id alone chooses the buffer kind, so -1 or any id up to 3 gets an IntBuffer.
        if (type <= 3) {
            this.ints = BufferUtils.createIntBuffer(size);
            this.floats = null;
        } else {
            this.ints = null;
            this.floats = BufferUtils.createFloatBuffer(size);
        }
        this.location = -1;
        // Marking dirty here also calls onChanged on the parent during construction.
        this.markDirty();
    }

    /**
     * Counterpart of setInts4 for float types 4-7. For example, type 5 writes x and y, and z and w
     * are ignored.
     */
    public void setVec4Partial(final float x, final float y, final float z, final float w) {
        this.floats.position(0);
        if (this.type >= 4) {
            this.floats.put(0, x);
        }
        if (this.type >= 5) {
            this.floats.put(1, y);
        }
        if (this.type >= 6) {
            this.floats.put(2, z);
        }
        if (this.type >= 7) {
            this.floats.put(3, w);
        }
        this.markDirty();
    }
}
