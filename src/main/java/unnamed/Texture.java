/*
 * Describes a texture that can be bound and released and that reports its size, format, data, id
 * and wrap mode.
 */
package unnamed;

public interface Texture {
	void bind();

	void release();

	boolean isLoaded();

	String getName();

	int getWidth();

	int getHeight();

	int getImageWidth();

	float getLineWidth();

	float getScale();

	int getFormat();

	byte[] getData();

	int getId();

	void setWrap(int mode);
}
