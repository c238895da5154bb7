/*
 * Declares callbacks for things that happen in a level: block changes and events, area updates,
 * block entity addition and removal, breaking, sounds, particles and entity or level events.
 * Positions arrive either as BlockPos or as raw coordinates, depending on the method.
 */
package unnamed;

public interface LevelEventSink
{
	void onBlockChanged(BlockPos pos);

	void onBlockEvent(int eventId, BlockPos pos, int eventParameter);

	void onEffect(int particleId, boolean longDistance, double xCoord, double yCoord, double zCoord, double xOffset, double yOffset, double zOffset, int... parameters);

	void onSound(String soundName, BlockPos pos);

	void onNamedSound(String soundName, double x, double y, double z, float volume, float pitch);

	void onAreaUpdate(int x1, int y1, int z1, int x2, int y2, int z2);

	void onBlockEntityRemoved(Entity tileEntity);

	void onBlockEntityAdded(Entity tileEntity);

	void onBlockBroken(BlockPos pos);

	void onParticle(PlayerEntity player, String particleName, double xCoord, double yCoord, double zCoord, float xOffset, float yOffset);

	void onEntityEvent(PlayerEntity player, int type, BlockPos pos, int data);

	void onLevelEvent(int type, BlockPos pos, int data);
}
