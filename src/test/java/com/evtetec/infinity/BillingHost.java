package com.evtetec.infinity;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.function.BooleanSupplier;

/** What the billing tests share: a fresh process's billing state, and waiting for the stores. */
final class BillingHost {

    private BillingHost() {
    }

    /** The billing statics as a new process has them (Robolectric keeps statics between tests). */
    static void freshProcess() {
        InfinityIABWrap.mIapState = InfinityIABWrap.UNINITIALIZED;
        InfinityIABWrap.mIapPurchaseState = InfinityIABWrap.PURCHASE_READY;
        InfinityIABWrap.mIapRestoreState = InfinityIABWrap.RESTORE_READY;
        InfinityIABWrap.mIapClearState = InfinityIABWrap.CLEAR_READY;
        InfinityIABWrap.mIsSetup = false;
        InfinityIABWrap.mIsInitializing = false;
        InfinityIABWrap.mInventory = null;
        InfinityIABWrap.amazonPrices = null;
        InfinityIABWrap.amazonOwnedSkus = null;
    }

    /** Runs the main looper until the condition holds (the stores answer from other threads). */
    static void await(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            assertTrue("no answer in time", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(5);
        }
    }
}
