/*
 * Builds the full command table at construction and acts as the sink for command feedback. A
 * common set is always registered; a server-only set is added when GameBase reports server
 * commands, and SaveCommand2 otherwise. Registration order decides which command keeps a shared
 * name or alias. The constructor then hands itself to BaseCommand, so notify receives each
 * sendFeedback call and spreads the message to ops, the server and the sender.
 */
package unnamed;

public class RootCommands extends CommandDispatcher implements CommandNotifier {

    public RootCommands() {
        this.register(new TimeCommand());
        this.register(new GameModeCommand2());
        this.register(new GameModeCommand());
        this.register(new ApplyStateCommand());
        this.register(new SaveCommand());
        this.register(new ToggleDownfallCommand());
        this.register(new TimeCommand2());
        this.register(new ExperienceCommand());
        this.register(new TeleportCommand());
        this.register(new EffectCommand2());
        this.register(new SetSlotCommand());
        this.register(new AttributeCommand());
        this.register(new EffectCommand());
        this.register(new EnchantCommand());
        this.register(new ShapeCommand());

        this.register(new SayCommand());
        this.register(new ShowSeedCommand());
        this.register(new HelpCommand());
        this.register(new ProfileCommand());
        this.register(new WhisperCommand());
        this.register(new MessageCommand());

        this.register(new ClearCommand());
        this.register(new SetSpawnCommand());
        this.register(new GameRuleCommand());
        this.register(new EntityConfigCommand());
        this.register(new EntityDataCommand2());
        this.register(new SpreadPlayersCommand());
        this.register(new MoveCommand());
        this.register(new ScoreboardCommand());
        this.register(new SetBlockCommand());
        this.register(new ScoreSetCommand());
        this.register(new AdvancementCommand());
        this.register(new SummonCommand());
        this.register(new SetBlockCommand2());
        this.register(new FillCommand2());
        this.register(new CloneCommand());
        this.register(new FillCommand());
        this.register(new TileEntityDataCommand());
        this.register(new TestForBlockCommand());
        this.register(new JsonMessageCommand());
        this.register(new WorldBorderCommand());
        this.register(new ComponentCommand());
        this.register(new EntityDataCommand());

        // Requires GameBase.getInstance() to be set when this object is built.
        if (GameBase.getInstance().hasServerCommands()) {
            this.register(new DeopCommand());
            this.register(new OpCommand());
            this.register(new DisconnectCommand());
            this.register(new ReloadCommand());
            this.register(new SaveOffCommand());
            this.register(new SaveOnCommand());
            this.register(new BanIpCommand());
            this.register(new BanIpCommand2());
            this.register(new BanPlayerCommand());
            this.register(new ListCommand());
            this.register(new BanCommand());
            this.register(new SetNameCommand());
            this.register(new TpsCommand());
            this.register(new WhitelistCommand());
            this.register(new SetViewDistanceCommand());
        } else {
            this.register(new SaveCommand2());
        }

        // From here on, feedback from commands flows to notify below.
        BaseCommand.setFeedbackSink(this);
    }

    @Override
    public void notify(CommandSender sender, Command cmd, int type, String key, Object... args) {
        boolean sendToOps = true;
        GameBase mcserver = GameBase.getInstance();
        // Ops are told only when the sender's isPlayer returns true; for an AbstractEntity that is
        // a game rule unless no server is running.
        if (!sender.isPlayer()) {
            sendToOps = false;
        }
        // Gray italic line naming the sender and carrying the translated feedback.
        TextComponent txt = new TranslatableComponent(StringTable2.strings[0xe6 & ~0x7159], sender.getName(), new TranslatableComponent(key, args));
        txt.getStyle().setColor(ChatColor.GRAY);
        txt.getStyle().setItalic(Boolean.valueOf(true));
        if (sendToOps) {
            for (PlayerEntity entityplayer : mcserver.getPlayerList().getPlayers()) {
                // Each op other than the sender receives it, provided the sender may use the
                // command.
                if (entityplayer != sender && mcserver.getPlayerList().isOp(entityplayer.getGameProfile()) && cmd.canUse(sender)) {
                    boolean flag = sender instanceof GameBase && GameBase.getInstance().broadcastsConsoleCommands();
                    boolean flag1 = sender instanceof TextSink && GameBase.getInstance().broadcastsRemoteCommands();
                    // Console senders need console broadcasting, TextSink senders need remote
                    // broadcasting, and any other sender always qualifies.
                    if (flag || flag1 || !(sender instanceof TextSink) && !(sender instanceof GameBase)) {
                        entityplayer.sendMessage(txt);
                    }
                }
            }
        }
        // The server receives the line when a game rule is on, unless the server is the sender.
        if (sender != mcserver && mcserver.levels[0].getGameRules().getBoolean(ArgStrings.strings[~0x6d39 & 0x2a60])) {
            mcserver.sendMessage(txt);
        }
        boolean flag2 = mcserver.levels[0].getGameRules().getBoolean(Strings2.strings[0xebf & 0x53ef]);
        // A command-running entity's own notify flag replaces the game rule for feedback to
        // itself.
        if (sender instanceof AbstractEntity) {
            flag2 = ((AbstractEntity) sender).isNotifyEnabled();
        }
        // The sender gets the plain message when bit 0 of type is clear and flag2 holds; e.g. type
        // 1 suppresses it for every sender but the server, which always gets it.
        if ((type & 1) != 1 && flag2 || sender instanceof GameBase) {
            sender.sendMessage(new TranslatableComponent(key, args));
        }
    }
}
