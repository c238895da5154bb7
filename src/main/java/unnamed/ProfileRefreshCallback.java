/*
 * Sends the server a NameRef for one profile name when a future ends, LOADED on success and FAILED
 * on failure, over the owning PacketDispatcher's connection; the result value itself is ignored.
 */
package unnamed;

import com.google.common.util.concurrent.FutureCallback;

class ProfileRefreshCallback implements FutureCallback<Object>
{
    final String profileName;
    final PacketDispatcher owner;

    public void onSuccess(Object object)
    {
        this.owner.connection.sendPacketNoListeners(new NameRef(this.profileName, PackStatus.LOADED));
    }

    public void onFailure(Throwable throwable)
    {
        this.owner.connection.sendPacketNoListeners(new NameRef(this.profileName, PackStatus.FAILED));
    }

    ProfileRefreshCallback(PacketDispatcher owner, String profileName)
    {
        this.owner = owner;
        this.profileName = profileName;
    }
}
