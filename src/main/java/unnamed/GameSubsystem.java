/*
 * Holds the GameClient2 a subsystem works against, fixed at construction; subclasses override tick
 * and render, whose base bodies are empty.
 */
package unnamed;

/**
 * A part of the client that runs beside the game: ticked with each game tick and drawn with the
 * HUD each frame. The base does nothing in either; a subsystem overrides what it needs.
 */
public abstract class GameSubsystem {
    protected final GameClient2 game;

    protected GameSubsystem(GameClient2 game) {
        this.game = game;
    }

    public void tick() {
    }

    public void render(float partialTicks) {
    }
}
