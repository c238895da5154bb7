/*
 * Reports the outcome of the download started after the user accepted, sending a NameRef for the
 * task's user name: LOADED on success, FAILED on any failure.
 */
package unnamed;

import com.google.common.util.concurrent.FutureCallback;

class ProfileLoginCallback implements FutureCallback<Object>
{
    final LoginResultHandler handler;

    public void onFailure(Throwable throwable)
    {
        this.handler.task.owner.connection.sendPacketNoListeners(new NameRef(this.handler.task.userName, PackStatus.FAILED));
    }

    ProfileLoginCallback(LoginResultHandler handler)
    {
        this.handler = handler;
    }

    public void onSuccess(Object object)
    {
        this.handler.task.owner.connection.sendPacketNoListeners(new NameRef(this.handler.task.userName, PackStatus.LOADED));
    }
}
