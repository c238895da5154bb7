/*
 * Closes the dialog on Cancel without touching its accepted flag, so the flag stays false unless
 * OK ran earlier.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class CancelListener implements ActionListener {
    final InputDialog dialog;

    CancelListener(InputDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void actionPerformed(ActionEvent event) {
        // The expression is 0, so this passes false and hides the dialog.
        this.dialog.setVisible((0x501a & 0x2904) != 0);
    }
}
