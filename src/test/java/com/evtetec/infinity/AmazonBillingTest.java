/*
 * Tests in-app billing through InfinityIABWrap's static API with the Amazon store selected, from
 * init through buying, restoring and clearing. The static flags PurchasingService.supported and
 * PurchasingService.paid, set by the tests, decide whether setup succeeds and whether a buy is
 * paid. Each test resets the billing statics with BillingHost.freshProcess before starting the
 * program, and waits for store answers with BillingHost.await, which also runs the main looper.
 */
package com.evtetec.infinity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.amazon.device.iap.PurchasingService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.Collections;

/** In-app billing through the Amazon store; the qualifier mcc999 takes isAmazon true. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "mcc999")
public class AmazonBillingTest {

    private static final String[] SKUS = {"coins.small", "", "coins.large"};

    @Before
    public void start() {
        BillingHost.freshProcess();
        ProgramStart.start();
        assertTrue(InfinityIABWrap.usesAmazonStore);
    }

    @After
    public void storeUnpaid() {
        // Restores the flags so the next test starts with a supported store and unpaid buys.
        PurchasingService.paid = false;
        PurchasingService.supported = true;
    }

    private void init() throws InterruptedException {
        InfinityIABWrap.iap_init(SKUS);
        // The state leaves UNINITIALIZED for READY or INITIALIZE_FAILED once the store answers.
        BillingHost.await(() -> InfinityIABWrap.iap_get_state() != InfinityIABWrap.UNINITIALIZED);
    }

    private int buy(String sku) throws InterruptedException {
        InfinityIABWrap.iap_buy(sku, sku);
        // PURCHASE_PENDING holds right after the call, before the store has answered.
        assertEquals(InfinityIABWrap.PURCHASE_PENDING, InfinityIABWrap.iap_get_purchase_state());
        BillingHost.await(() -> InfinityIABWrap.iap_get_purchase_state() != InfinityIABWrap.PURCHASE_PENDING);
        return InfinityIABWrap.iap_get_purchase_state();
    }

    @Test
    public void initReadsThePrices() throws Exception {
        assertEquals(0, InfinityIABWrap.get_owned_skus().length);
        // An unsupported store ends init as INITIALIZE_FAILED; the second init below, with support
        // back on, reaches READY, so a failed init can be run again.
        PurchasingService.supported = false;
        init();
        assertEquals(InfinityIABWrap.INITIALIZE_FAILED, InfinityIABWrap.iap_get_state());

        PurchasingService.supported = true;
        init();
        assertEquals(InfinityIABWrap.READY, InfinityIABWrap.iap_get_state());
        assertTrue(InfinityIABWrap.IsIAPEnabled());
        assertEquals(PurchasingService.PRICE, InfinityIABWrap.iap_get_price("coins.large"));
        assertTrue(InfinityIABWrap.iap_is_forsale("coins.small"));
        assertFalse(InfinityIABWrap.iap_is_forsale("coins.unknown"));
    }

    @Test
    public void buyEndsUnpaidUnlessTheStoreTakesPayment() throws Exception {
        init();
        // An unpaid buy ends canceled, a paid one succeeds, and buying the same SKU again reports
        // it owned.
        assertEquals(InfinityIABWrap.PURCHASE_CANCELED_CALLBACK, buy("coins.small"));
        PurchasingService.paid = true;
        assertEquals(InfinityIABWrap.PURCHASE_SUCCESS_CALLBACK, buy("coins.small"));
        assertEquals(InfinityIABWrap.PURCHASE_OWNED_CALLBACK, buy("coins.small"));
    }

    @Test
    public void restoreListsTheReceipts() throws Exception {
        init();
        buy("coins.large");
        InfinityIABWrap.iap_restore();
        BillingHost.await(() -> InfinityIABWrap.iap_get_restore_state() == InfinityIABWrap.RESTORE_SUCCESS_CALLBACK);
        // The unpaid buy left no receipt, so the restore does not list the SKU.
        assertFalse(Arrays.asList(InfinityIABWrap.get_owned_skus()).contains("coins.large"));

        PurchasingService.paid = true;
        buy("coins.large");
        // Two restores after a paid buy; a frequency of 1 shows repeated restores don't add the
        // SKU twice.
        for (int i = 0; i < 2; i++) {
            InfinityIABWrap.iap_restore();
            BillingHost.await(() -> InfinityIABWrap.iap_get_restore_state() == InfinityIABWrap.RESTORE_SUCCESS_CALLBACK);
        }
        assertEquals(1, Collections.frequency(Arrays.asList(InfinityIABWrap.get_owned_skus()), "coins.large"));

        InfinityIABWrap.iap_clear();
        // The clear state is checked with no wait, so iap_clear sets it before returning.
        assertEquals(InfinityIABWrap.CLEAR_SUCCESS_CALLBACK, InfinityIABWrap.iap_get_clear_state());
    }
}
