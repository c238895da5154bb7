package unnamed;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

/**
 * Play: the movement the keyboard gives the player each tick, read from the game settings' key
 * bindings as the client's player reads it.
 */
class PlayTest {

    @Test
    void sneakingSlowsTheWalkAndJumpingDoesNot() {
        GameSettings settings = new GameSettings();
        KeyboardMovementInput input = new KeyboardMovementInput(settings);
        Ability.setActive(settings.keyForward.getKeyCode(), true);
        Ability.setActive(settings.keyJump.getKeyCode(), true);
        try {
            input.updateMovement();
            assertTrue(input.jump);
            assertEquals(1.0F, input.forward);

            Ability.setActive(settings.keyJump.getKeyCode(), false);
            Ability.setActive(settings.keySneak.getKeyCode(), true);
            input.updateMovement();
            assertTrue(input.sneak);
            assertEquals(0.3F, input.forward, 1.0E-6F);
        } finally {
            Ability.resetAll();
        }
    }
}
