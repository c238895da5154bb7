/*
 * Overrides the unlocalized and display keys with separate fixed strings. getDescription still
 * builds its key from the name.
 */
package unnamed;

final class SoundGroupMuffled extends SoundGroup
{
    @Override
    public String getDisplayName() {
        return Captions.strings[0x3dc & ~0x6c22];
    }
    
    @Override
    public String getUnlocalizedName() {
        return Captions.strings[0x2bfb & 0x3db];
    }
    
    SoundGroupMuffled(final String type, final float volumeIn, final float pitchIn) {
        super(type, volumeIn, pitchIn);
    }
}
