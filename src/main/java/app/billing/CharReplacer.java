/*
 * Abstract base whose subclasses supply replaceChar, taking a string and two chars. The
 * constructor runs arithmetic over four public static ints that every instance, and any other
 * code, shares and may change. With their starting values it leaves them as they are. Two static
 * helpers return the fixed constants that arithmetic uses.
 */
package app.billing;

public abstract class CharReplacer
    {
        /**
         * Set from valueOne() during class initialization, so it is 1 when the class loads.
         */
        public static  int multiplier = valueOne();
        public static  int increment = 2;
        public static  int limit = 10;
        public static  int target = 0;

        public CharReplacer()
            {
            // opaque arithmetic on the static fields; it has no other effect
            scramble:
            {
            // With limit 10 and increment 2, 10*(1+10)%2 = 110%2 = 0, so the block is left at
            // once. A zero increment would throw ArithmeticException here.
            switch((int)(limit*(valueOne()+limit)%increment))
            {
                case 0:
                    break scramble;
                default:
                    break;
            }
            limit = valueThirtyEight();
            switch((int)(limit*(valueOne()+limit)%increment))
            {
                case 0:
                    break;
                default:
                    limit = valueThirtyEight();
                    target = valueThirtyEight();
                    break;
            }
            increment = valueThirtyEight();
            // Reached only if the first switch fell through, in which case increment has just
            // become 38.
            switch((int)(limit*(multiplier+limit)%increment))
            {
                case 0:
                    break;
                default:
                    limit = valueThirtyEight();
                    target = 30;
                    if((int)((limit+multiplier)*limit%increment)!=target)
                    {
                        limit = valueThirtyEight();
                        target = 9;
                    }
                    break;
            }
            }
            // Runs however the labeled block ended; with the starting values (10+1)*10%2 = 0
            // equals target 0, so nothing changes.
            if((int)((limit+multiplier)*limit%increment)!=target)
            {
                limit = 27;
                target = valueThirtyEight();
            }
        return;
        }

        public abstract String replaceChar(String s, char c, char c2)
            ;    public static int valueThirtyEight()    {
        return 38;
    }
    	public static int valueOne()    {
        return 1;
    }
    }
