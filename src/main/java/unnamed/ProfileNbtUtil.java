/*
 * Converts GameProfile objects to and from compound tags and offers a recursive subset comparison
 * of tags. profileToNbt writes a name, an id string and a properties compound that maps each
 * property key to a list of value/signature compounds. nbtToProfile reads that shape back into a
 * new profile. equalsNbt relies only on tag classes and their equals methods.
 */
package unnamed;

import com.mojang.authlib.GameProfile;
import com.mojang.authlib.properties.Property;

import java.util.Iterator;
import java.util.UUID;

public final class ProfileNbtUtil {

	/**
	 * Compares two NBT Tags.
	 *
	 * @param tag   the first tag
	 * @param other the second tag
	 * @param flag  whether list elements may be matched in any order
	 * @return {@code true} if everything in the first tag is found in the second tag
	 */
	public static boolean equalsNbt(Tag tag, Tag other, boolean flag) {
		// A null first tag counts as a match for anything; a null other matches only when tag is
		// also null.
		if (tag == other) {
			return true;
		}
		if (tag == null) {
			return true;
		}
		if (other == null) {
			return false;
		}
		if (!tag.getClass().equals(other.getClass())) {
			return false;
		}
		if (tag instanceof CompoundTag) {
			CompoundTag compound = (CompoundTag) tag;
			CompoundTag otherCompound = (CompoundTag) other;
			// Only the keys of the first compound are checked, so extra keys in other are ignored.
			// {a:1} matches {a:1,b:2}, but the reverse fails because b's value is compared with a
			// missing tag.
			for (String s : compound.keySet()) {
				Tag value = compound.get(s);
				if (!equalsNbt(value, otherCompound.get(s), flag)) {
					return false;
				}
			}

			return true;
		}
		if ((tag instanceof ListTag) && flag) {
			ListTag list = (ListTag) tag;
			ListTag otherList = (ListTag) other;
			// An empty list matches only an empty list, unlike the subset rule applied to
			// non-empty lists.
			if (list.size() == 0) {
				return otherList.size() == 0;
			}
			// Each element needs some matching element in otherList, found by a nested scan.
			// Matches can be reused, so [x,x] matches [x,y].
			for (int j = 0; j < list.size(); j++) {
				Tag element = list.get(j);
				boolean found = false;
				for (int l = 0; l < otherList.size(); l++) {
					if (!equalsNbt(element, otherList.get(l), flag)) {
						continue;
					}
					found = true;
					break;
				}

				if (!found) {
					return false;
				}
			}

			return true;
		} else {
			// Lists compared with flag false, and every other tag kind, fall back to the tag's own
			// equals.
			return tag.equals(other);
		}
	}

	/**
	 * Mutates and returns the given compound. Parts the profile lacks (an empty name, a null id,
	 * no properties) are simply not written.
	 */
	public static CompoundTag profileToNbt(CompoundTag compound, GameProfile gameprofile) {
		if (!TextUtils.isEmpty(gameprofile.getName())) {
			compound.putString(Strings2.strings[0x1bf & 0x75bf], gameprofile.getName());
		}
		if (gameprofile.getId() != null) {
			compound.putString(StringConstants.strings[0x166f & ~0x3530], gameprofile.getId().toString());
		}
		if (!gameprofile.getProperties().isEmpty()) {
			CompoundTag propertiesTag = new CompoundTag();
			for (String s : gameprofile.getProperties().keySet()) {
				ListTag propertyList = new ListTag();
				for (Iterator iterator = gameprofile.getProperties().get(s).iterator(); iterator.hasNext(); ) {
					Property property = (Property) iterator.next();
					CompoundTag propertyTag = new CompoundTag();
					propertyTag.putString(GameStringTable.strings[0xbee & ~0x5911], property.getValue());
					// The signature is written only when present; nbtToProfile mirrors this by
					// checking for a signature entry before choosing the Property constructor.
					if (property.hasSignature()) {
						propertyTag.putString(Strings.strings[~0x3050 & 0x13e7], property.getSignature());
					}
					propertyList.add(propertyTag);
				}

				propertiesTag.put(s, propertyList);
			}

			compound.put(StringTable.strings[0x52bf & 0x22b7], propertiesTag);
		}
		return compound;
	}

	public static GameProfile nbtToProfile(CompoundTag compound) {
		String s = null;
		String s1 = null;
		if (compound.hasType(Strings2.strings[~0x4e00 & 0x4dbf], 8)) {
			s = compound.getString(Strings2.strings[0x13ff & ~0x7640]);
		}
		if (compound.hasType(StringConstants.strings[0x4bdf & 0x124f], 8)) {
			s1 = compound.getString(StringConstants.strings[0x225f & ~0x7db0]);
		}
		// Returns null only when both name and id are empty; otherwise a profile is built even if
		// one of them is missing.
		if (TextUtils.isEmpty(s) && TextUtils.isEmpty(s1)) {
			return null;
		}
		UUID uuid;
		// Any parse failure, including a missing or malformed id string, leaves the UUID null
		// instead of aborting.
		try {
			uuid = UUID.fromString(s1);
		} catch (Throwable throwable) {
			uuid = null;
		}
		GameProfile gameprofile = new GameProfile(uuid, s);
		if (compound.hasType(StringTable.strings[~0x5540 & 0x2b7], 10)) {
			CompoundTag propertiesTag = compound.getCompound(StringTable.strings[0x2b7 & ~0x5440]);
			for (String s2 : propertiesTag.keySet()) {
				// Each property is added under its map key, which also becomes the Property name;
				// entries are read as a list of compounds with type id 10.
				ListTag propertyList = propertiesTag.getList(s2, 10);
				for (int i = 0; i < propertyList.size(); i++) {
					CompoundTag propertyTag = propertyList.getCompound(i);
					String s3 = propertyTag.getString(GameStringTable.strings[~0x3c11 & 0x2ee]);
					if (propertyTag.hasType(Strings.strings[~0xc58 & 0x3a7], 8)) {
						gameprofile.getProperties().put(s2, new Property(s2, s3, propertyTag.getString(Strings.strings[0xba7 & 0x7bf])));
					} else {
						gameprofile.getProperties().put(s2, new Property(s2, s3));
					}
				}

			}

		}
		return gameprofile;
	}
}
