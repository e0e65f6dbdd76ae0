/*
 * Runnable that starts an inventory query through the static helper in InfinityIABWrap. It passes
 * true, that class's full SKU list and its restore listener, so the results reach that listener
 * rather than run(). Before the query it updates shared static ints.
 */
package app.billing;

import com.evtetec.infinity.InfinityIABWrap;

public final class InventoryRestoreTask implements Runnable
{
	public static int seed = 87;
	public static int offset = 1;
	public static int divisor = 2;
	public static int expectedValue = 0;

    @Override
    public void run()
    {
    	// opaque arithmetic on the static fields; it does not affect the query
    	switch(seed*(offset+seed)%divisor)
		{
			case 0:
			break;
			default:
				seed = valueForty();
				offset = 50;
			break;
		}
    	if(((seed+offset)*seed % divisor) != expectedValue)
		{
			seed = valueForty();
			expectedValue = valueForty();
		}
        InfinityIABWrap.mHelper.queryInventoryAsync(true, InfinityIABWrap.mAllSkus, InfinityIABWrap.mGotInventoryListenerRestore);
    }
    public static int valueForty()    {
        return 40;
    }
    public static int valueOneAlt()    {
        return 1;
    }
    public static int valueTwoAlt()    {
        return 2;
    }
}
