/*
 * Callback that receives a yes-or-no answer together with the id of the screen that asked.
 */
package unnamed;

public abstract interface ConfirmListener
{
  public abstract void onResult(boolean paramBoolean, int paramInt);
}
