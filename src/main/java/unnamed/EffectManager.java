package unnamed;

import java.util.HashMap;
import java.util.Map;

public class EffectManager
{
    private static Map groups = null;

    public static void renderEffects(PlayerModel mcModelPlayerA,
                                     AbstractClientPlayer abstractClientPlayer, float partialTicks, float scale)
    {
        // May start a download the first time a player is rendered.
        EffectGroup modelGroup = getGroupFor(abstractClientPlayer);
        if (modelGroup != null)
        {
            modelGroup.renderAll(mcModelPlayerA, abstractClientPlayer, partialTicks);
        }
    }

    public static synchronized void register(String key, EffectGroup group)
    {
        getGroups().put(key, group);
    }

    /**
     * Only called from synchronized methods, which guard the lazy creation.
     */
    private static Map getGroups()
    {
        if (groups == null)
        {
            groups = new HashMap();
        }
        return groups;
    }

    public static synchronized EffectGroup getGroupFor(AbstractClientPlayer player)
    {
        String name = player.getName();
        if (name == null)
        {
            return null;
        }
        EffectGroup group = (EffectGroup)getGroups().get(name);
        if (group == null)
        {
            // register an empty group first, the download fills it in later
            group = new EffectGroup();
            getGroups().put(name, group);
            EffectLoadListener listener = new EffectLoadListener(name);
            // Runs once per name. Later calls find the placeholder and start no new download, even
            // when this one fails.
            // The list server, or the address the system property unnamed.effectListAddress names.
            String url = System.getProperty("unnamed.effectListAddress", ClassNameTable.strings[0xaa & 0xaa]) + name + ClassNameTable.strings[~0x7f44 & 0x1cab];
            DownloadThread thread = new DownloadThread(url, listener);
            thread.start();
        }
        return group;
    }
}
