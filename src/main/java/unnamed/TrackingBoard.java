package unnamed;

import com.google.common.collect.Lists;
import com.google.common.collect.Sets;

import java.util.Arrays;
import java.util.List;
import java.util.Set;

/**
 * A scoreboard that also triggers network updates.
 */
public class TrackingBoard extends Scoreboard {
	
	private final GameBase server;
	
	private BoardSerializer serializer;
	
	/**
	 * Definitions whose full data has been sent to clients. Only these get live score and
	 * objective updates. trackPiece adds to the set and untrackPiece removes from it.
	 */
	private final Set<CounterDefinition> dirty = Sets.newHashSet();

	/**
	 * Creates an instance of {@link TrackingBoard}
	 * 
	 * @param server the server that owns this scoreboard. 
	 */
	public TrackingBoard(GameBase server) {
		this.server = server;
	}
	
	public void setSerializer(BoardSerializer persist) {
		this.serializer = persist;
	}

	@Override
	public void onScoreChanged(Counter score) {
		super.onScoreChanged(score);
		// Score changes go out only for tracked definitions, but removals below are always sent.
		if (dirty.contains(score.getDefinition())) {
			server.getPlayerList().sendToAll(new ScoreEntry(score));
		}
		notifyChange();
	}

	@Override
	public void onScoreRemoved(String playerName, CounterDefinition definition) {
		super.onScoreRemoved(playerName, definition);
		server.getPlayerList().sendToAll(new ScoreEntry(playerName, definition));
		notifyChange();
	}

	@Override
	public void onAllScoresRemoved(String playerName) {
		super.onAllScoresRemoved(playerName);
		server.getPlayerList().sendToAll(new ScoreEntry(playerName));
		notifyChange();
	}

	@Override
	public void onObjectiveChanged(CounterDefinition definition) {
		super.onObjectiveChanged(definition);
		if (dirty.contains(definition)) {
			server.getPlayerList().sendToAll(new TeamPacket(definition, 2));
		}
		notifyChange();
	}

	@Override
	public void setObjectiveInDisplaySlot(int slot, CounterDefinition definition) {
		// Read before the super call, which overwrites the slot.
		CounterDefinition prev = getObjectiveInDisplaySlot(slot);
		super.setObjectiveInDisplaySlot(slot, definition);
		if (prev != definition && prev != null) {
			// countSlots runs after the replacement, so the slot just overwritten no longer
			// counts. If prev is shown nowhere else, it is untracked.
			if (countSlots(prev) > 0) {
				server.getPlayerList().sendToAll(new LabelEntry(slot, definition));
			}
			else {
				untrackPiece(prev);
			}
		}
		if (definition != null) {
			// An already tracked definition needs only this slot packet. Otherwise trackPiece
			// sends its full data, and that data already includes this slot.
			if (dirty.contains(definition)) {
				server.getPlayerList().sendToAll(new LabelEntry(slot, definition));
			}
			else {
				trackPiece(definition);
			}
		}
		notifyChange();
	}

	@Override
	public void onTeamAdded(ScoreTeam team) {
		super.onTeamAdded(team);
		server.getPlayerList().sendToAll(new SessionRequest(team, 0));
		notifyChange();
	}

	@Override
	public void onTeamChanged(ScoreTeam team) {
		super.onTeamChanged(team);
		server.getPlayerList().sendToAll(new SessionRequest(team, 2));
		notifyChange();
	}

	@Override
	public boolean addPlayerToTeam(String playerName, String teamName) {
		// Clients are told only when the add actually succeeded.
		if (super.addPlayerToTeam(playerName, teamName)) {
			ScoreTeam team = getTeam(teamName);
			server.getPlayerList().sendToAll(new SessionRequest(team, Arrays.asList(playerName), 3));
			notifyChange();
			return true;
		}
		return false;
	}

	@Override
	public void removeFromTeam(String playerName, ScoreTeam team) {
		super.removeFromTeam(playerName, team);
		server.getPlayerList().sendToAll(new SessionRequest(team, Arrays.asList(playerName), 4));
		notifyChange();
	}

	@Override
	public void onTeamRemoved(ScoreTeam team) {
		super.onTeamRemoved(team);
		server.getPlayerList().sendToAll(new SessionRequest(team, 1));
		notifyChange();
	}

	@Override
	public void onObjectiveAdded(CounterDefinition definition) {
		super.onObjectiveAdded(definition);
		notifyChange();
	}

	@Override
	public void onObjectiveRemoved(CounterDefinition definition) {
		super.onObjectiveRemoved(definition);
		if (dirty.contains(definition)) {
			untrackPiece(definition);
		}
		notifyChange();
	}

	/**
	 * Notifies the serializer (if any) that the scoreboard has changed.
	 */
	protected void notifyChange() {
		// The serializer is optional. When set, it is finished after every change.
		if (serializer != null) {
			serializer.finish();
		}
	}
	
	/**
	 * Counts the display slots currently showing the given definition.
	 * 
	 * @param definition the definition.
	 * @return the number used.
	 */
	public int countSlots(CounterDefinition definition) {
		int i = 0;
		// Checks all 19 slots, 0 to 18, so one definition may count more than once.
		for (int j = 0; j < 19; ++j) {
			if (getObjectiveInDisplaySlot(j) == definition) {
				++i;
			}
		}
		return i;
	}
	
	/**
	 * Sends the full data of the given {@link CounterDefinition} to all players and
	 * starts sending live updates for it.
	 * 
	 * @param definition the definition.
	 */
	public void trackPiece(CounterDefinition definition) {
		List<PacketListener> updates = fullPieceUpdates(definition);
		for (NetworkPlayer client: server.getPlayerList().getPlayers()) {
			for (PacketListener pack: updates) {
				client.connection.sendPacket(pack);
			}
		}
		// The definition is marked as tracked only after every player has been sent its full data.
		dirty.add(definition);
	}
	
	/**
	 * Creates a list of {@link Packet2 scoreboard packets} with the full data of the
	 * given definition, in the order they are sent.
	 * 
	 * @param definition the definition.
	 * @return the list.
	 */
	public List<PacketListener> fullPieceUpdates(CounterDefinition definition) {
		List<PacketListener> l = Lists.newArrayList();
		// The list order is the send order: the definition packet, then one packet per slot
		// showing it, then its scores in getSortedScores order.
		l.add(new TeamPacket(definition, 0));
		for (int j = 0; j < 19; ++j) {
			if (getObjectiveInDisplaySlot(j) == definition) {
				l.add(new LabelEntry(j, definition));
			}
		}
		for (Counter score: getSortedScores(definition)) {
			l.add(new ScoreEntry(score));
		}
		return l;
	}
	
	/**
	 * Unsubscribes any existing clients from live updates for the given 
	 * {@link CounterDefinition}.
	 * 
	 * @param definition the definition.
	 */
	public void untrackPiece(CounterDefinition definition) {
		List<PacketListener> updates = pieceUpdates(definition);
		for (NetworkPlayer client: server.getPlayerList().getPlayers()) {
			for (PacketListener pack: updates) {
				client.connection.sendPacket(pack);
			}
		}
		dirty.remove(definition);
	}
	
	/**
	 * Creates a list of {@link Packet2} scoreboard packets that remove the given
	 * definition from clients, in the order they are sent.
	 * 
	 * @param definition the definition.
	 * @return the list.
	 */
	public List<PacketListener> pieceUpdates(CounterDefinition definition) {
		List<PacketListener> l = Lists.newArrayList();
		// Slot packets follow the definition packet. No score packets are included.
		l.add(new TeamPacket(definition, 1));
		for (int j = 0; j < 19; ++j) {
			if (getObjectiveInDisplaySlot(j) == definition) {
				l.add(new LabelEntry(j, definition));
			}
		}
		return l;
	}
	
}
