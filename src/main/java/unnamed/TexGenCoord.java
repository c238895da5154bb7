package unnamed;

/**
 * Caches one texture-generation coordinate: its enable toggle and its last generation mode.
 */
class TexGenCoord
{
    public CapabilityToggle texGenState;
    public int coord;
    public int mode;
    
    public TexGenCoord(final int coord, final int capability) {
        // Starts at -1 so that the first texGeni call always reaches GL.
        this.mode = -1;
        this.coord = coord;
        this.texGenState = new CapabilityToggle(capability);
    }
}
