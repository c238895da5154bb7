package unnamed;

import com.google.common.collect.Maps;

import java.util.Map;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * Two-way name/class maps for starts and pieces. The name stored in a tag selects the class to
 * build on load.
 */
public class StructureRegistry
{
    private static final Logger logger = LogManager.getLogger();

    /** Map of names to start classes */
    private static final Map<String, Class<? extends ComponentBase>> startClasses = Maps.<String, Class<? extends ComponentBase>>newHashMap();

    /**
     * Reverse mapping from start class to name.
     */
    private static final Map<Class<? extends ComponentBase>, String> startNames = Maps.<Class<? extends ComponentBase>, String>newHashMap();

    /** Map of names to piece classes */
    private static final Map<String, Class<? extends StructurePiece>> componentClasses = Maps.<String, Class<? extends StructurePiece>>newHashMap();

    /**
     * Reverse mapping from piece class to name.
     */
    private static final Map<Class<? extends StructurePiece>, String> componentNames = Maps.<Class<? extends StructurePiece>, String>newHashMap();

    /**
     * Creates a start from its saved tag, or returns null if its type is unknown.
     */
    public static ComponentBase loadStart(CompoundTag tag, World worldIn)
    {
        ComponentBase t = null;

        try
        {
            // The class is chosen by name. A class that cannot be built through newInstance is
            // logged, and null results.
            Class <? extends ComponentBase > oclass = startClasses.get(tag.getString(Lang.strings[0xef & ~0x3e32]));

            if (oclass != null)
            {
                t = (ComponentBase)oclass.newInstance();
            }
        }
        catch (Exception exception)
        {
            logger.warn(LocaleStrings.strings[0xaae & 0x62a8] + tag.getString(Lang.strings[0x14fd & ~0x7e32]));
            exception.printStackTrace();
        }

        // An unknown or failed type yields null after a warning, and StructureFeature skips such
        // entries.
        if (t != null)
        {
            t.loadFromTag(worldIn, tag);
        }
        else
        {
            logger.warn(LocaleStrings.strings[0x2a9 & ~0x6c10] + tag.getString(Lang.strings[0x68cf & 0x4cd]));
        }

        return t;
    }

    public static StructurePiece loadComponent(CompoundTag tag, World worldIn)
    {
        StructurePiece piece = null;

        try
        {
            // Same lookup as loadStart, but for pieces. Failures are logged and return null.
            Class <? > oclass = componentClasses.get(tag.getString(Lang.strings[0xbed & 0x44cd]));

            if (oclass != null)
            {
                piece = (StructurePiece)oclass.newInstance();
            }
        }
        catch (Exception exception)
        {
            logger.warn(LocaleStrings.strings[0x52ab & 0x6fe] + tag.getString(Lang.strings[~0x7e32 & 0x1aef]));
            exception.printStackTrace();
        }

        if (piece != null)
        {
            // State is read only after the instance exists.
            piece.readFromNbt(worldIn, tag);
        }
        else
        {
            logger.warn(LocaleStrings.strings[0x2fb & 0x4bab] + tag.getString(Lang.strings[~0x7732 & 0xed]));
        }

        return piece;
    }

    /**
     * Maps the given start class to the given name.  This name is used to reference the start in
     * NBT data, such as to map that data back to an instance.
     */
    private static void registerStart(Class <? extends ComponentBase > clazz, String name)
    {
        // Reusing a name replaces its class. The reverse map still keeps the older class under
        // that name.
        startClasses.put(name, clazz);
        startNames.put(clazz, name);
    }

    /**
     * Maps the given piece class to the given name.  This name is used to reference the piece
     * in NBT data, such as to map that data back to an instance.
     */
    static void registerComponent(Class <? extends StructurePiece > clazz, String name)
    {
        componentClasses.put(name, clazz);
        componentNames.put(clazz, name);
    }

    /**
     * Returns the name under which the given start is saved to NBT data.
     */
    public static String getStartName(ComponentBase start)
    {
        // Returns null for a class that was never registered.
        return startNames.get(start.getClass());
    }

    public static String getComponentName(StructurePiece piece)
    {
        return componentNames.get(piece.getClass());
    }

    /**
     * Runs when the class is first used, so all start and piece names exist before any tag is
     * loaded.
     */
    static
    {
        registerStart(StartPiece.class, LocaleStrings.strings[~0x7d12 & 0x22ac]);
        registerStart(ScatteredStart.class, Lang.strings[0x2bf & ~0x77f0]);
        registerStart(ThirdStart.class, Exceptions.strings[0x27b6 & ~0x74c8]);
        registerStart(CompositeStart.class, Lang.strings[~0x6084 & 0x23b]);
        registerStart(FifthStart.class, Labels.strings[~0x1c64 & 0x3bf]);
        registerStart(ScatteredStart2.class, LocaleStrings.strings[0x2fb & 0xe7]);
        VillagePieces.registerPieceTypes();
        StructurePieces.registerPieces();
        PieceRegistry2.registerPieces();
        PieceRegistry.registerPieces();
        EntityRegistrar.registerEntities();
        StructureRegistry2.registerTypes();
    }
}
