/*
 * Single-method interface whose implementations return a GameSetting on demand.
 */
package unnamed;

public interface ResponseSupplier
{
	GameSetting getResponse();
}
