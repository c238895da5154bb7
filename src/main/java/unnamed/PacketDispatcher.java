package unnamed;

public class PacketDispatcher
{
}
