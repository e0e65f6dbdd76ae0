package app.billing;

import com.evtetec.infinity.InfinityIABWrap;

public final class SetupCallback implements SetupFinishedListener {
    @Override
    public void onSetupFinished(ApiResponse result) {
        InfinityIABWrap.logDebug(TextScrambler.translate("",'&','\u00ca','\u0003'));
        if (!result.isSuccess()) {
            // Oh noes, there was a problem.
            InfinityIABWrap.logDebug(new StringBuilder().append(TextScrambler.translate("",'\u00d8','-','\u0001')).append(result).toString());
            InfinityIABWrap.mIsInitializing = false;
            InfinityIABWrap.mIapState = InfinityIABWrap.INITIALIZE_FAILED;
            return;
        }
        else if (InfinityIABWrap.mHelper != null) {
            InfinityIABWrap.mIsSetup = true;
            InfinityIABWrap.logDebug(TextScrambler.translateCompact("",'G','\0'));
            // IAB is fully set up. Now, let's get an inventory of stuff we own.
            InfinityIABWrap.mHelper.queryInventoryAsync(true, InfinityIABWrap.mAllSkus,InfinityIABWrap.mGotInventoryListener);
        }

    }

}//end of class SetupCallback
