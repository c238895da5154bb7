/*
 * Overrides only getUnlocalizedName, which getDisplayName and getBreakSound also return.
 */
package unnamed;

final class SoundGroupSnow extends SoundGroup
{
    SoundGroupSnow(final String type, final float volumeIn, final float pitchIn) {
        super(type, volumeIn, pitchIn);
    }
    
    @Override
    public String getUnlocalizedName() {
        return Captions.strings[~0x6c26 & 0x6bff];
    }
}
