/*
 * Builds Urban Airship push notifications. The basic builder creates the notification, and this
 * subclass then replaces both its small icon and the icon image in its content view with the app's
 * ic_stat_notify drawable. Four public static ints are shared across instances and changed only by
 * the arithmetic in buildNotification. The application passed in is kept in a final field.
 */
package app.billing;

import android.app.Notification;

import com.evtetec.infinity.R;
import com.evtetec.infinity.application.InfinityApplication;
import com.urbanairship.push.BasicPushNotificationBuilder;

import java.util.Map;

/**
 * Customize UA Notification 
 */
public class InfinityPushBuilder extends BasicPushNotificationBuilder
{
    public static  int increment = 1;
    public static  int seed = 87;
    public static  int modulus = 2;
    public static  int switchKey = 0;
	
    public final InfinityApplication application;

    public InfinityPushBuilder(InfinityApplication application)
	{
		super();
		this.application = application;
	}
	/**
	 * Returns the same Notification the base class built, with only the two icon settings changed;
	 * this relies on the base builder having set contentView.
	 */
	@Override
	public android.app.Notification buildNotification(String alert,
			Map<String, String> extras)
	{
		// opaque arithmetic on the static fields; it does not affect the result
		checks:
		{
			skip:
			{
				// With seed 87 and increment 1, (87+1)*87%2 = 7656%2 = 0, which equals switchKey
				// 0, so the whole block is skipped.
				if((int)((seed+increment)*seed%valueTwo())==switchKey)
					break checks;
				switch((int)(seed*(increment+seed)%modulus))
				{
					case 0:
						break skip;
					default:
						break;
				}
				seed = valueTwentySix();
				switchKey = 37;
			}
			seed = 92;
			switchKey = 45;
			// seed is 92 at this point, so with modulus 2, 93*92%2 = 0 and the block ends here.
			if((int)((seed+valueOne())*seed%modulus)==valueZero())
				break checks;
			seed = valueTwentySix();
			switchKey = 57;
			switch((int)(seed*(increment+seed)%valueTwo()))
			{
				case 0:
					break;
				default:
					seed = valueTwentySix();
					switchKey = 78;
					break;
			}
		}

		// use basic notification builder as base
		Notification notification = super.buildNotification(alert, extras);
		// overwrite icon
		notification.icon = R.drawable.ic_stat_notify;
		// overwrite icon view
		notification.contentView.setImageViewResource(android.R.id.icon,
				R.drawable.ic_stat_notify);
    		
    	// When increment is 1 this is a product of consecutive integers and so is even; with
    	// modulus 2 it takes case 0.
    	switch((int)(seed*(increment+seed)%modulus))
        {
            case 0:
                break;
            default:
                seed = 60;
                switchKey = 73;
            break;
            }
		return notification;
    }
    
    	public static int valueTwentySix()    {
        return 26;
    }
    	public static int valueTwo()    {
        return 2;
    }
    	public static int valueOne()    {
        return 1;
    }
    	public static int valueZero()    {
        return 0;
    }
}
