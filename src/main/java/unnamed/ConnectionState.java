/*
 * Defines the protocol phases, each with an id and, for both directions, a two-way map between
 * packet ids and packet classes. The enum constructors build those maps from the class arrays, and
 * a static block then indexes every phase by id and every class by its phase. Encoding asks
 * getPacketId for a packet's number and decoding asks getPacket for a fresh instance by number.
 * fromId and fromPacket pick the phase from a handshake value or from an outgoing packet.
 */
package unnamed;

import com.google.common.collect.BiMap;
import com.google.common.collect.HashBiMap;
import com.google.common.collect.Maps;

import java.util.EnumMap;
import java.util.Map;

/**
 * The states a connection passes through, each with its own packet set. Within a state every
 * packet class has one id for the way it travels; the encoder writes that id before the packet
 * and the decoder makes a fresh packet from it. A packet class belongs to one state only, so
 * sending it tells the connection which state it must be in.
 */
public enum ConnectionState
{
    /**
     * The first packet of every connection: the handshake names the state to go on in.
     */
    INITIAL(-1,
        new Class[] {
            Handshake.class
        },
        new Class[0]),

    /**
     * Ids follow array position per direction, so HeldItemChangePacket is serverbound 0 and
     * BufferedPayload is serverbound 1, while IntListPacket is clientbound 0. Inserting or moving
     * a class renumbers every class after it.
     */
    PLAY(0,
        new Class[] {
            HeldItemChangePacket.class, BufferedPayload.class, NamedValue.class,
            ClickWindowPacket.class, ObjectSpawnPacket.class, TextMessage.class, QuadSlots.class,
            CloseWindowPacket.class, ChatPacket.class, PairBytes.class, AbilitiesPacket.class,
            FlagsFloat.class, EntityIdPacket.class, BlockPlacementPacket.class,
            BlockActionPacket.class, EmptyPacket.class, UuidRef.class, WrappedRef.class,
            ConfirmTransactionPacket.class, SetSlotPacket.class, NameRef.class,
            EntityActionPacket.class, PlayerMovePacket.class, PlayerPositionPacket.class,
            PlayerRotationPacket.class, PlayerPositionRotationPacket.class
        },
        new Class[] {
            IntListPacket.class, QuadStyles.class, ExplosionPacket.class, BlockEvent.class,
            EntityHeadLook.class, PositionedPayload.class, EntityAttach.class, PositionHint.class,
            TaggedRef.class, SignLine.class, IndexRef.class, EntityPositionPacket.class,
            ResultPacket.class, ExperienceUpdate.class, IndexedItem.class, RegionData.class,
            PlayerListPacket.class, PlayerSpawnPacket.class, UrlPacket.class, SetWindowItems.class,
            EntitySpawn.class, NamedBounds.class, SessionRequest.class, TeamPacket.class,
            EntityEquipment.class, IntValue.class, LongPair.class, TypedRecord.class,
            WindowSlotPacket.class, GeometryPacket.class, EntitySpawn2.class,
            EntityVelocityPacket.class, OwnerRef.class, ValueHolder.class, PositionPacket.class,
            EntityEffect.class, BinaryPayload.class, Handshake2.class, PlayerAbilitiesPacket.class,
            Toggle.class, ChunkBundle2.class, EffectSettings.class, AttributeList.class,
            TitlePacket.class, StateUpdate.class, ByteValuePacket.class, EntitySnapshot.class,
            ItemSlot.class, ChunkData.class, LabelEntry.class, ItemStackPacket.class,
            TypedStack.class, StringListPacket.class, WindowPropertyPacket.class, ScoreEntry.class,
            ScoreMap.class, ChunkPatch.class, EntityStatus.class, FloatTriple.class,
            EntityLinkPacket.class, ChunkBundle.class, EntityPassengers.class, HolderStack.class,
            HolderRef.class, StatusEffect.class, ConditionPacket.class, PairPacket.class,
            CountPacket.class, EntityMove.class, EntityRelativeMove.class, EntityLook.class,
            EntityRelativeMoveLook.class, SetSlot.class, SpawnObject.class
        }),

    /**
     * The server-list ping: a status request and a ping go up, the status and the pong come back.
     */
    STATUS(1,
        new Class[] {
            EmptyPacket2.class, TimestampPacket.class
        },
        new Class[] {
            JsonPacket.class, LongMessage.class
        }),

    /**
     * Serverbound, LoginStart is 0 and EncryptionResponse is 1. Clientbound, NbtPacket is 0 and
     * the ids run up to ValuePacket at 3.
     */
    LOGIN(2,
        new Class[] {
            LoginStart.class, EncryptionResponse.class
        },
        new Class[] {
            NbtPacket.class, EncryptionPacket.class, PlayerProfilePacket.class, ValuePacket.class
        });

    /**
     * Filled by the static block at the end rather than by the constructors, because an enum
     * constructor may not touch the enum's non-constant static fields.
     */
    private static final Map<Integer, ConnectionState> BY_ID = Maps.newHashMap();
    private static final Map<Class<? extends PacketListener>, ConnectionState> BY_PACKET = Maps.newHashMap();

    private final int id;
    /**
     * An EnumMap keyed by direction. Each state puts exactly two maps here, the serverbound one
     * and the clientbound one.
     */
    private final Map<ProtocolDirection, BiMap<Integer, Class<? extends PacketListener>>> packets = new EnumMap<>(ProtocolDirection.class);

    ConnectionState(int id, Class<? extends PacketListener>[] serverbound, Class<? extends PacketListener>[] clientbound)
    {
        this.id = id;
        this.register(ProtocolDirection.SERVERBOUND, serverbound);
        this.register(ProtocolDirection.CLIENTBOUND, clientbound);
    }

    /**
     * Ids count up from 0 in the order given.
     */
    private void register(ProtocolDirection direction, Class<? extends PacketListener>[] types)
    {
        BiMap<Integer, Class<? extends PacketListener>> ids = HashBiMap.create();

        for (Class<? extends PacketListener> type : types)
        {
            // The key is the map's size before the put, so ids run 0, 1, 2 without gaps. A class
            // listed twice in one array would make the BiMap throw, since it refuses a repeated
            // value.
            ids.put(ids.size(), type);
        }

        this.packets.put(direction, ids);
    }

    public int getId()
    {
        return this.id;
    }

    public String getName()
    {
        return this.name();
    }

    /**
     * The id of the packet's class in this state, or null when it does not travel that way here.
     */
    public Integer getPacketId(ProtocolDirection direction, PacketListener packet)
    {
        // The lookup uses the exact runtime class, so a subclass of a registered packet gets null.
        // The inverse view makes this a map lookup rather than a search.
        return this.packets.get(direction).inverse().get(packet.getClass());
    }

    /**
     * A new, empty packet of the class registered under the id, for the decoder to read into; null
     * for an unknown id.
     */
    public PacketListener getPacket(ProtocolDirection direction, int packetId)
    {
        Class<? extends PacketListener> type = this.packets.get(direction).get(packetId);

        if (type == null)
        {
            return null;
        }

        try
        {
            // The class needs a no-argument constructor this code can reach. A missing or
            // inaccessible constructor, or one that throws, surfaces as an IllegalStateException
            // carrying the class name.
            return type.getDeclaredConstructor().newInstance();
        }
        catch (ReflectiveOperationException e)
        {
            throw new IllegalStateException(type.getName(), e);
        }
    }

    /**
     * The state with the id that a handshake carries, or null.
     */
    public static ConnectionState fromId(int id)
    {
        // INITIAL answers to -1, PLAY to 0, STATUS to 1 and LOGIN to 2; any other id gives null.
        return BY_ID.get(id);
    }

    /**
     * The state that the packet's class belongs to.
     */
    public static ConnectionState fromPacket(PacketListener packet)
    {
        // This also matches the exact class only, so an unregistered class gives null.
        return BY_PACKET.get(packet.getClass());
    }

    static
    {
        for (ConnectionState state : values())
        {
            BY_ID.put(state.id, state);

            for (BiMap<Integer, Class<? extends PacketListener>> ids : state.packets.values())
            {
                for (Class<? extends PacketListener> type : ids.values())
                {
                    // A class registered in both directions of one state maps to that state. A
                    // class listed in two states ends up with the later-declared one, because it
                    // is written last.
                    BY_PACKET.put(type, state);
                }
            }
        }
    }
}
