package unnamed;

import java.util.Collection;

/**
 * Represents a scoreboard element or similar.
 */
public abstract class Element {
	
	/**
	 * Gets the unique name of this element.
	 * 
	 * @return the name.
	 */
	public abstract String getName();
	
	/**
	 * Resolves the given text for this element.
	 * 
	 * @param key the text to resolve.
	 * @return the resolved text.
	 */
	public abstract String translate(String key);
	
	/**
	 * Gets (assigned) tags associated to this element.
	 * 
	 * @return the tags.
	 */
	public abstract Collection<String> getTags();
	
	/**
	 * Gets to whom this team's death messages show.
	 * 
	 * @return the death-message visibility.
	 */
	public abstract Category getDeathMessageVisibility();
	
	/**
	 * Gets to whom this team's name tags show.
	 * 
	 * @return the name-tag visibility.
	 */
	public abstract Category getNameTagVisibility();
	
	/**
	 * Returns whether members of this team may hurt each other.
	 * 
	 * @return whether friendly fire is allowed.
	 */
	public abstract boolean getAllowFriendlyFire();
	
	/**
	 * Returns whether members of this team see each other when invisible.
	 * 
	 * @return whether invisible members are seen.
	 */
	public abstract boolean getCanSeeInvisibles();
	
	/**
	 * Returns whether a given element refers to this element.
	 * 
	 * @param element the element to check.
	 * @return whether this element is "the same".
	 */
	public boolean isSame(Element element) {
		// Compares by reference, so two distinct instances with equal names are not the same. A
		// null argument always gives false.
		return element != null && this == element;
	}
	
}
