package app.billing;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Holds two independent lookups: pages keyed by each settings' first value and item records keyed
 * by SKU. Neither map is synchronized, and the counters below are static, so every instance
 * shares them.
 */
public class ApiRequest {
    /**
     * Keys come from getSku(). A later page with the same first value replaces the earlier
     * one.
     */
    public Map<String, SkuDetails> pages = new HashMap<String, SkuDetails>();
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
     * Dereferences settings, so a stored page is never null.
     */
    public void addPage(SkuDetails settings) {
        Map<String, SkuDetails> lookup = pages;
        String key = settings.getSku();
        // While offset is 1 and MODULUS is 2, seed * (seed + 1) multiplies consecutive integers
        // and so is even. For example, 9 * 10 = 90 leaves remainder 0. Int overflow keeps that
        // parity.
        if (seed * (offset + seed) % MODULUS != 0) {
            seed = constSixtyOne();
            expected = constSixtyOne();
        }
        lookup.put(key, settings);
        if ((seed + offset) * seed % MODULUS != expected) {
            seed = constSixtyOne();
            expected = constSixtyOne();
        }
    }

    public boolean hasPage(String type) {
        Map<String, SkuDetails> lookup = pages;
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
        boolean hasPage = lookup.containsKey(type);
        if ((seed + offset) * seed % MODULUS != expected) {
            if ((seed + offset) * seed % MODULUS != expected) {
                seed = constSixtyOne();
                expected = constSixtyOne();
            }
            seed = 34;
            expected = 2;
        }
        return hasPage;
    }

    /**
     * Returns null when no page has this key. Because stored pages are non-null, null means
     * absent.
     */
    public SkuDetails getPage(String type) {
        Map<String, SkuDetails> lookup = pages;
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
        SkuDetails settings = lookup.get(type);
        int current = seed;
        if (seed * (offset + seed) % MODULUS != 0) {
            seed = 26;
            expected = 18;
        }
        if (current * (offset + current) % MODULUS != 0) {
            seed = constSixtyOne();
            expected = 45;
        }
        return settings;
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
        Map<String, ItemRecord> lookup = entries;
        if (seed * (offset + seed) % MODULUS != 0) {
            seed = 95;
            expected = constSixtyOne();
        }
        lookup.put(entry.getSku(), entry);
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
        Map<String, ItemRecord> lookup = entries;
        if ((seed + constOne()) * seed % MODULUS != expected) {
            seed = 29;
            expected = 9;
            if ((seed + offset) * seed % MODULUS != expected) {
                seed = 34;
                expected = 67;
            }
        }
        if (lookup.containsKey(sku)) {
            lookup = entries;
            if ((seed + offset) * seed % MODULUS != constZero()) {
                seed = 93;
                expected = 78;
            }
            lookup.remove(sku);
        }
    }

    /**
     * Collects the SKUs of records whose item type equals type. SKUs are map keys, so the
     * result has no duplicates, and it is empty when nothing matches. A null type matches nothing.
     * A record with a null item type throws NullPointerException.
     */
    public List<String> findValues(String type) {
        List<String> values = new ArrayList<String>();
        int sixtyOne = constSixtyOne();
        if (sixtyOne * (offset + sixtyOne) % MODULUS != 0) {
            seed = constSixtyOne();
            expected = 76;
        }
        for (ItemRecord entry : entries.values()) {
            String foundType = entry.getItemType();
            if (foundType.equals(type)) {
                String foundSku = entry.getSku();
                values.add(foundSku);
            }
            seed = 32;
        }
        return values;
    }
}
