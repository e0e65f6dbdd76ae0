package com.velvilix.referralstore.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.velvilix.referralstore.entities.DMNReferralStoreEntity;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Network helpers of the referral store screen.
 */
public class DMNReferralStoreUtils {

	/**
	 * True when the device has a connected network.
	 */
	public static boolean checkNetworkConnection(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo netInfo = cm.getActiveNetworkInfo();
		return netInfo != null && netInfo.isConnected();
	}

	/**
	 * Fetches the store configuration JSON from the entity's GCS URL on a background thread, with
	 * the WebView's user agent. The body of a 200 answer goes to onSuccess; any other answer or a
	 * network error goes to onFailure.
	 */
	public static void getConfigGCSJSON(Context context, final DMNReferralStoreEntity entity, final HttpCallback callback) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					HttpURLConnection connection = (HttpURLConnection) new URL(entity.getGcsUrl()).openConnection();
					connection.setRequestProperty("User-Agent", entity.getUserAgentStr());
					try {
						int status = connection.getResponseCode();
						if (status != HttpURLConnection.HTTP_OK) {
							callback.onFailure("HTTP " + status);
							return;
						}
						InputStream in = connection.getInputStream();
						ByteArrayOutputStream body = new ByteArrayOutputStream();
						byte[] buffer = new byte[4096];
						for (int n; (n = in.read(buffer)) != -1;) {
							body.write(buffer, 0, n);
						}
						in.close();
						callback.onSuccess(body.toString("UTF-8"));
					} finally {
						connection.disconnect();
					}
				} catch (IOException e) {
					callback.onFailure(e.toString());
				}
			}
		}).start();
	}
}
