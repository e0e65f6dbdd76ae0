/*
 * Shows a web-based referral store in a full-screen WebView and reports launch and click events to
 * an analytics manager. onCreate reads the intent extras and substitutes default URLs for missing
 * or invalid ones. It then builds a device-description entity and either loads a bundled offline
 * page or fetches configuration JSON and loads the boot URL when the request ends. When the boot
 * page finishes, the web view client passes that JSON, sometimes with a rewritten storeURL, to the
 * page's getGCSData function. Links the page opens are intercepted: analytics links become events
 * and market links are handed to another activity.
 */
package com.velvilix.referralstore;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Window;
import android.webkit.URLUtil;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.evtetec.data.analytics.CTOAnalytics;
import com.evtetec.data.analytics.Common.Priority;
import com.velvilix.referralstore.entities.DMNAnalyticsEntity;
import com.velvilix.referralstore.entities.DMNReferralStoreEntity;
import com.velvilix.referralstore.utils.DMNReferralStoreUtils;
import com.velvilix.referralstore.utils.HttpCallback;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The lint warning is suppressed because initWebView enables JavaScript, which the injected
 * getGCSData call needs.
 */
@SuppressLint("SetJavaScriptEnabled")
/**
 * Activity Class to load the referral store
 */
public class DMNReferralStoreActivity extends Activity {
	/**
	 * Keys of the intent extras read in initDataFromIntent; callers launching this activity put
	 * their values under these names.
	 */
	public static final String BOOT_URL = "boot_url";
	public static final String GCS_URL = "gcs_url";
	public static final String DMO_USER_ID = "dmo_user_id";
	public static final String DISNEY_ID = "disney_id";
	public static final String APP_ID = "app_id";

	private ProgressDialog progressBar;
	private String bootUrl;
	private String gcsUrl;
	private String dmoUserId;
	private String disneyId;
	private WebView referralStoreWebView;
	private DMNReferralStoreEntity referralStoreEntity;
	/**
	 * Raw configuration response; it stays null until the request succeeds, and onPageFinished
	 * injects nothing while it is null.
	 */
	private String jsonString;

	private boolean enableDebugLog;
	private static final String TAG = "ReferralStore";
	private String appId;
	private String disneyUserId;
	/**
	 * Tracks window attachment so onPageFinished does not dismiss the dialog after the window is
	 * gone.
	 */
	private boolean isDetached = false;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		
		try {
			String version = "1.4.1";
			if (version != null) {
			    // The split is on dots or plus signs, and the float keeps only the first dot:
			    // "1.4.1" gives three parts and becomes 1.41, which is not below 1.4, so nothing
			    // is logged.
			    String[] versionParts = version.split("[.+]");
			    if (versionParts.length == 2) {
			        float versionNumber = Float.valueOf(new StringBuilder().append(versionParts[0]).append(".").append(versionParts[1]).toString());
			        if (versionNumber < 1.4) {
			            Log.e("CTOAnalytics Version", "CTOAnaltyics version should be 3.0 or greater");
			        }
			    }
			    if (versionParts.length == 3) {
			        float versionNumber = Float.valueOf(new StringBuilder().append(versionParts[0]).append(".").append(versionParts[1]).append(versionParts[2]).toString());
			        if (versionNumber < 1.4) {
			            Log.e("CTOAnalytics Version", "CTOAnaltyics version should be 3.0 or greater");
			        }
			    }
			}
		}
		catch (Exception exception) {
			Log.e("CTOAnalytics Version", "EXCEPTION: CTOAnaltyics version should be 3.0 or greater");
			// On a parse failure onCreate stops here, before any view is set or any page is
			// loaded.
			return;
		}
		
		// Order matters: initalizeEntity copies the URLs and ids that initDataFromIntent resolves,
		// and the web view must exist before either load path uses it.
		initDataFromIntent();
		initalizeEntity();
		initWebView();

		// Check if the network is available
		if (!DMNReferralStoreUtils.checkNetworkConnection(getBaseContext())) {
			loadOfflinePage();
			logDebug("No Network Available");
		} else {

			// Get the Configuration from GCS and load the reffferalstore
			// website
			if (DMNReferralStoreConstants.ENABLE_GCS_JSON_CALL) {
				progressBar = ProgressDialog.show(this, null, "Loading...");
				progressBar.setCancelable(true);
				// The client is installed only on this path, so dialog dismissal, JSON injection
				// and link interception apply only to pages loaded after the configuration
				// request.
				referralStoreWebView.setWebViewClient(new ReferralStoreWebViewClient());

				DMNReferralStoreUtils.getConfigGCSJSON(this, referralStoreEntity, new HttpCallback() {
					@Override
					public void onSuccess(String responseString) {
						// Stored before loading so the response is available when onPageFinished
						// runs for the boot page.
						jsonString = responseString;
						loadUrlInWebView(bootUrl);
						logDebug("GCS:" + responseString);

					}

					@Override
					public void onFailure(String error) {
						// On failure the default store is loaded instead; jsonString stays null,
						// so no configuration is injected into it.
						bootUrl = "http://cdn.example/mobilenetwork/referralstore/default_store/";
						loadUrlInWebView(bootUrl);
						logError("Error in Getting GCS:" + error);

					}
				});

			}

			// Log all the analytics data
			logAnalyticsData(true, null);
		}
	}

	/**
	 * Initialize all the data passed from Intent to local variable
	 */
	private void initDataFromIntent() {

		// Initialize the Local Variables
		if (getIntent().getExtras() != null) {

			bootUrl = getIntent().getExtras().getString(BOOT_URL);
			gcsUrl = getIntent().getExtras().getString(GCS_URL);
			dmoUserId = getIntent().getExtras().getString(DMO_USER_ID);
			disneyId = getIntent().getExtras().getString(DISNEY_ID);
			appId = getIntent().getExtras().getString(APP_ID);
		}
		// Problems are only collected and logged; each bad URL has already been replaced by a
		// default, so startup continues.
		StringBuffer missingParamsSB = new StringBuffer();
		if (bootUrl == null) {
			bootUrl = "http://cdn.example/mobilenetwork/referralstore/bootstrap/";
			missingParamsSB.append("boot_url is missing. \n");
		} else {
			if (!URLUtil.isValidUrl(bootUrl)) {
				bootUrl = "http://cdn.example/mobilenetwork/referralstore/bootstrap/";
				missingParamsSB.append("Invalid bootUrl. \n");
			}
		}

		if (gcsUrl == null) {
			gcsUrl = "https://api.example/mobilenetwork/referralstore/v1/config";
			missingParamsSB.append("gcs_url is missing. \n");
		} else {
			if (!URLUtil.isValidUrl(gcsUrl)) {
				gcsUrl = "https://api.example/mobilenetwork/referralstore/v1/config";
				missingParamsSB.append("Invalid gcs_url. \n");
			}
		}

		// The id sent as player_id in analytics prefers the first id extra and falls back to
		// dmoUserId when it is absent; both may be null.
		disneyUserId = (disneyId == null) ? dmoUserId : disneyId;
		appId = (appId == null) ? "com.example.referralstore" : appId;

		if (missingParamsSB.length() > 0)
			logError("Initialization error:Missing parameters - " + missingParamsSB.toString());

	}

	/**
	 * Initialize webview properties
	 */
	private void initWebView() {

		referralStoreWebView = new WebView(this);
		referralStoreWebView.getSettings().setJavaScriptEnabled(true);
		referralStoreWebView.getSettings().setDomStorageEnabled(true);
		referralStoreWebView.getSettings().setAllowFileAccess(true);
		referralStoreWebView.setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY);

		this.setContentView(referralStoreWebView);
		referralStoreWebView.setWebChromeClient(new WebChromeClient());

	}

	/**
	 * Load the given url in webview
	 * 
	 * @param url
	 */
	private void loadUrlInWebView(final String url) {

		// Posted to the UI thread because WebView must be driven from it and this is also called
		// from the configuration callback.
		runOnUiThread(new Runnable() {
			public void run() {
				referralStoreWebView.loadUrl(url);
				logDebug("Loading URL:" + url);
			}
		});

	}

	/**
	 * Load the offline.html file in assets folder
	 */
	private void loadOfflinePage() {
		// Loaded before any WebViewClient is set, so the offline page gets no dialog handling,
		// injection or link interception.
		referralStoreWebView.loadUrl("file:///android_asset/offline.html");

	}

	/**
	 * WebView Client to Override Url Loading
	 * 
	 */
	private class ReferralStoreWebViewClient extends WebViewClient {
		/**
		 * The dialog is dismissed only while attached to a window; configuration is injected only
		 * when the finished URL contains bootUrl and a response is present.
		 */
		@Override
		public void onPageFinished(WebView view, String url) {
			// This will run after page finished loading to hide progress dialog
			if (!isDetached && progressBar != null && progressBar.isShowing()) {
				progressBar.dismiss();
			}
			if (DMNReferralStoreConstants.ENABLE_GCS_JSON_CALL) {
				/**
				 * This will load the GCS data to referralstore
				 **/
				if (url.contains(bootUrl) && jsonString != null) {
					String delims = "[/]+";
					String[] bootUrlParts = bootUrl.split(delims);

					if (bootUrlParts.length > 0) {

						// Index 1 is the host; the storeURL is rewritten only when the JSON text
						// does not contain that host.
						if (!jsonString.contains(bootUrlParts[1])) {
							bootUrlParts[bootUrlParts.length - 1] = "storefronts";
							StringBuffer storeUrl = new StringBuffer();

							int i = 0;
							for (String part : bootUrlParts) {
								if (i == 0) {
									storeUrl.append(part + "//");
									i++;
								} else {
									storeUrl.append(part + "/");
								}

							}

							try {
								JSONObject gcsRespJsonObj = new JSONObject(jsonString);
								String[] storeUrlParts = gcsRespJsonObj.get("storeURL").toString().split(delims);
								storeUrl.append(storeUrlParts[storeUrlParts.length - 1] + "/");

								gcsRespJsonObj.put("storeURL", storeUrl.toString());

								loadGCSData(gcsRespJsonObj);
								return;
							} catch (JSONException e) {
								logError(e.getMessage());
								return;
							}

						}

					}
					// Reached when the host is already in the JSON, in which case the response is
					// passed through unchanged.
					try {
						loadGCSData(new JSONObject(jsonString));
					} catch (JSONException e) {
						logError(e.getMessage());
					}

				}

			}
		}

		/**
		 * Passes the GCS data to the page as a JSON object literal
		 */
		private void loadGCSData(JSONObject gcsData) {
			String script = "getGCSData(" + gcsData.toString() + ");";
			// Percent signs are escaped because a javascript: URL is percent-decoded before it
			// runs, which would otherwise alter the data.
			referralStoreWebView.loadUrl("javascript:" + script.replace("%", "%25"));
		}

		// "dmoanalytics" is the custom Key Identified for Analytics Log
		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			// Returning true stops the WebView from navigating; analytics and market links are
			// handled here and only other URLs go to the default behaviour.
			boolean urlIntercepted = true;
			if (url.contains("dmoanalytics")) {

				Uri uri = Uri.parse(url);

				DMNAnalyticsEntity entity = new DMNAnalyticsEntity();
				entity.setPlayerId(uri.getQueryParameter("player_id"));
				entity.setPlacement(uri.getQueryParameter("placement"));
				entity.setCreative(uri.getQueryParameter("creative"));
				entity.setOffer(uri.getQueryParameter("offer"));
				entity.setType(uri.getQueryParameter("type"));

				entity.setGrossRevenue(uri.getQueryParameter("gross_revenue"));
				entity.setCurrency(uri.getQueryParameter("currency"));

				entity.setLocale(uri.getQueryParameter("locale"));

				entity.setMessage(uri.getQueryParameter("message"));

				entity.setUrl(uri.getQueryParameter("url"));

				logAnalyticsData(false, entity);

			} else if (url.contains("market://")) {
				// The market link is opened by whatever activity handles it, while the WebView
				// stays on the current page.
				startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
			} else {
				urlIntercepted = super.shouldOverrideUrlLoading(view, url);
			}
			return urlIntercepted;
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// The dialog may still be showing if no page finished; it is dismissed here and dropped so
		// it does not outlive the activity.
		if (progressBar != null && progressBar.isShowing()) {
			progressBar.dismiss();
		}
		progressBar = null;
	}

	// Sets a flag as soon as the activity is detached from the window.
	@Override
	public void onDetachedFromWindow() {
		// Set before calling up so the flag is already true during detachment.
		isDetached = true;
		super.onDetachedFromWindow();
	}

	// And clears the flag when it is attached again.
	@Override
	public void onAttachedToWindow() {
		isDetached = false;
		super.onAttachedToWindow();
	}

	/**
	 * Log the Data for both Launch of and Clicks on Referral stores
	 * 
	 * @param isMoreButton
	 * @param analyticsEntity
	 */
	public void logAnalyticsData(boolean isMoreButton, DMNAnalyticsEntity analyticsEntity) {

		try {
			Map<String, Object> eventMap = new HashMap<String, Object>();
			// Player id is omitted rather than sent as null when neither id extra was supplied.
			if (disneyUserId != null)
				eventMap.put("player_id", disneyUserId);

			eventMap.put("locale", referralStoreEntity.getLanguage());

			// Default placement; a click event's own placement replaces it below.
			eventMap.put("placement", "More_Apps");
			eventMap.put("referralstore_version", "01.02.02");

			DisplayMetrics metrics = new DisplayMetrics();
			getWindowManager().getDefaultDisplay().getMetrics(metrics);

			// Orientation comes from the current window size: 1920 wide by 1080 high is Landscape,
			// and equal sides count as Portrait.
			eventMap.put("orientation", metrics.heightPixels < metrics.widthPixels ? "Landscape" : "Portrait");

			// Log the default key and value pairs mandatory for Analytics
			if (isMoreButton) {
				// Launch events use fixed values and the boot URL; click events take each field
				// only when the link carried it, and type defaults to Tap.
				eventMap.put("creative", "Main_Button");
				eventMap.put("url", bootUrl);
				eventMap.put("type", "Tap");

			} else if (analyticsEntity != null) {
				eventMap.put("type", (analyticsEntity.getType() != null) ? analyticsEntity.getType() : "Tap");

				if (analyticsEntity.getCreative() != null)
					eventMap.put("creative", analyticsEntity.getCreative());

				if (analyticsEntity.getPlacement() != null)
					eventMap.put("placement", analyticsEntity.getPlacement());

				if (analyticsEntity.getOffer() != null)
					eventMap.put("offer", analyticsEntity.getOffer());

				if (analyticsEntity.getGrossRevenue() != null)
					eventMap.put("gross_revenue", analyticsEntity.getGrossRevenue());

				if (analyticsEntity.getCurrency() != null)
					eventMap.put("currency", analyticsEntity.getCurrency());

				if (analyticsEntity.getMessage() != null)
					eventMap.put("message", analyticsEntity.getMessage());

				if (analyticsEntity.getUrl() != null)
					eventMap.put("url", analyticsEntity.getUrl());

			}

			// Each event goes out under the name ad_action, so launch and click are told apart
			// only by their fields.
			logEvent("ad_action", eventMap);

			logDebug("Analytics Data:" + eventMap);

		} catch (IllegalStateException e) {
			logError(e.getMessage());
		} catch (Exception e) {
			logError(e.getMessage());
		}

	}

	public boolean isTablet(Context context) {
		// Masking keeps only the size class, so large and xlarge screens count as tablets and
		// small or normal ones as phones.
		return (context.getResources().getConfiguration().screenLayout & android.content.res.Configuration.SCREENLAYOUT_SIZE_MASK) >= android.content.res.Configuration.SCREENLAYOUT_SIZE_LARGE;
	}

	/**
	 * Initialize Referral Store Entity
	 * 
	 * @return
	 */
	public DMNReferralStoreEntity initalizeEntity() {
		// Built once and reused; later calls return the same entity without refreshing device
		// data.
		if (referralStoreEntity == null) {
			Context context = getApplicationContext();
			String deviceType = null;
			if (isTablet(context)) {
				deviceType = "Tablet";
			} else {
				deviceType = "Phone";
			}

			referralStoreEntity = new DMNReferralStoreEntity();
			// A temporary WebView is created only to read the default user agent string.
			referralStoreEntity.setUserAgentStr(new WebView(this).getSettings().getUserAgentString());

			DisplayMetrics displayMetrics = getResources().getDisplayMetrics();

			// Language and country are joined with a hyphen, for example "en-US"; location keeps
			// only the country.
			referralStoreEntity.setLanguage(Locale.getDefault().getLanguage() + "-" + Locale.getDefault().getCountry());
			referralStoreEntity.setPixelDensity(new StringBuilder().append(displayMetrics.densityDpi).toString());
			referralStoreEntity.setDeviceType(deviceType);

			// Dimensions use a capital X, for example "1080X1920" for 1080 wide and 1920 high.
			referralStoreEntity.setDimensions(new StringBuilder().append(displayMetrics.widthPixels).append("X")
					.append(displayMetrics.heightPixels).toString());

			referralStoreEntity.setHeight(displayMetrics.heightPixels);
			referralStoreEntity.setWidth(displayMetrics.widthPixels);

			referralStoreEntity.setLocation(Locale.getDefault().getCountry());

			// These copy values that initDataFromIntent has already resolved, so it must run
			// first.
			referralStoreEntity.setGcsUrl(gcsUrl);
			referralStoreEntity.setDmoUserId(dmoUserId);
			referralStoreEntity.setDisneyId(disneyId);
			referralStoreEntity.setAppId(appId);

		}

		return referralStoreEntity;
	}

	private void logDebug(String logMessage) {
		// Debug messages are written only when enableDebugLog is true; errors are always logged.
		if (enableDebugLog) {
			Log.d(TAG, logMessage);
		}
	}

	private void logError(String errorMessage) {
		Log.e(TAG, errorMessage);
	}

	public void logEvent(String eventName, Map<String, Object> paramsMap) {
		// Any exception from the analytics manager is logged and swallowed, so event reporting
		// never interrupts the activity.
		try {
			CTOAnalytics analyticsManager = CTOAnalytics.sharedAnalyticsManager();
			analyticsManager.logAnalyticsEvent(eventName, Priority.MEDIUM, paramsMap);
		} catch (Exception e) {
			Log.e("CTOAnalytics", "EXCEPTION: Excepotion thrown in logEvent", e);
		}
	}
}
