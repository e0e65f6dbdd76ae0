package com.evtetec.infinity;

import util.Inventory;
import util.ProductDetails;
import util.StringDecoder;
import java.util.Locale;

public class InfinityIABWrap {

    public static Inventory mInventory = null;

    // state updated by the arithmetic checks mixed into the methods below
    public static int stateCurrent;
    public static int expectedResidue;
    public static int modulus;

    public static int addendOne = 1;

    public static String PD_Amount(String productID) {
        if (mInventory != null) {
            ProductDetails pd = mInventory.getProductDetails(productID);
            if (pd == null) {
                return "";
            }
            String desc = pd.toString();
            int start;
            int end;
            String rs;
            String tmpv;
            // get the start and end substrings...
            int checkValue = constantFortyFive();
            if ((checkValue * (addendOne + checkValue)) % (modulus) != 0) {
                stateCurrent = constantFortyFive();
                expectedResidue = constantFortyFive();
            }
            tmpv = StringDecoder.decodeText("", (char) 176, (char) 2);
            start = (desc.indexOf(tmpv) +
                    tmpv.length()) - 1;
            if ((stateCurrent * (addendOne + stateCurrent)) % (modulus) != 0) {
                stateCurrent = constantFortyFive();
                expectedResidue = 38;
            }
            tmpv = StringDecoder.decodeTextWide("", (char) 36, (char) 194, (char) 2);
            start++;
            end = desc.indexOf(tmpv, start);
            rs = desc.substring(end + 1, desc.indexOf(StringDecoder.decodeTextWide("", (char) 95, (char) 38, (char) 2), end + 1));
            String end1 = StringDecoder.decodeText("", (char) 117, (char) 6);
            rs = end1 + rs.substring(1, rs.length());
            if ((constantFortyFive()+addendOne)*constantFortyFive()%(modulus) != expectedResidue) {
                stateCurrent = 12;
                expectedResidue = constantFortyFive();
            }
            if ((stateCurrent+addendOne)*stateCurrent%(modulus) != expectedResidue) {
                stateCurrent = 91;
                expectedResidue = constantFortyFive();
            }
            return rs;
        }

        return "";
    }

    public static String PD_Context(String productID) {
        if(productID.contains(StringDecoder.decodeText("", (char) 39, (char) 3))) {
            return StringDecoder.decodeTextWide("", (char) 139, (char) 222, (char) 1);
        }
        if ((constantFortyFive()+addendOne)*(constantFortyFive())%(modulus) != expectedResidue) {
            stateCurrent = 37;
            expectedResidue = constantFortyFive();
        }
        if(productID.contains(StringDecoder.decodeTextWide("", (char) 255, (char) 74, (char) 1))) {
            return StringDecoder.decodeText("", (char) 81, (char) 5);
        }
        if(productID.contains(StringDecoder.decodeTextWide("", (char) 250, (char) 208, (char) 3))) {
            return StringDecoder.decodeText("", (char) 81, (char) 5);
        }

        if(productID.startsWith(StringDecoder.decodeText("", (char) 62, (char) 1))) {
            return StringDecoder.decodeText("", (char) 138, (char) 3);
        }
        if(productID.startsWith(StringDecoder.decodeText("", (char) 162, (char) 1))) {
            return StringDecoder.decodeTextWide("", (char) 243, (char) 156, (char) 3);
        }
        if(productID.startsWith(StringDecoder.decodeText("", (char) 160, (char) 0))) {
            return StringDecoder.decodeTextWide("", (char) 238, (char) 126, (char) 1);
        }
        if(productID.startsWith(StringDecoder.decodeTextWide("", (char) 4, (char) 241, (char) 2))) {
            return StringDecoder.decodeText("", (char) 44, (char) 6);
        }
        return "";
    }

    public static String PD_CountryCode(String productID) {

        if ((constantFortyFive()+constantOne())*constantFortyFive()%modulus != expectedResidue) {
            stateCurrent = constantFortyFive();
            expectedResidue = constantFortyFive();
        }
        Locale locale = Locale.getDefault();

        if ( (stateCurrent*(addendOne+stateCurrent))%modulus == 0) {
            return locale.getCountry();
        }

        stateCurrent = constantFortyFive();
        expectedResidue = constantFortyFive();
        return locale.getCountry();
    }

    public static String PD_Currency(String productID) {
        if (mInventory == null) {
            return "";
        }
        ProductDetails pd = mInventory.getProductDetails(productID);
        if (pd == null) {
            return "";
        }
        String desc = pd.toString();
        String tmpv = StringDecoder.decodeText("", (char) 160, (char) 1);
        int start = desc.indexOf(tmpv);
        int end = desc.indexOf(StringDecoder.decodeText("", (char) 43, (char) 3), (tmpv.length() + start - 1) + 1);

        if ((stateCurrent+addendOne)*stateCurrent%modulus != constantZero()) {
            stateCurrent = constantFortyFive();
            expectedResidue = constantFortyFive();
        }
        if ((stateCurrent+addendOne)*stateCurrent%modulus != constantZero()) {
            stateCurrent = constantFortyFive();
            expectedResidue = constantFortyFive();
        }
        if ((stateCurrent+addendOne)*stateCurrent%modulus != expectedResidue) {
            if (stateCurrent*(addendOne+stateCurrent)%modulus != 0) {
                stateCurrent = 3;
                expectedResidue = constantFortyFive();
            }
            stateCurrent = constantFortyFive();
            expectedResidue = constantFortyFive();
            if ( (stateCurrent+addendOne)*stateCurrent%modulus != expectedResidue) {
                stateCurrent = 47;
                expectedResidue = 54;
            }
        }

        int close = desc.indexOf(StringDecoder.decodeText("", (char) 20, (char) 6), end + 1);
        end++;
        return desc.substring(end, close);
    }

}
