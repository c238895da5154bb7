/*
 * Base for toggled, screen-positioned modules. The constructor derives a lower-cased key from the
 * name and builds a resource location from that key. When atomic is true, it also registers the
 * object in the input handler's module list and in the by-class map under its runtime class.
 * Screen position is a ValuePair of an anchor plus an x/y offset; getX and getY add the offset to
 * the anchor's point at the current scaled resolution. snapToNearest rewrites that pair against
 * the closest anchor while keeping the object in the same place.
 */
package unnamed;

import com.google.common.collect.Sets;

import java.awt.geom.Point2D;
import java.util.Set;

public abstract class GameObject {
	private final String key;
	private final int id;
	public final String name;
	public boolean visible;
	/**
	 * Fixed at construction: true when the runtime object is an AbstractSizedElement.
	 */
	private final boolean living;
	public final Set<SettingBuilder> components;
	private final ResourceLocation location;
	/**
	 * Null means not yet checked; after the first isReady call it holds the lookup result.
	 */
	private Boolean loaded;
	private boolean active;
	/**
	 * Created lazily by getPlacement, so getPlacement never returns null.
	 */
	private ValuePair placement;
	protected final GameClient2 game;

	public void setActive(boolean active) {
		this.active = active;
	}

	public GameObject(String key) {
		// Uses id -1 and registers the object.
		this(key, -1, true);
	}

	// The load check runs only once; its result is cached in "loaded".
	public boolean isReady() {
		if (loaded == null) {
			// Set before the lookup, so a lookup that throws still leaves a cached false and is
			// not tried again.
			loaded = false;
			try {
				game.getResourceManager().getResource(getLocation());
				loaded = true;
			} catch (Exception ignored) {
			}
		}
		// The key and location checks still run on every call; only the resource lookup is cached.
		return key != null && !key.isEmpty() && getLocation() != null && loaded != null && loaded;
	}

	public ResourceLocation getLocation() {
		return location;
	}

	public String getConstantName() {
		return name.replace(Strings2.strings[73], Strings2.strings[16]).toUpperCase();
	}

	public float getX() {
		ScaledResolution res = new ScaledResolution(game);
		// Anchor x at the scaled width plus the stored offset: an anchor at x 100 with a primary
		// offset of 5 gives 105.
		return getPlacement().getEntity().getX(res.getScaledWidth()) + getPlacement().getPrimary();
	}

	public float getY() {
		ScaledResolution res = new ScaledResolution(game);
		return getPlacement().getEntity().getY(res.getScaledHeight()) + getPlacement().getSecondary();
	}

	public GameObject(String key, int id) {
		this(key, id, true);
	}

	public GameObject(String key, int id, boolean atomic) {
		this.components = Sets.newLinkedHashSet();
		this.game = GameClient2.getInstance();
		this.name = key;
		// name keeps the caller's text, while key is the lower-cased form after one replacement,
		// and the location is built from key.
		this.key = key.replace(Strings2.strings[73], Strings2.strings[16]).toLowerCase();
		this.location = new ResourceLocation(GameStringTable.strings[725] + this.key + Strings2.strings[322]);
		this.id = id;
		// instanceof checks the runtime subclass, so the result is correct even inside this
		// superclass constructor.
		this.living = this instanceof AbstractSizedElement;
		if (atomic) {
			// Registration runs before any subclass constructor body, so the object is already
			// listed while it is still being built.
			game.gameOptions.worldSession.inputHandler.getModules().add(this);
			game.gameOptions.worldSession.inputHandler.getModulesByType().put(this.getClass(),
					this);
		}
	}

	public void setPlacement(ValuePair placement) {
		this.placement = placement;
	}

	public void setPosition(ValuePair placement) {
		this.setPlacement(placement);
	}

	// A visible module's switches read as off while the module itself is off (SettingBuilder).
	public void setVisible(boolean visible) {
		this.visible = visible;
	}

	public ValuePair getPlacement() {
		if (placement == null) {
			// The default placement is Anchor.DEFAULT with a zero offset.
			placement = new ValuePair(Anchor.DEFAULT, 0.0f, 0.0f);
		}
		return placement;
	}

	public boolean getActive() {
		return active;
	}

	public void addToWorld() {
		// Opens a ListScreen for this object and passes the current screen along.
		game.setScreen(new ListScreen(this, game.currentScreen));
	}

	// Re-anchors to the closest anchor while keeping the current screen position.
	public void snapToNearest() {
		float x = getX();
		float y = getY();
		ScaledResolution res = new ScaledResolution(game);
		int screenWidth = res.getScaledWidth();
		int screenHeight = res.getScaledHeight();
		// -1 means no distance has been recorded yet, since real distances are never negative.
		double min = -1;
		Anchor closest = Anchor.FALLBACK;
		Anchor[] anchors;
		int count = (anchors = Anchor.values()).length;
		for (int i = 0; i < count; ++i) {
			Anchor a = anchors[i];
			double dist = Point2D.distance(x, y, a.getX(screenWidth), a.getY(screenHeight));
			// Strict less-than keeps the earlier anchor in values() order when two are equally
			// near.
			if (min == -1 || dist < min) {
				min = dist;
				closest = a;
			}
		}
		// The new pair stores the offset from the chosen anchor: at x 120 with the nearest anchor
		// at x 100, the stored offset is 20.
		x -= closest.getX(screenWidth);
		y -= closest.getY(screenHeight);
		this.setPlacement(new ValuePair(closest, x, y));
	}

	public void tick() {
	}

	public int getId() {
		return id;
	}

	public boolean getLiving() {
		return living;
	}

	public void playSound() {
		game.getSoundHandler().addParticle(ParticleFactory
				.createScaled(new ResourceLocation(GameStringTable.strings[656]), 1.0f));
	}

	/** Whether the module is on: the same as getActive, under the names callers use. */
	public boolean isEnabled() {
		return this.getActive();
	}

	public boolean isToggled() {
		return this.getActive();
	}

	public boolean isActive() {
		return this.getActive();
	}
}
