/*
 * Step that XORs every character of the input with one key character, so applying it twice with
 * the same key restores the text.
 */
package app.billing;

public class StringXorHelper extends Step {

    public StringXorHelper() {
        super();
    }

    @Override
    public String transformText(String s, char c) {
        char chars[] = s.toCharArray();
        char result[] = new char[chars.length];


        for (int i = 0; i < chars.length; i++) {

            result[i] = (char) (chars[i] ^ c);
        }

        return new String(result);
    }

}
