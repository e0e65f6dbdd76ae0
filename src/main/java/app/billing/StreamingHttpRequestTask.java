package app.billing;

import com.evtetec.infinity.InfinityHTTPClient;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;
import java.util.Map;

public class StreamingHttpRequestTask implements Runnable {
	private InfinityHTTPClient client;

	private String url;
	private String requestMethod;
	private String requestHeaders;
	private byte[] requestBody;
	
	private byte[] readBuffer;
	
	private String responseHeaders;
	private InputStream responseStream;
	private int responseCode;
	
	private int totalBytesRead;
	private boolean cancelled;
	
	private int bytesReceived;
	
	public StreamingHttpRequestTask(String requestMethod, String url, String requestHeaders, byte[] requestBody, byte[] readBuffer, InfinityHTTPClient client) {
		this.requestMethod = requestMethod;
		this.url = url;
		this.requestHeaders = requestHeaders;
		this.requestBody = requestBody;
		this.readBuffer = readBuffer;
		this.client = client; 
		bytesReceived = 0;
	}

	@Override
	public void run() {
		HttpURLConnection connection = null;

		try {
			String[] headerLines = requestHeaders.split(TextScrambler.translateRange("", 'z', '&', '\u0003'));
			connection = (HttpURLConnection)(new URL(url)).openConnection();
			connection.setConnectTimeout(10000);
			connection.setReadTimeout(10000);
			int count = headerLines.length;

			int i;
			String[] parts;
			for(i = 0; i < count; ++i) {
				String line = headerLines[i];
				parts = line.split(TextScrambler.translate("", '\u00d0', '\u0006'), 2);
				if(parts.length == 2) {
					connection.addRequestProperty(parts[0].trim(), parts[1].trim());
				}
			}

			connection.setRequestMethod(requestMethod);
			if(requestBody != null) {
				connection.setDoOutput(true);
				connection.setFixedLengthStreamingMode(requestBody.length);
				OutputStream outputStream = connection.getOutputStream();
				outputStream.write(requestBody);
				outputStream.flush();
			}

			InputStream inputStream = null;

			// Error responses are read from the error stream instead
			try {
				inputStream = connection.getInputStream();
			} catch (IOException e) {
				inputStream = connection.getErrorStream();
			} 

			responseStream = inputStream;

			responseCode = connection.getResponseCode();
			if(responseCode == -1) {
				client.receiveErrorResult();
				return;
			}
			else {
				Map<String, List<String>> headerFields = connection.getHeaderFields();
				StringBuilder headerText = new StringBuilder();

				for (Map.Entry<String, List<String>> entry : headerFields.entrySet()) {
					String key = entry.getKey();
					List<String> values = entry.getValue();
					if (key != null) {
						for (String value : values) 
						{
							headerText.append(key).append(TextScrambler.translate("", '\u0011', '\u0004')).append(value).append(TextScrambler.translate("$!", '\u0017', '\u0006'));
						}
					}
				}
				
				responseHeaders = headerText.toString();
				
				totalBytesRead = 0;
				while(client.CheckIfRunning()) {
					int bytesRead = responseStream == null ? -1 : responseStream.read(readBuffer, 0, readBuffer.length);

					if(bytesRead == -1) {
						break;
					}

					totalBytesRead += bytesRead;
					bytesReceived += bytesRead;
					
					// Block until the client has room for the chunk just read
					synchronized (this) {
					    try {
					        while (!client.CheckForSpaceInBuffer(bytesRead)) {
					            wait();
					        }
					    } catch (InterruptedException e) {
					        e.printStackTrace();
					        cancelled = true;
					        break;
					    }
					}
					client.receiveData(responseCode, responseHeaders, bytesRead, readBuffer);
				}

				// A request closed while it waited reports nothing, so the client's next request
				// is not marked complete by it.
				if (!cancelled)
					client.recevieCompletionResult(responseCode, responseHeaders, 0);
			}
		}
		catch (IOException e) 
		{
			client.receiveErrorResult();
		} 
		finally 
		{
			if(connection != null) {
				connection.disconnect();
				
			}
		}
	}

}
