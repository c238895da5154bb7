/*
 * Runs Worker on a GameClient2 whose constructor never ran and which holds only a preset Session,
 * then checks the session it leaves. A padded typed name is trimmed and replaces the session with
 * a legacy one that carries that name, a UUID that parses and a new token. A blank name keeps the
 * very same Session object and leaves only the red colour code in status. run is called directly
 * on the test thread, so its outcome is visible at once.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.*;

import com.mojang.util.UUIDTypeAdapter;
import java.lang.reflect.Field;
import org.junit.jupiter.api.Test;

/**
 * The account screen's sign-in with a typed name. The client is not built (its constructor runs
 * the bootstrap); Worker needs only its session and proxy. The browser sign-in needs a display.
 */
class WorkerTest {

    static GameClient2 game() throws Exception {
        Field unsafe = sun.misc.Unsafe.class.getDeclaredField("theUnsafe");
        unsafe.setAccessible(true);
        // allocateInstance builds the object without running any constructor, so its fields stay
        // at their defaults until set here.
        GameClient2 game = (GameClient2) ((sun.misc.Unsafe) unsafe.get(null)).allocateInstance(GameClient2.class);
        game.session = new Session("Start", "00000000000000000000000000000000", "-", "legacy");
        return game;
    }

    @Test
    void aTypedNameSignsInThroughTheLibraryAndBecomesTheSession() throws Exception {
        GameClient2 game = game();
        Worker worker = new Worker(game, " Alex_2 ", "secret");
        worker.run();
        assertEquals("Alex_2", worker.status);
        assertEquals("Alex_2", game.session.getUsername());
        assertEquals("Alex_2", game.session.toGameProfile().getName());
        assertNotNull(UUIDTypeAdapter.fromString(game.session.getUuid()));
        assertFalse(game.session.getAccessToken().isEmpty() || game.session.getAccessToken().equals("-"));
        assertEquals(SessionType.LEGACY, game.session.getType());
    }

    @Test
    void anEmptyNameIsTurnedAwayAndTheSessionStays() throws Exception {
        GameClient2 game = game();
        Session before = game.session;
        Worker worker = new Worker(game, "  ", "");
        worker.run();
        assertSame(before, game.session);
        assertEquals(ChatColor.RED.toString(), worker.status);
    }
}
