/*
 * Four answers as constants; their order fixes each one's ordinal.
 */
package unnamed;

/**
 * What the client answers when the server offers a resource pack (NameRef): loaded, declined,
 * failed to download, or accepted and downloading.
 */
public enum PackStatus
{
    LOADED,
    DECLINED,
    FAILED,
    ACCEPTED;
}
