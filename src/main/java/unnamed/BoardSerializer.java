package unnamed;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * Serializes scoreboard data to/from tag chains.
 */
public class BoardSerializer extends Task {
	
	/**
	 * Stays null until setBoard is called. Until then onTick writes nothing and onStart only
	 * stores its tag.
	 */
	private Scoreboard board;
	
	/**
	 * Holds the tag that onStart received while no board was set. Only the latest such tag is
	 * kept, and setBoard replays it through onStart.
	 */
	private CompoundTag pendingTag;
	
	private static final Logger log = LogManager.getLogger();
	
	/**
	 * Creates an instance of {@link BoardSerializer} with the given name.
	 *
	 * @param name the task name.
	 */
	public BoardSerializer(String name) {
		super(name);
	}
	
	public BoardSerializer() {
		this(Lang.strings[0x3ba & 0x5bb]);
	}
	
	/**
	 * Sets the scoreboard associated with this {@link BoardSerializer} instance and
	 * reads any tag that was loaded before it was set.
	 *
	 * @param board the scoreboard.
	 */
	public void setBoard(Scoreboard board) {
		// The board must be assigned before the replay. Otherwise onStart would see a null board
		// and store the tag again instead of reading it.
		this.board = board;
		if (pendingTag != null) {
			onStart(pendingTag);
		}
	}

	@Override
	public void onTick(CompoundTag tag) {
		if (board == null) {
			// With no board, only a warning is logged and the tag is left unchanged.
			log.warn(Lang.strings[0x1cf & 0x9df]);
		}
		else {
			tag.put(Lang.strings[0x25bb & 0x59fb], writePieces());
			tag.put(Lang.strings[0x29bf & 0x11bc], writeLinks());
			tag.put(Lang.strings[0x19be & 0x63be], writeMembers());
			// The slots compound is added only when some slot is in use, so it is written into the
			// tag directly rather than returned.
			writeSlots(tag);
		}
	}

	@Override
	public void onStart(CompoundTag tag) {
		if (board == null) {
			pendingTag = tag;
		}
		else {
			// Pieces are read first because links and slots look objectives up by name on the
			// board. Slots and members are optional and read only when their key has the checked
			// type.
			readPieces(tag.getList(Lang.strings[0x9ff & 0x1bb], 10));
			readLinks(tag.getList(Lang.strings[~0x5c01 & 0x45bc], 10));
			if (tag.hasType(Lang.strings[0x61bd & 0x3bd], 10)) {
				readSlots(tag.getCompound(Lang.strings[0x9ff & 0x5bd]));
			}
			if (tag.hasType(Lang.strings[0x73fe & ~0x7e41], 9)) {
				readMembers(tag.getList(Lang.strings[0x13be & ~0x7e41], 10));
			}
		}
	}
	
	/**
	 * Reads a list of objectives from a given tag list and adds them to the scoreboard.
	 * 
	 * @param list the tag list.
	 */
	protected void readPieces(ListTag list) {
		for (int i = 0; i < list.size(); i++) {
			CompoundTag t = list.getCompound(i);
			// An entry whose criteria name is unknown is skipped entirely, so no objective is
			// created for it.
			Criteria criteria = Criteria.BY_NAME.get(t.getString(Lang.strings[0x11ca & ~0x3e34]));
			if (criteria != null) {
				String name = t.getString(Lang.strings[0x1bf & ~0x7a40]);
				// Names are cut to 16 characters, so a 20-character name keeps its first 16.
				// Display names are not cut.
				if (name.length() > 16) {
					name = name.substring(0, 16);
				}
				CounterDefinition ob = board.addObjective(name, criteria);
				ob.setDisplayName(t.getString(Lang.strings[~0x163f & 0x5d3]));
				ob.setCategory(Orientation.byName(t.getString(Lang.strings[~0x5e34 & 0x4beb])));
			}
		}
	}
	
	/**
	 * Writes the objectives to the tag chain.
	 * 
	 * @return the tag list.
	 */
	protected ListTag writePieces() {
		ListTag list = new ListTag();
		for (CounterDefinition ob: board.getObjectives()) {
			// Objectives without a function are not written, so they are absent on the next load.
			if (ob.getFunction() != null) {
				CompoundTag tag = new CompoundTag();
				tag.putString(Lang.strings[0x41ff & 0x1bf], ob.getInternalName());
				tag.putString(Lang.strings[0x9ea & 0x3ca], ob.getFunction().getInternalName());
				tag.putString(Lang.strings[0x1d9 & 0xbc4], ob.getDisplayName());
				tag.putString(Lang.strings[~0x6e14 & 0x3cf], ob.getCategory().getName());
				list.add(tag);
			}
		}
		return list;
	}
	
	/**
	 * Reads the display slots from a given tag.
	 * 
	 * @param tag the tag.
	 */
	protected void readSlots(CompoundTag tag) {
		// Slots run from 0 to 18. Each key is the shared prefix with the slot number appended, so
		// slot 3 uses the prefix followed by 3.
		for (int i = 0; i < 19; i++) {
			if (tag.hasType(Lang.strings[0x3eb & 0x51c9] + i, 8)) {
				String name = tag.getString(Lang.strings[0x41eb & 0x25d9] + i);
				CounterDefinition ob = board.getObjective(name);
				board.setObjectiveInDisplaySlot(i, ob);
			}
		}
	}
	
	/**
	 * Writes the display slots to the given tag if any are in use.
	 * 
	 * @param tag the tag.
	 */
	protected void writeSlots(CompoundTag tag) {
		CompoundTag tag_ = new CompoundTag();
		boolean use = false;
		for (int i = 0; i < 19; i++) {
			CounterDefinition ob = board.getObjectiveInDisplaySlot(i);
			if (ob != null) {
				tag_.putString(Lang.strings[0x1e9 & 0x5c9] + i, ob.getInternalName());
				use = true;
			}
		}
		// A board with no displayed objective writes no slots entry.
		if (use) {
			tag.put(Lang.strings[0x15bf & 0x3bd], tag_);
		}
	}
	
	/**
	 * Reads a list of scores from a given tag list and adds them to the
	 * scoreboard.
	 *
	 * @param list the tag list.
	 */
	protected void readLinks(ListTag list) {
		for (int i = 0; i < list.size(); i++) {
			CompoundTag tag = list.getCompound(i);
			CounterDefinition ob = board.getObjective(tag.getString(Lang.strings[~0x2432 & 0x1cc]));
			String playerName = tag.getString(Lang.strings[~0x2a40 & 0x1ff]);
			// Player names are cut to 40 characters.
			if (playerName.length() > 40) {
				playerName = playerName.substring(0, 40);
			}
			Counter score = board.getOrCreateScore(playerName, ob);
			score.setValue(tag.getInt(Lang.strings[0x1cd & 0x33dd]));
			// When the key is absent, the score keeps the hidden state it got from
			// getOrCreateScore.
			if (tag.containsKey(Lang.strings[0x55ee & 0x23ce])) {
				score.setHidden(tag.getBoolean(Lang.strings[0x1ce & 0x2bee]));
			}
		}
	}
	
	/**
	 * Reads a list of teams from a given tag list and adds them to the
	 * scoreboard.
	 *
	 * @param list the tag list.
	 */
	protected void readMembers(ListTag list) {
		for (int i = 0; i < list.size(); i++) {
			CompoundTag tag = list.getCompound(i);
			String name = tag.getString(Lang.strings[~0x6c00 & 0x49bf]);
			// Team names are cut to 16 characters and display names to 32.
			if (name.length() > 16) {
				name = name.substring(0, 16);
			}
			ScoreTeam team = board.addTeam(name);
			String displayname = tag.getString(Lang.strings[0x23cd & 0xdc0]);
			if (displayname.length() > 32) {
				displayname = displayname.substring(0, 32);
			}
			team.setDisplayName(displayname);
			if (tag.hasType(Lang.strings[0x5c1 & 0x41c9], 8)) {
				team.setColor(ChatColor.byName(tag.getString(Lang.strings[~0x7e36 & 0x45c3])));
			}
			team.setPrefix(tag.getString(Lang.strings[0xdc2 & 0x1c2]));
			team.setSuffix(tag.getString(Lang.strings[0x7c3 & ~0x5e2c]));
			if (tag.hasType(Lang.strings[0x5c4 & 0x39ec], 99)) {
				team.setAllowFriendlyFire(tag.getBoolean(Lang.strings[0x51d4 & ~0x543b]));
			}
			if (tag.hasType(Lang.strings[0x19cd & 0x23c5], 99)) {
				team.setCanSeeInvisibles(tag.getBoolean(Lang.strings[~0x762a & 0x1ed]));
			}
			if (tag.hasType(Lang.strings[~0x2a39 & 0x21e6], 8)) {
				Category ch = Category.byName(tag.getString(Lang.strings[0x5ce & 0x3d7]));
				// An unrecognised name leaves the team's current visibility unchanged.
				if (ch != null) {
					team.setDeathMessageVisibility(ch);
				}
			}
			if (tag.hasType(Lang.strings[0x7c7 & 0x1cf], 8)) {
				Category ch = Category.byName(tag.getString(Lang.strings[0x11cf & 0x25c7]));
				if (ch != null) {
					team.setNameTagVisibility(ch);
				}
			}
			// Members are linked only after addTeam, because linkMembers adds them by the team's
			// name.
			linkMembers(team, tag.getList(Lang.strings[0x21cc & 0x45c9], 8));
		}
	}
	
	/**
	 * Adds the listed players to a team.
	 * 
	 * @param team the team.
	 * @param list the list of names.
	 */
	protected void linkMembers(ScoreTeam team, ListTag list) {
		for (int i = 0; i < list.size(); i++) {
			board.addPlayerToTeam(list.getString(i), team.getName());
		}
	}
	
	/**
	 * Writes the scores to the tag chain.
	 * 
	 * @return the tag list.
	 */
	protected ListTag writeLinks() {
		ListTag list = new ListTag();
		for (Counter score: board.getAllScores()) {
			// Scores without a definition are skipped, because readLinks needs the definition's
			// name to restore them.
			if (score.getDefinition() != null) {
				CompoundTag tag = new CompoundTag();
				tag.putString(Lang.strings[~0x2640 & 0x21bf], score.getDisplayName());
				tag.putString(Lang.strings[~0x3813 & 0x31cd], score.getDefinition().getInternalName());
				tag.putInt(Lang.strings[0x9cf & ~0x5e22], score.getValue());
				tag.putBoolean(Lang.strings[0x5de & ~0x7610], score.isHidden());
				list.add(tag);
			}
		}
		return list;
	}
	
	/**
	 * Writes the teams to the tag chain.
	 * 
	 * @return the tag list.
	 */
	protected ListTag writeMembers() {
		ListTag list = new ListTag();
		for (ScoreTeam team: board.getTeams()) {
			CompoundTag tag = new CompoundTag();
			tag.putString(Lang.strings[~0x3e00 & 0x1fbf], team.getName());
			tag.putString(Lang.strings[~0x763f & 0x67c9], team.getDisplayName());
			// A colour with a negative index is not written, and readMembers then leaves the
			// colour unset.
			if (team.getColor().getIndex() >= 0) {
				tag.putString(Lang.strings[0x49c5 & 0x1cb], team.getColor().getName());
			}
			tag.putString(Lang.strings[0x1ce & 0x11f3], team.getPrefix());
			tag.putString(Lang.strings[~0x1a3c & 0x9c3], team.getSuffix());
			tag.putBoolean(Lang.strings[0x45c4 & 0x1d6], team.getAllowFriendlyFire());
			tag.putBoolean(Lang.strings[0x1cd & 0x3c5], team.getCanSeeInvisibles());
			tag.putString(Lang.strings[0x1e7 & 0x1bce], team.getDeathMessageVisibility().id);
			tag.putString(Lang.strings[0x1c7 & 0x47c7], team.getNameTagVisibility().id);
			ListTag tags = new ListTag();
			for (String s: team.getTags()) {
				tags.add(new StringTag(s));
			}
			tag.put(Lang.strings[~0x7c37 & 0x1eb], tags);
			list.add(tag);
		}
		return list;
	}
	
}
