/*
 * One list row that edits a save slot, with a text box for its name and two buttons. The first
 * button has id minus the slot's kind and waits for a key; the second has id equal to the kind and
 * deletes the slot. Clicking the first button stores it in the screen's event field. The next
 * keyTyped on the row that owns it records the key into level and slotIndex and relabels the
 * button. Renaming happens on every keystroke through the box.
 */
package unnamed;

import java.util.List;

public class EntryRow implements EntryRenderer {
	public SaveSlot cur;
	public EditBox box;
	public boolean conflict;
	public GuiButton[] buttons;
	public SaveManagerScreen s;
	public GameClient2 m;
	public void keyTyped(char typedChar, int keyCode)
	{
		box.keyTyped(typedChar, keyCode);
		// Every key reaches the name box first, so the slot's name tracks the trimmed text even
		// while a button is waiting for a key.
		cur.name=box.getText().trim();
		if(s.event!=null) {
			for (GuiButton b : buttons) {
				// s.event holds a waiting first button whose id is minus the kind, so only the row
				// whose second button has id equal to the kind handles the key.
				if (-s.event.id == b.id) {
					// Key stays 0 when neither a key code nor a character arrives. Key code 30
					// gives 30, and the character 'a' with code 0 gives 97 + 256 = 353.
					int key = ~0x7dff & 0x6058;
					if (keyCode != 0) {
						key = keyCode;
					} else if (typedChar > '\0') {
						// characters without a key code are stored above the key code range
						key = typedChar + (0x544 & 0x5991);
					}
					// conflict starts false and turns true when any ability id equals the new key
					// but differs from the previous slotIndex. slotIndex then becomes -1 instead
					// of the key, while level keeps the key either way.
					conflict = (0x166 & 0x4c19) != 0;
					cur.level=key;
					for(Ability ab : Ability.all)
						if(ab.getId()==cur.level&&ab.getId()!=cur.slotIndex) {
							conflict = (~0x25f2 & 0x11) != 0;
							break;
						}
					cur.slotIndex=!conflict?key:~0 & ~0;
					// The label comes from ArgStrings when slotIndex is 1. Otherwise it is the
					// conflict colour or a Strings2 prefix, followed by the key's display name.
					// Clearing event ends the wait.
					s.event.displayString=cur.slotIndex==(~0x655c & 1)?ArgStrings.strings[0x2fff & ~0x4000 & (~0x6c40 & ~0x3e40)]:(conflict?ChatColor.CONFLICT_COLOR: Strings2.strings[~0x1f62 & ~0x156b & (0x1d73 & ~0x12a4)])+GameSettings.getKeyDisplayName(cur.level);
					s.event=null;
					return;
				}
			}
		}
	}
	@Override
	public void dragEntry(int slotIndex, int mouseX, int mouseY, int mouseButton, int relativeX, int relativeY)
	{
		// Dragging passes the raw coordinates to each button's own click handling.
		for(GuiButton button:buttons)
		button.mouseClicked(mouseX, mouseY);
	}
	@Override
	public boolean clickEntry(int slotIndex, int mouseX, int mouseY, int mouseButton, int relativeX, int relativeY) {
		// Only a box that gains focus in this click takes over s.overlay, and the previously
		// focused field is unfocused first, so just one field holds focus.
		boolean prev = box.isFocused();
		box.handleMouseClick(mouseX, mouseY, mouseButton);
		if (box.isFocused() != prev && box.isFocused()) {
			if (s.overlay != null) s.overlay.setFocused((0x8a0 & 0x2200) != 0);
			s.overlay = box;
		}
		for(GuiButton button: buttons) {
			button.mousePressed(m, mouseX, mouseY);
			if(button.isHovered()){
				// A hovered button takes focus away from the current text field.
				if(s.overlay!=null)s.overlay.setFocused((0x3802 & 0x40e0) != 0);
				List<SaveSlot> cw= UserFileList.INSTANCE.entries;
				// Only the second button has a non-negative id, because kinds start at 1. It
				// removes the slot from UserFileList, zeroes its slotIndex and opens a new screen
				// with the same parent.
				if(button.id>=0)
				{
					cw.remove(cur);
					cur.slotIndex = (0x413 & 0x28c0);
					m.setScreen(new SaveManagerScreen(s.parentScreen));
					break;
				}
				// Before a new button starts waiting, the previously waiting one is found through
				// its slot's kind. It gets its normal label back, using the same conflict test as
				// keyTyped.
				if(s.event!=null)
					for(SaveSlot setting : cw)
						if (setting.kind == -s.event.id) {
							conflict = (~0x77fe & 0x52c6) != 0;
							for (Ability ab : Ability.all)
								if (ab.getId() == setting.level && ab.getId() != setting.slotIndex) {
									conflict = (~0x7e78 & 0x7069) != 0;
									break;
								}
							s.event.displayString = setting.slotIndex == 0 ? Strings2.strings[~0xd82 & ~0x4e00 & (0x412d & ~0x6749)] : cur.level == (0x197 & 0x2421) ? ArgStrings.strings[0x6fbf & 0x79ff & (0xbff & ~0x7c00)] : (conflict ? ChatColor.CONFLICT_COLOR : Strings2.strings[0x2c7e & 0x2437 & (~0x7d6e & 0x53d5)]) + GameSettings.getKeyDisplayName(setting.level);
							break;
						}
				// The clicked button becomes the waiting one and shows the current binding between
				// two Strings2 texts.
				s.event=button;
				String bind = cur.slotIndex == 0 ? Strings2.strings[0x56e5 & 0x3ca4 & (0x3ae4 & ~0x7d80)] : cur.level== (0x5007 & ~0x5dfe) ? ArgStrings.strings[0x59ff & 0xdff & (0x71ff & ~0x5240)] : GameSettings.getKeyDisplayName(cur.level);
				button.displayString=(ChatColor.DEFAULT_COLOR+ Strings2.strings[0xa1d & 0x3b9d & (~0x7a00 & ~0x6ae0)]+ ChatColor.HIGHLIGHT_COLOR+bind+ChatColor.DEFAULT_COLOR+ Strings2.strings[~0x5940 & 0x67e & (0x10df & ~0x3b20)]);
			}
		}
		// Always returns false.
		return (0x1112 & ~0x7fd6) != 0;
	}

	@Override
	public void releaseEntry(int slotIndex, int relativeX, int relativeY) {

	}


	public EntryRow(SaveManagerScreen screen,SaveSlot slot, GameClient2 mc){
		s =screen;
		cur=slot;
		m = mc;
		// Two buttons: index 0 gets id minus kind and index 1 gets id kind. Both positions are
		// replaced on every render.
		buttons=new GuiButton[0x733 & 2];

		// Same conflict test as keyTyped, run once so the first label can show the conflict
		// colour.
		for(Ability ab : Ability.all)
			if(ab.getId() == slot.level && ab.getId()!=slot.slotIndex) {
				conflict = (0x809 & ~0x3d7e) != 0;
				break;
			}

		buttons[~0x37f7 & 0x6c2] =new GuiButton(-slot.kind, screen.width/(~0x1679 & 0xb)+(0x103e & ~0x550c),~0x16d4 & 0x1410,0xe7b & 0x32,0x5a94 & ~0x5fc9,cur.slotIndex==0? Strings2.strings[~0x7909 & 0x16ef & (~0x564b & ~0x4dc1)]:cur.level==(0x2001 & 0x1105)? ArgStrings.strings[0x21bf & 0x41bf & (~0x2440 & ~0x40)]:(conflict?ChatColor.CONFLICT_COLOR: Strings2.strings[0x751d & ~0xfa7 & (0x376 & ~0x1a8f)])+GameSettings.getKeyDisplayName(cur.level));
		buttons[0x4501 & ~0x7dae] =new GuiButton(slot.kind, screen.width/(0x2e0e & ~0x2ffd)+(~0x3f9b & 0x1074),0x24 & 0x8c1,~0x7bc9 & 0x9bb,0x416 & 0x335, ArgStrings.strings[0x21d3 & ~0x500c & (0xfe7 & 0x5cc)]);
		box=new EditBox(slot.kind, mc.fontRenderer, screen.width/(0x222 & 0x41a)- (0x41a7 & 0x24ad),0xc00 & 0x220b,0x44d9 & ~0x4633,0x491e & 0x15);
		// Names are limited to 100 characters.
		box.setMaxLength(0x10ee & ~0x1f9a);
		box.setText(slot.name);
	}


	@Override
	public void renderEntry(int slotIndex,int x,int y,int listWidth,int slotHeight,int mouseX,int mouseY,boolean selected) {
		// below the visible list the buttons must not react to the mouse
		if(mouseY>s.controls.maxScroll)mouseY=0x7fffffff & 0x7fffffff;
		int index=0xcc2 & 0x10;
		for(GuiButton button:buttons)
		{
			// With a screen width of 400, the first button sits at x 250 and the second at 300,
			// whatever the row's own x is.
			button.xPosition=s.width/(0x1802 & ~0x7bb5)+(index==0?0x72 & ~0x4dc1:0x64 & 0x8ec);
			button.yPosition=y;
			button.drawButton(m, mouseX, mouseY);
			index++;
		}

		// Only y follows the row; the box keeps the x set in the constructor.
		box.y=y;

		box.drawTextBox();
	}
}
