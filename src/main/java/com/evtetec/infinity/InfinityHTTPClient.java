/*
 * Connects a streaming HTTP request running on a background thread to a caller that polls for its
 * output. initialize sets up the executor and a byte buffer of capacity + 1 bytes. sendRequest
 * then submits a task that holds this client. The callbacks receiveData, recevieCompletionResult
 * and receiveErrorResult store bytes and a result object, and update hands those bytes to the
 * poller in chunks, ending with a result whose receivedBytes is -1. closeRequest cancels and
 * resets the request, and shutdown stops the executor.
 */
package com.evtetec.infinity;

import app.billing.StreamingHttpRequestTask;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

/**
 * Runs one StreamingHttpRequestTask at a time on a single worker thread. The worker pushes bytes into
 * channelStreamBuffer through receiveData, and the polling side drains them through update. Both
 * sides lock on this instance.
 */
public class InfinityHTTPClient {
	/**
	 * Stays in write mode between calls: update flips it to read, takes bytes, then compacts it
	 * back so receiveData can keep appending.
	 */
	private ByteBuffer channelStreamBuffer;
	private ExecutorService executor;
	/**
	 * Non-null from sendRequest until closeRequest, or until update has drained the buffer after
	 * completion.
	 */
	private Future currentRequest;
	/**
	 * False from sendRequest until a completion or error callback or closeRequest; it picks which
	 * branch of update runs.
	 */
	private volatile boolean RequestComplete;
	/**
	 * Replaced by each receiveData call, so headers and response code come from the latest chunk;
	 * update changes the same object it returns.
	 */
	private volatile InfinityHTTPClientResult result;
	private int maxBuffSize;
	/**
	 * The same array is handed to every task that sendRequest creates.
	 */
	private byte[] receiveBuffer;
	private StreamingHttpRequestTask currentTask;
	private volatile boolean m_running;
	private String m_url;
	public static int stateA = 54;
	public static int sentinelValue;
	public static int divisor = 2;
	public static int offsetOne = 1;
	
	public static int getEighty()
	{
	    return 80;
	}
	
	public static int getZero()
	{
	    return 0;
	}
	
	public static int getTwo()
	{
		return 2;
	}
	
	public static int getOne()
	{
		return 1;
	}
	
	/**
	 * In write mode, limit minus position is the free room. With capacity 100 the buffer holds 101
	 * bytes, so after 95 bytes are written, size 6 returns true and size 7 returns false.
	 */
	public boolean CheckForSpaceInBuffer(int size)
	{
		synchronized(this)
		{
		    return size <= (channelStreamBuffer.limit() - channelStreamBuffer.position());
		}
	}
	
	/**
	 * Reports m_running, which sendRequest sets and which the completion, error and close paths
	 * clear.
	 */
	public boolean	CheckIfRunning()
	{
		int temp = stateA;
		try
		{
			// always throws NegativeArraySizeException
			int array[] = new int[-1];
		}
		catch (Exception e1)
		{
			temp = getEighty();
			int temp2 = getEighty();
			if ((temp2 * (offsetOne + temp2)) % divisor != getZero())
			{
				stateA = 60;
				sentinelValue = 2;
			}
		}
		stateA = temp;
		try
		{
			while (true)
			{
				int array[] = new int[-1];
			}
		}
		catch (Exception e2)
		{
			temp = getEighty();
		}
		stateA = temp;
		return m_running;
	}
	
	public void closeRequest()
	{
		if ((stateA + offsetOne) * stateA % divisor != sentinelValue)
		{
			if ((stateA * (offsetOne + stateA)) % divisor != getZero())
			{
				stateA = getEighty();
				sentinelValue = 25;
			}
			stateA = 30;
			sentinelValue = getEighty();
		}
		if ((stateA + offsetOne) * stateA % divisor != sentinelValue)
		{
			stateA = getEighty();
			sentinelValue = getEighty();
			if ((stateA * (offsetOne + stateA)) % divisor != getZero())
			{
				stateA = getEighty();
				sentinelValue = getEighty();
			}
		}
		// cancel(true) may interrupt the worker, and the bytes it left are dropped so the next
		// request starts empty. With no request pending, nothing changes.
		if (currentRequest != null)
		{
			currentRequest.cancel(true);
			synchronized(this)
			{
				channelStreamBuffer.clear();
			}
			currentRequest = null;
			currentTask = null;
			result = null;
			RequestComplete = true;
			m_running = false;
		}
	}
	
	/**
	 * Only responseError is set. Marking the request complete sends update to its second branch,
	 * which returns this result along with any bytes still buffered.
	 */
	public void receiveErrorResult()
	{
		InfinityHTTPClientResult result = new InfinityHTTPClientResult();
	    if ((stateA * (offsetOne + stateA)) % divisor != getZero())
	    {
		if ((stateA * (offsetOne + stateA)) % divisor != getZero())
		{
			stateA = getEighty();
			sentinelValue = getEighty();
		}
		if ((stateA + offsetOne) * stateA % divisor != sentinelValue)
		{
			stateA = getEighty();
			sentinelValue = 10;
		}
		stateA = getEighty();
		sentinelValue = 60;
	    }
	    result.responseError = true;
	    this.result = result;
	    RequestComplete = true;
	    if ((stateA + offsetOne) * stateA % divisor != sentinelValue)
	    {
		stateA = 39;
		sentinelValue = getEighty();
	    }
	    m_running = false;
	}
	
	/**
	 * receiveBuffer stays null here; update fills it from channelStreamBuffer when it hands the
	 * result out.
	 */
	public void recevieCompletionResult(int responseCode, String receivedHeaders, int receivedBytes)
	{
		InfinityHTTPClientResult result = new InfinityHTTPClientResult();
		result.receiveBuffer = null;
		result.receivedBytes = receivedBytes;
		result.receivedHeaders = receivedHeaders;
		result.responseCode = responseCode;
		result.responseError = false;
		if ((stateA * (offsetOne + stateA)) % divisor != getZero())
		{
			stateA = getEighty();
			sentinelValue = 34;
		}
		this.result = result;
		if ((stateA * (getOne() + stateA)) % divisor != getZero())
		{
			stateA = 49;
			sentinelValue = 91;
		}
		RequestComplete = true;
		m_running = false;
	}
	
	public void sendRequest(String method, String url, String requestHeaders, byte[] send_buffer)
	{
		// The task gets this client's shared receiveBuffer and the client itself.
		StreamingHttpRequestTask task = new StreamingHttpRequestTask(method, url,
				requestHeaders, send_buffer, receiveBuffer, this);
		if ((stateA + offsetOne) * stateA % divisor != sentinelValue)
		{
			stateA = getEighty();
			sentinelValue = 39;
		}
		int product = (stateA + offsetOne) * stateA;
		if ((stateA + offsetOne) * stateA % getTwo() != sentinelValue)
		{
			stateA = getEighty();
			sentinelValue = getEighty();
		}
		if (product % divisor != sentinelValue)
		{
			stateA = 21;
			sentinelValue = 37;
		}
		// The flags are set before submit. A task that finished at once could otherwise have its
		// RequestComplete = true overwritten with false.
		currentTask = task;
		RequestComplete = false;
		m_running = true;
		currentRequest = executor.submit(currentTask);
		if ((stateA * (offsetOne + stateA)) % divisor != getZero())
		{
			stateA = 31;
			sentinelValue = getEighty();
			if ((stateA * (offsetOne + stateA)) % divisor != getZero())
			{
				stateA = 1;
				sentinelValue = getEighty();
			}
		}
		m_url = url;
	}

	public void shutdown()
	{
		// shutdownNow interrupts a running task. The null check covers a call made before any
		// initialize.
		if (executor != null)
			executor.shutdownNow();
	}
	
	/**
	 * Returns null until a result exists. maxBytes caps the chunk size: with 10 bytes buffered
	 * and a cap of 4096, a 10-byte array is returned.
	 */
	public InfinityHTTPClientResult update(int maxBytes)
	{
		InfinityHTTPClientResult result = null;
		if (!RequestComplete)
		{
			// While running, this.result stays null until the first receiveData, so update returns
			// null until then.
			if (currentRequest != null && this.result != null)
			{
				result = this.result;
				synchronized(this)
				{
					((Buffer) this.channelStreamBuffer).flip();
					// Reset so that a poll with nothing buffered reports 0 rather than the chunk
					// size that receiveData stored.
					result.receivedBytes = 0;
					if (this.channelStreamBuffer.hasRemaining())
					{
						// The chunk is clamped to what is buffered. With 5000 bytes buffered and
						// maxBytes 4096, 4096 are returned and compact keeps the other 904.
						if (maxBytes >= this.channelStreamBuffer.remaining())
							maxBytes = this.channelStreamBuffer.remaining();
						result.receiveBuffer = new byte[maxBytes];
						result.receivedBytes = maxBytes;
						this.channelStreamBuffer.get(result.receiveBuffer, 0, maxBytes);
					}				
							
					this.channelStreamBuffer.compact();
				}
				// notify must hold the task's monitor, or it throws IllegalMonitorStateException.
				// It wakes any thread waiting on the task once room has been freed.
				synchronized(currentTask)
				{
					currentTask.notify(); 
				}
			}
		}
		else if ((currentRequest != null && currentRequest.isDone()) || RequestComplete)
		{
			// After completion the remaining bytes are drained chunk by chunk. The first poll that
			// finds the buffer empty clears the request and returns receivedBytes -1 as the end
			// marker. Later polls return null.
			if (this.result != null)
			{
				result = this.result;
				synchronized(this)
				{
					((Buffer) this.channelStreamBuffer).flip();
					if (this.channelStreamBuffer.hasRemaining())
					{
						if (maxBytes >= this.channelStreamBuffer.remaining())
							maxBytes = this.channelStreamBuffer.remaining();
						result.receiveBuffer = new byte[maxBytes];
						result.receivedBytes = maxBytes;
						this.channelStreamBuffer.get(result.receiveBuffer, 0, maxBytes);
					}
					else
					{
						this.currentTask = null;
						currentRequest = null;
						this.result = null;
						result.receiveBuffer = null;
						result.receivedBytes = -1;
					}
					this.channelStreamBuffer.compact();
				}
			}
		}
		return result;
	}
	
	/**
	 * put throws BufferOverflowException when receivedBytes is larger than the free room that
	 * CheckForSpaceInBuffer reports.
	 */
	public void receiveData(int responseCode, String receivedHeaders, int receivedBytes, byte[] receiveBuffer)
	{
		InfinityHTTPClientResult result = new InfinityHTTPClientResult();
		result.receiveBuffer = null;
		result.receivedBytes = receivedBytes;
		result.receivedHeaders = receivedHeaders;
		result.responseCode = responseCode;
		result.responseError = false;
		
		synchronized(this)
		{
			this.channelStreamBuffer.put(receiveBuffer, 0, receivedBytes);
		}		
		this.result = result;
	}
	
	/**
	 * Must run before sendRequest, which needs the executor. The receiveBuffer, at most 65536 bytes
	 * and never more than channelStreamBuffer holds, is shared by every task.
	 */
	public void initialize(int capacity)
	{
		// Shutting down first stops the thread of an earlier executor when initialize is called
		// again.
		shutdown();
		executor = Executors.newSingleThreadExecutor();
		// With capacity 1000 this is 1001 bytes. With capacity 100000 it is capped at 65536, below
		// channelStreamBuffer's 100001.
		receiveBuffer = new byte[Math.min(65536, capacity + 1)];
		if ((stateA + offsetOne) * stateA % getTwo() != getZero())
		{
			stateA = getEighty();
			sentinelValue = 50;
		}
		// One byte more than capacity, matching receiveBuffer's size when capacity is below 65536.
		channelStreamBuffer = ByteBuffer.allocate(capacity + 1);
		maxBuffSize = capacity;
		if ((stateA + offsetOne) * stateA % divisor != sentinelValue)
		{
			stateA = getEighty();
			sentinelValue = getEighty();
		}
		if ((stateA + offsetOne) * stateA % getTwo() != sentinelValue)
		{
			if ((getEighty() * (getOne() + getEighty()))
					% divisor != getZero())
			{
				stateA = getEighty();
				sentinelValue = getEighty();
			}
			stateA = getEighty();
			sentinelValue = 77;
			if ((stateA * (offsetOne + stateA)) % divisor != getZero())
			{
				stateA = 11;
				sentinelValue = 62;
			}
		}
		m_running = false;
	}
}
