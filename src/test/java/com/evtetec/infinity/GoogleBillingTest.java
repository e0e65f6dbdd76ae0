/*
 * Drives Google Play in-app billing through the engine's InfinityIABWrap statics against an
 * InAppBillingService fake bound in place of the Play Store. Each test resets state with
 * BillingHost.freshProcess, registers the fake for the billing bind intent and starts the program.
 * The store's supported and paid flags choose how it answers. Each wrap call starts asynchronous
 * work, so init(), buy() and the tests wait with BillingHost.await until the matching state leaves
 * its pending value. buy() also plays the user by answering the purchase screen with a chosen
 * activity result.
 */
package com.evtetec.infinity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;

import com.android.vending.billing.InAppBillingService;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;


/** In-app billing through Google Play, as the engine drives it. */
@RunWith(RobolectricTestRunner.class)
public class GoogleBillingTest {

    private static final String SMALL = "gems.small";
    private static final String LARGE = "gems.large";

    /**
     * The fake Play Store; tests flip its supported and paid fields to change its answers.
     */
    private InAppBillingService store;
    private InfinityNativeActivity activity;

    /** The device's Play Store answers the billing service's bind intent. */
    @Before
    public void startOnADeviceWithThePlayStore() {
        BillingHost.freshProcess();
        store = new InAppBillingService(RuntimeEnvironment.getApplication());
        // The bind intent must name the vending package; Robolectric resolves a bind of this
        // intent to store.
        Intent bind = new Intent("com.android.vending.billing.InAppBillingService.BIND").setPackage("com.android.vending");
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindServiceForIntent(bind,
                new ComponentName("com.android.vending", InAppBillingService.class.getName()), store);
        // Started only after the binding is registered, so any bind the program makes from here on
        // reaches store.
        activity = ProgramStart.start().get();
    }

    private void init() throws InterruptedException {
        // The empty entry between the two SKUs does not show up in get_all_skus, which lists only
        // SMALL and LARGE.
        InfinityIABWrap.iap_init(new String[] {SMALL, "", LARGE});
        // The state leaves UNINITIALIZED for either READY or INITIALIZE_FAILED, so this wait also
        // covers the unsupported case.
        BillingHost.await(() -> InfinityIABWrap.iap_get_state() != InfinityIABWrap.UNINITIALIZED);
    }

    /** Buys through the store's purchase screen, which the user leaves with the given result. */
    private int buy(String sku, int screenResult) throws InterruptedException {
        InfinityIABWrap.iap_buy(sku, sku);
        ShadowActivity.IntentSenderRequest screen = shadowOf(activity).getLastIntentSenderRequest();
        // Only a pending purchase has a screen to answer; if the buy has already settled, nothing
        // is delivered.
        if (InfinityIABWrap.iap_get_purchase_state() == InfinityIABWrap.PURCHASE_PENDING) {
            Intent answer = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            // The result goes back under the request code of the last IntentSender request, which
            // is how the activity matches it to the buy.
            shadowOf(activity).callOnActivityResult(screen.requestCode, screenResult, answer);
        }
        // Returns the state the buy settles in, for example PURCHASE_CANCELED_CALLBACK after
        // RESULT_CANCELED.
        BillingHost.await(() -> InfinityIABWrap.iap_get_purchase_state() != InfinityIABWrap.PURCHASE_PENDING);
        return InfinityIABWrap.iap_get_purchase_state();
    }

    @Test
    public void initReachesReady() throws Exception {
        assertFalse(InfinityIABWrap.iap_is_initialized());
        init();
        assertEquals(InfinityIABWrap.READY, InfinityIABWrap.iap_get_state());
        assertTrue(InfinityIABWrap.iap_is_initialized());
        assertTrue(InfinityIABWrap.IsIAPEnabled());
    }

    @Test
    public void catalogueListsPricesAndOwnedSkus() throws Exception {
        init();
        assertArrayEquals(new String[] {SMALL, LARGE}, InfinityIABWrap.get_all_skus());
        assertTrue(InfinityIABWrap.iap_is_forsale(SMALL));
        assertFalse(InfinityIABWrap.iap_is_forsale("gems.unknown"));
        assertEquals(InAppBillingService.PRICE, InfinityIABWrap.iap_get_price(LARGE));
        // Unknown SKUs get an empty price rather than an error.
        assertEquals("", InfinityIABWrap.iap_get_price("gems.unknown"));
        assertEquals(LARGE, new JSONObject(InfinityIABWrap.PD_Item(LARGE)).getString("productId"));
        assertEquals("inapp", InfinityIABWrap.PD_Type(LARGE));
        // Nothing is owned before any paid buy.
        assertEquals(0, InfinityIABWrap.get_owned_skus().length);

        // Owned means owned: after a paid buy, the next init lists that SKU alone.
        store.paid = true;
        // The paid buy's own outcome is not checked here; only the owned list after the next init
        // is.
        buy(LARGE, Activity.RESULT_OK);
        init();
        assertArrayEquals(new String[] {LARGE}, InfinityIABWrap.get_owned_skus());
    }

    @Test
    public void buyEndsUnpaidUnlessTheStoreTakesPayment() throws Exception {
        init();
        assertEquals(InfinityIABWrap.PURCHASE_CANCELED_CALLBACK, buy(SMALL, Activity.RESULT_CANCELED));
        // RESULT_OK alone does not make a sale: while paid is false the store refuses and the buy
        // fails.
        assertEquals(InfinityIABWrap.PURCHASE_FAILURE_CALLBACK, buy(SMALL, Activity.RESULT_OK));

        store.paid = true;
        // The store takes payment; the developer-payload check (a hidden value) refuses the purchase.
        assertEquals(InfinityIABWrap.PURCHASE_FAILURE_CALLBACK, buy(SMALL, Activity.RESULT_OK));
        // The previous paid buy of SMALL is still owned at the store, so buying it again reports
        // PURCHASE_OWNED_CALLBACK.
        assertEquals(InfinityIABWrap.PURCHASE_OWNED_CALLBACK, buy(SMALL, Activity.RESULT_OK));
    }

    @Test
    public void restoreAndClear() throws Exception {
        init();
        InfinityIABWrap.iap_restore();
        // restore and clear each report a pending state at once and reach success asynchronously.
        assertEquals(InfinityIABWrap.RESTORE_PENDING, InfinityIABWrap.iap_get_restore_state());
        BillingHost.await(() -> InfinityIABWrap.iap_get_restore_state() == InfinityIABWrap.RESTORE_SUCCESS_CALLBACK);
        InfinityIABWrap.iap_clear();
        assertEquals(InfinityIABWrap.CLEAR_PENDING, InfinityIABWrap.iap_get_clear_state());
        BillingHost.await(() -> InfinityIABWrap.iap_get_clear_state() == InfinityIABWrap.CLEAR_SUCCESS_CALLBACK);

        // An owned purchase fails the payload check on restore; clear consumes it.
        store.paid = true;
        buy(LARGE, Activity.RESULT_OK);
        InfinityIABWrap.iap_restore();
        BillingHost.await(() -> InfinityIABWrap.iap_get_restore_state() == InfinityIABWrap.RESTORE_FAILURE_CALLBACK);
        InfinityIABWrap.iap_clear();
        BillingHost.await(() -> InfinityIABWrap.iap_get_clear_state() == InfinityIABWrap.CLEAR_SUCCESS_CALLBACK);
        // After clear consumes the purchase, nothing is owned.
        assertEquals(0, InfinityIABWrap.get_owned_skus().length);
        // With the purchase consumed, buying LARGE again goes through the store and fails the
        // payload check again instead of reporting owned.
        assertEquals(InfinityIABWrap.PURCHASE_FAILURE_CALLBACK, buy(LARGE, Activity.RESULT_OK));
    }

    @Test
    public void setupFailsWhereBillingIsUnsupported() throws Exception {
        // Set before init, so the setup query sees billing as unsupported.
        store.supported = false;
        init();
        assertEquals(InfinityIABWrap.INITIALIZE_FAILED, InfinityIABWrap.iap_get_state());
        assertFalse(InfinityIABWrap.iap_is_initialized());
        assertFalse(InfinityIABWrap.IsIAPEnabled());
        assertEquals(0, InfinityIABWrap.get_owned_skus().length);
    }
}
