package unnamed;

import com.google.common.collect.Maps;

import java.util.List;
import java.util.Map;

/**
 * What a scoreboard objective counts. Every criteria registers itself by key when built; the
 * statistics add one criteria each. No table holds the built-in keys, so each is a token of this
 * class (the team ones followed by the colour's name).
 */
public interface Criteria {

    Map<String, Criteria> REGISTRY = Maps.<String, Criteria>newHashMap();
    Map<String, Criteria> BY_NAME = REGISTRY;
    Map<String, Criteria> byKey = REGISTRY;

    /** Set only by commands. */
    Criteria DUMMY = new NamedZeroValueFunction(Tokens.of(Criteria.class, 0));
    /** Set by the players themselves, through the trigger command. */
    Criteria TRIGGER = new NamedZeroValueFunction(Tokens.of(Criteria.class, 1));
    Criteria MANUAL = TRIGGER;
    /** Raised when the player dies. */
    Criteria DEATHS = new NamedZeroValueFunction(Tokens.of(Criteria.class, 2));
    /** Raised for every entity the player kills, and for every player killed. */
    Criteria DEATH_COUNT = new NamedZeroValueFunction(Tokens.of(Criteria.class, 3));
    Criteria KILLED_BY_PLAYER = new NamedZeroValueFunction(Tokens.of(Criteria.class, 4));
    Criteria HEALTH = new AverageValueFunction(Tokens.of(Criteria.class, 5));
    /** By team colour index: kills of that team's players, and deaths by that team's players. */
    Criteria[] TEAM_KILLS = Criteria.byColor(Tokens.of(Criteria.class, 6));
    Criteria[] TEAM_DEATHS = Criteria.byColor(Tokens.of(Criteria.class, 7));

    String getKey();

    int calculate(List<PlayerEntity> players);

    boolean isDynamic();

    Orientation getCategory();

    default String getInternalName() {
        return this.getKey();
    }

    /** A dynamic criteria computes its scores, so commands may not set them. */
    default boolean isReadOnly() {
        return this.isDynamic();
    }

    default Orientation getOrientation() {
        return this.getCategory();
    }

    private static Criteria[] byColor(String name) {
        Criteria[] criteria = new Criteria[16];

        for (int index = 0; index < criteria.length; ++index) {
            criteria[index] = new ZeroValueFunction(name, ChatColor.byColorIndex(index));
        }

        return criteria;
    }
}
