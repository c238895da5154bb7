/*
 * Turns configuration text into typed values: index lists and ranges, block specs whose optional
 * arguments become metadata slot filters, biome lists, hex colors and flags. parseSpecList splits
 * its input into entries. parseSpecs resolves each entry's target to blocks through
 * resolveTargets. When arguments follow the target, parseSlots collects property values and tests
 * all 16 metadata states with loadState and matches. Problems are reported through warn, which
 * prefixes the instance label. Most parsers then return null, but parseSpecList returns the shared
 * empty array.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class ArgumentParser {

	// Context name prepended to every log message.
	private final String label;
	/**
	 * Shared zero-length result that parseSpecList returns when any entry fails; non-null, so
	 * callers can tell a failed parse from null input.
	 */
	private static final IdFilter[] emptyArray = new IdFilter[0];

	public ArgumentParser(String label) {
		this.label = label;
	}

	/**
	 * Writes through DisplayManager.logMessage; warn below uses logWarning, and every parser in
	 * this class reports bad input through warn.
	 */
	public void debug(String string) {
		DisplayManager.logMessage(Lang.strings[~0x7bad & 0x2010] + label + Lang.strings[0x41f7 & ~0x56a0] + string);
	}

	public void warn(String string) {
		DisplayManager.logWarning(Lang.strings[~0x1e4e & 0x141c] + label + Lang.strings[0x357 & 0x157] + string);
	}

// --- Comparable / Class ---

	public static Comparable parseAs(String raw, Class klass) {
		// Returns null for any class other than these six, which tells findValue to match by name
		// instead; the numeric branches throw NumberFormatException on bad text, while
		// Boolean.valueOf yields false for anything but "true" in any case.
		if (klass == String.class) {
			return raw;
		} else if(klass == Boolean.class) {
			return Boolean.valueOf(raw);
		} else if(klass == Float.class) {
			return Float.parseFloat(raw);
		} else if(klass == Double.class) {
			return Double.valueOf(raw);
		} else if(klass == Integer.class) {
			return Integer.valueOf(raw);
		} else if(klass == Long.class) {
			return Long.valueOf(raw);
		} else {
			return null;
		}
	}

	// Strips everything up to the last '/' and everything from the last '.'.
	public String baseName(String raw) {
		// The slash is handled first, so "a.b/c" gives "c" and "dir/file.txt" gives "file".
		String result = raw;
		int lastSep = raw.lastIndexOf('/');
		if (lastSep >= 0) {
			result = raw.substring(lastSep + 1);
		}
		int meta = result.lastIndexOf('.');
		if (meta >= 0) {
			result = result.substring(0, meta);
		}
		return result;
	}

	// --- index list: single indices mixed with low/high ranges ---

	public int[] parseIndexList(String raw) {
		// Bad pieces are warned about and skipped, not fatal, so the result can be shorter than
		// the input or empty; order and duplicates are kept, and a range piece expands
		// inclusively, e.g. bounds 5 and 7 add 5, 6, 7.
		if (raw == null) {
			return null;
		} else {
			List single = new ArrayList();
			String[] tok = DisplayManager.splitTokens(raw, ColorStrings.strings[0xfb2 & ~0x7c4d]);
			for (int i = 0; i < tok.length; i++) {
				String part = tok[i];
				if (part.contains(Labels.strings[~0x6562 & 0x2391])) {
					String[] range = DisplayManager.splitTokens(part, Labels.strings[~0x7d66 & 0x2e95]);
					if (range.length != 2) {
						this.warn(ColorStrings.strings[0x17f3 & 0x3bf] + part + ColorStrings.strings[0x43b6 & 0x23bd] + raw);
					} else {
						int low = DisplayManager.parseIntOr(range[0], -1);
						int high = DisplayManager.parseIntOr(range[1], -1);
						// Because -1 is the parse fallback, any negative bound counts as invalid;
						// a reversed range is warned about, not swapped.
						if (low >= 0 && high >= 0 && low <= high) {
							for (int id = low; id <= high; id++) {
								single.add(id);
							}
						} else {
							this.warn(ColorStrings.strings[0xfb3 & 0x43f3] + part + ColorStrings.strings[~0x3c4b & 0x23bf] + raw);
						}
					}
				} else {
					int idx = DisplayManager.parseIntOr(part, -1);
					if (idx < 0) {
						this.warn(Strings.strings[~0x7946 & 0x52f9] + part + ColorStrings.strings[~0x7c42 & 0x33b6] + raw);
					} else {
						single.add(idx);
					}
				}
			}
			int[] result = new int[single.size()];
			for (int i = 0; i < result.length; i++) {
				result[i] = ((Integer) single.get(i)).intValue();
			}
			return result;
		}
	}

	/**
	 * A null input gives the default silently, while unparseable or negative text warns and gives
	 * the default, so this never returns a negative parsed value.
	 */
	public int parseIntOrDefault(String raw, int defaultValue) {
		if (raw == null) {
			return defaultValue;
		} else {
			int parsed = DisplayManager.parseIntOr(raw, -1);
			if (parsed < 0) {
				this.warn(Strings.strings[0x3ab9 & 0x2ff] + raw);
				return defaultValue;
			} else {
				return parsed;
			}
		}
	}

	/**
	 * Typed parsing is tried first; only value classes outside parseAs's six fall back to
	 * comparing the text with each allowed value's String.valueOf form.
	 */
	public static Comparable findValue(PropertyValues property, String raw) {
		Comparable value = parseAs(raw, property.getValueClass());
		if (value == null) {
			value = findByString(raw, property.getAllowedValues());
		}
		return value;
	}

	/**
	 * Linear scan in the collection's iteration order; the first match wins, and null means no
	 * value matched.
	 */
	public static Comparable findByString(String name, Collection values) {
		Iterator it = values.iterator();
		while (it.hasNext()) {
			Object obj = it.next();
			if (String.valueOf(obj).equals(name)) {
				return (Comparable) obj;
			}
		}
		return null;
	}

	/**
	 * A null result has several meanings: no arguments, a malformed pair, an unknown property or
	 * value, nothing collected, or every state matching. Otherwise the result lists the metas
	 * whose state fits all the given properties.
	 */
	public int[] parseSlots(Block item, String[] args) {
		if (args.length <= 0) {
			return null;
		}
		String slot0 = args[0];
		// a numeric first arg is just an index list
		if (startsWithDigit(slot0)) {
			return parseIndexList(slot0);
		}
		// Maps each property to its accepted values; repeating a property across arguments appends
		// to the same list, so values of one property are alternatives while different properties
		// must all match.
		Map import_here = new HashMap();
		Collection properties = item.getDefaultState().getPropertyKeys();
		for (int i = 0; i < args.length; i++) {
			String atom = args[i];
			if (atom.length() <= 0) {
				continue;
			}
			String[] pv = DisplayManager.splitTokens(atom, Lang.strings[0x437 & 0x867]);
			if (pv.length != 2) {
				this.warn(Strings.strings[0x1af2 & ~0x5c48] + atom);
				return null;
			}
			String name = pv[0];
			String names_string = pv[1];
			// Find Block Properties corresponding to input name
			PropertyValues property = ResourceConfig.findByName(name, properties);
			if (property == null) {
				this.warn(Strings.strings[0x22b3 & 0x6b3] + name + Strings.strings[0x62b4 & ~0x794b] + item);
				return null;
			}
			// if the property isn't there yet, add it
			List old_values = (List) import_here.get(property);
			if (old_values == null) {
				old_values = new ArrayList();
				import_here.put(property, old_values);
			}
			String[] allVals_string = DisplayManager.splitTokens(names_string, Lang.strings[0x51ec & 0x2b7c]);
			for (int j = 0; j < allVals_string.length; ++j) {
				String newVal_string = allVals_string[j];
				// name -> Comparable
				Comparable newVal = findValue(property, newVal_string);
				if (newVal == null) {
					this.warn(Strings.strings[~0xd4a & 0x2bd] + newVal_string +
						Strings.strings[0x12f6 & ~0x5d49] + name + Strings.strings[0x6b5 & 0x3bb4] + item);
					return null;
				}
				old_values.add(newVal);
			}
		}
		if (import_here.isEmpty()) {
			return null;
		}
		// Each meta 0 to 15 is tested in order, so the returned slots are ascending, e.g. [2, 10]
		// when only those two states match.
		List matched = new ArrayList();
		for (int m = 0; m < 16; m++) {
			try {
				BlockState state = loadState(item, m);
				if (this.matches(state, import_here)) {
					matched.add(Integer.valueOf(m));
				}
			} catch (IllegalArgumentException ex) {
			}
		}
		// If all 16 matched, we can omit slot filtering entirely.
		if (matched.size() == 16) {
			return null;
		}
		int[] ret = new int[matched.size()];
		for (int i = 0; i < ret.length; i++) {
			ret[i] = ((Integer) matched.get(i));
		}
		return ret;
	}

	/**
	 * Character.isDigit also accepts non-ASCII digits; callers use this to choose between numeric
	 * and name forms.
	 */
	public boolean startsWithDigit(String s) {
		if (s == null) {
			return false;
		} else if (s.length() < 1) {
			return false;
		} else {
			return Character.isDigit(s.charAt(0));
		}
	}

	/**
	 * A rejected meta falls back to the default state, so parseSlots tests the default state for
	 * that meta and counts it when the default matches.
	 */
	private BlockState loadState(Block block, int slot) {
		try {
			BlockState out = block.getStateFromMeta(slot);
			// For the bed, metas above 7 take the bed type from the lower meta.
			if (block == Blocks.bed && slot > 7) {
				// Only the low three bits pick the bed type, e.g. meta 12 takes it from meta 4.
				BlockState real = block.getStateFromMeta(slot & 7);
				out = out.withProperty(BedBlock.bedType, real.getValue(BedBlock.bedType));
			}
			return out;
		} catch (IllegalArgumentException e) {
			return block.getDefaultState();
		}
	}

	/**
	 * An empty map matches any state. With {A: [x, y], B: [z]}, a state with A=y and B=z matches,
	 * while B absent or B=w fails.
	 */
	public boolean matches(BlockState state, Map<PropertyValues, List<Comparable>> matchers) {
		Iterator it = matchers.keySet().iterator();
		while (true) {
			if (!it.hasNext()) {
				return true;
			}
			PropertyValues property = (PropertyValues) it.next();
			List allowedValues = (List) matchers.get(property);
			Comparable myValue = state.getValue(property);
			if (myValue == null) {
				// state doesn't have the property
				return false;
			} else if (!allowedValues.contains(myValue)) {
				// state has the property
				// but it doesn't match any of the values specified
				return false;
			}
		}
	}

	/**
	 * Numeric targets resolve id by id, and one unknown id fails the whole list; other targets are
	 * joined to formulaName with a separator string and looked up as one name.
	 */
	public Block[] resolveTargets(String formulaName, String target) {
		if (startsWithDigit(target)) {
			int[] id = parseIndexList(target);
			if (id == null) {
				return null;
			} else {
				Block ret[] = new Block[id.length];
				for (int i = 0; i < id.length; i++) {
					int iid = id[i];
					ret[i] = Block.getBlockById(iid);
					if (ret[i] == null) {
						this.warn(Strings.strings[0x3f2 & 0x22b8] + iid);
						return null;
					}
				}
				return ret;
			}
		} else {
			String fullTarget = formulaName + Lang.strings[0x5de & ~0x7c25] + target;
			Block item = Block.getByName(fullTarget);
			if (item == null) {
				this.warn(Strings.strings[0x3b1 & 0x3ef9] + fullTarget);
				return null;
			}
			return new Block[] {
				item
			};
		}
	}

	/**
	 * True when a second part exists, is non-empty, does not start with a digit and lacks a marker
	 * string; parseSpecs then treats the first part as a prefix instead of the target.
	 */
	public boolean isNamedSpec(String[] parts) {
		if (parts.length < 2) {
			return false;
		} else {
			String second = parts[1];
			if (second.length() < 1) {
				return false;
			} else if (this.startsWithDigit(second)) {
				return false;
			} else {
				return !second.contains(Lang.strings[0x1227 & 0x41b7]);
			}
		}
	}

	// Parses an optional prefix, a target and optional slot arguments
	// into one spec per resolved block.
	public IdFilter[] parseSpecs(String raw) {
		// A null from parseSlots aborts the whole spec, including the case where every meta
		// matched; slots stay null only when no arguments follow the target.
		if (raw == null) {
			return null;
		} else {
			raw = raw.trim();
			if (raw.length() <= 0) {
				return null;
			} else {
				String[] sets = DisplayManager.splitTokens(raw, Lang.strings[0x3db & 0x21da]);
				String formula;
				int offset;
				if (sets.length > 1 && this.isNamedSpec(sets)) {
					formula = sets[0];
					offset = 1;
				} else {
					formula = Exceptions.strings[~0x6d30 & 0x2f5f];
					offset = 0;
				}
				String target = sets[offset];
				String[] args = Arrays.copyOfRange(sets, offset + 1, sets.length);
				Block[] items = this.resolveTargets(formula, target);
				if (items == null) {
					return null;
				} else {
					IdFilter[] itemSpecs = new IdFilter[items.length];
					for (int j = 0; j < items.length; ++j) {
						Block item = items[j];
						int rawId = Block.getIdFromBlock(item);
						int[] slots = null;
						if (args.length > 0) {
							slots = this.parseSlots(item, args);
							if (slots == null) {
								return null;
							}
						}
						itemSpecs[j] = new IdFilter(rawId, slots);
					}
					return itemSpecs;
				}
			}
		}
	}

	/**
	 * Entries are flattened in order, and the first failing entry discards everything gathered so
	 * far.
	 */
	public IdFilter[] parseSpecList(String raw) {
		if (raw == null) {
			return null;
		} else {
			List entries = new ArrayList();
			String[] items = DisplayManager.splitTokens(raw, Lang.strings[0x6169 & 0x849]);
			for (int i = 0; i < items.length; i++) {
				IdFilter[] sub = this.parseSpecs(items[i]);
				if (sub == null) {
					return emptyArray;
				}
				entries.addAll(Arrays.asList(sub));
			}
			return ((IdFilter[]) entries.toArray(new IdFilter[entries.size()]));
		}
	}

	/**
	 * A single number gives a one-value range, e.g. "4" gives 4..4; min is not checked against
	 * max.
	 */
	private IntRange parseRange(String part) {
		if (part == null) {
			return null;
		} else if (part.indexOf('-') >= 0) {
			String[] rv = DisplayManager.splitTokens(part, Labels.strings[0x569b & ~0x5d6a]);
			if (rv.length != 2) {
				this.warn(Labels.strings[0x3c6 & ~0x1c39] + part);
				return null;
			}
			int min = DisplayManager.parseIntOr(rv[0], -1);
			int max = DisplayManager.parseIntOr(rv[1], -1);
			if (min < 0 || max < 0) {
				this.warn(Labels.strings[~0x1c31 & 0x1bd6] + part);
				return null;
			} else {
				return new IntRange(min, max);
			}
		} else {
			int idx = DisplayManager.parseIntOr(part, -1);
			if (idx < 0) {
				this.warn(Labels.strings[~0x781c & 0x13c3] + part);
				return null;
			} else {
				return new IntRange(idx, idx);
			}
		}
	}

	/**
	 * Unlike parseIndexList, one bad item makes the whole set null.
	 */
	public IntRangeList parseSet(String raw) {
		if (raw == null) {
			return null;
		} else {
			IntRangeList result = new IntRangeList();
			String[] items = DisplayManager.splitTokens(raw, ColorStrings.strings[0x6bba & 0x13b6]);
			for (int i = 0; i < items.length; i++) {
				IntRange r = parseRange(items[i]);
				if (r == null) {
					return null;
				}
				result.add(r);
			}
			return result;
		}
	}

	// Parses a list of biome names; unknown names are warned about and skipped.
	public Biome2[] parseModes(String raw) {
		if (raw == null) {
			return null;
		}
		String[] items = DisplayManager.splitTokens(raw, Lang.strings[0x69 & 0x34f]);
		List modes = new ArrayList();
		for (int i = 0; i < items.length; i++) {
			String part = items[i];
			Biome2 bt = findMode(part);
			if (bt == null) {
				this.warn(Strings.strings[~0x7c08 & 0x16b7] + part);
			} else {
				modes.add(bt);
			}
		}
		// Never null for non-null input, but it can be empty when no name was recognized; order of
		// input is kept.
		return ((Biome2[]) modes.toArray(new Biome2[modes.size()]));
	}

	public Biome2 findMode(String string) {
		// toLowerCase uses the default locale. One special name maps straight to Biome2.hell; the
		// others are compared after a string replacement in the biome name, which is not applied
		// to the input, and the first match wins.
		String guess = string.toLowerCase();
		if (guess.equals(Strings.strings[0xeb8 & 0x2bc])) {
			return Biome2.hell;
		}
		Biome2[] values = Biome2.getBiomeList();
		for (int i = 0; i < values.length; i++) {
			Biome2 biomeType = values[i];
			if (biomeType == null) { // the list may contain empty entries
				continue;
			}
			if (biomeType.name.replace(Lang.strings[0x2069 & 0x25d], Lang.strings[0x74d9 & 0x310]).toLowerCase().equals(guess)) {
				return biomeType;
			}
		}
		return null;
	}

	/**
	 * Null gives -1 without a warning; bad text warns but still returns the negative value, so
	 * callers must check for a result below zero.
	 */
	public int parseIndex(String raw) {
		if (raw == null) {
			return -1;
		} else {
			int result = DisplayManager.parseIntOr(raw, -1);
			if (result < 0) {
				this.warn(Strings.strings[0x1ebf & 0x2b9] + raw);
			}
			return result;
		}
	}

	public String getParent(String itemName) {
		// "a/b/c" gives "a/b"; a name without '/' gives a fixed table string.
		int dot = itemName.lastIndexOf('/');
		return dot < 0 ? Lang.strings[0x210 & 0x61d0] : itemName.substring(0, dot);
	}

// --- boolean ---

	public static boolean isTruthy(String a) {
		// Null is false; any other text is compared ignoring case.
		return a != null && a.equalsIgnoreCase(ColorStrings.strings[0x4fa & 0x5aec]);
	}

	public static int parseHexColor(String raw, int fallback) {
		if (raw == null) {
			return fallback;
		} else {
			raw = raw.trim();
			try {
				// keep only the low 24 (RGB) bits
				return Integer.parseInt(raw, 16) & 0xffffff;
			} catch (NumberFormatException nfe) {
				return fallback;
			}
		}
	}
}
