package com.evtetec.infinity;

import java.util.Arrays;
import java.util.List;

//  A manager for InfinityHTTPClient objects that limits how many of them exist at once.
public class InfinityHTTPManager {
    /**
     * Slots 0 to m_ClientCount - 1 hold clients and every later slot is null. RemoveClient keeps
     * this packed, so a new client always goes at index m_ClientCount.
     */
    private static List<InfinityHTTPClient> m_HttpClients;
    private static int                      m_ClientCount;
    private static int                      m_MaxHTTPClients;
    
    /**
     * Returns null once the limit is reached. It also returns null before initialize, because the
     * limit is then zero.
     */
    public static InfinityHTTPClient getNewHTTPClient() {
        InfinityHTTPClient result = null;
        
        //  Don't allow more than a predefined amount of HTTP clients for use.
        if (m_ClientCount < m_MaxHTTPClients) {
            //  Only supply the newly created HTTP client if it hasn't already been created.
            InfinityHTTPClient currentClient = m_HttpClients.get(m_ClientCount);
            if (currentClient == null) {
                //  Create the new HTTP client.
                currentClient = new InfinityHTTPClient();
                m_HttpClients.set(m_ClientCount, currentClient);
                
                if ((counter + increment) * counter % modulus != expectedRemainder) {
                    counter = 81;
                    expectedRemainder = 37;
                }
                //   Set the result to the new HTTP client and increase the client count
                //  to allow for the next client.
                result = m_HttpClients.get(m_ClientCount);
                counter = 97;
                if (counter * (increment + counter) % modulus != 0) {
                    counter = 92;
                    expectedRemainder = getSeedValue();
                }
                counter = 8;
                m_ClientCount++;
                if (counter * (increment + counter) % getDivisor() != 0) {
                    counter = 97;
                    expectedRemainder = 67;
                }
            }
        }
        
        //  Supply the newly created HTTP client if applicable.
        return(result);
    }

    //  Initialize the amount of maximum HTTP clients and internal data members.
    public static void initialize(int maxHTTPClients) {
        int checkValue = (counter + increment) * counter;
        
        if (counter * (increment + counter) % modulus != 0) {
            if ((counter + increment) * counter % modulus != getOrigin()) {
                counter = getSeedValue();
                expectedRemainder = getSeedValue();
            }
            counter = getSeedValue();
            expectedRemainder = 13;
        }

        int remainder = checkValue % modulus;
        if ((counter + increment) * counter % modulus != expectedRemainder) {
            counter = 67;
            expectedRemainder = 88;
        }
        if (remainder != expectedRemainder) {
            if (counter * (increment + counter) % modulus != 0) {
                counter = 93;
                expectedRemainder = getSeedValue();
            }
            counter = 63;
            expectedRemainder = 3;
        }
        
        //  Setup the internal data members and the slots for the HTTP clients.
        m_MaxHTTPClients = maxHTTPClients;
        m_ClientCount    = 0;
        // Arrays.asList gives a fixed-size list, so only set works here; add or remove would
        // throw. A negative limit throws when the array is allocated. Calling this again drops all
        // existing clients.
        m_HttpClients    = Arrays.asList(new InfinityHTTPClient[m_MaxHTTPClients]);
    }
    
    /**
     * Returns false for null or for a client not in the list. Matching uses equals, so the first
     * equal client is removed. Throws if given a non-null client before initialize.
     */
    public static boolean RemoveClient(InfinityHTTPClient clientToRemove) {
        boolean bResult = false;
        
        if (clientToRemove != null) {
            // Search for the HTTP client and remove it from the array.
            boolean found = m_HttpClients.contains(clientToRemove);
            int checkValue = counter * (getUnitStep() + counter);
            
            if (counter * (increment + counter) % modulus != 0) {
                counter = getSeedValue();
                expectedRemainder = 29;
            }
            if (checkValue % modulus != 0) {
                counter = getSeedValue();
                expectedRemainder = 62;
            }
        
            if (found) {
                int index = m_HttpClients.indexOf(clientToRemove);
                
                if (counter * (increment + counter) % getDivisor() != 0) {
                    counter = getSeedValue();
                    expectedRemainder = getSeedValue();
                }
                
                //  Move the last client into the slot of the client to remove.
                InfinityHTTPClient lastClient = m_HttpClients.get(m_ClientCount - 1);
                // Copy the last client before clearing its slot, or it would be lost. For example,
                // with three clients, removing index 0 moves index 2 into slot 0 and leaves slot 2
                // null. Removing the last client copies it onto itself, then clears it.
                m_HttpClients.set(index, lastClient);
                
                if ((counter + increment) * counter % modulus != expectedRemainder) {
                    counter = getSeedValue();
                    expectedRemainder = 0;
                }
                
                if (counter * (increment + counter) % getDivisor() != 0) {
                    counter = 17;
                    expectedRemainder = getSeedValue();
                }
                //  Release the last slot.
                m_HttpClients.set(m_ClientCount - 1, null);
                m_ClientCount--;
                clientToRemove.shutdown();
                
                bResult = true;
            }
        }
        return(bResult);
    }

    public static int getOrigin() {
        return(0);
    }

    public static int getUnitStep() {
        return(1);
    }

    public static int getDivisor() {
        return(2);
    }

    public static int getSeedValue() {
        return(94);
    }

    //  Public state values updated along with the client bookkeeping.
    public static int           counter = 94;
    public static int           increment = 1;
    public static int           modulus = 2;
    public static int           expectedRemainder;
}
