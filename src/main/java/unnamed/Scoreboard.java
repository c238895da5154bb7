/*
 * Keeps all scoreboard state in memory: objectives by name and by criteria, each holder's scores,
 * nineteen display slots, teams by name, and each player's team. The add and remove methods keep
 * these maps consistent with each other; removeObjective, for example, also clears the objective
 * from slots, criteria lists and every holder's scores. The on... methods are empty hooks, called
 * after changes, that do nothing here. Display slot ids run from 0 to 18: three fixed slots, then
 * sixteen color slots at 3 plus the color index. The last five methods delegate to the primary
 * methods under other names.
 */
package unnamed;

import com.google.common.collect.Lists;
import com.google.common.collect.Maps;

import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class Scoreboard {

    /**
     * Maps team name to team; addTeam rejects names longer than 16 characters.
     */
    private final Map<String, ScoreTeam> teams;
    /**
     * Groups objectives by criteria, each list in insertion order; a list is created on first use
     * and stays in the map even when it empties.
     */
    private final Map<Criteria, List<CounterDefinition>> objectivesByCriteria;
    /**
     * Maps each holder name to that holder's scores, keyed by objective; a holder's map is created
     * lazily by getOrCreateScore.
     */
    private final Map<String, Map<CounterDefinition, Counter>> scoresByName;
    private final Map<String, CounterDefinition> objectives = Maps.newHashMap();
    /**
     * The index is the display slot id, 0 to 18, and null means the slot is empty.
     */
    private final CounterDefinition[] objectivesBySlot;
    /**
     * Maps player name to team, allowing at most one team per player; it is kept in step with each
     * team's member set.
     */
    private final Map<String, ScoreTeam> teamsByPlayer;

    /**
     * A lazily filled cache shared by all instances.
     */
    private static String[] displaySlotNames = null;

    public static String[] getDisplaySlotNames() {
        // The array is built on the first call and then reused; a slot whose name cannot be formed
        // holds null.
        if (displaySlotNames == null) {
            displaySlotNames = new String[19];

            for(int i = 0; i < 19; ++i) {
                displaySlotNames[i] = getDisplaySlotName(i);
            }
        }

        return displaySlotNames;
    }

    public void removeFromTeam(String name, ScoreTeam team) {
        // Does nothing unless the player is in exactly this team, so a stale team reference cannot
        // remove a player from another team.
        if (this.getPlayerTeam(name) != team) {
            return;
        }
        this.teamsByPlayer.remove(name);
        team.getTags().remove(name);
    }

    public Collection<CounterDefinition> getObjectives() {
        return this.objectives.values();
    }

    public CounterDefinition getObjectiveInDisplaySlot(int slot) {
        return this.objectivesBySlot[slot];
    }

    public void onObjectiveChanged(CounterDefinition objective) {
    }

    public ScoreTeam getPlayerTeam(String playerName) {
        return this.teamsByPlayer.get(playerName);
    }

    public void onObjectiveRemoved(CounterDefinition objective) {
    }

    public Scoreboard() {
        this.objectivesByCriteria = Maps.newHashMap();
        this.scoresByName = Maps.newHashMap();
        this.objectivesBySlot = new CounterDefinition[19];
        this.teams = Maps.newHashMap();
        this.teamsByPlayer = Maps.newHashMap();
    }

    public void removeTeam(ScoreTeam team) {
        if (team == null) {
            return;
        }
        // The members' entries in teamsByPlayer are dropped, but the team's own member set is left
        // as it is.
        this.teams.remove(team.getName());
        Iterator<String> memberIterator = team.getTags().iterator();
        while (memberIterator.hasNext()) {
            String string = memberIterator.next();
            this.teamsByPlayer.remove(string);
        }
        this.onTeamRemoved(team);
    }

    public void resetEntity(Entity entity) {
        // Only dead non-player entities are cleared. Their scores and team entry are keyed by the
        // UUID string, and passing null as the objective drops every score they hold.
        if (entity != null && !(entity instanceof PlayerEntity) && !entity.isAlive()) {
            String name = entity.getUniqueId().toString();
            this.removeScore(name, (CounterDefinition) null);
            this.removePlayerFromTeam(name);
        }
    }

    public static int getDisplaySlotId(String name) {
        // Matching ignores case; the three fixed names map to slots 0, 1 and 2.
        if (name.equalsIgnoreCase(DisplayStrings.strings[~0x7f2c & 0xfdf])) {
            return 0;
        } else if (name.equalsIgnoreCase(ScoreStrings.strings[0x72e & 0x2bbd])) {
            return 1;
        } else if (name.equalsIgnoreCase(ScoreStrings.strings[0x232d & 0x177d])) {
            return 2;
        } else {
            // slots 3 to 18 are keyed by a color index
            if (name.startsWith(ScoreStrings.strings[0x73e & 0x132f])) {
                // The color name is whatever follows the prefix. A color with index 5 maps to slot
                // 8; an unknown color or a negative index gives -1.
                ChatColor color = ChatColor.byName(name.substring(ScoreStrings.strings[~0x7cd1 & 0x67af].length()));
                if (color != null && color.getColorIndex() >= 0) {
                    return color.getColorIndex() + 3;
                }
            }
            return -1;
        }
    }

    public void onTeamChanged(ScoreTeam team) {
    }

    public void onObjectiveAdded(CounterDefinition objective) {
    }

    public void removeScore(String playerName, CounterDefinition objective) {
        // A null objective removes the holder's whole map, and onAllScoresRemoved fires only if
        // the holder had a map.
        if (objective == null) {
            if (this.scoresByName.remove(playerName) != null) {
                this.onAllScoresRemoved(playerName);
            }
        } else {
            Map<CounterDefinition, Counter> scores = (Map) this.scoresByName.get(playerName);
            if (scores != null) {
                Counter score = scores.remove(objective);
                // If the removal leaves the holder with no scores, the holder is dropped and
                // onAllScoresRemoved fires instead of onScoreRemoved, even when the objective had
                // no score.
                if (scores.size() < 1) {
                    Map<CounterDefinition, Counter> removed = (Map) this.scoresByName.remove(playerName);
                    if (removed != null) {
                        this.onAllScoresRemoved(playerName);
                    }
                } else if (score != null) {
                    this.onScoreRemoved(playerName, objective);
                }
            }
        }
    }

    public void removeObjective(CounterDefinition objective) {
        // Removal cascades to the display slots, the criteria list and every holder's scores
        // before the hook runs.
        this.objectives.remove(objective.getInternalName());

        // Every slot holding this objective is emptied, so an objective shown in several slots is
        // cleared from all of them.
        for(int i = 0; i < 19; ++i) {
            if (this.getObjectiveInDisplaySlot(i) == objective) {
                this.setObjectiveInDisplaySlot(i, (CounterDefinition)null);
            }
        }

        List<CounterDefinition> definitions = (List) this.objectivesByCriteria.get(objective.getFunction());
        if (definitions != null) {
            definitions.remove(objective);
        }

        // Holder maps left empty by this loop stay in scoresByName, so getScoreHolders still lists
        // those holders.
        Iterator<Map<CounterDefinition, Counter>> it = this.scoresByName.values().iterator();

        while(it.hasNext()) {
            Map<CounterDefinition, Counter> scores = (Map)it.next();
            scores.remove(objective);
        }

        this.onObjectiveRemoved(objective);
    }

    public Collection<Counter> getAllScores() {
        Collection<Map<CounterDefinition, Counter>> collection = this.scoresByName.values();
        // Returns a new list that flattens every holder's scores; changing the list does not
        // change the scoreboard.
        List<Counter> result = Lists.newArrayList();
        Iterator<Map<CounterDefinition, Counter>> it = collection.iterator();

        while(it.hasNext()) {
            Map<CounterDefinition, Counter> maps = (Map)it.next();
            result.addAll(maps.values());
        }

        return result;
    }

    public CounterDefinition addObjective(String name, Criteria function) {
        // Names longer than 16 characters, and names already in use, are rejected with
        // IllegalArgumentException.
        if (name.length() > 16) {
            throw new IllegalArgumentException(ScoreStrings.strings[0x1b3d & 0x325] + name + ScoreStrings.strings[0xb66 & 0x133e]);
        } else if (this.getObjective(name) != null) {
            throw new IllegalArgumentException(ScoreStrings.strings[0x327 & 0x3f27] + name + ScoreStrings.strings[0x368 & 0x6b2f]);
        } else {
            CounterDefinition objective = new CounterDefinition(this, name, function);
            // The criteria's list is created when the first objective for that criteria is added.
            List<CounterDefinition> objectives = (List) this.objectivesByCriteria.get(function);
            if (objectives == null) {
                objectives = Lists.newArrayList();
                this.objectivesByCriteria.put(function, objectives);
            }

            ((List) objectives).add(objective);
            this.objectives.put(name, objective);
            this.onObjectiveAdded(objective);
            return objective;
        }
    }

    public void onScoreChanged(Counter score) {
    }

    public Collection<CounterDefinition> getObjectivesByCriteria(Criteria criteria) {
        Collection<CounterDefinition> collection = (Collection) this.objectivesByCriteria.get(criteria);
        // Returns a copy, or a new empty list when no objective uses the criteria, so callers may
        // modify the result freely.
        return collection == null ? Lists.<CounterDefinition>newArrayList() : Lists.newArrayList(collection);
    }

    public Collection<ScoreTeam> getTeams() {
        return this.teams.values();
    }

    public boolean addPlayerToTeam(String playerName, String teamName) {
        // Player names longer than 40 characters throw; an unknown team returns false and changes
        // nothing.
        if (playerName.length() > 40) {
            throw new IllegalArgumentException(ScoreStrings.strings[0x339 & ~0x48d6] + playerName + ScoreStrings.strings[0xbae & ~0x5cd8]);
        } else if (!this.teams.containsKey(teamName)) {
            return false;
        } else {
            ScoreTeam team = this.getTeam(teamName);
            // A player already in a team is taken out of it first, so the player ends up in only
            // one team; onTeamChanged is not called here.
            if (this.getPlayerTeam(playerName) != null) {
                this.removePlayerFromTeam(playerName);
            }

            this.teamsByPlayer.put(playerName, team);
            team.getTags().add(playerName);
            return true;
        }
    }

    public boolean hasScore(String name, CounterDefinition objective) {
        Map scores = (Map) this.scoresByName.get(name);
        if (scores == null) {
            return false;
        } else {
            Counter counter = (Counter) scores.get(objective);
            return counter != null;
        }
    }

    public ScoreTeam getTeam(String name) {
        return this.teams.get(name);
    }

    public Map<CounterDefinition, Counter> getScores(String playerName) {
        Map scores = (Map) this.scoresByName.get(playerName);
        // An unknown holder gets a new empty map that is not stored, so entries put into it are
        // lost.
        if (scores == null) {
            scores = Maps.newHashMap();
        }

        return scores;
    }

    public static String getDisplaySlotName(int id) {
        switch(id) {
            case 0:
                return DisplayStrings.strings[0xd7 & 0x5d3];
            case 1:
                return ScoreStrings.strings[0x7bae & ~0x7cd2];
            case 2:
                return ScoreStrings.strings[~0x70d2 & 0x632d];
            default:
                // Ids 3 to 18 map back to color index id minus 3, so slot 8 gives the color with
                // index 5. RESET, an unknown color and any other id give null.
                if (id >= 3 && id <= 18) {
                    ChatColor color = ChatColor.byColorIndex(id - 3);
                    if (color != null && color != ChatColor.RESET) {
                        return ScoreStrings.strings[0x23ae & 0x436e] + color.getName();
                    }
                }

                return null;
        }
    }

    public void onScoreRemoved(String playerName, CounterDefinition objective) {
    }

    public void onAllScoresRemoved(String playerName) {
    }

    public void onTeamRemoved(ScoreTeam team) {
    }

    public Collection<String> getScoreHolders() {
        return this.scoresByName.keySet();
    }

    public Collection<String> getTeamNames() {
        return this.teams.keySet();
    }

    public void setObjectiveInDisplaySlot(int slot, CounterDefinition objective) {
        // There is no range check, so a slot outside 0 to 18 throws
        // ArrayIndexOutOfBoundsException, and the objective is not checked against the objectives
        // map.
        this.objectivesBySlot[slot] = objective;
    }

    public void onTeamAdded(ScoreTeam team) {
    }

    public Counter getOrCreateScore(String playerName, CounterDefinition objective) {
        // Uses the same 40-character limit as addPlayerToTeam. The holder's map and the Counter
        // are both created on first request, so repeated calls return the same Counter.
        if (playerName.length() > 40) {
            throw new IllegalArgumentException(ScoreStrings.strings[0x72d & ~0x7cd6] + playerName + ScoreStrings.strings[0x4376 & ~0x7858]);
        } else {
            Map scores = (Map) this.scoresByName.get(playerName);
            if (scores == null) {
                scores = Maps.newHashMap();
                this.scoresByName.put(playerName, scores);
            }

            Counter score = (Counter) scores.get(objective);
            if (score == null) {
                score = new Counter(this, objective, playerName);
                scores.put(objective, score);
            }

            return score;
        }
    }

    public boolean removePlayerFromTeam(String name) {
        ScoreTeam team = this.getPlayerTeam(name);
        if (team != null) {
            this.removeFromTeam(name, team);
            return true;
        } else {
            return false;
        }
    }

    public Collection<Counter> getSortedScores(CounterDefinition objective) {
        List<Counter> result = Lists.newArrayList();
        Iterator<Map<CounterDefinition, Counter>> it = this.scoresByName.values().iterator();

        while(it.hasNext()) {
            Map<CounterDefinition, Counter> maps = (Map)it.next();
            Counter score = maps.get(objective);
            if (score != null) {
                result.add(score);
            }
        }

        // The order comes from Counter.COMPARATOR; the result is a new list holding only holders
        // that have a score for this objective.
        Collections.sort(result, Counter.COMPARATOR);
        return result;
    }

    public ScoreTeam addTeam(String name) {
        // Applies the same 16-character and duplicate-name rules as addObjective.
        if (name.length() > 16) {
            throw new IllegalArgumentException(ScoreStrings.strings[0x173a & 0xb2e] + name + ScoreStrings.strings[0x4f26 & 0x3326]);
        } else if (this.getTeam(name) != null) {
            throw new IllegalArgumentException(ScoreStrings.strings[~0x6c94 & 0x632b] + name + ScoreStrings.strings[~0x78d5 & 0xb3c]);
        } else {
            // The team keeps a reference to this scoreboard so that its setters can call
            // onTeamChanged.
            ScoreTeam team = new ScoreTeam(this, name);
            this.teams.put(name, team);
            this.onTeamAdded(team);
            return team;
        }
    }

    public CounterDefinition getObjective(String name) {
        return this.objectives.get(name);
    }

    /*
     * The names other classes call these members by.
     */

    public Collection<CounterDefinition> getObjectivesFor(Criteria criteria) {
        return this.getObjectivesByCriteria(criteria);
    }

    public Counter getScore(String playerName, CounterDefinition objective) {
        // Creates the score when it is absent, as getOrCreateScore does.
        return this.getOrCreateScore(playerName, objective);
    }

    public ScoreTeam findTeam(String name) {
        return this.getTeam(name);
    }

    public CounterDefinition getObject(String name) {
        return this.getObjective(name);
    }

    /** Drops the holder's score for the objective, or every score it has when the objective is null. */
    public void resetScores(String playerName, CounterDefinition objective) {
        this.removeScore(playerName, objective);
    }
}
