/*
 * Loads, compiles and caches GL objects by name per ShaderPool, and counts how many programs use
 * each one. load returns the cached instance or reads the resource, compiles it with the pool's GL
 * type and stores it. bind attaches it to a program, and unbind releases it, deleting the object
 * and removing its cache entry once the count drops to zero.
 */
package unnamed;

import java.io.BufferedInputStream;

import lombok.SneakyThrows;

import org.apache.commons.io.IOUtils;
import org.apache.commons.lang3.StringUtils;
import org.lwjgl.BufferUtils;

public class ManagedTexture {

	private final ShaderPool pool;
	private final String name;
	private final int textureId;
	/**
	 * load does not change this count; two binds followed by two unbinds bring it back to 0 and
	 * delete the object.
	 */
	private int refCount = 0;

	public void bind(final ShaderProgram a_in) {

		refCount++;

		GlCompat.attachShader(a_in.getProgramId(), textureId);
	}

	private ManagedTexture(final ShaderPool pool, final int textureId, final String name) {

		this.pool = pool;
		this.textureId = textureId;
		this.name = name;
	}

	public String getName() {

		return name;
	}

	@SneakyThrows
	public static ManagedTexture load(final ResourceProvider resourceManager, final ShaderPool pool, final String name) {

		ManagedTexture v_texture = pool.getCache().get(name);

		if (v_texture == null) {

			final var v_location = new ResourceLocation(Exceptions.STRINGS[~0x1d00 & 0xa75] + name + pool.getSuffix());
			final var v_input = new BufferedInputStream(resourceManager.getResource(v_location).getInputStream());

			final byte[] v_dataBuffer = readAll(v_input);

			final var v_buffer = BufferUtils.createByteBuffer(v_dataBuffer.length);

			v_buffer.put(v_dataBuffer);
			// Rewinds the buffer after put so the GL call reads the data from its start.
			v_buffer.position(0);

			final var v_textureId = GlCompat.createShader(pool.getGlType());

			GlCompat.shaderSource(v_textureId, v_buffer);
			GlCompat.compileShader(v_textureId);

			// On a compile failure, the trimmed info log and the resource path go into the
			// exception, and nothing is cached.
			if (GlCompat.getShaderParameter(v_textureId, GlCompat.compileStatusConst) == 0) {

				final var v_log = StringUtils.trim(GlCompat.getShaderInfoLog(v_textureId, 32768));
				final var v_exception = new ShaderException(Exceptions.STRINGS[0xaf6 & 0x727e] + pool.getLabel() + Exceptions.STRINGS[~0x3d08 & 0x377] + v_log);

				v_exception.pushSection(v_location.getPath());

				throw v_exception;
			}

			v_texture = new ManagedTexture(pool, v_textureId, name);

			pool.getCache().put(name, v_texture);
		}

		return v_texture;
	}

	public void unbind(final ShaderProgram a_in) {

		refCount--;

		// Once no program holds the object, it is deleted and its name removed from the cache, so
		// the next load compiles it again.
		if (refCount <= 0) {

			GlCompat.deleteShader(textureId);

			pool.getCache().remove(name);
		}
	}

	/**
	 * Reads the whole stream and closes it, even when reading fails.
	 */
	@SneakyThrows
	protected static byte[] readAll(final BufferedInputStream a_in) {

		try {

			return IOUtils.toByteArray(a_in);
		}

		finally {

			a_in.close();
		}
	}
}
