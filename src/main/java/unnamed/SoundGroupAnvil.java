/*
 * Replaces all three sound keys with fixed strings, so the name passed to the constructor never
 * appears in a key. Volume and pitch are still kept.
 */
package unnamed;

final class SoundGroupAnvil extends SoundGroup
{
    SoundGroupAnvil(final String type, final float volumeIn, final float pitchIn) {
        super(type, volumeIn, pitchIn);
    }
    
    @Override
    public String getUnlocalizedName() {
        return Captions.strings[0x1bdd & 0x43dd];
    }
    
    @Override
    public String getDisplayName() {
        return Captions.strings[0x1fdd & 0x23fd];
    }
    
    @Override
    public String getDescription() {
        return Captions.strings[~0x7c21 & 0x7bff];
    }
}
