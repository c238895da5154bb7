/*
 * Exercises the plain Scoreboard directly: objectives, scores, display slots and teams, and also
 * sidebar order. It checks the client's handling of a packet that resets all of a player's scores,
 * saving through BoardSerializer into a CompoundTag, and the statistics file that DataTracker
 * writes. The packet test round-trips a ScoreEntry through a PacketBuffer and hands it to a
 * PacketDispatcher, whose game and world are allocated without constructors and filled in by
 * reflection. The save test writes with one BoardSerializer and reads with another, attaching the
 * empty board only after the tag is read.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.*;

import io.netty.buffer.Unpooled;
import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Map;
import java.util.Set;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The scoreboard as commands, the sidebar and its saver use it, and the statistics file. The server's
 * TrackingBoard, players and achievements (Items) can't be built here: the plain Scoreboard is used.
 */
class ScoreboardTest {

    @Test
    void scoresAreKeptPerPlayerAndObjectiveAndGoWithTheirObjective() {
        Scoreboard board = new Scoreboard();
        CounterDefinition kills = board.addObjective("kills", Criteria.DUMMY);
        CounterDefinition health = board.addObjective("hp", Criteria.HEALTH);
        assertEquals(List.of(kills), board.getObjectivesByCriteria(Criteria.DUMMY));
        // A second objective named kills is refused whatever its criteria.
        assertThrows(IllegalArgumentException.class, () -> board.addObjective("kills", Criteria.TRIGGER));
        // The name a-name-too-long17 has 17 characters and is refused.
        assertThrows(IllegalArgumentException.class, () -> board.addObjective("a-name-too-long17", Criteria.DUMMY));

        Counter alex = board.getOrCreateScore("Alex", kills);
        // Adding 5, taking 2 and adding 1 leaves 4.
        alex.add(5);
        alex.subtract(2);
        alex.increment();
        assertEquals(4, board.getScores("Alex").get(kills).getValue());
        // A HEALTH objective's score refuses add, but getOrCreateScore has already made Alex's
        // score for it before add throws.
        assertThrows(IllegalStateException.class, () -> board.getOrCreateScore("Alex", health).add(1));

        board.removeScore("Alex", kills);
        assertFalse(board.hasScore("Alex", kills));
        // Alex still holds that health score, so Alex stays a score holder until it is removed
        // too.
        assertTrue(board.getScoreHolders().contains("Alex"));
        board.removeScore("Alex", health);
        assertFalse(board.getScoreHolders().contains("Alex"));

        board.getOrCreateScore("Sam", kills).setValue(2);
        board.setObjectiveInDisplaySlot(1, kills);
        // Removing an objective also drops its display slot, its scores and its place in the
        // criteria list.
        board.removeObjective(kills);
        assertNull(board.getObjective("kills"));
        assertNull(board.getObjectiveInDisplaySlot(1));
        assertFalse(board.hasScore("Sam", kills));
        assertTrue(board.getObjectivesByCriteria(Criteria.DUMMY).isEmpty());
        // Every slot id from 0 to 18 survives being turned into a name and back.
        for (int slot = 0; slot < 19; slot++) {
            assertEquals(slot, Scoreboard.getDisplaySlotId(Scoreboard.getDisplaySlotName(slot)));
        }
    }

    @Test
    void theResetOfAPlayersLastScoreRemovesItOnTheClient() throws Exception {
        Scoreboard board = new Scoreboard();
        CounterDefinition test = board.addObjective("test", Criteria.DUMMY);
        board.getOrCreateScore("Alex", test).setValue(5);
        PacketBuffer buffer = new PacketBuffer(Unpooled.buffer());
        // An entry built with only a player name is the form that removes all of that player's
        // scores.
        new ScoreEntry("Alex").write(buffer); // as TrackingBoard.onAllScoresRemoved sends it
        ScoreEntry packet = new ScoreEntry();
        // The packet is read back from the same buffer, so the client handles exactly the bytes a
        // server would send.
        packet.read(buffer);

        Field unsafe = sun.misc.Unsafe.class.getDeclaredField("theUnsafe");
        unsafe.setAccessible(true);
        GameClient2 game = (GameClient2) ((sun.misc.Unsafe) unsafe.get(null)).allocateInstance(GameClient2.class);
        World2 world = (World2) ((sun.misc.Unsafe) unsafe.get(null)).allocateInstance(World2.class);
        world.scoreboard = board;
        PacketDispatcher client = new PacketDispatcher(game, null, null, null);
        Field mainThread = GameClient2.class.getDeclaredField("mainThread");
        Field clientWorld = PacketDispatcher.class.getDeclaredField("world");
        mainThread.setAccessible(true);
        clientWorld.setAccessible(true);
        // The game's main thread is this thread, and the dispatcher's world is the one holding the
        // board, so handling the packet acts on this board.
        mainThread.set(game, Thread.currentThread());
        clientWorld.set(client, world);
        packet.handle(client);
        assertFalse(board.getScoreHolders().contains("Alex"));
        assertTrue(board.getSortedScores(test).isEmpty());
    }

    @Test
    void sidebarOrderIsLowestFirstWithTiesByNameDescendingIgnoringCase() {
        Scoreboard board = new Scoreboard();
        CounterDefinition shown = board.addObjective("shown", Criteria.DUMMY);
        CounterDefinition other = board.addObjective("other", Criteria.DUMMY);
        board.getOrCreateScore("Bob", shown).setValue(3);
        board.getOrCreateScore("Dan", shown).setValue(7);
        board.getOrCreateScore("amy", shown).setValue(3);
        board.getOrCreateScore("cat", shown).setValue(-1);
        board.getOrCreateScore("Eve", other).setValue(1);
        // Lowest score first: cat at -1, then Bob and amy tied at 3, with Bob first because names
        // descend ignoring case, then Dan at 7. Eve's score belongs to another objective and is
        // left out.
        assertEquals(List.of("cat", "Bob", "amy", "Dan"), board.getSortedScores(shown).stream().map(Counter::getDisplayName).toList());
    }

    @Test
    void joiningATeamLeavesTheOldOneAndTheTeamShapesNamesAndRules() {
        Scoreboard board = new Scoreboard();
        ScoreTeam red = board.addTeam("red");
        ScoreTeam blue = board.addTeam("blue");
        assertThrows(IllegalArgumentException.class, () -> board.addTeam("red"));
        assertTrue(board.addPlayerToTeam("Alex", "red"));
        // Joining blue takes Alex out of red without a separate leave.
        assertTrue(board.addPlayerToTeam("Alex", "blue"));
        assertSame(blue, board.getPlayerTeam("Alex"));
        assertFalse(red.getTags().contains("Alex"));
        // A team that doesn't exist can't be joined, and Alex's membership is unchanged.
        assertFalse(board.addPlayerToTeam("Alex", "green"));
        // Removing Alex from red, which Alex has already left, leaves the blue membership as it
        // was.
        board.removeFromTeam("Alex", red);
        assertSame(blue, board.getPlayerTeam("Alex"));

        red.setPrefix("[");
        red.setSuffix("]");
        // format wraps the name in the team's prefix and suffix; with no team the name is returned
        // as it is.
        assertEquals("[Sam]", ScoreTeam.format(red, "Sam"));
        assertEquals("Sam", ScoreTeam.format(null, "Sam"));
        // A flags value of 2 leaves friendly fire off and reads back unchanged.
        red.setFriendlyFlags(2);
        assertFalse(red.getAllowFriendlyFire());
        assertEquals(2, red.getFriendlyFlags());

        // Removing a team also clears its members' team.
        board.removeTeam(blue);
        assertNull(board.getPlayerTeam("Alex"));
        assertNull(board.getTeam("blue"));
    }

    @Test
    void savedScoreboardLoadsWithItsObjectivesScoresSlotsAndTeams() throws Exception {
        Scoreboard board = new Scoreboard();
        CounterDefinition jumps = board.addObjective("jumps", StatList.jumpStat.getObjective());
        jumps.setDisplayName("Jumps!");
        jumps.setCategory(Orientation.AVERAGED);
        board.getOrCreateScore("Alex", jumps).setValue(12);
        board.getOrCreateScore("Sam", jumps).setHidden(true);
        board.setObjectiveInDisplaySlot(5, jumps);
        ScoreTeam red = board.addTeam("red");
        red.setDisplayName("Red team");
        red.setColor(ChatColor.RED);
        red.setPrefix("<");
        red.setSuffix(">");
        red.setFriendlyFlags(2);
        red.setNameTagVisibility(Category.OWN_TEAM);
        red.setDeathMessageVisibility(Category.NEVER);
        board.addPlayerToTeam("Alex", "red");
        BoardSerializer saver = new BoardSerializer();
        saver.setBoard(board);
        CompoundTag tag = new CompoundTag();
        // onTick writes the whole board into the tag.
        saver.onTick(tag);

        Scoreboard loaded = new Scoreboard();
        BoardSerializer reader = new BoardSerializer();
        // The tag is read before the board is attached, so setBoard must apply what onStart read.
        reader.onStart(tag);
        reader.setBoard(loaded);
        CounterDefinition read = loaded.getObjective("jumps");
        // The loaded objective's criteria are the same instance as the jump statistic's objective.
        assertSame(StatList.jumpStat.getObjective(), read.getFunction());
        assertEquals("Jumps!", read.getDisplayName());
        assertEquals(Orientation.AVERAGED, read.getCategory());
        assertSame(read, loaded.getObjectiveInDisplaySlot(5));
        assertEquals(12, loaded.getOrCreateScore("Alex", read).getValue());
        // Sam's score was only hidden and never given a value; the hidden flag survives the round
        // trip.
        assertTrue(loaded.getOrCreateScore("Sam", read).isHidden());
        ScoreTeam team = loaded.getTeam("red");
        assertEquals(List.of("Red team", "<", ">"), List.of(team.getDisplayName(), team.getPrefix(), team.getSuffix()));
        assertEquals(ChatColor.RED, team.getColor());
        assertEquals(2, team.getFriendlyFlags());
        assertEquals(Category.OWN_TEAM, team.getNameTagVisibility());
        assertEquals(Category.NEVER, team.getDeathMessageVisibility());
        assertSame(team, loaded.getPlayerTeam("Alex"));
    }

    @Test
    void statCountsAndDataSurviveTheStatsFileWhichSkipsUnknownStats(@TempDir Path dir) throws Exception {
        File file = dir.resolve("stats.json").toFile();
        // The test statistic is registered so the loader knows it, unlike the one written further
        // down.
        Stat explored = new Stat("test.explored", new LeafNode("explored")).setDataClass(JsonStringSet.class).register();
        DataTracker saved = new DataTracker(null, file);
        // Counts add up: 3 plus 4 gives 7.
        saved.addCount(null, StatList.jumpStat, 3);
        saved.addCount(null, StatList.jumpStat, 4);
        JsonStringSet biomes = saved.setData(explored, new JsonStringSet());
        biomes.add("desert");
        // The count is set apart from the data, and both must survive a save and a load.
        saved.setCount(null, explored, 1);
        saved.save();

        DataTracker loaded = new DataTracker(null, file);
        loaded.load();
        assertEquals(7, loaded.getCount(StatList.jumpStat));
        assertEquals(1, loaded.getCount(explored));
        assertEquals(Set.of("desert"), loaded.<JsonStringSet>getData(explored));

        // The saved file is overwritten with one that holds only a statistic that was never
        // registered.
        Files.writeString(file.toPath(), DataTracker.serialize(Map.of(new Stat("test.unknown", new LeafNode("?")), new Holder())));
        loaded.load();
        // Loading replaces the earlier counts, so the jump count reads 0, and the unknown
        // statistic is skipped without an error.
        assertEquals(0, loaded.getCount(StatList.jumpStat));
    }
}
