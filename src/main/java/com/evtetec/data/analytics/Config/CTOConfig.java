/*
 * Holds the settings a caller supplies to the analytics library: the API endpoint and version,
 * development and production key pairs, app and library versions, user and device identifiers, a
 * debug flag, batch size bounds and session expiry. Most accessors only read or write their field.
 * setApiHost also logs the new host through CTOUtils.logDebug. The two secret setters parse their
 * argument as a comma-separated list of numbers and store the decoded result, so the secret
 * getters return that result rather than the string that was passed in. Fields without a default
 * stay null (or 0 for apiVersion) until they are set.
 */
package com.evtetec.data.analytics.Config;

import com.evtetec.data.analytics.Common.CTOConstants;
import com.evtetec.data.analytics.Util.CTOUtils;

public class CTOConfig {

    private String ctoAppName;
    //MUST BE FULL CANONICAL API URL
    private String apiHost;
    //version of API we're interacting with
    private int apiVersion;
    //switch between development and production endpoints
    private Boolean inProduction;
    //tracking API developmentApiKey specific for app (case-sensitive)
    private String developmentApiKey;
    //tracking API developmentApiSecret specific for app (case-sensitive) - THIS IS OBFUSCATED
    private String developmentApiSecret;
    //tracking API productionApiKey specific for app (case-sensitive)
    private String productionApiKey;
    //tracking API productionApiSecret specific for app (case-sensitive) - THIS IS OBFUSCATED
    private String productionApiSecret;
    //CTO library version
    private String libVersion;
    //caller package's version that this library is used in (app using lib, not lib itself!)
    private String appVersion;
    private String userSubId;
    private String userDomain;
    private String userId;
    private String userAgent;
    private String deviceId;
    private String deviceSubId;
    //flag to run in debug mode
    private Boolean debugEnabled;
    //Maximum number of events that need to be posted in single batch call
    private Integer maxBatchSize = CTOConstants.DEFAULT_BATCH_SIZE;
    //Minimum number of events that need to be posted in single batch call
    private Integer minBatchSize = 3;
    /**
     * Starts at CTOConstants.DEFAULT_SESSION_EXPIRE_TIME until setSessionExpirationTimeInMilliSecs
     * replaces it; as an Integer it can also be set to null.
     */
    private Integer sessionExpirationTimeInMilliSecs = CTOConstants.DEFAULT_SESSION_EXPIRE_TIME;

    public String getCtoAppName() {
        return ctoAppName;
    }

    public void setCtoAppName(String ctoAppName) {
        this.ctoAppName = ctoAppName;
    }

    public String getApiHost() {
        return apiHost;
    }

    public void setApiHost(String apiHost) {
        this.apiHost = apiHost;
        // Logs the host exactly as given, so the debug log shows which endpoint this config points
        // at.
        CTOUtils.logDebug("API Host:" + apiHost);
    }

    public int getApiVersion() {
        return apiVersion;
    }

    public void setApiVersion(int apiVersion) {
        this.apiVersion = apiVersion;
    }

    public Boolean getInProduction() {
        return inProduction;
    }

    public void setInProduction(Boolean inProduction) {
        this.inProduction = inProduction;
    }

    public String getDevelopmentApiKey() {
        return developmentApiKey;
    }

    public void setDevelopmentApiKey(String developmentApiKey) {
        this.developmentApiKey = developmentApiKey;
    }

    public String getDevelopmentApiSecret() {
        return developmentApiSecret;
    }

    public void setDevelopmentApiSecret(String developmentApiSecret) {
        // Stores the decoded value, not the argument; a token that fails to parse leaves the field
        // null, and a null argument throws NullPointerException from split.
        this.developmentApiSecret = cellophaneHashFromArrayString(developmentApiSecret);
    }

    public String getProductionApiKey() {
        return productionApiKey;
    }

    public void setProductionApiKey(String productionApiKey) {
        this.productionApiKey = productionApiKey;
    }

    public String getProductionApiSecret() {
        return productionApiSecret;
    }

    public void setProductionApiSecret(String productionApiSecret) {
        // Same decoding as setDevelopmentApiSecret, so getProductionApiSecret returns the decoded
        // value, or null after a parse failure.
        this.productionApiSecret = cellophaneHashFromArrayString(productionApiSecret);
    }

    public String getLibVersion() {
        return libVersion;
    }

    public void setLibVersion(String libVersion) {
        this.libVersion = libVersion;
    }

    public String getAppVersion() {
        return appVersion;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserSubId() {
        return userSubId;
    }

    public void setUserSubId(String userSubId) {
        this.userSubId = userSubId;
    }

    public String getUserDomain() {
        return userDomain;
    }

    public void setUserDomain(String userDomain) {
        this.userDomain = userDomain;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getDeviceSubId() {
        return deviceSubId;
    }

    public void setDeviceSubId(String deviceSubId) {
        this.deviceSubId = deviceSubId;
    }

    public Boolean getDebugEnabled() {
        return debugEnabled;
    }

    public void setDebugEnabled(Boolean debugEnabled) {
        this.debugEnabled = debugEnabled;
    }


    public Integer getMaxBatchSize() {
        return maxBatchSize;
    }

    public void setMaxBatchSize(Integer maxBatchSize) {
        this.maxBatchSize = maxBatchSize;
    }

    public Integer getMinBatchSize() {
        return minBatchSize;
    }

    public void setMinBatchSize(Integer minBatchSize) {
        this.minBatchSize = minBatchSize;
    }

    public Integer getSessionExpirationTimeInMilliSecs() {
        return sessionExpirationTimeInMilliSecs;
    }

    public void setSessionExpirationTimeInMilliSecs(Integer sessionExpirationTimeInMilliSecs) {
        this.sessionExpirationTimeInMilliSecs = sessionExpirationTimeInMilliSecs;
    }

    public String getUserAgent() { return userAgent; }

    public void setUserAgent(String userAgent) { this.userAgent = userAgent; }

    //Decodes a comma separated list of byte values into the de-obfuscated secret
    private String cellophaneHashFromArrayString(String string) {
        // Stays null unless every token parses and the decode call returns, so any failure makes
        // the method return null.
        String customObfuscation = null;
        String[] split = string.split(",");
        int length = split.length;
        // An input made only of commas splits into zero tokens, so decoding is skipped and null is
        // returned.
        if (length > 0) {
            try {
                byte[] parsedArray= new byte[length];
                for(int i = 0; i < length; i++) {
                    // Integer.decode accepts decimal, 0x or # hex and leading-zero octal with an
                    // optional sign, and byteValue keeps only the low 8 bits; for example
                    // "12,0x1F,-3" gives bytes 12, 31 and -3, and 255 also becomes -1.
                    Integer decode = Integer.decode(split[i]);
                    parsedArray[i] = decode.byteValue();
                }
                // Hands the full byte array, its length and CTOUtils.class to
                // CTOUtils.valueFrom256XORString, whose result becomes the stored secret.
                customObfuscation= CTOUtils.valueFrom256XORString(parsedArray,parsedArray.length, CTOUtils.class);
            } catch (NumberFormatException e) {
                // Only NumberFormatException is caught here; the error is logged and null is
                // returned.
                CTOUtils.logError("Error parsing cellophane hash from CTOAnalyticsConfig. Are developmentApiSecret and productionApiSecret obfuscated?");
            }
        }
        return customObfuscation;
    }
}
