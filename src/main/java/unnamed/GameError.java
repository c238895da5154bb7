package unnamed;

/**
 * Thrown to leave the game loop without a crash report; GameClient2.run catches it and shuts
 * down quietly.
 */
public class GameError extends Error {
}
