/*
 * Loads a numbered sequence of textures, frames 0 through frameCount inclusive. Each frame is
 * registered with the texture manager and kept in order, so the list index equals the frame
 * number.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public class FrameAnimation {

    private final int frameCount;
    private final List<ResourceLocation> frames;
    private int currentFrame;

    private void registerFrame(GameClient2 game, ResourceLocation location) {
        game.getTextureManager().loadTexture(location, new SkinLoader(this, location));
    }

    public ResourceLocation getCurrentFrame() {
        return frames.get(currentFrame);
    }

    /**
     * Wraps to 0 after the last frame, so frameCount 10 cycles through 11 frames, 0..10.
     */
    public void advanceFrame() {
        ++currentFrame;
        if (currentFrame > frameCount) {
            currentFrame = 0;
        }
    }

    public FrameAnimation(GameClient2 game, int index, int frameCount) {
        this.frameCount = frameCount;
        frames = new ArrayList<>();
        for (int frame = 0; frame <= this.frameCount; frame++) {
            ResourceLocation location = new ResourceLocation(StringTables.strings[657] + index + StringTables.strings[6]
                    + frame + StringTables.strings[322]);
            registerFrame(game, location);
            frames.add(location);
        }
    }
}
