/*
 * Note block behaviour routed through a PaintBlockEntity: a rising redstone signal, a left click
 * and a use all call its updateColorBlock at the block's position. Use first calls nextColor, and
 * clicks and uses act only when the world is not remote. receiveClientEvent turns an instrument
 * number and a note step into a sound and a note particle.
 */
package unnamed;

/**
 * The note block. Its block entity holds the note (0..24). Using it raises the note by one and
 * plays it, hitting it plays it, and a rising redstone signal plays it; the block under it picks
 * the instrument, and only an air block above lets it sound.
 */
public class NoteBlock extends ConnectableBlock {
    /** The instruments, by the number the block entity sends: harp, bass drum, snare, hat, bass. */
    private static final String[] INSTRUMENTS = {ClassNameTable.strings[709], ClassNameTable.strings[710], ClassNameTable.strings[711], Labels.strings[862], ClassNameTable.strings[712]};

    public NoteBlock() {
        super(Material2.WOOD);
        this.setCreativeTab(ItemType.REDSTONE);
    }

    @Override
    public void onNeighborBlockChange(World world, BlockPos pos, BlockState state, Block neighborBlock) {
        // Read on every neighbour change, but the entity acts only when the powered state differs
        // from the one it stored.
        boolean powered = world.isBlockPowered(pos);
        BlockEntityBase entity = world.getBlockEntity(pos);
        if (entity instanceof PaintBlockEntity) {
            PaintBlockEntity note = (PaintBlockEntity) entity;
            if (note.powered != powered) {
                // Only the change from unpowered to powered calls updateColorBlock; losing power
                // just records the new state, so a steady signal triggers once.
                if (powered) {
                    note.updateColorBlock(world, pos);
                }
                note.powered = powered;
            }
        }
    }

    @Override
    public boolean onBlockActivated(World world, BlockPos pos, BlockState state, PlayerEntity entity, Direction2 side, float hitX, float hitY, float hitZ) {
        // Runs only in a world that is not remote; the method still returns true on both sides,
        // and also when no PaintBlockEntity is present.
        if (!world.isRemote) {
            BlockEntityBase blockEntity = world.getBlockEntity(pos);
            if (blockEntity instanceof PaintBlockEntity) {
                PaintBlockEntity note = (PaintBlockEntity) blockEntity;
                // nextColor runs before updateColorBlock so the call sees the stepped value.
                note.nextColor();
                note.updateColorBlock(world, pos);
            }
        }
        return true;
    }

    @Override
    public void onBlockClicked(World world, BlockPos pos, PlayerEntity player) {
        if (!world.isRemote) {
            BlockEntityBase entity = world.getBlockEntity(pos);
            if (entity instanceof PaintBlockEntity) {
                ((PaintBlockEntity) entity).updateColorBlock(world, pos);
            }
        }
    }

    @Override
    public BlockEntityBase createContainer(World world, int meta) {
        // Each note block gets a new PaintBlockEntity, which the handlers above look up by
        // position.
        return new PaintBlockEntity();
    }

    /** Plays the note: instrument is the kind of block below, note the pitch step (0..24). */
    @Override
    public boolean receiveClientEvent(World world, BlockPos pos, BlockState state, int instrument, int note) {
        // Pitch doubles every 12 steps, with note 12 at 1.0: note 0 gives 0.5, note 18 about 1.41,
        // and note 24 gives 2.0.
        float pitch = (float) Math.pow(2.0D, (double) (note - 12) / 12.0D);
        String sound = INSTRUMENTS[instrument >= 0 && instrument < INSTRUMENTS.length ? instrument : 0];
        // The sound name is table entry 708 with the instrument's name appended, played at the
        // block centre with volume 3.
        world.playSoundEffect(pos.getX() + 0.5D, pos.getY() + 0.5D, pos.getZ() + 0.5D, ClassNameTable.strings[708] + sound, 3.0F, pitch);
        // note / 24 goes out as the particle's x speed, which NoteParticleFactory passes on as the
        // colour, so notes 0..24 span 0 to 1 around the colour wheel.
        world.spawnParticle(ParticleType.NOTE, pos.getX() + 0.5D, pos.getY() + 1.2D, pos.getZ() + 0.5D, (double) note / 24.0D, 0.0D, 0.0D);
        return true;
    }

    @Override
    public int getRenderType() {
        return 3;
    }
}
