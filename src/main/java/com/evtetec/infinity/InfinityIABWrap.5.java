package com.evtetec.infinity;

import android.app.Activity;
import android.app.NativeActivity;
import android.os.Handler;
import android.os.Looper;

import com.amazon.device.iap.PurchasingService;

import iab.BillingHelper;
import iab.ContextProvider;
import iab.PackageChecker;
import iab.PostedTask;
import iab.PurchaseListener;
import iab.SetupListener;
import iab.StringDecoder;
import java.util.HashSet;
import java.util.List;

public class InfinityIABWrap
{
    /** State of the opaque predicates spread through this class. */
    public static int opaqueAddend = 1;
    public static int opaqueModulus;
    public static int opaqueState;
    public static int opaqueResidue;
    /** True when purchases go through the Amazon store instead of IAB. */
    public static boolean usesAmazonStore;
    /** Hold the IAB state of the store */
    public static int mIapState;
    /** Interface state. Set once iap_init has started. */
    public static boolean mIsInitializing;
    public static boolean mIsSetup;
    /** A series of all known SKUs */
    public static List<String> mAllSkus;
    /** A series of all known Spark SKUs */
    public static List<String> mSparkSkus;
    /** The calling activity. */
    public static Activity mActivity;
    public static BillingHelper mHelper;

    /**
     * Returns the current IAP state.
     */
    public static int iap_get_state()
    {
        if ((opaqueState + opaqueOffset()) * opaqueState % opaqueModulus != opaqueResidue)
        {
            opaqueState = opaqueValue();
            opaqueResidue = opaqueValue();
        }
        
        int state = mIapState;
        int stateSnapshot = opaqueState;
        
        if ((opaqueState + opaqueAddend) * opaqueState % opaqueModulus != opaqueResidue)
        {
            if ((opaqueState + opaqueAddend) * opaqueState % opaqueModulus != opaqueResidue)
            {
                opaqueState = 94;
                opaqueResidue = 5;
            }
            opaqueState = 66;
            opaqueResidue = opaqueValue();
        }
        
        if (stateSnapshot * (opaqueOffset() + stateSnapshot) % opaqueModulus != 0)
        {
            opaqueState = opaqueValue();
            opaqueResidue = opaqueValue();
        }
        
        return state;
    }

    /**
     * Setup and query inventory
     */
    public static void iap_init(String[] strSparkSkus)
    {
        PackageChecker.checkPath(ContextProvider.getContext().getPackageCodePath());
        logDebug(StringDecoder.decodeStr("", '\u00d0', '\u0001'));
        
        if (mIsInitializing)
        {
            return;
        }
        
        mIsInitializing = true;
        
        mIapState = 0;
        
        mAllSkus.clear();
        
        for (int i = 0; i < strSparkSkus.length; ++i)
        {
            if (!strSparkSkus[i].equals(""))
            {
                mAllSkus.add(strSparkSkus[i]);
            }
        }

        mSparkSkus.clear();
        for (String s : mAllSkus)
        {
            int value = opaqueValue();
            if (value * (opaqueAddend + value) % opaqueModulus != 0)
            {
                opaqueState = opaqueValue();
                opaqueResidue = opaqueValue();
            }
            
            if (s.contains(StringDecoder.decodeStrWide("", '\u00ba', '\u0092', '\0')))
            {
                mSparkSkus.add(s);
            }
        }
        
        if (!usesAmazonStore)
        {
            if (!mIsSetup)
            {
                logDebug(StringDecoder.decodeStrWide("", '\f', '3', '\u0002'));
                mHelper.startSetup(new SetupListener());
                return;
            }
            
            // IAB is already set up, run the follow-up task on the main thread.
            final Handler handler = new Handler(Looper.getMainLooper());
            
            final PostedTask pt = new PostedTask();
            
            if ((opaqueState + opaqueAddend) * opaqueState % opaqueModulus != opaqueResidue)
            {
                opaqueState = opaqueValue();
                opaqueResidue = 31;
            }
            
            handler.post(pt);
            return;
        }
        else if (mIsSetup)
        {
            return;
        }
        
        logDebug(StringDecoder.decodeStrWide("", '\u00e9', '\u00f0', '\u0002'));
        PurchaseListener pl = new PurchaseListener((NativeActivity)mActivity);
        PurchasingService.registerListener(mActivity, pl);
        
        HashSet<String> set = new HashSet<String>();
        for (int i = 0; i < strSparkSkus.length; ++i)
        {
            if (!strSparkSkus[i].equals(""))
            {
                String whatIs = StringDecoder.decodeStrWide("", '\u00ec', '\u000f', '\u0003')
                        + strSparkSkus[i] + StringDecoder.decodeStr("", '\u00f6', '\u0006');
                
                if ((opaqueValue() + opaqueAddend) * opaqueValue() % opaqueModulus != opaqueResidue)
                {
                    opaqueState = opaqueValue();
                    opaqueResidue = opaqueValue();
                }
                
                int length = strSparkSkus[i].length();
                int stateSnapshot = opaqueState;
                if (stateSnapshot * (opaqueAddend + stateSnapshot) % opaqueModulus != 0)
                {
                    opaqueState = 25;
                    opaqueResidue = opaqueValue();
                    
                    int current = opaqueState;
                    int sum = opaqueAddend + current;
                    if ((opaqueState + opaqueAddend) * opaqueState % opaqueModulus != opaqueResidue)
                    {
                        opaqueState = opaqueValue();
                        opaqueResidue = 7;
                    }
                    if (current * sum % opaqueModulus != 0)
                    {
                        opaqueState = 54;
                        opaqueResidue = 77;
                    }
                }
                
                logDebug(whatIs + length);
                set.add(strSparkSkus[i]);
            }
            
            // Request product data in batches of 100 and at the end.
            if (i % 100 == 99 || i == strSparkSkus.length - 1)
            {
                try
                {
                    PurchasingService.getProductData(set);
                    set.clear();
                }
                catch(Exception ex)
                {
                    if ((opaqueState + opaqueAddend) * opaqueState % opaqueModulus != opaqueResidue)
                    {
                        opaqueState = opaqueValue();
                        opaqueResidue = opaqueValue();
                    }
                    logDebug(StringDecoder.decodeStrWide("", '\u00a6', '\u00d3', '\u0003') + ex);
                }
            }
        }
        
        PurchasingService.getPurchaseUpdates(true);
        logDebug(StringDecoder.decodeStr("", '\u00bd', '\u0004'));
    }
}
