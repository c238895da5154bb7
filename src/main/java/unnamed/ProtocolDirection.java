/*
 * SERVERBOUND has ordinal 0 and CLIENTBOUND ordinal 1.
 */
package unnamed;

/**
 * Which way a packet travels: to the client or to the server. Each connection state keeps its
 * packet ids apart for the two ways.
 */
public enum ProtocolDirection
{
    SERVERBOUND,
    CLIENTBOUND;
}
