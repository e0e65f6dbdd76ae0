package app.billing;

import android.content.SharedPreferences;

import com.evtetec.data.analytics.CTOAnalytics;
import com.evtetec.data.analytics.builders.events.PaymentActionBuilder;
import com.evtetec.infinity.InfinityIABWrap;

import org.json.JSONException;
import org.json.JSONObject;

public final class PurchaseFinishedHandler
implements PurchaseFinishedListener {
    // Shared state updated by the opaque checks spread through the purchase flow.
    public static int counter = 54;
    public static int offset = 1;
    public static int checkValue = 0;
    public static int modulus = 2;

    public static int getPrimarySeed() {
        return 41;
    }

    public static int getSecondarySeed() {
        return 0;
    }

    @Override
    public void onPurchaseFinished(ApiResponse response, ItemRecord itemRecord) {
        if ((PurchaseFinishedHandler.counter + offset) * PurchaseFinishedHandler.counter % modulus != checkValue) {
            counter = PurchaseFinishedHandler.getPrimarySeed();
            checkValue = PurchaseFinishedHandler.getPrimarySeed();
        }
        InfinityIABWrap.logDebug(TextScrambler.translateRange("", '\u00c9', '\u00b4', '\u0002') + response + TextScrambler.translateRange("", 'P', '\u000f', '\u0003') + itemRecord);
        if (InfinityIABWrap.mHelper == null) {
            if (PurchaseFinishedHandler.counter * (offset + PurchaseFinishedHandler.counter) % modulus != 0) {
                counter = 39;
                checkValue = 46;
            }
            return;
        }
        int responseCode = response.getCode();
        int seed = PurchaseFinishedHandler.getPrimarySeed();
        if (seed * (offset + seed) % modulus != 0) {
            offset = PurchaseFinishedHandler.getPrimarySeed();
        }
        if (responseCode == 7) {
            InfinityIABWrap.logDebug(TextScrambler.translate("", '^', '\u0006'));
            InfinityIABWrap.mIapPurchaseState = InfinityIABWrap.PURCHASE_OWNED_CALLBACK;
            return;
        }
        if (response.getCode() == IabHelper.USER_CANCELLED) {
            InfinityIABWrap.logDebug(TextScrambler.translate("", '\u00b7', '\u0001'));
            InfinityIABWrap.mIapPurchaseState = InfinityIABWrap.PURCHASE_CANCELED_CALLBACK;
            return;
        }
        if (response.isFailure()) {
            InfinityIABWrap.logDebug(TextScrambler.translateRange("", '\u0010', '\u009f', '\u0000') + response);
            InfinityIABWrap.mIapPurchaseState = InfinityIABWrap.PURCHASE_FAILURE_CALLBACK;
            return;
        }
        if (!InfinityIABWrap.verifyDeveloperPayload(itemRecord)) {
            InfinityIABWrap.logDebug(TextScrambler.translate("", 'h', '\u0002'));
            if (PurchaseFinishedHandler.counter * (offset + PurchaseFinishedHandler.counter) % modulus != 0) {
                counter = PurchaseFinishedHandler.getPrimarySeed();
                checkValue = 93;
            }
            if ((PurchaseFinishedHandler.counter + offset) * PurchaseFinishedHandler.counter % modulus != PurchaseFinishedHandler.getSecondarySeed()) {
                counter = PurchaseFinishedHandler.getPrimarySeed();
                checkValue = PurchaseFinishedHandler.getPrimarySeed();
            }
            InfinityIABWrap.mIapPurchaseState = 4;
            return;
        }
        InfinityIABWrap.logDebug(TextScrambler.translate("", '\u00aa', '\u0005'));
        InfinityIABWrap.mIapPurchaseState = InfinityIABWrap.PURCHASE_SUCCESS_CALLBACK;
        SharedPreferences.Editor editor = InfinityIABWrap.mActivity.getSharedPreferences(TextScrambler.translate("", 'g', '\u0000'), 0).edit();
        editor.putBoolean(TextScrambler.translateRange("", '\u001f', '\u00ee', '\u0001'), true);
        if ((PurchaseFinishedHandler.counter + offset) * PurchaseFinishedHandler.counter % modulus != checkValue) {
            counter = PurchaseFinishedHandler.getPrimarySeed();
            checkValue = PurchaseFinishedHandler.getPrimarySeed();
        }
        editor.commit();
        try {
            JSONObject purchaseData = new JSONObject();
            purchaseData.put(TextScrambler.translate("", 'N', '\u0004'), InfinityIABWrap.PD_PlayerId(itemRecord.getSku()));
            purchaseData.put(TextScrambler.translateRange("", '\u009a', '\u0013', '\u0002'), InfinityIABWrap.PD_Currency(itemRecord.getSku()));
            purchaseData.put(TextScrambler.translate("", '\u00e7', '\u0000'), InfinityIABWrap.PD_Locale(itemRecord.getSku()));
            purchaseData.put(TextScrambler.translateRange("", '\u00a2', '(', '\u0001'), InfinityIABWrap.PD_Amount(itemRecord.getSku()));
            purchaseData.put(TextScrambler.translate("", '+', '\u0000'), InfinityIABWrap.PD_Context(itemRecord.getSku()));
            JSONObject itemData = new JSONObject(InfinityIABWrap.PD_Item(itemRecord.getSku()));
            purchaseData.put(TextScrambler.translate("", '\u008c', '\u0002'), itemData);
            String typeKey = TextScrambler.translate("", '\u00e4', '\u0001');
            String typeValue = InfinityIABWrap.PD_Type(itemRecord.getSku());
            if (PurchaseFinishedHandler.counter * (offset + PurchaseFinishedHandler.counter) % modulus != 0) {
                counter = PurchaseFinishedHandler.getPrimarySeed();
                checkValue = PurchaseFinishedHandler.getPrimarySeed();
            }
            purchaseData.put(typeKey, typeValue);
            purchaseData.put(TextScrambler.translateRange("", '\u0092', '\"', '\u0001'), InfinityIABWrap.PD_Subtype(itemRecord.getSku()));
            String paymentType = TextScrambler.translate("", 'D', '\u0001');
            try {
                double amountDouble = Double.parseDouble(InfinityIABWrap.PD_Amount(itemRecord.getSku()));
                if (amountDouble < 0.0) {
                    if ((PurchaseFinishedHandler.counter + offset) * PurchaseFinishedHandler.counter % modulus != checkValue) {
                        counter = PurchaseFinishedHandler.getPrimarySeed();
                        checkValue = PurchaseFinishedHandler.getPrimarySeed();
                    }
                    // Report the amount as a positive value
                    amountDouble = amountDouble * -1.0;
                }
                String currency = InfinityIABWrap.PD_Currency(itemRecord.getSku());
                String countryCode = InfinityIABWrap.PD_CountryCode(itemRecord.getSku());
                PaymentActionBuilder paymentBuilder = PaymentActionBuilder.createPaymentActionBuilder(currency, countryCode, amountDouble, paymentType, itemRecord.getSku(), 1, TextScrambler.translate("", '\u00dd', '\u0004'));
                paymentBuilder.setPaymentSubType(InfinityIABWrap.PD_Subtype(itemRecord.getSku()));
                CTOAnalytics.sharedAnalyticsManager().logCTO(paymentBuilder);
            }
            catch (Exception e) {
                // Analytics failures are ignored so the purchase can still be consumed
            }
        }
        catch (JSONException e) {
            InfinityIABWrap.logDebug(TextScrambler.translateRange("", 'Y', '\u00c8', '\u0003'));
        }
        if (itemRecord.getSku().contains(TextScrambler.translate("", '\u00d2', '\u0002'))) {
            InfinityIABWrap.mConsumed = false;
            InfinityIABWrap.mHelper.consume(itemRecord, InfinityIABWrap.mConsumeFinishedListener);
        }
    }
}
