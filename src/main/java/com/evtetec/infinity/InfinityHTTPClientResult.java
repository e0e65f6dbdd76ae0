/*
 * Plain mutable holder for an HTTP response: status code, body bytes, byte counts, header text,
 * error flag.
 */
package com.evtetec.infinity;

public class InfinityHTTPClientResult {
	public int responseCode;

	public byte[] receiveBuffer;
	public int receivedBytes;
	public int totalreceivedBytes;
	
	public String receivedHeaders;

	public boolean responseError;

    public InfinityHTTPClientResult() {
		
	}
	
}
