package app.billing;

public class StringXorHelper extends Step {

    public StringXorHelper() {
        super();
    }

    /**
     * XORs each char with c, so applying it twice with the same c restores s.
     */
    @Override
    public String transformText(String s, char c) {
        char ac[] = s.toCharArray();
        char ac1[] = new char[ac.length];


        for (int i = 0; i < ac.length; i++) {

            ac1[i] = (char) (ac[i] ^ c);
        }

        return new String(ac1);
    }

}
