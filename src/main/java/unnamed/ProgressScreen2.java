/*
 * Stores the title, stage and percentage in fields and draws them only in drawScreen. Every
 * setter, including the Reporter callbacks, goes through the four progress methods. Setting a
 * title clears the stage, and setting a stage resets the percentage to 0.
 */
package unnamed;

/**
 * A screen that waits on work done elsewhere (a download, joining a world): a title, the step
 * under way and its percentage. It closes itself once told the work is done.
 */
public class ProgressScreen2 extends GameScreen implements Reporter {

    private String title = "";
    private String stage = "";
    private int progress;
    private boolean doneWorking;

    public void displaySavingString(String title) {
        this.title = title;
        // A new title empties the stage, which hides the percentage line until a stage is set.
        this.displayLoadingString("");
    }

    public void resetProgressAndMessage(String title) {
        this.displaySavingString(title);
    }

    public void displayLoadingString(String stage) {
        this.stage = stage;
        // Each new stage starts again at 0 percent.
        this.setLoadingProgress(0);
    }

    public void setLoadingProgress(int progress) {
        this.progress = progress;
    }

    public void setDoneWorking() {
        this.doneWorking = true;
    }

    /** As a download's progress sink (FileDownloader): title, stage, percent, done. */
    @Override
    public void setName(String name) { this.displaySavingString(name); }

    @Override
    public void setTitle(String title) { this.resetProgressAndMessage(title); }

    @Override
    public void setDescription(String description) { this.displayLoadingString(description); }

    @Override
    public void setIndex(int index) { this.setLoadingProgress(index); }

    @Override
    public void reset() { this.setDoneWorking(); }

    @Override
    protected void keyTyped(char typedChar, int keyCode) {
    }

    @Override
    public boolean doesGuiPauseGame() {
        return false;
    }

    @Override
    public void drawScreen(int mouseX, int mouseY, float partialTicks) {
        if (this.doneWorking) {
            // The screen closes on the first draw after setDoneWorking, not when that method is
            // called.
            this.mc.setScreen(null);
        } else {
            this.drawWorldOrBackground();
            this.drawCenteredString(this.fontRenderer, this.title, this.width / 2, 70, 16777215);

            if (!this.stage.isEmpty()) {
                // For example, stage "Downloading" at 40 is drawn as "Downloading 40%".
                this.drawCenteredString(this.fontRenderer, this.stage + " " + this.progress + "%", this.width / 2, 90, 16777215);
            }

            super.drawScreen(mouseX, mouseY, partialTicks);
        }
    }
}
