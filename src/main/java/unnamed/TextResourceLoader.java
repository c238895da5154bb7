/*
 * Loads two model files and a shared file of extra sequences from the classpath, merges the extra
 * sequences into both, and builds a ConfigSection from each. It then parses two skeleton JSON
 * resources with Gson using custom deserializers. Names from the extra sequences are reduced to
 * knownKeys, and registerEntry keeps only SpriteAnimator entries whose prefix is among them, so
 * the key scan must finish before registration. Numeric ids are then mapped to keys in both
 * directions. Any failure marks the client platform unsupported and logs the error, leaving fields
 * set after the failing step unassigned.
 */
package unnamed;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.apache.commons.io.IOUtils;

public class TextResourceLoader {
    /**
     * Used only for the platform flag and for logging warnings and errors.
     */
    private final GameClient context;
    /**
     * Keyed by animator prefix; a second registration with the same prefix replaces the first.
     */
    public Map<String, SpriteAnimator> entries;
    /**
     * Insertion-ordered and kept free of duplicates by the check in the constructor; lookups scan
     * it linearly.
     */
    public List<String> knownKeys;

    /**
     * Registers an animator whose frame count is 1.
     */
    private void addEntry(String key, String value) {
        addFlaggedEntry(key, value, 1);
    }

    /**
     * Filled only through mapId, so both maps stay in step with each other.
     */
    public Map<Integer, String> keysById;
    public Map<String, Integer> idsByKey;

    /**
     * Reusing an id or key overwrites that entry in one map, while the old pairing in the other
     * map stays.
     */
    private void mapId(int id, String key) {
        keysById.put(id, key);
        idsByKey.put(key, id);
    }

    public SkeletonData primaryData;
    public ConfigSection primarySection;
    public SkeletonData secondaryData;
    public ConfigSection secondarySection;

    /**
     * The collections are created before the try block, so they exist and stay usable even when
     * loading fails.
     */
    public TextResourceLoader(GameClient context2) {
        this.knownKeys = new ArrayList<>();
        this.entries = new HashMap<>();
        this.keysById = new HashMap<>();
        this.idsByKey = new HashMap<>();
        this.context = context2;
        try {
            GsonBuilder builder = new GsonBuilder();
            builder.registerTypeAdapter(RenderState2.class, new PartStateDeserializer());
            builder.registerTypeAdapter(SkeletonData.class, new ModelDataDeserializer());
            builder.registerTypeAdapter(Transform.class, new TransformDeserializer());
            Gson gson = builder.create();
            // getResourceAsStream returns null for a missing resource, and that null goes straight
            // to parseModels.
            ModelFile data = ModelParser.parseModels(getClass().getClassLoader().getResourceAsStream(Strings.strings[351]));
            ModelFile data2 = ModelParser.parseModels(getClass().getClassLoader().getResourceAsStream(Strings.strings[352]));
            ModelFile extra = ModelParser.parseModels(getClass().getClassLoader().getResourceAsStream(Strings.strings[353]));
            // Same-named sequences from the extra file overwrite those already in each model file.
            data.sequences.putAll(extra.sequences);
            data2.sequences.putAll(extra.sequences);
            this.primarySection = new ConfigSection(Strings2.strings[247], data);
            this.secondarySection = new ConfigSection(Strings2.strings[246], data2);
            // Both sections are initialised only after the merge, so the meshes are built from the
            // merged data.
            this.primarySection.init();
            this.secondarySection.init();
            // requireNonNull turns a missing resource into a NullPointerException, which the catch
            // below handles; IOUtils.toString with no charset argument decodes using the platform
            // default.
            this.primaryData = gson.fromJson(IOUtils.toString(Objects.requireNonNull(getClass().getClassLoader().getResourceAsStream(Strings.strings[354]))),
                SkeletonData.class);
            this.secondaryData = gson.fromJson(IOUtils.toString(Objects.requireNonNull(getClass().getClassLoader().getResourceAsStream(Strings.strings[355]))),
                SkeletonData.class);
            // Sets the flag on the same-named sprite in both sections; if that sprite is absent,
            // get returns null and the assignment throws.
            this.primarySection.source.sprites.get(Strings2.strings[650]).mirrored = true;
            this.secondarySection.source.sprites.get(Strings2.strings[650]).mirrored = true;
            
            // Builds knownKeys from the extra sequence names only; names in the two model files
            // themselves are not scanned.
            for(String key : extra.sequences.keySet()){
                // A name is kept only if it has the required prefix and lacks the excluded ending.
                if (key.startsWith(LocaleStrings.strings[685]) && !key.endsWith(Strings.strings[356])){
                    // Drops a fixed number of leading characters from the name.
                    String trimmed = key.substring(2342 & 1686);
                    // If the separator occurs, only the text before its first occurrence is kept;
                    // for example, a separator at index 5 keeps characters 0 to 4.
                    int cutoff = trimmed.indexOf(Strings2.strings[474]);
                    if (cutoff != -1){
                        trimmed = trimmed.substring(0 & 408, cutoff);
                    }
                    if (!knownKeys.contains(trimmed)){
                        knownKeys.add(trimmed);
                    }
                }
            }
            
            
            
            // Registration order does not matter for filtering, but each key must already be in
            // knownKeys or the entry is rejected with a warning; the third argument becomes the
            // animator's frame count.
            addFlaggedEntry(Strings.strings[357], Strings.strings[358], 12);
            addFlaggedEntry(Strings.strings[359], Strings.strings[360], 4);
            addEntry(Strings2.strings[891], Strings.strings[361]);
            addEntry(Strings.strings[362], Strings.strings[363]);
            addEntry(Strings.strings[364], Strings.strings[365]);
            addFlaggedEntry(StringTable2.strings[585], StringTable2.strings[382], 4);
            addFlaggedEntry(Strings.strings[366], Strings.strings[367], 4);
            addEntry(Strings.strings[368], Strings.strings[369]);
            addEntry(Strings.strings[370], Strings.strings[371]);
            addEntry(Strings.strings[372], Strings.strings[373]);
            addEntry(Strings2.strings[247], Strings.strings[374]);
            addFlaggedEntry(Strings.strings[375], Strings.strings[376], 2);
            addFlaggedEntry(Strings.strings[377], Strings.strings[378], 2);
            addEntry(Strings.strings[379], Strings.strings[380]);
            addEntry(Strings.strings[381], Strings.strings[382]);
            addFlaggedEntry(Strings.strings[383], Strings.strings[384], 10);
            addEntry(Strings.strings[385], Strings.strings[386]);
            addFlaggedEntry(Strings.strings[387], Strings.strings[388], 2);
            addFlaggedEntry(Strings.strings[389], Strings.strings[390], 4);
            addFlaggedEntry(Strings.strings[391], Strings.strings[392], 2);
            addFlaggedEntry(Strings.strings[393], Strings.strings[394], 3);
            addFlaggedEntry(Strings.strings[395], Strings.strings[396], 1000);
            addFlaggedEntry(Strings.strings[397], Strings.strings[398], 2);
            addEntry(Strings.strings[399], LocaleStrings.strings[655]);
            addEntry(Strings.strings[400], Strings.strings[401]);
            addEntry(Strings.strings[402], Strings.strings[403]);
            addEntry(Strings.strings[404], Strings.strings[405]);
            addEntry(Strings.strings[406], Strings.strings[407]);
            addEntry(Strings.strings[408], Strings.strings[409]);
            addFlaggedEntry(Strings.strings[410], Strings.strings[411], 4);
            addEntry(Strings.strings[412], Strings.strings[413]);
            addEntry(Strings.strings[414], Strings.strings[415]);
            addEntry(Strings.strings[416], Strings.strings[417]);
            addFlaggedEntry(Strings.strings[418], Strings.strings[419], 50);
            addEntry(Strings.strings[420], Strings.strings[421]);
            addEntry(Strings.strings[422], Strings.strings[423]);
            addEntry(Strings.strings[424], Strings.strings[425]);
            addEntry(Strings.strings[426], LocaleStrings.strings[654]);
            addFlaggedEntry(Strings.strings[427], Strings.strings[428], 8);
            addFlaggedEntry(Strings.strings[429], Strings.strings[430], 4);
            addEntry(LocaleStrings.strings[450], Strings.strings[431]);
            addEntry(Strings.strings[432], Strings.strings[433]);
            addEntry(Strings.strings[434], Strings.strings[435]);
            addEntry(Strings.strings[436], Strings.strings[437]);
            addEntry(Strings.strings[438], Strings.strings[439]);
            addEntry(Strings.strings[440], Strings.strings[441]);
            addEntry(Strings.strings[442], Strings.strings[443]);
            addEntry(Strings.strings[444], Strings.strings[445]);
            // Ids are not contiguous and do not follow registration order; keys are mapped even
            // when their entry was rejected above, so an id can resolve to a key that has no
            // entry.
            mapId(1, Strings.strings[357]);
            mapId(2, Strings.strings[359]);
            mapId(3, Strings2.strings[891]);
            mapId(4, Strings.strings[362]);
            mapId(5, Strings.strings[364]);
            mapId(6, StringTable2.strings[585]);
            mapId(7, Strings.strings[366]);
            mapId(8, Strings.strings[368]);
            mapId(9, Strings.strings[370]);
            mapId(10, Strings.strings[372]);
            mapId(11, Strings2.strings[247]);
            mapId(12, Strings.strings[375]);
            mapId(13, Strings.strings[377]);
            mapId(14, Strings.strings[379]);
            mapId(15, Strings.strings[381]);
            mapId(16, Strings.strings[383]);
            mapId(17, Strings.strings[385]);
            mapId(18, Strings.strings[387]);
            mapId(19, Strings.strings[389]);
            mapId(20, Strings.strings[391]);
            mapId(21, Strings.strings[393]);
            mapId(22, Strings.strings[395]);
            mapId(23, Strings.strings[397]);
            mapId(24, Strings.strings[399]);
            mapId(25, Strings.strings[400]);
            mapId(26, Strings.strings[402]);
            mapId(32, Strings.strings[404]);
            mapId(33, Strings.strings[406]);
            mapId(34, Strings.strings[408]);
            mapId(35, Strings.strings[410]);
            mapId(36, Strings.strings[414]);
            mapId(38, Strings.strings[416]);
            mapId(39, Strings.strings[418]);
            mapId(40, Strings.strings[420]);
            mapId(41, Strings.strings[422]);
            mapId(42, Strings.strings[424]);
            mapId(43, Strings.strings[426]);
            mapId(70, Strings.strings[427]);
            mapId(71, Strings.strings[429]);
            mapId(73, LocaleStrings.strings[450]);
            mapId(74, Strings.strings[432]);
            mapId(75, Strings.strings[434]);
            mapId(76, Strings.strings[412]);
            mapId(77, Strings.strings[436]);
            mapId(78, Strings.strings[438]);
            mapId(80, Strings.strings[440]);
            mapId(84, Strings.strings[442]);
            mapId(85, Strings.strings[444]);
        } catch (Throwable throwable) {
            // Any failure here marks the platform unsupported, whichever step failed.
            context.isSupportedPlatform = false;
            context.getLogger().error(Strings.strings[446], throwable);
        }
    }

    /**
     * The skip argument is passed to setFrameCount as the frame count.
     */
    private void addFlaggedEntry(String key, String value, int skip) {
        registerEntry(new SpriteAnimator(key, value).setFrameCount(skip));
    }

    // Only entries whose prefix was found among the loaded sequences are kept
    private void registerEntry(SpriteAnimator animator) {
        // The check compares the full prefix against the trimmed names gathered in the
        // constructor.
        if (knownKeys.contains(animator.prefix)){
            entries.put(animator.prefix, animator);
        } else {
            // The warning includes the animator's suffix, not the prefix that failed the check.
            context.getLogger().warn(Strings.strings[447] + animator.suffix + Strings.strings[448]);
        }

    }

}
