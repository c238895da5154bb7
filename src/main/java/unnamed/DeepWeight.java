/*
 * Piece weight that also requires a level above 4, on top of the base check.
 */
package unnamed;

final class DeepWeight extends PieceWeight2
{
	DeepWeight(Class clazz, int weight, int minLevel)
	{
		super(clazz, weight, minLevel);
	}


	@Override
	public boolean isAllowedAt(int level)
	{
		return super.isAllowedAt(level) && level > 4;
	}
}
