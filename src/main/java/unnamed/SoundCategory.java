/*
 * Lists the sound groups, each with a numeric id and a lower-case name that fromName maps back to
 * the constant.
 */
package unnamed;

import java.util.Locale;

/**
 * The groups sounds are played in, each with its own volume setting; MASTER scales them all.
 * A sound definition names its group in lower case, as do the saved volume settings.
 */
public enum SoundCategory {
    MASTER,
    MUSIC,
    RECORD,
    WEATHER,
    BLOCK,
    HOSTILE,
    NEUTRAL,
    PLAYER,
    AMBIENT;

    public int getId() {
        // The id is the declaration position, so reordering the constants changes every id.
        return this.ordinal();
    }

    public String getSerializedName() {
        // Locale.ROOT keeps names such as "hostile" the same under every default locale.
        return this.name().toLowerCase(Locale.ROOT);
    }

    public String getCategoryName() {
        return this.getSerializedName();
    }

    /** The group with that name, or null. */
    public static SoundCategory fromName(String name) {
        for (SoundCategory category : values()) {
            // The match is exact and case-sensitive, so "Music" finds nothing, and a null name
            // also gives null.
            if (category.getSerializedName().equals(name)) {
                return category;
            }
        }

        return null;
    }
}
