/*
 * Tests widget logic without a GL context: EditBox, ScrollableList2, Ability key bindings, and the
 * SelectOption and LabelOption settings. EditBox is built with id 7 and a null font, and its state
 * is driven through setText, setSelectionStart, setCursorPosition and the delete calls. The
 * responder records the box id and the new text for each accepted edit. Ability keeps static state
 * shared across instances: charges and active flags are keyed by key code, and rebuildRegistry
 * must follow setKeyCode before a new code reaches its binding.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.*;

import java.util.ArrayList;
import java.util.List;
import java.util.Properties;
import org.junit.jupiter.api.Test;

/**
 * Widget rules that need no GL. The text field runs without a font (no scrolling). Typing and
 * pasting build on a hidden string, as does deleting a selection, so edits go by setText and
 * deletion at the caret. ScrollList and the option screens need GameClient2: out of reach.
 */
class WidgetTest {

    @Test
    void textIsCutToTheLimitPutsTheCaretAtTheEndAndMustPassTheValidator() {
        EditBox box = new EditBox(7, null, 0, 0, 100, 20);
        box.setMaxLength(5);
        // Seven characters are cut to the limit of 5, and the caret lands at 5, the end of the
        // text.
        box.setText("abcdefg");
        assertEquals("abcde", box.getText());
        assertEquals(5, box.getSelectionStart());
        box.setValidator(text -> !text.contains("x"));
        // "xyz" fails the validator, so the whole setText is refused and the old text stays.
        box.setText("xyz");
        assertEquals("abcde", box.getText());
        // Lowering the limit cuts the current text at once, without another setText.
        box.setMaxLength(3);
        assertEquals("abc", box.getText());
        assertFalse(box.keyTyped('q', 16));
    }

    @Test
    void wordsAndCharactersAreDeletedAtTheCaretAndTheResponderHearsOfIt() {
        EditBox box = new EditBox(7, null, 0, 0, 100, 20);
        // There are two spaces between "one" and "two"; the word deletions below depend on them.
        box.setText("one  two three");
        List<String> told = new ArrayList<>();
        box.setResponder(new ValueListener() {
            public void setValue(int index, float value) {}
            public void setFlag(int index, boolean value) {}
            public void setText(int index, String value) { told.add(index + ":" + value); }
        });
        // Caret 8 sits just after "two". Deleting one word back removes indices 5 to 8, which
        // leaves three spaces and the caret at 5. The next backward word deletion takes "one" and
        // two of those spaces, removing indices 0 to 5.
        box.setSelectionStart(8);
        box.deleteWords(-1);
        assertEquals("one   three", box.getText());
        assertEquals(5, box.getCursorPos());
        box.deleteWords(-1);
        assertEquals(" three", box.getText());
        // Going forward from 0, only the leading space goes: a forward word deletion stops at the
        // start of the next word.
        box.deleteWords(1);
        assertEquals("three", box.getText());
        box.setSelectionStart(2);
        // Caret 2 in "three" points at 'r', which is the character removed.
        box.deleteChars(1);
        assertEquals("thee", box.getText());
        box.setValidator(text -> text.length() >= 4);
        // Removing the 'h' would leave "tee", three characters, which the validator refuses; the
        // text, the caret and the responder's list are all unchanged.
        box.deleteChars(-1);
        assertEquals("thee", box.getText());
        assertEquals(2, box.getCursorPos());
        // One entry per accepted edit, each prefixed with the box id 7; the refused deletion adds
        // nothing.
        assertEquals(List.of("7:one   three", "7: three", "7:three", "7:thee"), told);
    }

    @Test
    void theSelectionRunsFromTheCaretEndToTheCursorEndEitherWayAndStaysInTheText() {
        EditBox box = new EditBox(7, null, 0, 0, 100, 20);
        box.setText("hello world");
        // The selection runs from the caret at 3 to the cursor at 9, which is "lo wor"; moving the
        // cursor to 1 gives indices 1 to 3, "el".
        box.setSelectionStart(3);
        box.setCursorPosition(9);
        assertEquals("lo wor", box.getSelectedText());
        box.setCursorPosition(1);
        assertEquals("el", box.getSelectedText());
        // A cursor of 99 is clamped to the text length, 11.
        box.setCursorPosition(99);
        assertEquals(11, box.getCursorPos());
        // After a caret of -4 the selection is empty, and the word step below counts from 0, which
        // shows the caret was clamped to the start.
        box.setSelectionStart(-4);
        assertEquals("", box.getSelectedText());
        box.setCursorPosition(9);
        // Word steps go from the caret, not the cursor: from 0, skipping "hello" and the space,
        // the step lands on 6.
        assertEquals(6, box.getPosAfterWords(1));
        box.moveCursorToEnd();
        // The caret is at the end, 11, so one word back lands on 6, the start of "world".
        box.setCursorPosition(2);
        assertEquals(6, box.getPosAfterWords(-1));
        box.setSelectionStart(8);
        assertEquals(11, box.getPosAfterWords(1));
    }

    @Test
    void scrolledListRowsAreFoundUnderThePointerInsideTheBoxOnly() {
        // The count is held in an array so the anonymous list can read a value that the test
        // changes later.
        int[] count = {12};
        ScrollableList2 list = new ScrollableList2(null, 10, 110, 20, 80, 10, "rows") {
            protected int getEntryCount() { return count[0]; }
            protected void beforeRender() {}
            protected void onSelect(int index, boolean doubleClick) {}
            protected void drawEntry(int index, int right, int top, int height, int mouseX, int mouseY, boolean selected) {}
        };
        // Twelve rows of 10 make 120 pixels, and 120 - 64 leaves a visible span of 56, which is 4
        // less than the 60 between 20 and 80.
        assertEquals(64, list.getMaxScroll());
        // Row 0 starts at y 24, so y 23 is above every row.
        assertEquals(0, list.getEntryAt(50, 24));
        assertEquals(-1, list.getEntryAt(50, 23));
        // At x 110 no row is found even though y 50 lies among the rows, so the pointer must also
        // be inside the box across.
        assertEquals(-1, list.getEntryAt(110, 50));
        list.scrollOffset = 15;
        // Scrolled by 15, y 24 is 15 pixels into the rows, which falls in row 1.
        assertEquals(1, list.getEntryAt(50, 24));
        count[0] = 3;
        // Three rows, 30 pixels, fit the span, so there is nothing to scroll.
        assertEquals(0, list.getMaxScroll());
        list.scrollOffset = 0;
        // y 60 is 36 pixels into the rows, row 3, past the last row index of 2.
        assertEquals(-1, list.getEntryAt(50, 60));
    }

    @Test
    void keyPressesReachABindingByItsCurrentCodeOnceTheRegistryIsRebuilt() {
        Ability attack = new Ability("test.key.attack", 301, "test.category");
        Ability use = new Ability("test.key.use", 302, "test.category");
        // Charges count presses: two adds on 301 give two consumes, and the third consume fails.
        Ability.addCharge(301);
        Ability.addCharge(301);
        assertTrue(attack.consumeCharge());
        assertTrue(attack.consumeCharge());
        assertFalse(attack.consumeCharge());

        attack.setKeyCode(303);
        Ability.rebuildRegistry();
        Ability.addCharge(301);
        // After the rebuild, code 301 no longer reaches attack.
        assertFalse(attack.consumeCharge());
        Ability.setActive(303, true);
        assertTrue(attack.isActive());

        use.setKeyCode(303);
        Ability.rebuildRegistry();
        Ability.addCharge(303);
        // With both bindings on 303, a single charge reaches exactly one of them; the test does
        // not fix which one.
        assertTrue(attack.consumeCharge() ^ use.consumeCharge());

        attack.setKeyCode(0);
        // The original id is the code given to the constructor, 302, as the charge on 302 reaching
        // use shows.
        use.setKeyCode(use.getOriginalId());
        Ability.rebuildRegistry();
        Ability.addCharge(0);
        Ability.addCharge(302);
        // Code 0 leaves attack unreached by a charge on 0.
        assertFalse(attack.consumeCharge());
        assertTrue(use.consumeCharge());

        Ability.addCharge(302);
        // resetAll clears both the pending charge on use and the active flag set on attack
        // earlier.
        Ability.resetAll();
        assertFalse(attack.isActive());
        assertFalse(use.consumeCharge());
    }

    @Test
    void cycledSettingsStepBackToTheDefaultAndReadTheirValueByName() {
        SelectOption clouds = new SelectOption("clouds", 0);
        assertTrue(clouds.isMode0());
        // The option has four modes: two steps reach mode 2, whose value is "fancy", and the
        // fourth step wraps back to mode 0.
        clouds.next();
        clouds.next();
        assertEquals("fancy", clouds.getValue());
        assertEquals(StringTable.strings[997], clouds.getDescription());
        assertTrue(clouds.isMode2());
        clouds.next();
        assertTrue(clouds.isMode3());
        clouds.next();
        assertTrue(clouds.isMode0());
        Properties pack = new Properties();
        pack.setProperty("clouds", "fast");
        // Loading reads the option's own name from the properties; "fast" maps to index 1.
        clouds.load(pack);
        assertEquals(1, clouds.getIndex());
        pack.setProperty("clouds", "none such");
        // An unknown value sets the option back to mode 0.
        clouds.load(pack);
        assertTrue(clouds.isMode0());
        LabelOption toggle = new LabelOption("toggle", 0);
        // setValue answers true for an accepted value, and "true" gives mode 1.
        assertTrue(toggle.setValue("true"));
        assertTrue(toggle.isMode1());
    }
}
