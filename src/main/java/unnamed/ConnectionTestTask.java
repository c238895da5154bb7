/*
 * Runnable that GameOptionsScreen starts on its own thread to test the sound device. If the
 * owner's sound handler has a device, it shows a waiting HintPanel, opens the device, waits two
 * seconds, closes it and waits two more, then shows a result panel whose last line depends on the
 * device's working flag. A missing handler or device, or any exception during the test, shows a
 * different panel instead.
 */
package unnamed;

class ConnectionTestTask implements Runnable {
    final GameOptionsScreen owner;

    @Override
    public void run() {
        if (owner.mc.getSoundHandler() != null && owner.mc.getSoundHandler().handler.device != null) {
            owner.mc.setScreen(new HintPanel(owner, false, true, new String[] {Translations.translate(StringTable2.strings[0x33cd & 0x3e5])}));

            try {
                owner.mc.getSoundHandler().handler.device.open();
                Thread.sleep(2000L);
                owner.mc.getSoundHandler().handler.device.close();
                Thread.sleep(2000L);
                owner.mc.setScreen(new HintPanel(owner, true, false, new String[] {StringTable2.strings[0x4bcf & 0x13c6], StringTable2.strings[0x3c7 & 0x63c7] + (owner.mc.getSoundHandler().handler.device.working ? StringTable2.strings[~0x7436 & 0x3da] : StringTable2.strings[~0x7816 & 0x23c9])}));
            } catch (Exception exception) {
                owner.mc.setScreen(new HintPanel(owner, true, false, new String[] {StringTable2.strings[0x3cc & 0x27c4]}));
            }
        } else {
            owner.mc.setScreen(new HintPanel(owner, true, false, new String[] {StringTable2.strings[0x3cc & 0xfc5]}));
        }
    }

    ConnectionTestTask(GameOptionsScreen screen) {
        owner = screen;
    }
}
