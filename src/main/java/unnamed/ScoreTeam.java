/*
 * Holds one scoreboard team: its member names, display name, prefix and suffix, color, visibility
 * rules, and the friendly-fire and see-invisible flags. Most setters store the value and then call
 * scoreboard.onTeamChanged, so the owning Scoreboard hears of each change; setColor is the one
 * setter that does not. Membership is kept by Scoreboard, which edits the set returned by getTags
 * directly, alongside its own player-to-team map. translate and the static format wrap a name in
 * the team's prefix and suffix.
 */
package unnamed;

import com.google.common.collect.Sets;

import java.util.Collection;
import java.util.Set;

public class ScoreTeam extends Element {

    private Category nameTagVisibility;
    private String displayName;
    private boolean allowFriendlyFire;
    private final Scoreboard scoreboard;
    private Category deathMessageVisibility;
    /**
     * Member names; Scoreboard adds and removes them so that the set stays in step with its
     * teamsByPlayer map.
     */
    private final Set<String> members;
    private String suffix;
    private final String name;
    private boolean canSeeInvisibles;
    private ChatColor color;
    private String prefix;

    public ScoreTeam(Scoreboard scoreboard, String name) {
        this.members = Sets.newHashSet();
        this.prefix = TeamStrings.strings[~0x7fef & 0x3318];
        this.suffix = TeamStrings.strings[0x2019 & 0xb54];
        // Defaults are friendly fire on, invisible teammates visible, death messages and name tags
        // always shown, color RESET, and a display name equal to the name.
        this.allowFriendlyFire = true;
        this.canSeeInvisibles = true;
        this.deathMessageVisibility = Category.ALWAYS;
        this.nameTagVisibility = Category.ALWAYS;
        this.color = ChatColor.RESET;
        this.scoreboard = scoreboard;
        this.name = name;
        this.displayName = name;
    }

    public void setNameTagVisibility(Category visibility) {
        this.nameTagVisibility = visibility;
        this.scoreboard.onTeamChanged(this);
    }

    public int getFriendlyFlags() {
        // bit 1: friendly fire, bit 2: see invisible teammates
        int flags = 0;
        if (this.getAllowFriendlyFire()) {
            flags |= 1;
        }

        if (this.getCanSeeInvisibles()) {
            flags |= 2;
        }

        // Both flags on give 1 | 2 = 3; friendly fire alone gives 1.
        return flags;
    }

    public void setSuffix(String string) {
        this.suffix = string;
        this.scoreboard.onTeamChanged(this);
    }

    @Override
    public Collection<String> getTags() {
        // Returns the live member set, not a copy.
        return this.members;
    }

    public String getDisplayName() {
        return this.displayName;
    }

    public void setColor(ChatColor color) {
        this.color = color;
    }

    public void setCanSeeInvisibles(boolean value) {
        this.canSeeInvisibles = value;
        this.scoreboard.onTeamChanged(this);
    }

    @Override
    public boolean getCanSeeInvisibles() {
        return this.canSeeInvisibles;
    }

    @Override
    public Category getDeathMessageVisibility() {
        return this.deathMessageVisibility;
    }

    @Override
    public boolean getAllowFriendlyFire() {
        return this.allowFriendlyFire;
    }

    public ChatColor getColor() {
        return this.color;
    }

    public void setFriendlyFlags(int flags) {
        // Each of the two setters notifies the scoreboard, so one call here produces two
        // onTeamChanged calls. For example, flags 2 leaves friendly fire off and see-invisible on.
        this.setAllowFriendlyFire((flags & 1) > 0);
        this.setCanSeeInvisibles((flags & 2) > 0);
    }

    public void setDisplayName(String string) {
        if (string == null) {
            // A null display name is refused before anything changes, so the scoreboard is not
            // notified.
            throw new IllegalArgumentException(ScoreStrings.strings[0x76f & ~0x7c84]);
        } else {
            this.displayName = string;
            this.scoreboard.onTeamChanged(this);
        }
    }

    public void setPrefix(String string) {
        if (string == null) {
            throw new IllegalArgumentException(ScoreStrings.strings[0x1b6d & ~0x3c83]);
        } else {
            this.prefix = string;
            this.scoreboard.onTeamChanged(this);
        }
    }

    public static String format(Element team, String name) {
        // With no team the name is returned unchanged; otherwise the team decides how the name is
        // wrapped.
        return team == null ? name : team.translate(name);
    }

    @Override
    public Category getNameTagVisibility() {
        return this.nameTagVisibility;
    }

    @Override
    public String getName() {
        return this.name;
    }

    @Override
    public String translate(String input) {
        // With prefix "[" and suffix "]", the input "abc" becomes "[abc]".
        return this.getPrefix() + input + this.getSuffix();
    }

    public String getPrefix() {
        return this.prefix;
    }

    public String getSuffix() {
        return this.suffix;
    }

    public void setDeathMessageVisibility(Category visibility) {
        this.deathMessageVisibility = visibility;
        this.scoreboard.onTeamChanged(this);
    }

    public void setAllowFriendlyFire(boolean value) {
        this.allowFriendlyFire = value;
        this.scoreboard.onTeamChanged(this);
    }

}
