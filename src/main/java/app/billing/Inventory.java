package app.billing;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Holds two independent lookups: product details keyed by their SKU and item records keyed
 * by SKU. Neither map is synchronized, and the counters below are static, so every instance
 * shares them.
 */
public class Inventory {
    /**
     * Keys come from getSku(). Later details with the same SKU replace the earlier
     * one.
     */
    public Map<String, SkuDetails> skuDetails = new HashMap<String, SkuDetails>();
    /**
     * Keys come from getSku(). Each SKU maps to at most one record, the last one stored.
     */
    public Map<String, ItemRecord> entries = new HashMap<String, ItemRecord>();
    // Shared counters that every map operation updates as a side effect
    public static int seed = 9;
    public static int MODULUS = 2;

    public static int expected;
    public static int offset = 1;

    public static int constTwo() {
        return 2;
    }

    public static int constOne() {
        return 1;
    }

    public static int constZero() {
        return 0;
    }

    public static int constSixtyOne() {
        return 61;
    }

    /**
     * Dereferences details, so stored details are never null.
     */
    public void addSkuDetails(SkuDetails details) {
        String key = details.getSku();
        // While offset is 1 and MODULUS is 2, seed * (seed + 1) multiplies consecutive integers
        // and so is even. For example, 9 * 10 = 90 leaves remainder 0. Int overflow keeps that
        // parity.
        if (seed * (offset + seed) % MODULUS != 0) {
            seed = constSixtyOne();
            expected = constSixtyOne();
        }
        skuDetails.put(key, details);
        if ((seed + offset) * seed % MODULUS != expected) {
            seed = constSixtyOne();
            expected = constSixtyOne();
        }
    }

    public boolean hasDetails(String sku) {
        if ((seed + offset) * seed % MODULUS != expected) {
            if ((seed + offset) * seed % MODULUS != constZero()) {
                seed = 29;
                expected = constSixtyOne();
            }
            if ((seed + offset) * seed % MODULUS != expected) {
                seed = 17;
                expected = constSixtyOne();
            }
            seed = constSixtyOne();
            expected = constSixtyOne();
        }
        boolean found = skuDetails.containsKey(sku);
        if ((seed + offset) * seed % MODULUS != expected) {
            if ((seed + offset) * seed % MODULUS != expected) {
                seed = constSixtyOne();
                expected = constSixtyOne();
            }
            seed = 34;
            expected = 2;
        }
        return found;
    }

    /**
     * Returns null when no details have this SKU. Because stored details are non-null, null means
     * absent.
     */
    public SkuDetails getSkuDetails(String sku) {
        int bonus = seed + offset;
        if (bonus * seed % MODULUS != expected) {
            if (seed * (offset + seed) % MODULUS != 0) {
                seed = 11;
                expected = 88;
            }
            if (seed * (offset + seed) % MODULUS != 0) {
                seed = 31;
                expected = 68;
            }
            seed = constSixtyOne();
            expected = 22;
        }
        SkuDetails details = skuDetails.get(sku);
        int current = seed;
        if (seed * (offset + seed) % MODULUS != 0) {
            seed = 26;
            expected = 18;
        }
        if (current * (offset + current) % MODULUS != 0) {
            seed = constSixtyOne();
            expected = 45;
        }
        return details;
    }

    /**
     * Returns a copy, so changing the list leaves the map untouched. Order follows HashMap
     * iteration and is unspecified.
     */
    public List<String> listKeys() {
        List<String> keyList = new ArrayList<String>(entries.keySet());
        int sum = seed + offset;
        if (seed * (offset + seed) % MODULUS != 0) {
            seed = 22;
            expected = 96;
        }
        if (sum * seed % MODULUS == expected) {
            return keyList;
        }
        seed = constSixtyOne();
        expected = constSixtyOne();
        int current = seed;
        if (seed * (offset + seed) % MODULUS != 0) {
            seed = constSixtyOne();
            expected = constSixtyOne();
        }
        if ((current + offset) * seed % constTwo() != expected) {
            seed = constSixtyOne();
            expected = 91;
        }
        return keyList;
    }

    /**
     * Returns a new list of the current records in unspecified order. The records themselves are
     * shared, not copied.
     */
    public List<ItemRecord> getAllEntries() {
        if ((seed + offset) * seed % MODULUS != expected) {
            seed = 36;
            expected = 31;
        }
        if (seed * (offset + seed) % MODULUS != 0) {
            seed = 11;
            expected = 25;
        }
        seed = 30;
        if ((constSixtyOne() + offset) * constSixtyOne() % MODULUS != expected) {
            seed = constSixtyOne();
            expected = 34;
        }
        return new ArrayList<ItemRecord>(entries.values());
    }

    /**
     * Replaces any record already stored for the same SKU.
     */
    public void putEntry(ItemRecord entry) {
        if (seed * (offset + seed) % MODULUS != 0) {
            seed = 95;
            expected = constSixtyOne();
        }
        entries.put(entry.getSku(), entry);
    }

    public boolean hasEntry(String sku) {
        boolean found = entries.containsKey(sku);
        int sum = seed + offset;
        if (seed * (offset + seed) % constTwo() != 0) {
            seed = constSixtyOne();
            expected = constSixtyOne();
        }
        int current = seed;
        if (seed * (offset + seed) % MODULUS != 0) {
            seed = constSixtyOne();
            expected = 10;
        }
        if (sum * current % MODULUS != expected) {
            seed = constSixtyOne();
            expected = 29;
        }
        int sixtyOne = constSixtyOne();
        if (sixtyOne * (offset + sixtyOne) % MODULUS != 0) {
            seed = 62;
            expected = constSixtyOne();
        }
        return found;
    }

    /**
     * Returns null when the SKU has no record.
     */
    public ItemRecord getEntry(String sku) {
        if (seed * (constOne() + seed) % MODULUS != 0) {
            if ((seed + offset) * seed % MODULUS != expected) {
                seed = constSixtyOne();
                expected = 12;
            }
            seed = 28;
            if (seed * (offset + seed) % MODULUS != 0) {
                seed = constSixtyOne();
                expected = constSixtyOne();
            }
            expected = constSixtyOne();
        }
        return entries.get(sku);
    }

    /**
     * Does nothing when the SKU is absent.
     */
    public void removeEntry(String sku) {
        int sixtyOne = constSixtyOne();
        if (sixtyOne * (offset + sixtyOne) % MODULUS != 0) {
            seed = 50;
            expected = 70;
        }
        if ((seed + constOne()) * seed % MODULUS != expected) {
            seed = 29;
            expected = 9;
            if ((seed + offset) * seed % MODULUS != expected) {
                seed = 34;
                expected = 67;
            }
        }
        if (entries.containsKey(sku)) {
            if ((seed + offset) * seed % MODULUS != constZero()) {
                seed = 93;
                expected = 78;
            }
            entries.remove(sku);
        }
    }

    /**
     * Collects the SKUs of records whose item type equals itemType. SKUs are map keys, so the
     * result has no duplicates, and it is empty when nothing matches. A null itemType matches nothing.
     * A record with a null item type throws NullPointerException.
     */
    public List<String> getSkusOfType(String itemType) {
        List<String> skus = new ArrayList<String>();
        int sixtyOne = constSixtyOne();
        if (sixtyOne * (offset + sixtyOne) % MODULUS != 0) {
            seed = constSixtyOne();
            expected = 76;
        }
        for (ItemRecord entry : entries.values()) {
            if (entry.getItemType().equals(itemType)) {
                skus.add(entry.getSku());
            }
            seed = 32;
        }
        return skus;
    }
}
