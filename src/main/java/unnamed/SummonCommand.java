/*
 * Spawns an entity named by the first argument at the sender's location or at three parsed
 * coordinates, optionally built from a tag given from index 4 on. One table name spawns a
 * TimedExplosionEntity directly; any other name is written into the tag and loaded through
 * EntityRegistry, then spawned together with a chain of nested entities that it mounts.
 */
package unnamed;

import java.util.List;

public class SummonCommand extends BaseCommand {
	@Override
	public List<String> tabComplete(CommandSender icommandsender, String[] astring, BlockPos blockpos) {
		return astring.length == 1
				? completeFromCollection(astring, EntityRegistry.getConcreteNames())
				: (astring.length > 1 && astring.length <= 4 ? this.getPosCompletions(astring, 1, blockpos) : null);
	}

	@Override
	public void execute(CommandSender icommandsender, String[] astring) throws CommandException {
		if (astring.length < 1) {
			throw new BadArgumentException(Strings2.strings[0x1CC & ~0x5F35]);
		} else {
			String s = astring[0];
			BlockPos position = icommandsender.getPosition();
			Vec3 vec3d = icommandsender.getPlayer();
			double posX = vec3d.xCoord;
			double posY = vec3d.yCoord;
			double posZ = vec3d.zCoord;
			// Coordinates replace the sender's location only with at least four arguments; two or
			// three arguments leave the defaults in place. X and Z are parsed with true, Y with
			// false.
			if (astring.length >= 4) {
				posX = this.parseCoordinateValue(posX, astring[1], true);
				posY = this.parseCoordinateValue(posY, astring[2], false);
				posZ = this.parseCoordinateValue(posZ, astring[3], true);
				position = new BlockPos(posX, posY, posZ);
			}

			World world = icommandsender.getServer();
			if (!world.isBlockInBounds(position)) {
				throw new CommandException(Strings2.strings[0xFB & ~0x7736]);
			} else if (Strings2.strings[~0x7E15 & 0xCA].equals(s)) {
				world.spawnEntity(new TimedExplosionEntity(world, posX, posY, posZ));
				sendFeedback(icommandsender, this, Strings2.strings[0x1CF & ~0x7734], new Object[0]);
			} else {
				CompoundTag nbttagcompound = new CompoundTag();
				boolean flag = false;
				if (astring.length >= 5) {
					TextComponent ichatcomponent = this.resolveNames(icommandsender, astring, 4);

					try {
						nbttagcompound = TextParser.parse(ichatcomponent.getUnformattedText());
						flag = true;
					} catch (ParseException2 nbtexception) {
						throw new CommandException(Strings2.strings[0x24FC & 0x10CC], new Object[] { nbtexception.getMessage() });
					}
				}

				// The name is written into the tag after parsing, so it replaces any value the
				// user's tag held under that key.
				nbttagcompound.putString(Strings2.strings[0x8CF & ~0x7F22], s);
				Entity entity;
				try {
					entity = EntityRegistry.loadEntity(nbttagcompound, world);
				} catch (RuntimeException runtimeexception) {
					throw new CommandException(Strings2.strings[0x2FE & 0x40CF]);
				}

				if (entity == null) {
					throw new CommandException(Strings2.strings[~0x5321 & 0xEF]);
				} else {
					entity.setLocationAndAngles(posX, posY, posZ, entity.rotationYaw, entity.rotationPitch);
					// The random speed boost applies only to monsters summoned without a tag.
					if (!flag && entity instanceof AbstractMonster) {
						((AbstractMonster) entity).applyRandomSpeedBoost(world.getDifficultyForLocation(new BlockPos(entity)), null);
					}

					world.spawnEntityInWorld(entity);

					Entity entity1;
					// Each pass loads the entry of type 10 under the table key as a new entity,
					// spawns it at the same coordinates, calls mountEntity on the current entity
					// with it, and descends into that entry; the chain stops when no such entry
					// remains or a load returns null.
					for (Entity entity2 = entity; entity2 != null && nbttagcompound.hasType(Strings2.strings[0x26CF & 0x40CF], 10); entity2 = entity1) {
						entity1 = EntityRegistry.loadEntity(nbttagcompound.getCompound(Strings2.strings[~0x3630 & 0x10DF]), world);
						if (entity1 != null) {
							entity1.setLocationAndAngles(posX, posY, posZ, entity1.rotationYaw, entity1.rotationPitch);
							world.spawnEntityInWorld(entity1);
							entity2.mountEntity(entity1);
						}

						nbttagcompound = nbttagcompound.getCompound(Strings2.strings[0xCF & ~0x4A30]);
					}

					sendFeedback(icommandsender, this, Strings2.strings[0x40CF & 0x1CB], new Object[0]);
				}
			}
		}
	}

	@Override
	public String getUsage(CommandSender icommandsender) {
		return Strings2.strings[0x1C9 & ~0x6D11];
	}

	@Override
	public String getName() {
		return Strings2.strings[0xCF & 0x40C7];
	}

	@Override
	public int getPermissionLevel() {
		return 2;
	}
}
