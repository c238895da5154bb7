/*
 * Returns fixed strings for the unlocalized and display keys, while the step sound key is still
 * built from the name.
 */
package unnamed;

final class SoundGroupSlime extends SoundGroup
{
    @Override
    public String getUnlocalizedName() {
        return Captions.strings[0x33df & 0x43df];
    }
    
    @Override
    public String getDisplayName() {
        return Captions.strings[0x3be2 & ~0x7c16];
    }
    
    SoundGroupSlime(final String type, final float volumeIn, final float pitchIn) {
        super(type, volumeIn, pitchIn);
    }
}
