/*
 * Handles OK by setting the dialog's accepted flag to true and only then hiding it, so the flag is
 * already set when a modal wait ends.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class OkListener implements ActionListener {
    final InputDialog dialog;

    @Override
    public void actionPerformed(ActionEvent event) {
        this.dialog.accepted = (0x6141 & ~0x61fc) != 0;
        this.dialog.setVisible((0xae & 0x2300) != 0);
    }

    OkListener(InputDialog dialog) {
        this.dialog = dialog;
    }
}
