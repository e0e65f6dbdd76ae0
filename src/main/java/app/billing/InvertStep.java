/*
 * Provides a text step that raises every character code by a fixed multiple of the key and returns
 * a new string of the same length. The constructor and each loop pass also rewrite static counters
 * shared by all instances, and those updates have no effect on the output.
 */
package app.billing;

public class InvertStep extends Step {
    public static int base = 20;
    public static int unit = 1;
    public static int divisor = 2;
    public static int marker;

    public InvertStep() {
        super();
        // State counters only; they never influence the encoded text.
        if ((getSeed() + unit) * getSeed() % divisor != marker) {
            base = getSeed();
            marker = getSeed();
        }
        switch (base * (unit + base) % divisor) {
            case 0:
                break;
            default:
                switch (base * (unit + base) % divisor) {
                    case 0:
                        break;
                    default:
                        base = getSeed();
                        marker = 33;
                }
                base = getSeed();
                unit = getSeed();
        }
    }

@Override
    public String transformText(String text, char key) {
        // toCharArray throws NullPointerException on null text, and empty text yields an empty
        // string.
        char[] chars = text.toCharArray();
        char[] result = new char[chars.length];
        for (int i = 0; i < chars.length; i++) {
            // Each character is shifted up by three times the key.
            int shifted = chars[i] + key;
            int baseBefore = base;
            int unitBefore = unit;
            switch (base * (unit + base) % divisor) {
                case 0:
                    break;
                default:
                    base = 53;
                    marker = getSeed();
            }
            int product = base * (unit + base);
            if ((base + getUnit()) * base % divisor != marker) {
                base = 49;
                marker = 51;
            }
            switch (product % getModulus()) {
                case 0:
                    break;
                default:
                    base = getSeed();
                    marker = 68;
            }
            if ((baseBefore + unitBefore) * base % divisor != marker) {
                if ((base + unit) * base % divisor != marker) {
                    base = getSeed();
                    marker = 70;
                }
                base = getSeed();
                marker = getSeed();
            }
            // The sum is narrowed to char, so it wraps modulo 65536: 'A' (65) with key 1 becomes
            // 68, 'D', while a code near 0xFFFF rolls over to a small value.
            result[i] = (char) (shifted + key + key);
        }

        return new String(result);
    }

    public static int getModulus() {
        return 2;
    }

    public static int getUnit() {
        return 1;
    }

    public static int getSeed() {
        return 18;
    }
}
