/*
 * Keeps one shared instance that creates, links and deletes GL programs through GlCompat. init
 * must run first, since getInstance returns null until then. attach binds both shaders of a
 * ShaderProgram and links it, and detach unbinds them and deletes the program.
 */
package unnamed;

import lombok.SneakyThrows;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class GlContext {

	private static final Logger logger = LogManager.getLogger();

	private static GlContext instance;

	public static void init() {

		instance = new GlContext();
	}

	/**
	 * An id of zero or below counts as failure and is raised as a ShaderException.
	 */
	@SneakyThrows
	public int createProgram() {

		final var l_programId = GlCompat.createProgram();

		if (l_programId <= 0) {

			throw new ShaderException(ClassNameTable.STRINGS[0x30e5 & ~0x374a] + l_programId + Lang.STRINGS[0x3547 & ~0x7fa8]);
		}

		return l_programId;
	}

	/**
	 * These two are aliases of getInstance and init.
	 */
	public static GlContext getStaticLinkHelper() { return getInstance(); }

	public static void createStaticLinkHelper() { init(); }

	public static GlContext getInstance() {

		return instance;
	}

	public void attach(final ShaderProgram a_in) {

		a_in.getFragmentShader().bind(a_in);
		a_in.getVertexShader().bind(a_in);

		GlCompat.linkProgram(a_in.getProgramId());

		// A failed link is logged, not thrown: the warning names both shaders and is followed by
		// the program info log.
		if (GlCompat.getProgramParameter(a_in.getProgramId(), GlCompat.linkStatusConst) == 0) {

			logger.warn(ClassNameTable.STRINGS[0x28e7 & 0x14a6] + a_in.getVertexShader().getName() + ClassNameTable.STRINGS[0x50a7 & 0x20af] + a_in.getFragmentShader().getName() + ClassNameTable.STRINGS[0x8aa & 0x42ad]);
			logger.warn(GlCompat.getProgramInfoLog(a_in.getProgramId(), 32768));
		}
	}

	public void detach(final ShaderProgram a_in) {

		a_in.getFragmentShader().unbind(a_in);
		a_in.getVertexShader().unbind(a_in);

		GlCompat.deleteProgram(a_in.getProgramId());
	}
}
