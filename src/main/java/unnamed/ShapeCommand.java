/*
 * Spawns particles of a named type in a ServerWorld. The arguments are the type name, x, y and z
 * relative to the sender, three offsets, a speed, an optional count and an optional flag argument.
 * The name is matched against ParticleType.values(), numbers attached to the name fill an int
 * array, and the request goes to sendParticlesNear before feedback is sent.
 */
package unnamed;

import java.util.List;

public class ShapeCommand extends BaseCommand {
    @Override
    public String getName() {
        return Lang.strings[0x3a7&~0x1058];
    }

    @Override
    public String getUsage(CommandSender sender) {
        return ClassNameTable.strings[0x41e0&0x96c];
    }

    @Override
    public int getPermissionLevel() {
        return 2;
    }

    @Override
    public void execute(CommandSender sender, String[] args) throws CommandException {
        if (args.length < 8) {
            throw new BadArgumentException(ClassNameTable.strings[0x49e4&~0x4e9f]);
        } else {
            boolean flag = false;
            ParticleType enumparticletypes = null;

            for (ParticleType particlename : ParticleType.values()) {
                // Types that take arguments match by prefix, because their name carries the
                // numbers; others need an exact match. The first match in values() order wins.
                if (particlename.hasArguments()) {
                    if (args[0].startsWith(particlename.getCommandName())) {
                        flag = true;
                        enumparticletypes = particlename;
                        break;
                    }
                } else if (args[0].equals(particlename.getCommandName())) {
                    flag = true;
                    enumparticletypes = particlename;
                    break;
                }
            }

            if (!flag) {
                throw new CommandException(ClassNameTable.strings[0x3175&~0x7296], new Object[] {args[0]});
            } else {
                String particleName = args[0];
                Vec3 position = sender.getPlayer();
                // Each value passes through float, so it keeps only float precision before being
                // widened back to double.
                double posX = (double)((float)parseCoordinateValue(position.xCoord, args[1], true));
                double posY = (double)((float)parseCoordinateValue(position.yCoord, args[2], true));
                double posZ = (double)((float)parseCoordinateValue(position.zCoord, args[3], true));
                double offsetX = (double)((float)parseDouble(args[4]));
                double offsetY = (double)((float)parseDouble(args[5]));
                double offsetZ = (double)((float)parseDouble(args[6]));
                double speed = (double)((float)parseDouble(args[7]));
                int i = 0;

                // The count defaults to 0 and may not be negative.
                if (args.length > 8) {
                    i = parseMinInt(args[8], 0);
                }

                // flag1 is true only when a tenth argument equals that one string; a missing or
                // different value gives false.
                boolean flag1 = args.length > 9 && ColorStrings.strings[0x473d&0x11bc].equals(args[9]);
                World world = sender.getServer();

                // Outside a ServerWorld nothing is sent and no feedback is given.
                if (world instanceof ServerWorld) {
                    ServerWorld rworld = (ServerWorld)world;
                    int[] aint = new int[enumparticletypes.getArgCount()];

                    if (enumparticletypes.hasArguments()) {
                        // Numeric arguments are appended to the particle name
                        String[] astring = args[0].split(Labels.strings[0x13d9&0x63f9], 3);

                        // With limit 3, the split yields the name plus at most two pieces. Piece k
                        // goes into aint[k - 1], and a non-numeric piece ends the command with an
                        // error.
                        for (int k = 1; k < astring.length; ++k) {
                            try {
                                aint[k - 1] = Integer.parseInt(astring[k]);
                            } catch (NumberFormatException ex) {
                                throw new CommandException(ClassNameTable.strings[0x3163&0xb7d], new Object[] {args[0]});
                            }
                        }
                    }

                    rworld.sendParticlesNear(enumparticletypes, flag1, posX, posY, posZ, i, offsetX, offsetY, offsetZ, speed, aint);
                    // The reported count is at least 1, so a count of 0 shows as 1.
                    sendFeedback(sender, this, ClassNameTable.strings[0x25e2&~0x7c94], new Object[] {particleName, Integer.valueOf(Math.max(i, 1))});
                }
            }
        }
    }

    @Override
    public List<String> tabComplete(CommandSender server, String[] args, BlockPos position) {
        // Particle names complete the first argument and coordinates arguments two to four; the
        // tenth offers two fixed choices.
        return args.length == 1 ? completeOptions(args, ParticleType.getCommandNames()) : (args.length > 1 && args.length <= 4 ? getPosCompletions(args, 1, position) : (args.length == 10 ? completeOptions(args, new String[] {Lang.strings[0xac1&~0x682c], ColorStrings.strings[0x19be&0x77c]}) : null));
    }
}
