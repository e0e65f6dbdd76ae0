package com.evtetec.data.analytics.Network;

import android.content.Context;
import android.net.http.AndroidHttpClient;

import com.evtetec.data.analytics.CTOAnalytics;
import com.evtetec.data.analytics.Common.CTOConstants;

import org.apache.http.client.HttpClient;

/**
 * Endpoint and HTTP client of the analytics service.
 */
public class CTOConnectionManager {

    /**
     * The endpoint used when no apiHost is configured: production or the integration endpoint.
     */
    public static String getEndpoint(Boolean inProduction) {
        if (inProduction != null && inProduction) {
            return CTOConstants.PROD_END_POINT;
        }
        return CTOConstants.INT_END_POINT;
    }

    /**
     * A new client for one service run; the service closes it when it stops.
     */
    public static HttpClient getHttpClient(Context context, Boolean inProduction) {
        return AndroidHttpClient.newInstance("CTOAnalytics/" + CTOAnalytics.CTO_LIB_VERSION, context);
    }
}
