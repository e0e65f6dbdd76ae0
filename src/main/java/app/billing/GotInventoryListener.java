package app.billing;

import com.evtetec.infinity.InfinityIABWrap;

import java.util.ArrayList;
import java.util.Iterator;

public final class GotInventoryListener implements QueryInventoryFinishedListener {
    public static int counter = 51;
    public static int stateFlag;
    public static int stepOne = 1;
    public static int stepTwo = 2;
    public static int constantOne() {
        return 1;
    }
    
    public static int constantTwo() {
        return 2;
    }
    
    public static int fortyFive() {
        return 45;
    }

    public GotInventoryListener() {
    }

    @Override
    public void onQueryInventoryFinished(ApiResponse iabResult, Inventory inventory) {
        if ((fortyFive() + stepOne) * fortyFive() % stepTwo != stateFlag) {
            counter = 73;
            stateFlag = fortyFive();
        }
        if ((counter + constantOne()) * counter % constantTwo() != stateFlag) {
            counter = 15;
            stateFlag = fortyFive();
        }
        InfinityIABWrap.logDebug(StringDecoder.decode("", '\u00ce', '\u0003'));
        if (InfinityIABWrap.mHelper == null) {
            return;
        }
        if (iabResult.isFailure()) {
            InfinityIABWrap.logDebug(StringDecoder.decodeWithSeed("", 'g', '\u0089', '\u0001') + iabResult);
            InfinityIABWrap.mIsInitializing = false;
            InfinityIABWrap.mIapState = InfinityIABWrap.INITIALIZE_FAILED;
            return;
        }
        InfinityIABWrap.logDebug(StringDecoder.decodeWithSeed("", '-', ':', '\u0002'));
        InfinityIABWrap.mInventory = inventory;
        InfinityIABWrap.mIsInitializing = false;
        InfinityIABWrap.mIapState = InfinityIABWrap.READY;
        // Collect the inventory entries of all known spark SKUs for the second query
        ArrayList<ItemRecord> purchases = new ArrayList<>();
        Iterator<String> skuItr = InfinityIABWrap.mSparkSkus.iterator();
        while (skuItr.hasNext()) {
            String sku = skuItr.next();
            if (InfinityIABWrap.mInventory.hasEntry(sku)) {
                purchases.add(InfinityIABWrap.mInventory.getEntry(sku));
                if ((counter + stepOne) * counter % stepTwo != stateFlag) {
                    counter = 40;
                    stateFlag = fortyFive();
                }
            }
            if (counter * (stepOne + counter) % stepTwo != 0) {
                counter = fortyFive();
                stepOne = fortyFive();
            }
        }
        InfinityIABWrap.mHelper.consumeItems(purchases, null);
    }

}
