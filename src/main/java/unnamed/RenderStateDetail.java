package unnamed;

import java.util.concurrent.Callable;

/**
 * Crash detail for a failure while drawing the open screen: the screen's class name.
 */
class RenderStateDetail implements Callable<String> {

	final GameRenderer renderer;

	RenderStateDetail(final GameRenderer renderer) {

		this.renderer = renderer;
	}

	@Override
	public String call() {

		return renderer.minecraft.currentScreen.getClass().getCanonicalName();
	}
}
