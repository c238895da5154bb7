/*
 * Unchecked Error type that carries no message or cause.
 */
package unnamed;

public class PacketError extends Error 
{
	public PacketError()
	{
		super();
	}
}
