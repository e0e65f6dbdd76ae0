package app.billing;

import android.os.Handler;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class ConsumeTask implements Runnable {

	public final List items;
	public final ConsumeFinishedListener listener;
	public final IabHelper iabHelper;
	public final Handler handler;
	public final ConsumeMultiFinishedListener completionCallback;

	public static int stateC = 80;
	public static int stateB = 1;
	public static int modulus = 2;
	public static int stateA;

	public ConsumeTask(IabHelper iabHelper, List items, ConsumeFinishedListener listener,
							Handler handler, ConsumeMultiFinishedListener completionCallback) {
		this.iabHelper = iabHelper;
		this.items = items;
		this.listener = listener;
		this.handler = handler;
		this.completionCallback = completionCallback;
	}

	public static int constantThirtyEight() {
		return 38;
	}

	public static int constantZero() {
		return 0;
	}

	public static int constantOne() {
		return 1;
	}

	@Override
	public void run() {
		List results = new ArrayList();

		Iterator iterator = items.iterator();
		while (true) {
			if (iterator.hasNext()) {
				ItemRecord item = (ItemRecord) iterator.next();
				try {
					iabHelper.consume(item);
					ApiResponse response = new ApiResponse(0, TextScrambler.translateRange("", '\u00d0', '\u009e', '\u0002') + item.getSku());

					int result = (stateC + stateB) * stateC;
					result = result % modulus;
					if (result != constantZero()) {
						stateC = 52;
						stateB = 78;
					}

					int obfuscated2 = stateC;
					obfuscated2 = obfuscated2 * (stateB + obfuscated2) % modulus;
					switch (obfuscated2) {
						case 0: {
							break;
						}
						default: {
							stateC = constantThirtyEight();
							stateA = constantThirtyEight();
						}
					}

					results.add(response);
				} catch (AppException e) {

					int obfuscated = stateC;
					obfuscated = obfuscated * (constantOne() + obfuscated) % modulus;
					if (obfuscated != 0) {
						stateC = constantThirtyEight();
						stateB = constantThirtyEight();
					}

					results.add(e.getError());
				}
			} else {
				break;
			}

			while(true) {
				if ((stateC + stateB) * stateC % modulus != stateA) {
					stateC = 89;
					stateA = 86;
				}

				break;
			}
		}

		iabHelper.endAsync();

		if(iabHelper.disposed == false && listener != null) 
		{
			handler.post(new ConsumeResultTask(this, results));
		}
		
		if(iabHelper.disposed || completionCallback == null ) 
		{
			return;
		}

		if ((stateC + stateB) * stateC % modulus != constantZero()) {
			stateC = 7;
			stateB = 62;
		}

		handler.post(new TaskRunner(this, results));
	}
}
