/*
 * Completes the frame's future with null when its window is closing, unless a matching location
 * already completed it.
 */
package unnamed;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class WindowCloseListener extends WindowAdapter {
    final BrowserLoginFrame frame;

    @Override
    public void windowClosing(WindowEvent e) {
        if(!frame.completed)
            frame.future.complete(null);
    }

    WindowCloseListener(BrowserLoginFrame frame) {
        this.frame = frame;
    }
}
