package com.evtetec.infinity;

/**
 * Public fields stay false, zero or null until filled in.
 */
public class InfinityHTTPResult { 

    // When the HTTP connection failed
    public boolean responseError; 

    // HTTP response code
    public int responseCode;

    // HTTP response headers
    public String receivedHeaders;

    // Number of bytes downloaded
    public int receivedBytes;

    // Response body
    public byte[] receiveBuffer;
};
