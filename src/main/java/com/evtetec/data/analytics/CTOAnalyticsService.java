/*
 * Relays stored analytics records to the server from a started service. Each start command reads
 * flush-all and clear-user flags from its intent and calls sendData. sendData captures the lazily
 * built HTTP client, the endpoint and the flags, then starts a thread that posts records as JSON
 * in batches of at most the configured size, deleting each batch once the server accepts it. Send
 * threads serialize on the class lock. The runningSends counter, raised before each thread starts
 * and lowered in stopService, keeps the shared client open and the service alive until the last
 * thread finishes.
 */
package com.evtetec.data.analytics;

import android.app.Service;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.http.AndroidHttpClient;
import android.os.IBinder;

import com.evtetec.data.analytics.Common.CTOConstants;
import com.evtetec.data.analytics.Config.CTOConfig;
import com.evtetec.data.analytics.Network.CTOConnectionManager;
import com.evtetec.data.analytics.Util.CTODatabaseUtil;
import com.evtetec.data.analytics.Util.CTOUtils;
import com.evtetec.data.analytics.objects.RecordProperties;
import com.evtetec.data.analytics.objects.RequestBody;
import com.evtetec.data.analytics.objects.SessionProperties;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicInteger;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.util.EntityUtils;

/**
 * CTO analytics - Background Service to relay log events to server
 */
public class CTOAnalyticsService extends Service {
    private String _endPoint;
    private HttpClient _httpClient;
    // CTOConfig reference configuration
    private static CTOConfig caConfig = CTOAnalytics.sharedAnalyticsManager()._ctoConfig;
    private boolean flushAllRecords = false;
    private boolean clearUserInfo = false;
    /**
     * Static, so the key pair chosen the first time is reused by every later service instance in
     * the process.
     */
    private static String authHeaderValue = null;
    private static boolean isRunning = false;
    /**
     * Regenerated in each onCreate and sent as the session id of every batch; being static, a new
     * instance replaces it for threads still running.
     */
    private static String serviceSessionId;
    /**
     * Number of send threads started and not yet through stopService; closing the client and
     * stopSelf wait until it reaches zero.
     */
    private final AtomicInteger runningSends = new AtomicInteger();

    public static boolean isRunning() { return isRunning; }

    @Override
    public void onCreate() {
        super.onCreate();
        serviceSessionId = CTOUtils.generateUUID();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
    }

    @Override
    public void onRebind(Intent intent) {
        super.onRebind(intent);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        CTOUtils.logDebug("CTOAnalytics Service Started - from onStartCommand");
        isRunning = true;
        // Both flags live on the instance only until sendData copies them; a missing extra reads
        // as false.
        flushAllRecords = intent.getBooleanExtra(CTOConstants.INTENT_KEY_FLUSH_ALL_EVENTS,false);
        clearUserInfo = intent.getBooleanExtra(CTOConstants.INTENT_KEY_CLEAR_USER_INFO,false);
        sendData();
        // With START_NOT_STICKY the system does not recreate the service after killing it, so
        // sending resumes only on another explicit start.
        return START_NOT_STICKY;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public boolean onUnbind(Intent intent) {
        return super.onUnbind(intent);
    }

    private void stopService() {
        // While another start's send is still running, the shared client stays open for it.
        if (runningSends.decrementAndGet() > 0){
            return;
        }
        // Only an AndroidHttpClient is closed here; other HttpClient types are not closed by this
        // method.
        if (_httpClient != null){
            if (_httpClient instanceof AndroidHttpClient){
                ((AndroidHttpClient) _httpClient).close();
            }
        }
        isRunning = false;
        // The service stops itself after its last running send.
        stopSelf();
    }

    // lazy load auth header value from CTOConfig settings
    private String getAuthHeaderValue() {
        // The production key and secret are the default; outside production both are swapped for
        // the development pair, and the header takes the form "FD key:secret".
        if (authHeaderValue == null) {
            String apiKey = caConfig.getProductionApiKey();
            String secret = caConfig.getProductionApiSecret();
            if (!caConfig.getInProduction()){
                apiKey = caConfig.getDevelopmentApiKey();
                secret = caConfig.getDevelopmentApiSecret();
            }
            authHeaderValue = "FD " + apiKey + ":" + secret;
        }
        return authHeaderValue;
    }

    // lazy load endpoint from CTOConfig settings
    private String getAPIEndpoint(){
        if (_endPoint == null){
            _endPoint = caConfig.getApiHost();
            // A configured host of 10 characters or fewer counts as unset; for example, a
            // 10-character value falls back to the connection manager's default for the current
            // mode.
            if (_endPoint == null || _endPoint.length() <= 10)
            {
                _endPoint = CTOConnectionManager.getEndpoint(caConfig.getInProduction());
            }
        }
        return _endPoint;
    }

    // lazy load http client
    private HttpClient getHttpClient(){
        if(_httpClient == null)
        {
            _httpClient = CTOConnectionManager.getHttpClient(getApplicationContext(),caConfig.getInProduction());
        }
        return _httpClient;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /**
     * Sends the stored events to the server in batches on a background thread.
     *
     */
    public void sendData() {
        // Resolved before the thread starts, so the thread uses these values for all its batches
        // and a later start does not change the flags that this one asked for.
        final HttpClient httpClient = getHttpClient();
        final String endPointURL = getAPIEndpoint();
        final boolean flushAllRecords = this.flushAllRecords;
        final boolean clearUserInfo = this.clearUserInfo;

        Thread sendDataThread = new Thread() {
            @Override
            public void run() {
                // Tracks whether the most recent batch got through. It is reset at the top of each
                // loop pass, so it ends false when nothing was sent, a batch was refused, or an
                // exception hit mid-batch.
                boolean isDataSent = false;
                // The class lock lets only one send thread read, post and delete records at a
                // time, so a second thread reads the records only after the first has deleted what
                // it sent.
                synchronized(CTOAnalyticsService.class){
                    HttpPost request = new HttpPost(endPointURL);
                    CTOUtils.logDebug("BatchSize:" + caConfig.getMaxBatchSize()
                            + " API:"+endPointURL);
                    CTOUtils.updateConnectivityStatus(getApplicationContext());
                    // Without connectivity nothing is posted, but the flush and user-info steps
                    // after the lock still run.
                    if (CTOUtils.getInternetStatus(getApplicationContext()) > 0){
                        try {
                            // push event to server
                            // retrieve events from db as set
                            Set<Map.Entry<Long, RecordProperties>> dataSet = CTODatabaseUtil.getAllAnalyticsRecords();
                            List<RecordProperties> eventList = new ArrayList<>();
                            Gson gson = new Gson();

                            // Partial batches go out only when flushing. With a max batch of 50
                            // and 120 records, 50 are sent, the reload finds 70, another 50 are
                            // sent and the reload finds 20. The loop then stops, unless
                            // flushAllRecords is set, in which case the last 20 go too.
                            while(dataSet != null && dataSet.size() > 0 &&
                                    (dataSet.size() >= caConfig.getMaxBatchSize()  || flushAllRecords)){
                                isDataSent= false;
                                List<Long> seqNoListToSend = new ArrayList<>();
                                int count = 0;
                                for (Map.Entry<Long,RecordProperties> data : dataSet) {
                                    count++;
                                    // count is raised before the check, so exactly the first
                                    // max-batch-size entries, in the set's iteration order, are
                                    // taken.
                                    if (count > caConfig.getMaxBatchSize()) break;
                                    RecordProperties dataObj = data.getValue();
                                    // Stamped at each attempt, so a record that is retried carries
                                    // the time of its latest send.
                                    dataObj.getEvent().setLogTimestamp(System.currentTimeMillis());
                                    eventList.add(dataObj);
                                    seqNoListToSend.add(data.getKey());
                                }
                                // create request body first
                                RequestBody requestBody = new RequestBody();
                                // Guest, app, device and flex properties are read fresh for each
                                // batch, so changes made while sending reach later batches.
                                requestBody.setGuestProperties(CTOAnalytics.sharedAnalyticsManager()
                                        .getGuestInfo(CTOAnalytics.sharedAnalyticsManager()._ctoConfig));
                                requestBody.setAppProperties(CTOAnalytics.sharedAnalyticsManager().getAppInfo());
                                requestBody.setDeviceProperties(CTOAnalytics.sharedAnalyticsManager().getDeviceInfo());
                                requestBody.setEventProperties(eventList);
                                requestBody.setFlexProperties(CTOAnalytics.sharedAnalyticsManager().getGlobalFlexFields());
                                SessionProperties sessionProperties = new SessionProperties();
                                sessionProperties.setId(serviceSessionId);
                                sessionProperties.setLocale("en_US");
                                requestBody.setSessionProperties(sessionProperties);

                                // convert to json
                                String requestBodyStr = gson.toJson(requestBody);
                                CTOUtils.logDebug("JSON Data:"+ requestBodyStr);
                                // The same HttpPost is reused for every batch; setHeader replaces
                                // the earlier value rather than adding a duplicate, and setEntity
                                // swaps the body.
                                request.setHeader("Content-Type", "application/json");
                                request.setHeader("Authorization",getAuthHeaderValue());
                                request.setEntity(new StringEntity(requestBodyStr, "UTF-8"));
                                HttpResponse response = httpClient.execute(request);
                                // Consuming the entity releases the connection so the next batch
                                // can reuse the same client.
                                EntityUtils.consume(response.getEntity());
                                // Only 200 and 202 count as accepted; any other status leaves the
                                // batch in the database.
                                if (response.getStatusLine().getStatusCode() != 200 && response.getStatusLine().getStatusCode() != 202) {
                                    CTOUtils.logDebug("Error Sending Log Events: " + response.getStatusLine().getStatusCode() + " " + response.getStatusLine().getReasonPhrase());
                                    // stop retrying the same batch
                                    break;
                                } else {
                                    CTOUtils.logDebug("Response of Sending Log Events: " + response.getStatusLine().getStatusCode());
                                    // remove seq no from db... and go again starting from db if something is left
                                    CTODatabaseUtil.deleteRecords(seqNoListToSend, getApplicationContext());

                                    isDataSent = true;

                                    // reload remaining records and start a new batch
                                    dataSet = CTODatabaseUtil.getAllAnalyticsRecords();
                                    // eventList is shared across passes, so without clearing it
                                    // the next batch would resend events already deleted.
                                    eventList.clear();
                                }
                            }
                        } catch (Exception e){
                            CTOUtils.logError("Error sending events to server: " + e.getMessage());
                        }
                    }
                }
                // A flush that ended without a successful last batch calls persistRecordsToDB;
                // this runs outside the class lock.
                if (flushAllRecords && !isDataSent) {
                    CTODatabaseUtil.persistRecordsToDB(getApplicationContext());
                }
                if (clearUserInfo){
                    CTOAnalytics.sharedAnalyticsManager().clearUserInfo();
                    // reset clear user info to avoid any repeats
                    CTOAnalyticsService.this.clearUserInfo = false;
                }
                CTOUtils.logDebug("CTOAnalytics Service Stopped.");
                // Reached after the flush and clear steps whether or not sending succeeded, so
                // each thread lowers the running count once.
                stopService();
            }
        };

        // Incremented before start, so the thread's decrement in stopService always follows its
        // own increment.
        runningSends.incrementAndGet();
        sendDataThread.start();
    }
}
