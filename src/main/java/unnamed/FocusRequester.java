/*
 * Runnable that gives keyboard focus to a dialog's input component. A JSpinner is swapped for its
 * editor's text field, which is the part that accepts typing.
 */
package unnamed;

import javax.swing.JComponent;
import javax.swing.JSpinner;

class FocusRequester implements Runnable {
    final JComponent component;
    final InputDialog parent;

    FocusRequester(InputDialog parent, JComponent component) {
        this.parent = parent;
        this.component = component;
    }

    @Override
    public void run() {
        JComponent target = this.component;
        if (this.component instanceof JSpinner) {
            // Assumes the spinner's editor is a JSpinner.DefaultEditor; any other editor makes
            // this cast throw ClassCastException.
            JSpinner.DefaultEditor editor = (JSpinner.DefaultEditor) ((JSpinner) this.component).getEditor();
            target = editor.getTextField();
        }

        target.requestFocusInWindow();
    }
}
