/*
 * Modal prompt showing a read-only, word-wrapped message above a labelled input component, with OK
 * and Cancel buttons below. OK sets accepted to true and hides the dialog, while Cancel only hides
 * it. A caller can therefore read accepted once setVisible(true) returns.
 */
package unnamed;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSpinner;
import javax.swing.JTextArea;
import javax.swing.JTextField;

class InputDialog extends JDialog {
    /**
     * Evaluates to false; only OkListener sets it to true.
     */
    public boolean accepted = (0x2005 & 0x10a) != 0;

    public InputDialog(JComponent component, String label, String message) {
        // The value is 2, WindowConstants.DISPOSE_ON_CLOSE, so closing the window disposes it and
        // leaves accepted false.
        this.setDefaultCloseOperation(0x2d2 & ~0x6ef5);
        this.setLayout(new GridBagLayout());
        // The expression is true, so showing the dialog blocks the caller until OK, Cancel or
        // closing hides it.
        this.setModal((0x417 & 0x4141) != 0);
        if (component instanceof JSpinner) {
            JSpinner spinner = (JSpinner) component;
            JSpinner.DefaultEditor editor = (JSpinner.DefaultEditor) spinner.getEditor();
            JTextField textField = editor.getTextField();
            // Widens the spinner's text field to 4 columns; the cast requires a
            // JSpinner.DefaultEditor.
            textField.setColumns(~0x5fda & 0x1d94);
        }

        JPanel messagePanel = new JPanel();
        messagePanel.setLayout(new GridBagLayout());
        // The three panels sit in column 0 at rows 0, 1 and 2. Only the input row, with vertical
        // weight 1.0, takes extra height, and the button row has no weight in either direction.
        this.getContentPane().add(messagePanel, new GridBagConstraints(0x5097 & ~0x57ff, 0xe00 & 0x3168, 0x10c3 & ~0x79f9, ~0x57fa & 0x1211, 1.0D, 0.0D, 0x61db & 0x82e, 0x809 & 0xa1, new Insets(0x3010 & 0x822, 1 & 0x444a, 0 & 0x905, ~0x4f23 & 0x4e01), 0x1890 & 0x4208, 0x296 & 0x2100));
        messagePanel.setBackground(Color.white);
        // Only the bottom edge is non-zero, at 1 pixel, drawing a black line under the white
        // message panel.
        messagePanel.setBorder(BorderFactory.createMatteBorder(7 & 0x100, ~0x77fb & 0x2003, 0x2539 & ~0x7778, 0x2200 & 0x4550, Color.black));
        JTextArea messageArea = new JTextArea(message);
        messagePanel.add(messageArea, new GridBagConstraints(~0x7fef & 0x1eca, ~0x57de & 8, ~0x5b6e & 0x4003, 0x301 & 0x4095, 1.0D, 0.0D, 0x80a & 0x208f, 0x4243 & 0x1139, new Insets(~0x5b90 & 0x5815, 0x4027 & 0x105, 0x1525 & ~0x3ff2, 0x11e5 & ~0x5fe2), 0x20a4 & 0x408, ~0x7ffd & 0x119c));
        // Word wrap and line wrap are both switched on and editing is off, so long messages break
        // between words and cannot be changed.
        messageArea.setWrapStyleWord((~0x7ffe & 0x3a05) != 0);
        messageArea.setLineWrap((0x1011 & 0x22c1) != 0);
        messageArea.setBorder(BorderFactory.createEmptyBorder(0x1400 & ~0x7fe8, 0x6eb4 & ~0x6ffd, 0x2260 & 0x1581, 0x1102 & 0x6c10));
        messageArea.setEditable((2 & 0x228) != 0);
        JPanel inputPanel = new JPanel();
        this.getContentPane().add(inputPanel, new GridBagConstraints(~0x7fff & 0x4043, 0x2041 & ~0x7f60, 0x4509 & ~0x777e, 0x41d & 0x2203, 1.0D, 1.0D, 0xeda & 0x510e, 0x2802 & 0x45e0, new Insets(0x2125 & 0x5c95, 0x183f & ~0x1ffa, ~0x6abc & 0x208c, 0x10e5 & ~0x53f2), 0x14f6 & 0x4109, 0x4838 & 0x3001));
        JLabel promptLabel = new JLabel(label + Strings2.strings[~0x6c04 & 0x7bfb & (0x45de & 0x45de)]);
        inputPanel.add(promptLabel);
        inputPanel.add(component);
        JPanel buttonPanel = new JPanel();
        this.getContentPane().add(buttonPanel, new GridBagConstraints(0x2062 & 0x5408, 0x2c62 & ~0x6fe5, 0x82 & 0x3863, 0x653 & 0x25, 0.0D, 0.0D, 0x26d & ~0x6e0, ~0x2dff & 0x948, new Insets(~0x7f7b & 0x6420, 0x250a & ~0x3ffe, 0x34e & 0x2400, 0x2000 & 0x1403), 0x1088 & 0x240, 0x4060 & 0x2299));
        JButton okButton = new JButton(StringTable2.strings[0xf65 & 0x1d6d & (0x43f7 & 0x95b)]);
        buttonPanel.add(okButton);
        okButton.addActionListener(new OkListener(this));
        JButton cancelButton = new JButton(ArgStrings.strings[0x37ef & 0x1baf & (~0x5c44 & 0x3ff)]);
        buttonPanel.add(cancelButton);
        cancelButton.addActionListener(new CancelListener(this));
        // Opens at 320 by 175 pixels.
        this.setSize(new Dimension(0x2341 & 0x140, 0x31af & 0x48bf));
    }
}
