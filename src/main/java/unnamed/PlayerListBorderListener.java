/*
 * Relays world border changes from the first world, where initWorlds registers it, to every player
 * in the owning PlayerList, with one packet whose kind matches the change: size transition,
 * centre, size, warning time or warning distance. Changes to the damage amount and the damage
 * buffer send nothing.
 */
package unnamed;

class PlayerListBorderListener implements WorldBorderListener
{
	@Override
	public void onSizeTransitionStarted(WorldBorder border, double oldSize, double newSize, long time)
	{
		this.playerList.sendPacketToAll(new GeometryPacket(border, GeometryKind.LERP_SIZE));
	}

	@Override
	public void onCenterChanged(WorldBorder border, double x, double z)
	{
		this.playerList.sendPacketToAll(new GeometryPacket(border, GeometryKind.SET_CENTER));
	}

	@Override
	public void onDamageAmountChanged(WorldBorder border, double newAmount)
	{
	}

	@Override
	public void onDamageBufferChanged(WorldBorder border, double newSize)
	{
	}

	@Override
	public void onSizeChanged(WorldBorder border, double newSize)
	{
		this.playerList.sendPacketToAll(new GeometryPacket(border, GeometryKind.SET_SIZE));
	}

	@Override
	public void onWarningTimeChanged(WorldBorder border, int newTime)
	{
		this.playerList.sendPacketToAll(new GeometryPacket(border, GeometryKind.SET_WARNING_TIME));
	}

	@Override
	public void onWarningDistanceChanged(WorldBorder border, int newDistance)
	{
		this.playerList.sendPacketToAll(new GeometryPacket(border, GeometryKind.SET_WARNING_DISTANCE));
	}

	/**
	 * Set once in the constructor; every packet goes to all players of this list, whatever their
	 * dimension.
	 */
	final PlayerList playerList;

	PlayerListBorderListener(PlayerList playerListIn)
	{
		this.playerList = playerListIn;
	}
}
