/*
 * Describes one language by code, region, name and a right-to-left flag. Equality, hashing and
 * ordering all use the code alone. Two entries with the same code therefore count as one in sets
 * and maps, and sorting orders entries by code.
 */
package unnamed;

public class LanguageEntry implements Comparable {
	private final String code;
	private final boolean rightToLeft;
	private final String region;
	private final String name;

	@Override
	public int hashCode() {
		return this.code.hashCode();
	}

	@Override
	public boolean equals(Object other) {
		if (this == other) {
			return true;
		} else if (!(other instanceof LanguageEntry)) {
			return false;
		} else {
			LanguageEntry entry = (LanguageEntry) other;
			return this.code.equals(entry.code);
		}
	}

	public boolean isRightToLeft() {
		return this.rightToLeft;
	}

	public LanguageEntry(String code, String region, String name, boolean rightToLeft) {
		this.code = code;
		this.region = region;
		this.name = name;
		this.rightToLeft = rightToLeft;
	}

	public String getCode() {
		return this.code;
	}

	@Override
	public String toString() {
		// The display text formats the name and region through a string-table pattern.
		return String.format(GameStringTable.strings[0x65f & 0x221f], new Object[] { this.name, this.region });
	}

	@Override
	public int compareTo(Object other) {
		// Casts without checking, so comparing with anything other than a LanguageEntry throws
		// ClassCastException.
		return this.compareByCode((LanguageEntry) other);
	}

	public int compareByCode(LanguageEntry other) {
		return this.code.compareTo(other.code);
	}
}
