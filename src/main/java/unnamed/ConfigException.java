/*
 * A checked exception that carries only a message string.
 */
package unnamed;

public class ConfigException extends Exception {

	public ConfigException(String message) {
		super(message);
	}
}
