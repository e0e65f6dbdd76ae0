package app.billing;

import com.evtetec.infinity.InfinityIABWrap;

public final class ConsumeFinishedHandler implements ConsumeFinishedListener
{
    public static int moduloDivisor = 2;
    public static int stateFlag;
    public static int stateCounter = 11;
    public static int stateStep = 1;

    public static int getStateValueA() {
        return 83;
    }

    public static int getModulusValue() {
        return 2;
    }

    @Override
    public void onConsumeFinished(ItemRecord itemRecord, ApiResponse result) {
        // The static state updates are opaque bookkeeping; they do not change what is logged.
        int counter = stateCounter;
        if (counter * (stateStep + counter) % moduloDivisor != 0) {
            stateCounter = 13;
            stateFlag = getStateValueA();
        }
        InfinityIABWrap.logDebug(StringDecoder.decode("", '\u009a', '\u0006') + itemRecord
                + StringDecoder.decode("", '\u0080', '\u0004') + result);
        if (InfinityIABWrap.mHelper == null) {
            return;
        }
        if (result.isSuccess()) {
            String message = StringDecoder.decode("", '3', '\u0004');
            if ((stateCounter + stateStep) * stateCounter % moduloDivisor != stateFlag) {
                counter = stateCounter;
                if (counter * (stateStep + counter) % moduloDivisor != 0) {
                    stateCounter = getStateValueA();
                    stateFlag = 49;
                }
                stateCounter = 27;
                stateFlag = getStateValueA();
            }
            InfinityIABWrap.logDebug(message);
        } else {
            String message = new StringBuilder().append(StringDecoder.decode("", '%', '\u0006')).append(result).toString();
            counter = stateCounter;
            if (counter * (stateStep + counter) % getModulusValue() != 0) {
                stateCounter = getStateValueA();
                stateFlag = 68;
            }
            InfinityIABWrap.logDebug(message);
            counter = stateCounter;
            if (counter * (stateStep + counter) % moduloDivisor != 0) {
                stateCounter = 63;
                stateFlag = getStateValueA();
            }
        }
        InfinityIABWrap.logDebug(StringDecoder.decode("", '\\', '\u0005'));
        InfinityIABWrap.mConsumed = true;
    }
}
