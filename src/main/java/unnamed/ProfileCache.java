/*
 * Caches GameProfiles by lowercased name and by UUID, each with an expiry date, and persists them
 * as JSON. Both maps point to the same entries, and lruProfiles orders profiles with the most
 * recent first. Lookups move a profile to the front, and save writes the first 1000 entries in
 * that order. load replays the file in reverse so that pushing each entry to the front restores
 * the saved order. Name lookups drop expired entries, fall back to the server's profile repository
 * and cache any result. Every addEntry and getProfileByName call rewrites the file.
 */
package unnamed;

import com.google.common.base.Charsets;
import com.google.common.collect.Iterators;
import com.google.common.collect.Lists;
import com.google.common.collect.Maps;
import com.google.common.io.Files;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParseException;
import com.mojang.authlib.Agent;
import com.mojang.authlib.GameProfile;
import com.mojang.authlib.ProfileLookupCallback;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

import org.apache.commons.io.IOUtils;

public class ProfileCache {
	/**
	 * Built with an adapter that holds a back-reference to this cache.
	 */
	protected final Gson gson;
	private final File file;
	/**
	 * Front is most recently used; removals go through LinkedList.remove, which matches by equals.
	 */
	private final LinkedList<GameProfile> lruProfiles;
	public static final SimpleDateFormat DATE_FORMAT;
	private final Map<String, ProfileCacheEntry> profilesByName;
	private final Map<UUID, ProfileCacheEntry> profilesByUuid;
	private final GameBase profileRepository;
	private static final ParameterizedType LIST_TYPE;

	private ProfileCacheEntry findByUuid(final UUID uuid) {
		// A hit is moved to the front, but the new order is not saved here.
		final ProfileCacheEntry entry = this.profilesByUuid.get(uuid);
		if (entry != null) {
			final GameProfile profile = entry.getProfile();
			this.lruProfiles.remove(profile);
			this.lruProfiles.addFirst(profile);
		}
		return entry;
	}

	private List<ProfileCacheEntry> getTopProfiles(final int limit) {
		final List<ProfileCacheEntry> entries = Lists.newArrayList();
		// Copied first, and read without reordering the live list.
		for (final GameProfile profile : Lists.newArrayList(Iterators.limit(this.lruProfiles.iterator(), limit))) {
			// Profiles whose UUID no longer maps to an entry are skipped.
			final ProfileCacheEntry entry = this.profilesByUuid.get(profile.getId());
			if (entry != null) {
				entries.add(entry);
			}
		}
		return entries;
	}

	public void add(final GameProfile gameProfile) {
		this.addEntry(gameProfile, (Date) null);
	}

	public ProfileCache(final GameBase server, final File file) {
		this.profilesByName = Maps.newHashMap();
		this.profilesByUuid = Maps.newHashMap();
		this.lruProfiles = Lists.newLinkedList();
		this.profileRepository = server;
		this.file = file;
		final GsonBuilder builder = new GsonBuilder();
		builder.registerTypeHierarchyAdapter(ProfileCacheEntry.class, new ProfileCacheEntryAdapter(this));
		this.gson = builder.create();
		// Loading needs gson, so it must come after the builder lines.
		this.load();
	}

	private static GameProfile findProfileOnline(final GameBase server, final String name) {
		// The callback writes into this one-slot array, which is how the result leaves the lookup
		// call.
		final GameProfile[] result = new GameProfile[1];
		final ProfileLookupCallback callback = new ProfileResultHolder(result);
		server.getProfileRepository().findProfilesByNames(new String[] { name }, Agent.MINECRAFT, callback);
		// If nothing was found and isPaused returns false, a profile with a UUID derived from the
		// name is reported through the same callback, so a non-null result is returned.
		if (!server.isPaused() && result[0] == null) {
			final UUID uuid = PlayerEntity.getUUIDFromProfile(new GameProfile((UUID) null, name));
			final GameProfile profile = new GameProfile(uuid, name);
			callback.onProfileLookupSucceeded(profile);
		}
		return result[0];
	}

	public void load() {
		BufferedReader reader = null;
		try {
			reader = Files.newReader(this.file, Charsets.UTF_8);
			final List<ProfileCacheEntry> entries = (List<ProfileCacheEntry>) this.gson.fromJson(reader, ProfileCache.LIST_TYPE);
			// An empty file parses to null and leaves the current cache untouched; a missing file
			// or malformed JSON is swallowed in the same way.
			if (entries == null) {
				return;
			}
			this.profilesByName.clear();
			this.profilesByUuid.clear();
			this.lruProfiles.clear();
			// Reversed because addEntry pushes to the front: a saved list A, B, C is re-added as
			// C, B, A, leaving A first; each addEntry also rewrites the file.
			for (final ProfileCacheEntry entry : Lists.reverse(entries)) {
				if (entry != null) {
					this.addEntry(entry.getProfile(), entry.getExpiryDate());
				}
			}
		} catch (FileNotFoundException ex) {} catch (JsonParseException ex2) {} finally {
			IOUtils.closeQuietly(reader);
		}
	}

	public void save() {
		// Only the 1000 most recent profiles are persisted; write errors are swallowed.
		final String json = this.gson.toJson(this.getTopProfiles(1000));
		BufferedWriter writer = null;
		try {
			writer = Files.newWriter(this.file, Charsets.UTF_8);
			writer.write(json);
		} catch (FileNotFoundException ex) {} catch (IOException ex2) {} finally {
			IOUtils.closeQuietly(writer);
		}
	}

	private void addEntry(final GameProfile gameProfile, Date date) {
		final UUID uuid = gameProfile.getId();
		// A null date means a new entry, which expires one month from now; a date from the file is
		// kept as it is.
		if (date == null) {
			// Expires one month from now.
			final Calendar calendar = Calendar.getInstance();
			calendar.setTime(new Date());
			calendar.add(Calendar.MONTH, 1);
			date = calendar.getTime();
		}
		final String lowerCaseName = gameProfile.getName().toLowerCase(Locale.ROOT);
		final ProfileCacheEntry entry = new ProfileCacheEntry(gameProfile, date);
		// For a known UUID, the old name key is removed so that a renamed profile is no longer
		// reachable under its previous name.
		if (this.profilesByUuid.containsKey(uuid)) {
			final ProfileCacheEntry oldEntry = this.profilesByUuid.get(uuid);
			this.profilesByName.remove(oldEntry.getProfile().getName().toLowerCase(Locale.ROOT));
			this.lruProfiles.remove(gameProfile);
		}
		this.profilesByName.put(gameProfile.getName().toLowerCase(Locale.ROOT), entry);
		this.profilesByUuid.put(uuid, entry);
		this.lruProfiles.addFirst(gameProfile);
		this.save();
	}

	public String[] getUsernames() {
		final List<String> names = Lists.newArrayList(this.profilesByName.keySet());
		return names.toArray(new String[names.size()]);
	}

	public GameProfile getProfileByName(final String name) {
		final String lowerCaseName = name.toLowerCase(Locale.ROOT);
		ProfileCacheEntry entry = this.profilesByName.get(lowerCaseName);
		// An entry counts as expired once the current time reaches its expiry, and it is removed
		// from all three collections.
		if (entry != null && new Date().getTime() >= entry.expiryDate.getTime()) {
			this.profilesByUuid.remove(entry.getProfile().getId());
			this.profilesByName.remove(entry.getProfile().getName().toLowerCase(Locale.ROOT));
			this.lruProfiles.remove(entry.getProfile());
			entry = null;
		}
		if (entry != null) {
			final GameProfile profile = entry.getProfile();
			this.lruProfiles.remove(profile);
			this.lruProfiles.addFirst(profile);
		} else {
			// The entry is read back under the lowercased query, so it is found only when the
			// returned profile's name lowercases to the same key.
			final GameProfile profile = findProfileOnline(this.profileRepository, lowerCaseName);
			if (profile != null) {
				this.add(profile);
				entry = this.profilesByName.get(lowerCaseName);
			}
		}
		// Saves on a plain cache hit too, so the new LRU order is persisted.
		this.save();
		return (entry == null) ? null : entry.getProfile();
	}

	public GameProfile getProfileByUuid(final UUID uuid) {
		// Neither checks expiry nor reorders the LRU list.
		final ProfileCacheEntry entry = this.profilesByUuid.get(uuid);
		return (entry == null) ? null : entry.getProfile();
	}

	static {
		DATE_FORMAT = new SimpleDateFormat(StringConstants.strings[0x2399 & ~0x6e2e]);
		// Describes List<ProfileCacheEntry> so that gson builds a typed list in load.
		LIST_TYPE = new ProfileEntryListType();
	}


	public String[] getKnownPlayerNames() {
		return this.getUsernames();
	}
}
