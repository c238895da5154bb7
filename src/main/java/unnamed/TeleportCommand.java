/*
 * Moves an entity either to another entity or to parsed coordinates with optional yaw and pitch,
 * and reports the result. An argument count of 2, 4 or 6 names the entity to move first; otherwise
 * the sender's own entity moves. One or two arguments select the entity-to-entity path, three or
 * more the coordinate path. Players are moved through their connection, other entities by setting
 * location and angles directly.
 */
package unnamed;

import java.util.EnumSet;
import java.util.List;
import java.util.Set;

public class TeleportCommand extends BaseCommand
{
    public List<String> tabComplete(CommandSender icommandsender, String[] astring, BlockPos blockpos)
    {
        // Completion covers only the first two arguments, both from player names.
        return (astring.length != 1) && (astring.length != 2) ? null : completeFromCollection(astring, GameBase.getInstance().getPlayerNames());
    }

    public String getName()
    {
        return ArgStrings.strings[(0x3F4 & ~0x6415)];
    }

    public int getPermissionLevel() { return 2; }

    public String getUsage(CommandSender icommandsender) {
        return ArgStrings.strings[(~0x6C1E & 0x7E5)];
    }

    public boolean isArgIndexValid(String[] astring, int i)
    {
        return i == 0;
    }

    public void execute(CommandSender icommandsender, String[] astring) throws CommandException {
        if (astring.length < 1)
        {
            throw new BadArgumentException(ArgStrings.strings[(0x6FE1 & 0x3F9)]);
        }

        int i = 0;

        Entity entity;
        // For example, four arguments mean target plus x, y, z, while three mean x, y, z for the
        // sender, so i marks where the coordinates start.
        if ((astring.length == 2) || (astring.length == 4) || (astring.length == 6))
        {
            entity = findSingleEntity(icommandsender, astring[0]);
            i = 1;
        }
        else
        {
            entity = asEntity(icommandsender);
        }

        if ((astring.length != 1) && (astring.length != 2))
        {
            if (astring.length < i + 3)
            {
                throw new BadArgumentException(ArgStrings.strings[(0x7BE1 & 0x3E1)]);
            }

            // When the entity has no world nothing is moved and no feedback is sent.
            if (entity.world != null)
            {
                int k = i++;
                CoordinateValue ilocation = parseCoordinate(entity.posX, astring[k], true);
                CoordinateValue ilocation1 = parseCoordinateRange(entity.posY, astring[(i++)], 0, 0, false);
                CoordinateValue ilocation2 = parseCoordinate(entity.posZ, astring[(i++)], true);
                // Yaw and pitch are optional; when missing, a table default is parsed against the
                // entity's current rotation.
                CoordinateValue ilocation3 = parseCoordinate(entity.rotationYaw, astring.length > i ? astring[(i++)] : ArgStrings.strings[(0x11F7 & ~0x3016)], false);
                CoordinateValue ilocation4 = parseCoordinate(entity.rotationPitch, astring.length > i ? astring[i] : ArgStrings.strings[(0x23E9 & 0x19E3)], false);

                if ((entity instanceof NetworkPlayer))
                {
                    // Each relative component adds a Direction flag that is passed to
                    // connection.teleport alongside the raw offsets; X_ROT follows the pitch
                    // argument and Y_ROT the yaw.
                    Set<Direction> set = EnumSet.noneOf(Direction.class);

                    if (ilocation.isRelative())
                    {
                        set.add(Direction.X);
                    }

                    if (ilocation1.isRelative())
                    {
                        set.add(Direction.Y);
                    }

                    if (ilocation2.isRelative())
                    {
                        set.add(Direction.Z);
                    }

                    if (ilocation4.isRelative())
                    {
                        set.add(Direction.X_ROT);
                    }

                    if (ilocation3.isRelative())
                    {
                        set.add(Direction.Y_ROT);
                    }

                    float yaw = (float)ilocation3.getOffset();

                    // Only absolute angles are wrapped; a relative yaw stays a raw offset.
                    if (!ilocation3.isRelative())
                    {
                        yaw = MathHelper.wrapDegrees(yaw);
                    }

                    float pitch = (float)ilocation4.getOffset();

                    if (!ilocation4.isRelative())
                    {
                        pitch = MathHelper.wrapDegrees(pitch);
                    }

                    // A pitch beyond plus or minus 90 is folded back: e.g. 100 becomes 180 - 100 =
                    // 80 and the yaw is turned by 180 degrees. The check also runs on relative
                    // pitch offsets.
                    if ((pitch > 90.0F) || (pitch < -90.0F))
                    {
                        pitch = MathHelper.wrapDegrees(180.0F - pitch);
                        yaw = MathHelper.wrapDegrees(yaw + 180.0F);
                    }

                    // The player is dismounted before being teleported, and the head yaw is set
                    // afterwards.
                    entity.mountEntity((Entity)null);
                    ((NetworkPlayer)entity).connection.teleport(ilocation.getOffset(), ilocation1.getOffset(), ilocation2.getOffset(), yaw, pitch, set);
                    entity.setRotationYawHead(yaw);
                }
                else
                {
                    // Non-players always use the absolute values, wrapped, and get the same pitch
                    // folding.
                    float yaw = (float)MathHelper.wrapDegrees(ilocation3.getAbsolute());
                    float pitch = (float)MathHelper.wrapDegrees(ilocation4.getAbsolute());

                    if ((pitch > 90.0F) || (pitch < -90.0F))
                    {
                        pitch = MathHelper.wrapDegrees(180.0F - pitch);
                        yaw = MathHelper.wrapDegrees(yaw + 180.0F);
                    }

                    entity.setLocationAndAngles(ilocation.getAbsolute(), ilocation1.getAbsolute(), ilocation2.getAbsolute(), yaw, pitch);
                    entity.setRotationYawHead(yaw);
                }

                // Feedback reports the absolute coordinates, not the relative offsets.
                sendFeedback(icommandsender, this, ArgStrings.strings[(~0x7C0D & 0x7FEA)], new Object[] { entity.getName(), Double.valueOf(ilocation.getAbsolute()), Double.valueOf(ilocation1.getAbsolute()), Double.valueOf(ilocation2.getAbsolute()) });
            }
        }
        else
        {
            Entity entity1 = findSingleEntity(icommandsender, astring[(astring.length - 1)]);

            // Both entities must share a world; the moved entity is then dismounted and given the
            // destination's position and rotation.
            if (entity1.world != entity.world)
            {
                throw new CommandException(ArgStrings.strings[(0xBF3 & 0x17E7)]);
            }

            entity.mountEntity((Entity)null);

            if ((entity instanceof NetworkPlayer))
            {
                ((NetworkPlayer)entity).connection.teleportTo(entity1.posX, entity1.posY, entity1.posZ, entity1.rotationYaw, entity1.rotationPitch);
            }
            else
            {
                entity.setLocationAndAngles(entity1.posX, entity1.posY, entity1.posZ, entity1.rotationYaw, entity1.rotationPitch);
            }

            sendFeedback(icommandsender, this, ArgStrings.strings[(~0x1C19 & 0x3F4)], new Object[] { entity.getName(), entity1.getName() });
        }
    }
}
