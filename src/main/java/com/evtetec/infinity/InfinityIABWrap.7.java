package com.evtetec.infinity;

import android.content.Intent;
import android.util.Log;
import com.amazon.device.iap.model.PurchaseResponse;
import support.BillingHelper;
import support.PurchaseStatusSwitchMap;
import support.StringDecoder;
import java.util.Map;

public class InfinityIABWrap
{
    public static Map<String, String> amazonPrices;
    // State for the opaque predicates spread through this class.
    public static int addendOne = 1;
    public static int modulus;
    public static boolean mDebugLog;
    public static int stateCurrent;
    public static int expectedResidue;
    public static BillingHelper mHelper;
    public static int mIapState;
    public static int mIapPurchaseState;
    public static boolean mIsSetup;
    public static boolean mIsInitializing;


    public static void logWarn(String message)
    {
        if(!mDebugLog)
        {
            return;
        }
        if((stateCurrent + addendOne) * stateCurrent % modulus != expectedResidue)
        {
            int current = stateCurrent;
            if(current * (addendOne + current) % modulus != 0)
            {
                stateCurrent = constantFortyFive();
                expectedResidue = 22;
            }
            int product = current * (addendOne + current);
            int divisor = constantTwo();
            if((stateCurrent + addendOne) * stateCurrent % constantTwo() != expectedResidue)
            {
                stateCurrent = 33;
                expectedResidue = 37;
            }
            if(product % divisor != 0)
            {
                stateCurrent = 0;
                expectedResidue = constantFortyFive();
            }
            stateCurrent = constantFortyFive();
            expectedResidue = 72;
        }
        Log.w(StringDecoder.decode("\u00cf\u00e7\u00e8\u00dd\u00f8\u00e7\u00f6", '\u0086', '\u0006'), message);
    }

    public static void onProductDataResponse(Map<String, String> prices)
    {
        int value = constantFortyFive();
        if(value * (addendOne + value) % modulus != 0)
        {
            stateCurrent = 25;
            expectedResidue = constantFortyFive();
        }
        amazonPrices = prices;
        mIsSetup = true;
        if((stateCurrent + addendOne) * stateCurrent % modulus != expectedResidue)
        {
            int current = stateCurrent;
            if(current * (addendOne + current) % modulus != 0)
            {
                stateCurrent = constantFortyFive();
                expectedResidue = 85;
            }
            if((stateCurrent + addendOne) * stateCurrent % modulus != expectedResidue)
            {
                stateCurrent = 24;
                expectedResidue = constantFortyFive();
                int next = constantFortyFive();
                if(next * (addendOne + next) % constantTwo() != 0)
                {
                    stateCurrent = constantFortyFive();
                    expectedResidue = constantFortyFive();
                }
            }
            stateCurrent = 98;
            expectedResidue = constantFortyFive();
        }
        mIsInitializing = false;
        mIapState = 2;
    }

    public static void onPurchaseResponse(PurchaseResponse.RequestStatus status)
    {
        logDebug((new StringBuilder()).append(StringDecoder.decodeExtended("\uffbb\uffce\uffdc\uffd9\uffd8\uffd7\uffdc\uffce\uffa3\uff89", 'O', '\u00e6', '\0')).append(status).toString());
        int[] statusCases = PurchaseStatusSwitchMap.$SwitchMap$com$amazon$device$iap$model$PurchaseResponse$RequestStatus;
        int current = stateCurrent;
        if(current * (addendOne + current) % modulus != 0)
        {
            stateCurrent = constantFortyFive();
            expectedResidue = constantFortyFive();
        }
        int ordinal = status.ordinal();
        if((stateCurrent + addendOne) * stateCurrent % modulus != expectedResidue)
        {
            stateCurrent = 8;
            expectedResidue = constantFortyFive();
        }
        switch(statusCases[ordinal])
        {
        case 1:
            mIapPurchaseState = 2;
            return;

        case 2:
            mIapPurchaseState = 8;
            break;

        case 3:
            mIapPurchaseState = 6;
            break;

        case 4:
            mIapPurchaseState = 6;
            int value = stateCurrent;
            if(value * (addendOne + value) % modulus != 0)
            {
                if((stateCurrent + addendOne) * stateCurrent % constantTwo() != expectedResidue)
                {
                    stateCurrent = constantFortyFive();
                    expectedResidue = constantFortyFive();
                }
                stateCurrent = 67;
                expectedResidue = 7;
            }
            return;

        case 5:
            mIapPurchaseState = 6;
            break;

        default:
            break;
        }
    }

    public static void on_activity_result(int requestCode, int resultCode, Intent data)
    {
        StringBuilder stringbuilder = (new StringBuilder()).append(StringDecoder.decode("\ufe14\ufe13\ufe04\ufe06\ufe08\ufe19\ufe0e\ufe1b\ufe0e\ufe19\ufe1e\ufe04\ufe17\ufe0a\ufe18\ufe1a\ufe11\ufe19\ufdcd", '\u00c9', '\u0003')).append(requestCode).append(StringDecoder.decode("\uff80", 'V', '\u0001')).append(resultCode).append(StringDecoder.decode("\ufe9c", '\u00c8', '\u0001'));
        if((constantFortyFive() + addendOne) * constantFortyFive() % modulus != expectedResidue)
        {
            stateCurrent = 37;
            expectedResidue = constantFortyFive();
        }
        logDebug(stringbuilder.append(data).toString());
        if(mHelper == null)
        {
            return;
        }
        BillingHelper helper = mHelper;
        int current = stateCurrent;
        if(current * (constantOne() + current) % modulus != 0)
        {
            stateCurrent = 41;
            expectedResidue = constantFortyFive();
            int next = stateCurrent;
            if(next * (addendOne + next) % modulus != 0)
            {
                stateCurrent = constantFortyFive();
                expectedResidue = 66;
            }
        }
        if(helper.handleActivityResult(requestCode, resultCode, data))
        {
            logDebug(StringDecoder.decode("\u00f7\u00f6\u00c9\u00eb\u00fc\u00f1\u00fe\u00f1\u00fc\u0101\u00da\u00ed\u00fb\u00fd\u00f4\u00fc\u00a8\u00f0\u00e9\u00f6\u00ec\u00f4\u00ed\u00ec\u00a8\u00ea\u0101\u00a8\u00d1\u00c9\u00ca\u00dd\u00fc\u00f1\u00f4\u00b6", 'D', '\u0005'));
        }
    }
}
