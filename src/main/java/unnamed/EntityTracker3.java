/*
 * Rebuilds two lists on every tick while a world is loaded: the active game objects from the world
 * session's input handler, and the subset whose getLiving is true. It then ticks each active
 * object. render draws the living subset unless the GUI is hidden, and draws the radial menu while
 * the prompt state is active. The constructor registers the tracker with game.entityModels, and
 * onEvent handles a SimpleEvent by capturing PromptScreen.instance and refreshing the lists.
 * render reads currentState, which only onEvent assigns, so a SimpleEvent must arrive before the
 * first render.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public class EntityTracker3 extends GameSubsystem implements EventListener {
    private PromptScreen currentState;
    private final GameClient2 game;
    private final List<AbstractSizedElement> controllableEntities;
    public final List<GameObject> entities;

    @Override
    public void onEvent(Event event) {
        if (event instanceof SimpleEvent) {
            currentState = PromptScreen.instance;
            this.refreshEntities();
        }

    }

    public EntityTracker3(GameClient2 game) {
        super(game);
        this.game = game;
        this.entities = new ArrayList<>();
        this.controllableEntities = new ArrayList<>();
        this.game.entityModels.register(this);
    }

    private void refreshEntities() {
        // Both lists are cleared in place and refilled, so anyone holding the public entities list
        // sees the new contents each tick.
        this.entities.clear();
        this.controllableEntities.clear();
        this.game.gameOptions.worldSession.inputHandler.getModules().stream().filter(GameObject::getActive).forEach((entity) -> {
            this.entities.add(entity);
            if (entity.getLiving()) {
                // Any object whose getLiving returns true must be an AbstractSizedElement, or this
                // cast throws ClassCastException.
                AbstractSizedElement living = (AbstractSizedElement) entity;
                this.controllableEntities.add(living);
            }

        });
    }

    @Override
    public void tick() {
        super.tick();
        if (this.game.world != null) {
            this.refreshEntities();
            this.entities.forEach(GameObject::tick);
        }
    }

    @Override
    public void render(float partialTicks) {
        super.render(partialTicks);
        if (!this.game.options.hideGUI) {
            this.game.gameOptions.worldSession.renderItems(this.controllableEntities);
        }

        if (this.game.gameOptions.isSupportedPlatform && this.currentState.getActive()) {
            this.game.gameOptions.radialMenu.render();
        }

    }
}
