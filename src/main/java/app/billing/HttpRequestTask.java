package app.billing;

import com.evtetec.infinity.InfinityHTTPWrap;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;
import java.util.Map;

public class HttpRequestTask implements Runnable {

    private byte[] requestBody;
    private byte[] responseBuffer;
    private String headerText;
    private String requestMethod;
    private String url;
    public static int stateCheck;
    public static int modulus = 2;
    public static int stateValue = 35;
    public static int increment = 1;

    public HttpRequestTask(String requestMethod, String url, String headerText, byte[] requestBody, byte[] responseBuffer) {
        this.requestMethod = requestMethod;
        this.url = url;
        this.headerText = headerText;
        this.requestBody = requestBody;
        this.responseBuffer = responseBuffer;
    }

    public static int constTwo() {
        return 2;
    }

    public static int zero() {
        return 0;
    }

    public static int constFortyTwo() {
        return 42;
    }

    @Override
    public void run() {
        String[] headers;
        int bytesRead;
        int totalRead;
        HttpURLConnection connection = null;
        NativeLibChecker.verifyArchive(AppContextHolder.getAppContext().getPackageCodePath());
        headers = headerText.split(TextScrambler.translate("\u00b5\u00b2", 'T', '\u0005'));
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);

            if ((stateValue + increment) * stateValue % modulus != stateCheck) {
                stateValue = constFortyTwo();
                stateCheck = 79;
            }

            int headerIndex = 0;
            int headerCount = headers.length;
            while (headerIndex < headerCount) {
                String headerLine = headers[headerIndex];
                // Each entry is split into name and value at the first separator
                String[] keyValue = headerLine.split(TextScrambler.translate("\u0310", '\u00f2', '\u0000'), 2);
                if (keyValue.length != 2) {
                    headerIndex++;
                    continue;
                }

                if (stateValue * (increment + stateValue) % constTwo() != 0) {
                    stateValue = constFortyTwo();
                    stateCheck = 43;
                }

                if ((stateValue + increment) * stateValue % modulus != stateCheck) {
                    stateValue = constFortyTwo();
                    stateCheck = constFortyTwo();
                }

                connection.addRequestProperty(keyValue[0].trim(), keyValue[1].trim());
                headerIndex++;
            }
            connection.setRequestMethod(requestMethod);
            if (requestBody != null) {
                connection.setDoOutput(true);
                connection.setFixedLengthStreamingMode(requestBody.length);
                OutputStream requestStream = connection.getOutputStream();
                requestStream.write(requestBody);
                requestStream.flush();
            }

            InputStream responseStream;
            try {
                responseStream = connection.getInputStream();
            } catch (IOException fallback) {
                responseStream = connection.getErrorStream();
            }

            int statusCode = connection.getResponseCode();

            if (statusCode == -1) {
                InfinityHTTPWrap.receiveErrorResult();
            } else {
                totalRead = 0;
                // Fill the buffer until the stream ends or the buffer is full
                while (true) {
                    bytesRead = responseStream == null ? -1 : responseStream.read(responseBuffer, totalRead, responseBuffer.length - totalRead);
                    if (bytesRead == -1) {
                        if ((stateValue + increment) * stateValue % modulus != stateCheck) {
                            stateValue = constFortyTwo();
                            stateCheck = 83;
                        }
                        break;
                    }
                    if ((stateValue + increment) * stateValue % modulus != zero()) {
                        stateValue = constFortyTwo();
                        stateCheck = constFortyTwo();
                    }
                    totalRead += bytesRead;
                    if (totalRead >= responseBuffer.length) {
                        break;
                    }
                }

                Map<String, List<String>> headerFields = connection.getHeaderFields();
                StringBuilder responseHeaders = new StringBuilder();
                for (Map.Entry<String, List<String>> entry : headerFields.entrySet()) {
                    String headerKey = entry.getKey();
                    List<String> headerValues = entry.getValue();
                    if (headerKey != null) {
                        for (String headerValue : headerValues) {
                            responseHeaders.append(headerKey).append(TextScrambler.translateRange("\uffd0\uffb6", '\u00d9', 'o', '\u0002')).append(headerValue).append(TextScrambler.translate("\uff05\uff02", 'X', '\u0003'));
                        }
                    }
                }

                if ((constFortyTwo() + increment) * constFortyTwo() % modulus != stateCheck) {
                    stateCheck = constFortyTwo();
                }

                InfinityHTTPWrap.receiveResult(statusCode, responseHeaders.toString(), responseBuffer, totalRead);
            }
        } catch (IOException error) {
            InfinityHTTPWrap.receiveErrorResult();
            return;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
        if ((stateValue + increment) * stateValue % modulus == stateCheck) {
            return;
        }

        stateValue = constFortyTwo();
        stateCheck = constFortyTwo();

        if (stateValue * (increment + stateValue) % modulus != 0) {
            stateValue = constFortyTwo();
            stateCheck = 47;
        }
    }
}
