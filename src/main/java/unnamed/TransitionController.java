/*
 * Drives a transition post-processing shader for screens. startFade registers a ScaledPackProvider
 * in the resource manager's domain map and loads the shader when a world exists. updateWidgets
 * writes the fade progress into each shader pass that has the progress uniform, and stopFade
 * unloads the shader. These calls return early when transitions are turned off in the options.
 */
package unnamed;

import java.util.Map;

public class TransitionController
{
	private final GameClient2 client;
	private long startTime;
	private final ResourceLocation transitionId;
	private Map<String, ResourcePackManager> screens;

	public void updateWidgets()
	{
		if(client.currentScreen == null || // only render transitions when there is a GUI present, also if user has disabled it
				client.options.noTransitions || !client.gameRenderer.isShaderActive()) return;

		for(PostProcessor processor : client.gameRenderer.getShaderGroup().elements)
		{
			Uniform2 progressUniformLocation = processor.getShader().getUniform(StringTable2.strings[490]);

			if(progressUniformLocation == null)
			{
				continue;
			}

			progressUniformLocation.setFloat(getFadeProgress());
		}
	}

	private float getFadeProgress()
	{
		// Progress is elapsed milliseconds divided by 10, capped at 1: 5 ms gives 0.5, and from 10
		// ms on it stays at 1.
		return Math.min((System.currentTimeMillis() - startTime) / 10f, 1);
	}

	public TransitionController(GameClient2 client)
	{
		this.client = client;
		transitionId = new ResourceLocation(Strings2.strings[305], StringTable2.strings[489]);
	}

	public void startFade(float scale)
	{
		if(client.options.noTransitions)
		{
			return;
		}

		if(screens == null)
		{
			screens = ((CompositeResourceManager) client.getResourceManager()).mapDomains;
		}

		// Only the first registration is kept, so later calls with a different scale leave the
		// provider unchanged.
		if(!screens.containsKey(Strings2.strings[305]))
		{
			screens.put(Strings2.strings[305], new ScaledPackProvider(scale));
		}

		if(client.world == null)
		{
			return;
		}

		// startTime is reset only when the shader is freshly loaded, so repeated calls while it
		// runs do not restart the fade.
		if(!client.gameRenderer.isShaderActive())
		{
			client.gameRenderer.loadShader(transitionId);
			startTime = System.currentTimeMillis();
		}
	}

	public void stopFade()
	{
		if(client.options.noTransitions)
		{
			return;
		}

		if(client.world != null && client.gameRenderer.isShaderActive())
		{
			client.gameRenderer.stopShader();
		}
	}

	public void setZoom(float scale)
	{
		startFade(scale);
	}

	public void resetRenderer()
	{
		stopFade();
	}
}
