package unnamed;

import com.google.common.util.concurrent.FutureCallback;

/**
 * Records profileName in the owner's table as LOADED on success or FAILED on any error. The result
 * value is ignored.
 */
class ProfileRefreshCallback implements FutureCallback<Object>
{
    final String profileName;
    final PacketDispatcher owner;

    public void onSuccess(Object object)
    {
        this.owner.entryTable.update(new NameRef(this.profileName, Entry.LOADED));
    }

    public void onFailure(Throwable throwable)
    {
        this.owner.entryTable.update(new NameRef(this.profileName, Entry.FAILED));
    }

    ProfileRefreshCallback(PacketDispatcher owner, String profileName)
    {
        this.owner = owner;
        this.profileName = profileName;
    }
}
