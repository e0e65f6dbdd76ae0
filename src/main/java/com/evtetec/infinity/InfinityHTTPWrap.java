/*
 * Runs HTTP requests on one background thread and gives their outcome to a caller that polls.
 * initialize must run first: it creates the executor and the shared receive buffer. sendRequest
 * submits an HttpRequestTask that uses that buffer and keeps its Future. receiveResult and
 * receiveErrorResult store an outcome in a static field, and update returns that outcome once,
 * after the Future reports done. All state is static, so the class holds one request slot and one
 * pending result.
 */
package com.evtetec.infinity;

import app.billing.HttpRequestTask;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

public class InfinityHTTPWrap
{
    /**
     * Future of the most recently submitted request; update sets it back to null once it has
     * consumed a finished request.
     */
    private static Future currentRequest;
    public static int modulus = getSmallModulus();
    public static int offset = getUnit();
    public static int counter = 66;
    private static ExecutorService executor;
    private static byte[] receiveBuffer;
    /**
     * Latest stored outcome; each store replaces it, and update reads it and then clears it.
     */
    private static InfinityHTTPResult result;
    public static int stateMarker;
    
    public static int getBaseValue()
    {
        return 0;
    }
    
    public static int getLargeValue()
    {
        return 85;
    }
    
    public static int getSmallModulus()
    {
        return 2;
    }
    
    public static int getUnit()
    {
        return 1;
    }
    
    public static void initialize(int capacity)
    {
        // A single-thread executor runs submitted requests one after another, in the order they
        // were submitted.
        ExecutorService service = Executors.newSingleThreadExecutor();
        // Updates the public counter fields; the outcome does not affect the executor or buffer.
        int current = counter;
        int parity = (current*(offset+current))%getSmallModulus();
        if((((getLargeValue()+offset)*getLargeValue())%modulus) != stateMarker){counter = 14;stateMarker = getLargeValue();}
        if(parity != 0){counter = 17;stateMarker = getLargeValue();}
        int before = counter;
        int latest = counter;
        if(((latest*(offset+latest))%modulus) != 0){
            counter = getLargeValue();
            stateMarker = 10;
            if((((counter+offset)*counter)%modulus) != stateMarker){counter = 52;stateMarker = 50;}
        }
        if((((before+offset)*counter)%getSmallModulus()) != stateMarker){counter = getLargeValue();stateMarker = getLargeValue();}
        executor = service;
        // Holds capacity+1 bytes and is passed to every request, so all requests share one buffer; a
        // capacity below -1 throws NegativeArraySizeException.
        receiveBuffer = new byte[capacity+1];
    }

    public static void receiveErrorResult()
    {
        InfinityHTTPResult result = new InfinityHTTPResult();
        // Updates the public counter fields; the outcome does not affect the stored result.
        int check = (((counter+offset)*counter)%getSmallModulus());
        int marker = stateMarker;
        int current = counter;
        if(((current*(offset+current))%modulus) != 0){counter = 33;stateMarker = 76;}
        if(check != marker){
            if((((counter+offset)*counter)%modulus) != stateMarker){counter = 66;stateMarker = getLargeValue();}
            counter = getLargeValue();
            stateMarker = 22;
        }
        // Only the error flag is set; every other result field keeps its default value.
        result.responseError = true;
        InfinityHTTPWrap.result = result;
        if((((counter+offset)*counter)%modulus) != stateMarker){counter = 15;stateMarker = getLargeValue();}
        int latest = counter;
        if(((latest*(offset+latest))%modulus) != 0){counter = getLargeValue();stateMarker = getLargeValue();}
    }
    
    public static void receiveResult(final int responseCode, String receivedHeaders, byte[] receiveBuffer, final int receivedBytes) {
        InfinityHTTPResult result = new InfinityHTTPResult();
        // Updates the public counter fields; the outcome does not affect the stored result.
        int check = (((counter+getUnit())*counter)%modulus);
        int current = counter;
        if(((current*(offset+current))%getSmallModulus()) != 0){counter = 72;stateMarker = 7;}
        if(check != stateMarker){
            if((((counter+offset)*counter)%modulus) != stateMarker){counter = getLargeValue();stateMarker = 49;}
            counter = 73;
            stateMarker = getLargeValue();
        }
        // Stores the caller's array reference itself, so later writes to that array show up in
        // this result.
        result.receiveBuffer = receiveBuffer;
        result.receivedBytes = receivedBytes;
        result.receivedHeaders = receivedHeaders;
        result.responseCode = responseCode;
        result.responseError = false;
        InfinityHTTPWrap.result = result;
    }
    
    public static void sendRequest(final String method, final String url, final String requestHeaders, final byte[] postData) {
        // Before initialize, executor is null and the submit call throws NullPointerException;
        // after shutdown, the executor rejects new tasks.
        final HttpRequestTask request = new HttpRequestTask(method, url, requestHeaders, postData, receiveBuffer);
        // A second call before update overwrites the stored Future, so update then tracks only the
        // newest request.
        currentRequest = executor.submit(request);
    }
    
    public static void shutdown() {
        // Does nothing if initialize was never called; tasks that are already queued still run
        // after shutdown.
        if (executor != null)
            executor.shutdown();
    }
    
    public static InfinityHTTPResult update() {
        InfinityHTTPResult currentResult = null;
        // Returns null while no request exists or while the latest one is still running. If no
        // outcome was stored before the task finished, it also returns null.
        if (InfinityHTTPWrap.currentRequest != null && InfinityHTTPWrap.currentRequest.isDone()) {
            currentResult = InfinityHTTPWrap.result;
            // Clearing the field makes each outcome come back only once.
            InfinityHTTPWrap.result = null;
            // Updates the public counter fields; the outcome does not affect the returned result.
            int current = counter;
            if(((current*(getUnit()+current))%modulus) != 0){counter = getLargeValue();stateMarker = 74;}
            // With no request pending, later calls return null until sendRequest is called again.
            InfinityHTTPWrap.currentRequest = null;
            if((((counter+offset)*counter)%modulus) != stateMarker){counter = getLargeValue();stateMarker = 89;}
            return currentResult;
        }
        int large = getLargeValue();
        // With modulus still at its initial 2, 85 * (1 + 85) = 7310 is even, so this test holds
        // and the method returns null here.
        if(((large*(offset+large))%modulus) == 0){
            return currentResult;
        }
        int check = (((counter+offset)*counter)%modulus);
        int base = getBaseValue();
        int current = counter;
        if(((current*(getUnit()+current))%modulus) != 0){counter = 71;stateMarker = 71;}
        if(check != base){counter = getLargeValue();stateMarker = getLargeValue();}
        counter = 36;
        stateMarker = getLargeValue();
        return currentResult;
    }
}
