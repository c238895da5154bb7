/*
 * Receives the yes/no answer from the confirm screen that ProfileLoginTask opens, and reports it
 * to the server as NameRef packets carrying the task's user name.
 */
package unnamed;

import com.google.common.util.concurrent.Futures;

class LoginResultHandler implements ConfirmListener
{
    final ProfileLoginTask task;

    LoginResultHandler(ProfileLoginTask task)
    {
        this.task = task;
    }

    @Override
    public void onResult(boolean result, int id)
    {
        // The dispatcher's client field is refreshed from the singleton before anything else uses
        // it.
        this.task.owner.minecraft = GameClient2.getInstance();

        if (result)
        {
            // On acceptance, ENABLED is recorded on the session listener if one exists and
            // ACCEPTED is sent; the download started next reports its outcome through
            // ProfileLoginCallback.
            if (this.task.owner.minecraft.getSessionListener() != null)
            {
                this.task.owner.minecraft.getSessionListener().setResourceStatus(ResourceStatus.ENABLED);
            }

            this.task.owner.connection.sendPacketNoListeners(new NameRef(this.task.userName, PackStatus.ACCEPTED));
            Futures.addCallback(this.task.owner.minecraft.getModManager().download(this.task.password, this.task.userName), new ProfileLoginCallback(this));
        }
        else
        {
            if (this.task.owner.minecraft.getSessionListener() != null)
            {
                this.task.owner.minecraft.getSessionListener().setResourceStatus(ResourceStatus.DISABLED);
            }

            this.task.owner.connection.sendPacketNoListeners(new NameRef(this.task.userName, PackStatus.DECLINED));
        }

        // Both branches end here: the server list is updated with the session listener, which may
        // be null, and the confirm screen is closed.
        ServerList2.updateServer(this.task.owner.minecraft.getSessionListener());
        this.task.owner.minecraft.setScreen((GameScreen) null);
    }
}
