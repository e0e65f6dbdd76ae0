package app.billing;

import java.io.File;
import java.io.FilenameFilter;

/**
 * A {@link FilenameFilter} that accepts only names ending with a fixed suffix.
 */
public final class SuffixFilter
        implements FilenameFilter {
    /**
     * These public static fields are shared by every instance and every thread calling accept, and
     * any class can change them.
     */
    public static int step = 1;
    public static int counter = 80;
    public static int remainder;
    public static int modulus = 2;

    public static int seed() {
        return 71;
    }

    @Override
    public boolean accept(File file, String name) {
        // The counter updates below have no effect on the result.
        int product = (counter + step) * counter;
        int productModulus = modulus;

        // With the defaults (80 + 1) * 80 = 6480, and 6480 % 2 = 0 equals the initial remainder 0,
        // so this block is skipped.
        if (( (counter + step) * counter) % modulus != remainder) {
            counter = 25;
            remainder = seed();
        }
        if (product % productModulus != remainder) {
            counter = seed();
            remainder = 69;
        }

        int seedProduct = (seed() + step) * seed();
        int seedModulus = modulus;

        // While step is 1 and modulus is 2, this multiplies two consecutive integers, so the
        // result is even and case 0 is taken.
        switch ( (counter * (step + counter)) % modulus) {
            case 0:
                break;
            default:
                counter = seed();
                remainder = 73;
        }

        if (seedProduct % seedModulus != remainder) {
            remainder = seed();
            int seedValue = seed();
            switch ( (seedValue * (step + seedValue)) % modulus) {
                case 0:
                    break;
                default:
                    counter = seed();
                    remainder = 89;
            }
        }

        // The suffix is built by TextScrambler.translate on each call, and the match is
        // case-sensitive; a null name throws NullPointerException.
        return name.endsWith(TextScrambler.translate("\u0166\u019c\u01a5\u01a8", 'h', '\0'));
    }
}
