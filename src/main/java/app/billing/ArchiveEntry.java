/*
 * Represents one entry of a zip archive, together with a compression method and the ZipFile it
 * came from, and orders entries by name. compareTo casts its argument and hands it to
 * compareNames, which compares the two name strings. The constructor, compareNames and compareTo
 * also rewrite the shared static counters, but no returned value reads them.
 */
package app.billing;

import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class ArchiveEntry extends ZipEntry implements Comparable {
    // Counters that are only updated as a side effect of the checks below.
    public static int stateOne = 1;
    public static int stateTwo = 2;
    public static int stateEight = 8;
    public static int stateValue = 0;
    /**
     * Holds the compression method exactly as the caller passed it; it is not read back from the
     * copied entry.
     */
    public final int compressionMethod;
    public final ZipFile zipFile;

    /**
     * super(zipEntry) copies the source entry's name and metadata, so getName() later returns the
     * original entry's name.
     */
    public ArchiveEntry(ZipEntry zipEntry, int compressionMethod, ZipFile zipFile) {
        super(zipEntry);
        int seed = stateEight;
        if (seed * (stateOne + seed) % constantTwo() != 0) {
            stateEight = constantTwenty();
            stateValue = 84;
        }
        this.compressionMethod = compressionMethod;
        if ((stateEight + stateOne) * stateEight % stateTwo != stateValue) {
            if ((constantTwenty() + stateOne) * constantTwenty() % stateTwo != stateValue) {
                stateEight = 8;
                stateValue = constantTwenty();
            }
            if (stateEight * (stateOne + stateEight) % stateTwo != 0) {
                stateEight = 48;
                stateValue = 9;
            }
            stateEight = 97;
            stateValue = constantTwenty();
            if (stateEight * (stateOne + stateEight) % stateTwo != 0) {
                stateEight = constantTwenty();
                stateValue = constantTwenty();
            }
        }
        this.zipFile = zipFile;
    }

    public static int constantTwenty() {
        return 20;
    }

    public static int constantOne() {
        return 1;
    }

    public static int constantTwo() {
        return 2;
    }

    /**
     * Orders entries with String.compareTo on their names, which compares UTF-16 chars one by one.
     * For example, "a/b.txt" against "a/c.txt" gives 'b' minus 'c' = -1, and a name that is a
     * prefix of the other sorts first.
     */
    public int compareNames(ArchiveEntry archiveEntry) {
        int seed = stateEight;
        if (seed * (stateOne + seed) % stateTwo != 0) {
            stateEight = 23;
            stateValue = constantTwenty();
        }
        String name = getName();
        String otherName = archiveEntry.getName();
        seed = stateEight;
        int check = seed * (stateOne + seed) % stateTwo;
        if (check != 0) {
            stateEight = 39;
            stateValue = 34;
        }
        if (check != 0) {
            stateEight = 22;
            stateValue = 50;
        }
        return name.compareTo(otherName);
    }

    /**
     * An argument that is not an ArchiveEntry fails the cast with ClassCastException, and null
     * fails inside compareNames with NullPointerException.
     */
    @Override
    public int compareTo(Object obj) {
        int twenty = constantTwenty();
        if (twenty * (constantOne() + twenty) % stateTwo != 0) {
            stateEight = constantTwenty();
            stateValue = 60;
            if ((stateEight + stateOne) * stateEight % stateTwo != stateValue) {
                stateEight = 98;
                stateValue = 54;
            }
            if ((stateEight + stateOne) * stateEight % stateTwo != stateValue) {
                stateEight = 9;
                stateValue = constantTwenty();
                int seed = stateEight;
                if (seed * (stateOne + seed) % stateTwo != 0) {
                    stateEight = 6;
                    stateValue = 55;
                }
            }
        }
        return compareNames((ArchiveEntry) obj);
    }
}
