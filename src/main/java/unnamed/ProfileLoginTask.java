/*
 * Runnable that opens a confirm screen with two translated strings and id 0; the answer goes to a
 * LoginResultHandler, which reads this task's owner, user name and password.
 */
package unnamed;

class ProfileLoginTask implements Runnable
{
    final String userName;
    final String password;
    final PacketDispatcher owner;

    ProfileLoginTask(PacketDispatcher owner, String userName, String password)
    {
        this.owner = owner;
        this.userName = userName;
        this.password = password;
    }

    @Override
    public void run()
    {
        this.owner.minecraft.setScreen(new ConfirmScreen2(new LoginResultHandler(this), Translator.translate(StringTable3.entries[648]), Translator.translate(StringTable3.entries[649]), 0));
    }
}
