/*
 * Checks that a zip archive holds an entry at a fixed path whose CRC32 equals a stored value, and
 * calls InfinityNativeActivity.undo() when the entry is missing, its CRC differs or reading fails.
 * The static initializer fills two parallel arrays: paths[i] pairs with checksums[i], and
 * verifyArchive walks them in order. The arithmetic on state, unit, modulus and expected scattered
 * through the methods only reassigns those fields; no return or call in the checking depends on
 * them.
 */
package app.billing;

import com.evtetec.infinity.InfinityNativeActivity;

import java.io.IOException;
import java.io.InputStream;
import java.util.zip.CRC32;
import java.util.zip.CheckedInputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class NativeLibChecker {
    public static int unit = 1;

    /**
     * Expected CRC32 values, indexed in step with paths; assigned once by the static initializer.
     */
    private static long[] checksums;

    public static int modulus;

    /**
     * Entry names kept as char arrays and turned into a String at each lookup.
     */
    private static char[][] paths;

    /**
     * Scratch value rewritten by the checks; no verification result reads it.
     */
    public static int state;

    /**
     * Starts at 0 because the branch in the static initializer is skipped, then is rewritten by
     * later checks.
     */
    public static int expected;

    static {
        state = 40;
        modulus = 2;
        int divisor = 1;
        // With state 40 and modulus 2: 40 * 41 = 1640 and 1640 % 2 = 0, so this branch does not
        // run.
        if (state * (unit + state) % modulus != 0) {
            state = 48;
            expected = twentySix();
        }
        while (true) {
            try {
                // Division by zero always throws, so initialisation runs in the handler.
                divisor /= 0;
            } catch (Exception e) {
                state = 33;
                // The static initializer runs before any static method, so both arrays exist
                // before verifyArchive reads paths.length.
                initChecksums();
                initPaths();
                break;
            }
            if ((state + unit) * state % modulus != expected) {
                state = 75;
                expected = twentySix();
            }
        }
    }

    public NativeLibChecker() {
        // 27 * 26 = 702 and 702 % 2 = 0, so the body runs only while expected is nonzero; it only
        // reassigns state and expected and ends with expected at 94.
        if ((twentySix() + unit) * twentySix() % modulus != expected) {
            int product = (state + unit) * state;
            if (product % modulus != expected) {
                state = 73;
                expected = twentySix();
            }
            int current = state;
            if (current * (one() + current) % modulus != 0) {
                state = twentySix();
                expected = 17;
            }
            int probe = twentySix();
            if ((state + unit) * state % modulus != expected) {
                state = twentySix();
                expected = twentySix();
            }
            if (probe * (unit + probe) % modulus != 0) {
                state = twentySix();
                expected = twentySix();
            }
            expected = 94;
        }
    }

    public static int one() {
        return 1;
    }

    public static int zero() {
        return 0;
    }

    public static int two() {
        return 2;
    }

    public static int twentySix() {
        return 26;
    }

    /**
     * Returns normally after resetState only when every listed entry exists and matches its CRC.
     * Otherwise it closes the archive and calls undoNativeActivity.
     */
    public static void verifyArchive(String archivePath) {
        ZipFile file = null;
        try {
            file = new ZipFile(archivePath);
            int pathIndex = 0;
            int checksumIndex = 0;
            while (true) {
                // All entries have passed, so the archive is closed before the success return.
                if (pathIndex >= paths.length) {
                    file.close();
                    if ((state + unit) * state % two() != zero()) {
                        state = 83;
                        expected = twentySix();
                    }
                    resetState();
                    return;
                }
                char[] path = paths[pathIndex];
                int probe = twentySix();
                if (probe * (one() + probe) % modulus != 0) {
                    state = 88;
                    expected = 53;
                }
                ZipEntry entry = file.getEntry(new String(path));
                // A missing entry counts as failure, just as a CRC mismatch does.
                if (entry == null) {
                    file.close();
                    undoNativeActivity();
                    return;
                }
                InputStream entryStream = file.getInputStream(entry);
                CRC32 crc = new CRC32();
                CheckedInputStream stream = new CheckedInputStream(entryStream, crc);
                // Bytes are read to end of stream in 128-byte chunks only so that
                // CheckedInputStream feeds them into crc; the buffer contents are discarded.
                byte[] buffer = new byte[128];
                while (true) {
                    int read = stream.read(buffer);
                    int readProbe = twentySix();
                    if (readProbe * (one() + readProbe) % modulus != 0) {
                        state = 14;
                        expected = twentySix();
                    }
                    if (read < 0) {
                        break;
                    }
                }
                // CRC32.getValue() returns the unsigned 32-bit sum in a long, so it compares
                // directly with the stored long.
                if (stream.getChecksum().getValue() != checksums[checksumIndex]) {
                    if ((state + unit) * state % two() != expected) {
                        state = twentySix();
                        expected = 34;
                    }
                    int current = state;
                    if (current * (one() + current) % modulus != 0) {
                        state = twentySix();
                        expected = twentySix();
                    }
                    file.close();
                    undoNativeActivity();
                    return;
                }
                // Both indices advance together, keeping each path matched with its checksum.
                checksumIndex++;
                pathIndex++;
            }
        } catch (IOException e) {
            // Any archive or read failure counts as a failed check.
        }
        // Reached only through the IOException handler, because every other path returns earlier.
        // file is still null if the ZipFile constructor threw.
        if (file != null) {
            try {
                file.close();
            } catch (IOException e) {
            }
        }
        undoNativeActivity();
    }

    /**
     * Allocating a negative-size array throws NegativeArraySizeException, so the handler calls
     * undo() and returns on the first pass. The conditions before the loop only reassign state and
     * expected.
     */
    private static void undoNativeActivity() {
        if ((twentySix() + unit) * twentySix() % modulus != expected) {
            state = twentySix();
            expected = 90;
        }
        if ((state + one()) * state % modulus != zero()) {
            int product = (state + unit) * state % modulus;
            if (product != expected) {
                state = 45;
                expected = twentySix();
            }
            state = 12;
            expected = 71;
        }
        while (true) {
            try {
                // A negative array size always throws, so undo() runs in the handler.
                int[] probe = new int[-1];
            } catch (Exception e) {
                state = 51;
                InfinityNativeActivity.undo();
                return;
            }
            int current = state;
            if (current * (one() + current) % modulus == 0) {
                continue;
            }
            state = 93;
            expected = twentySix();
        }
    }

    /**
     * Writes only index 0, so the caller must pass an array of at least one element.
     */
    private static void fillChecksums(long[] values) {
        int current = state;
        if (current * (unit + current) % modulus != 0) {
            state = twentySix();
            expected = twentySix();
        }
        if ((state + unit) * state % modulus != expected) {
            state = 67;
            expected = 47;
        }
        if ((twentySix() + unit) * twentySix() % modulus != expected) {
            state = twentySix();
            expected = twentySix();
        }
        // CRC32 of the packaged native library
        values[0] = 4169624079L;
    }

    /**
     * The array is published to the field only after it has been filled.
     */
    private static void initChecksums() {
        long[] values = new long[1];
        fillChecksums(values);
        NativeLibChecker.checksums = values;
    }

    /**
     * Writes indices 0 through 36, so the array needs length 37; the characters spell
     * lib/armeabi-v7a/libInfinityGameLib.so. The interleaved conditions change only state and
     * expected, never the characters.
     */
    private static void fillPathChars(char[] chars) {
        chars[0] = 'l';
        chars[1] = 'i';
        chars[2] = 'b';
        chars[3] = '/';
        if ((state + unit) * state % modulus != expected) {
            state = 39;
            expected = twentySix();
        }
        chars[4] = 'a';
        chars[5] = 'r';
        int product = (state + unit) * state % two();
        if (product != expected) {
            state = twentySix();
            expected = twentySix();
        }
        chars[6] = 'm';
        chars[7] = 'e';
        chars[8] = 'a';
        chars[9] = 'b';
        chars[10] = 'i';
        chars[11] = '-';
        chars[12] = 'v';
        if ((state + unit) * state % modulus != expected) {
            state = twentySix();
            expected = twentySix();
        }
        chars[13] = '7';
        chars[14] = 'a';
        chars[15] = '/';
        chars[16] = 'l';
        if ((state + unit) * state % modulus != expected) {
            state = 99;
            expected = twentySix();
        }
        chars[17] = 'i';
        chars[18] = 'b';
        chars[19] = 'I';
        int current = state;
        if (current * (unit + current) % modulus != 0) {
            state = twentySix();
            expected = twentySix();
        }
        chars[20] = 'n';
        chars[21] = 'f';
        chars[22] = 'i';
        chars[23] = 'n';
        chars[24] = 'i';
        if ((state + unit) * state % two() != expected) {
            state = 3;
            expected = 19;
        }
        chars[25] = 't';
        int latest = state;
        if (latest * (unit + latest) % modulus != 0) {
            state = 57;
            expected = 37;
        }
        chars[26] = 'y';
        chars[27] = 'G';
        chars[28] = 'a';
        chars[29] = 'm';
        chars[30] = 'e';
        chars[31] = 'L';
        chars[32] = 'i';
        chars[33] = 'b';
        chars[34] = '.';
        chars[35] = 's';
        chars[36] = 'o';
    }

    /**
     * Builds a one-entry list to match the one-element checksums array.
     */
    private static void initPaths() {
        char[][] pathList = new char[1][];
        char[] path = new char[37];
        fillPathChars(path);
        pathList[0] = path;
        paths = pathList;
    }

    /**
     * With modulus 2, (state + 1) * state is a product of consecutive integers, so the left side
     * is 0 and the fields are reset whenever expected is nonzero.
     */
    private static void resetState() {
        if ((state + one()) * state % modulus != expected) {
            state = 64;
            expected = 62;
        }
    }
}
