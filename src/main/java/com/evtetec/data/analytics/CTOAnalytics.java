/*
 * Collects analytics events from builder objects, adds session and sequence data to them, stores
 * them in a local database and starts a background service to upload them. A single instance is
 * created by init and reached through sharedAnalyticsManager, which throws until init has run
 * once. logCTO is the entry point: it checks the builder type, resolves the current session
 * through getSessionId, builds the event JSON and hands it to addEventForTracking. getSessionId
 * may start a new session and log SESSION_END for the old one. addEventForTracking parses the JSON
 * and stores it with the session, and once the stored count reaches the configured batch size it
 * asks the debounced startServiceToSendData to launch the upload service. The session id, start
 * time and refresh time are kept in the database's event meta properties so a later process can
 * restore or close the session.
 */
package com.evtetec.data.analytics;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;

import com.evtetec.data.analytics.Common.CTOConstants;
import com.evtetec.data.analytics.Common.Priority;
import com.evtetec.data.analytics.Config.CTOConfig;
import com.evtetec.data.analytics.Util.CTODatabaseUtil;
import com.evtetec.data.analytics.Util.CTOUtils;
import com.evtetec.data.analytics.builders.BuilderHelper;
import com.evtetec.data.analytics.builders.CTOBuilder;
import com.evtetec.data.analytics.builders.events.ActionBuilder;
import com.evtetec.data.analytics.builders.events.AdActionBuilder;
import com.evtetec.data.analytics.builders.events.AppBackgroundBuilder;
import com.evtetec.data.analytics.builders.events.AppEndBuilder;
import com.evtetec.data.analytics.builders.events.AppForegroundBuilder;
import com.evtetec.data.analytics.builders.events.AppLevelBuilder;
import com.evtetec.data.analytics.builders.events.AppPerformanceBuilder;
import com.evtetec.data.analytics.builders.events.AppStartBuilder;
import com.evtetec.data.analytics.builders.events.ErrorBuilder;
import com.evtetec.data.analytics.builders.events.FunnelActionBuilder;
import com.evtetec.data.analytics.builders.events.GuestInfoBuilder;
import com.evtetec.data.analytics.builders.events.InAppCurrencyBuilder;
import com.evtetec.data.analytics.builders.events.InternalSearchActionBuilder;
import com.evtetec.data.analytics.builders.events.NamedEventBuilder;
import com.evtetec.data.analytics.builders.events.NavigationActionBuilder;
import com.evtetec.data.analytics.builders.events.PageViewBuilder;
import com.evtetec.data.analytics.builders.events.PaymentActionBuilder;
import com.evtetec.data.analytics.builders.events.ReviewActionBuilder;
import com.evtetec.data.analytics.builders.events.SessionEndBuilder;
import com.evtetec.data.analytics.builders.events.SessionIdleBuilder;
import com.evtetec.data.analytics.builders.events.SocialActionBuilder;
import com.evtetec.data.analytics.builders.events.StateBuilder;
import com.evtetec.data.analytics.builders.events.TestImpressionBuilder;
import com.evtetec.data.analytics.builders.events.TimingBuilder;
import com.evtetec.data.analytics.builders.events.TouchActionBuilder;
import com.evtetec.data.analytics.builders.global.FlexFieldBuilder;
import com.evtetec.data.analytics.builders.media.book.BookmarkBuilder;
import com.evtetec.data.analytics.builders.media.book.ChangeFontSizeBuilder;
import com.evtetec.data.analytics.builders.media.book.ChangePageBuilder;
import com.evtetec.data.analytics.builders.media.playlist.MediaEnterMiniPlayerBuilder;
import com.evtetec.data.analytics.builders.media.playlist.MediaExitMiniPlayerBuilder;
import com.evtetec.data.analytics.builders.media.playlist.MediaRepeatAllBuilder;
import com.evtetec.data.analytics.builders.media.playlist.MediaRepeatOneBuilder;
import com.evtetec.data.analytics.builders.media.playlist.MediaShuffleBuilder;
import com.evtetec.data.analytics.builders.media.standard.AudioLanguageChangeBuilder;
import com.evtetec.data.analytics.builders.media.standard.BitrateChangeBuilder;
import com.evtetec.data.analytics.builders.media.standard.BufferCompleteBuilder;
import com.evtetec.data.analytics.builders.media.standard.BufferEndBuilder;
import com.evtetec.data.analytics.builders.media.standard.BufferStartBuilder;
import com.evtetec.data.analytics.builders.media.standard.BufferWarningEndBuilder;
import com.evtetec.data.analytics.builders.media.standard.BufferWarningStartBuilder;
import com.evtetec.data.analytics.builders.media.standard.ChangeVolumeBuilder;
import com.evtetec.data.analytics.builders.media.standard.DroppedFramesBuilder;
import com.evtetec.data.analytics.builders.media.standard.EnterFullscreenBuilder;
import com.evtetec.data.analytics.builders.media.standard.ExitFullscreenBuilder;
import com.evtetec.data.analytics.builders.media.standard.InitMediaBuilder;
import com.evtetec.data.analytics.builders.media.standard.MediaBackwardBuilder;
import com.evtetec.data.analytics.builders.media.standard.MediaErrorBuilder;
import com.evtetec.data.analytics.builders.media.standard.MediaForwardBuilder;
import com.evtetec.data.analytics.builders.media.standard.MediaPauseBuilder;
import com.evtetec.data.analytics.builders.media.standard.MediaPercentReachedBuilder;
import com.evtetec.data.analytics.builders.media.standard.MediaPlayBuilder;
import com.evtetec.data.analytics.builders.media.standard.MediaRollbackBuilder;
import com.evtetec.data.analytics.builders.media.standard.MediaStopBuilder;
import com.evtetec.data.analytics.builders.media.standard.MuteBuilder;
import com.evtetec.data.analytics.builders.media.standard.PlayerCloseBuilder;
import com.evtetec.data.analytics.builders.media.standard.PlayerPlayEndBuilder;
import com.evtetec.data.analytics.builders.media.standard.ScrubFromBuilder;
import com.evtetec.data.analytics.builders.media.standard.ScrubToBuilder;
import com.evtetec.data.analytics.builders.media.standard.SubtitleLanguageChangeBuilder;
import com.evtetec.data.analytics.builders.media.standard.UnmuteBuilder;
import com.evtetec.data.analytics.builders.media.standard.UpdatePlayheadBuilder;
import com.evtetec.data.analytics.objects.AppProperties;
import com.evtetec.data.analytics.objects.DeviceProperties;
import com.evtetec.data.analytics.objects.EventProperties;
import com.evtetec.data.analytics.objects.FlexProperties;
import com.evtetec.data.analytics.objects.GuestProperties;
import com.evtetec.data.analytics.objects.RecordProperties;
import com.evtetec.data.analytics.objects.SessionProperties;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;
import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;

/**
 * This is the main class that implements the analytics library.
 * It is responsible to collect events, generate logs and batch them
 * for transportation to analytics server
 */
@SuppressLint("DefaultLocale")
public class CTOAnalytics {
	/**
	 * Reported as the library version in every app info record built by getAppInfo.
	 */
	public static final String CTO_LIB_VERSION = "1.4.5";

	/**
	 * Set by the first init call and never cleared; later init calls only replace its context.
	 */
	private static CTOAnalytics _instance = null;

	private Context _context;
	private CTOAnalyticsDelegate _delegate;
	/**
	 * Holds the parsed plist settings, the device id and the user agent; its user fields change
	 * through setUserInfo, clearUserInfo and logged GuestInfoBuilder events.
	 */
	CTOConfig _ctoConfig;
	/**
	 * Time of the last session activity, set when a session is created and on each tracked event,
	 * and compared with the configured expiration in getSessionId. The restore thread in init may
	 * overwrite it with the stored refresh time.
	 */
	private long _lastSessionUpdateTime = System.currentTimeMillis();
	/**
	 * This is set SERVICE_START_ALLOWED_INTERVAL (3000 ms) in the past so the first
	 * startServiceToSendData passes its interval check as soon as one millisecond has elapsed.
	 */
	private long _lastServiceStartTime = System.currentTimeMillis() - CTOConstants.SERVICE_START_ALLOWED_INTERVAL;
	/**
	 * Null until a session is created, restored from the database or set through setSessionId.
	 */
	private String _sessionId = null;
	/**
	 * When true the library creates and expires session ids itself; when false only setSessionId
	 * changes the id, and no SESSION_END is generated.
	 */
	private boolean _ctoManagedSession = true;
	private boolean _canUseNetwork = true;
	/**
	 * When set, logCTO drops every event before any session or sequence work.
	 */
	private boolean _restrictedTracking = false;

	/**
	 * Per-session event counter, reset to 0 for a new session; because logCTO increments before
	 * use, the first event of a session gets 1.
	 */
	private AtomicLong eventSeqForSession = new AtomicLong(0);

	/**
	 * Filled once in init from the package manager and copied into each app info record.
	 */
	private static long installDate = 0l;
	private static long updateDate = 0l;
	/**
	 * Installer of this app as read in init; "com.amazon.venezia" selects the Amazon platform, and
	 * that value, null or empty all make getDeviceInfo send only the device id.
	 */
	private static String installerPackageName = "";
	private Map<String, Object> flexFields = new HashMap<String, Object>();

	/**
	 * Lets the host app decide at event time whether a batch upload may use the network.
	 */
	public interface CTOAnalyticsDelegate {
		boolean analyticsCanUseNetwork();
	}

	/**
	 * Constructor
	 */
	private CTOAnalytics(Context context) {

		_context = context;

		_ctoConfig = new CTOConfig();

		// Any failure while reading the plist is rethrown as a RuntimeException, such as a missing
		// debug flag (toString on null) or a missing or non-numeric batch size or expiration time.
		// The constructor then never returns, so _instance stays null.
		try {
			/**
			 * Parse Config .plist property file
			 */
			Map<String, String> props = CTOUtils.parseConfigPlistFile(context);

			Boolean dataDebug = Boolean.valueOf(props.get(CTOConstants.PLIST_CONFIG_PROP_DEBUG_FLAG).toString());
			if (dataDebug)
				CTOUtils.enableDebugging();

			/**
			 * set config values
			 */
			_ctoConfig.setCtoAppName(props.get(CTOConstants.PLIST_CONFIG_PROP_APP_NAME));
			_ctoConfig.setApiHost(props.get(CTOConstants.PLIST_CONFIG_PROP_API_HOST));
			// Boolean.valueOf yields false for a missing value or any text other than "true", so
			// production mode is off unless the plist says true.
			_ctoConfig.setInProduction(Boolean.valueOf(props.get(CTOConstants.PLIST_CONFIG_PROP_IN_PROD_FLAG)));
			_ctoConfig.setProductionApiKey(props.get(CTOConstants.PLIST_CONFIG_PROP_PROD_API_KEY));
			_ctoConfig.setProductionApiSecret(props.get(CTOConstants.PLIST_CONFIG_PROP_PROD_API_SECRET));
			_ctoConfig.setMaxBatchSize(Integer.valueOf(props.get(CTOConstants.PLIST_CONFIG_PROP_MAX_BATCH_SIZE)));
			_ctoConfig.setSessionExpirationTimeInMilliSecs(Integer.valueOf(props.get(CTOConstants.PLIST_CONFIG_PROP_SESSION_EXP_TIME_MS)));
			// This ANDROID_ID is the device id used by getDeviceInfo, either as the only id or as
			// the secondary id next to an advertising id.
			_ctoConfig.setDeviceId(Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID));
			_ctoConfig.setDevelopmentApiKey(props.get(CTOConstants.PLIST_CONFIG_PROP_DEV_API_KEY));
			_ctoConfig.setDevelopmentApiSecret(props.get(CTOConstants.PLIST_CONFIG_PROP_DEV_API_SECRET));
			_ctoConfig.setUserAgent(CTOUtils.getUserAgentString(_context));
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	/**
	 * Singleton module initialization
	 * 
	 * @param context
	 */
	public static void init(Context context) {
		// Only the first call builds the instance and reads install data; the else branch keeps
		// all existing state and swaps in the newer context.
		if (_instance == null) {
			_instance = new CTOAnalytics(context);

			CTOUtils.getAdvertisingID(context);
			// Readied before the restore thread below reads the session meta values from the
			// database.
			CTODatabaseUtil.init(context);

			installDate = CTOUtils.getFirstInstallDate(context);
			updateDate = CTOUtils.getLastUpdateDate(context);
			String name = context.getPackageName();
			if (name != null) {
				installerPackageName = context.getPackageManager().getInstallerPackageName(name);
			}
			// The stored session id and refresh time are restored on a background thread. An event
			// logged right after init can still find _sessionId null; once it has started a session,
			// the stored one is no longer applied.
			Thread t = new Thread(new Runnable() {
				@Override
				public void run() {
					// The managed flag is read when the thread runs, so turning it off right after
					// init skips the restore.
					if (CTOAnalytics._instance._ctoManagedSession) {

						String storedSessionId = CTODatabaseUtil.getEventMetaPropValue(context, CTOConstants.EVENT_META_KEY_CURR_SESSION_ID);
						String lastRefreshTimeOfSession = CTODatabaseUtil.getEventMetaPropValue(context, CTOConstants.EVENT_META_KEY_SESSION_REFRESH_TIME);
						// Locking on the instance uses the same monitor as the synchronized
						// logCTO, so the restore cannot interleave with an event being logged.
						synchronized (CTOAnalytics._instance) {
							if (storedSessionId != null && CTOAnalytics._instance._sessionId == null) {
								CTOAnalytics._instance._sessionId = storedSessionId;

								if (lastRefreshTimeOfSession != null)
									CTOAnalytics._instance._lastSessionUpdateTime = Long.valueOf(lastRefreshTimeOfSession);
							}
						}
					}

				}
			});
			t.start();

		} else {
			_instance._context = context;
		}
	}

	/**
	 * A delegate replaces the _canUseNetwork flag in the batch-upload check of
	 * addEventForTracking.
	 */
	public void setDelegate(CTOAnalyticsDelegate delegate) {
		_delegate = delegate;
	}

	public void setUserInfo(String userId, String userSubId, String userDomain) {
		_ctoConfig.setUserId(userId);
		_ctoConfig.setUserSubId(userSubId);
		_ctoConfig.setUserDomain(userDomain);
	}

	public void setCanUseNetwork(boolean flag) {
		_canUseNetwork = flag;
	}

	/**
	 * Sets the restricted tracking flag.
	 * 
	 * @param flag
	 *            the new restricted tracking
	 */
	public void setRestrictedTracking(boolean flag) {
		_restrictedTracking = flag;
	}

	/**
	 * Switching this off after a session was created keeps the current id until setSessionId
	 * replaces it.
	 */
	public void setCtoManagedSession(boolean flag) {
		_ctoManagedSession = flag;
	}

	/**
	 * Ignored while sessions are library-managed; otherwise the new id takes effect at once and
	 * the counter restarts, so the next event gets 1.
	 */
	public void setSessionId(String sessionId) {
		if (!_ctoManagedSession) {
			_sessionId = sessionId;
			eventSeqForSession.set(0);
		}
	}

	/**
	 * App-wide sequence kept in the database, apart from the in-memory per-session counter.
	 */
	public long getAppSequenceNumber() {
		return CTODatabaseUtil.getMaxSeqNumber();
	}

	public long getIncrementedAppSequenceNumber() {
		return CTODatabaseUtil.getNextSeqNumber();
	}

	public long getSessionSequenceNumber() {
		return eventSeqForSession.get();
	}

	/**
	 * Shares the counter logCTO uses, so each call here makes the next logged event's number skip
	 * by one.
	 */
	public long getIncrementedSessionSequenceNumber() {
		return eventSeqForSession.incrementAndGet();
	}

	public void clearUserInfo() {
		_ctoConfig.setUserId(null);
		_ctoConfig.setUserSubId(null);
		_ctoConfig.setUserDomain(null);
	}

	/**
	 * Requests an upload of all stored records regardless of batch size and network flag. The
	 * request is dropped if the service is running or was started within the last 3000 ms.
	 */
	public void flushQueue(boolean clearUserInfo) {
		startServiceToSendData(true, clearUserInfo);
	}

	public static CTOAnalytics sharedAnalyticsManager() {
		if (_instance == null) {
			Log.e(CTOAnalytics.class.getSimpleName(), "CTOAnalytics.init(context) has to be called at least once");
			throw new RuntimeException("CTOAnalytics.init(\"context\") has to be called at least once ");
		}
		return _instance;
	}

	/**
	 * Validates the builder and queues its event for sending.
	 * 
	 * @param builder
	 */
	public synchronized void logCTO(CTOBuilder builder) {
		// Checked first, so dropped events neither start a session nor advance the sequence.
		if (_restrictedTracking) {
			CTOUtils.logDebug("Event Ignored. Restricted Tracking Flag Set to " + _restrictedTracking);
			return;
		}

		// Only the builder types listed here are accepted; any other CTOBuilder subclass is logged
		// as an error and dropped.
		if ((builder instanceof ActionBuilder) || (builder instanceof AdActionBuilder) || (builder instanceof AppBackgroundBuilder) || (builder instanceof AppEndBuilder) || (builder instanceof AppForegroundBuilder) || (builder instanceof AppPerformanceBuilder) || (builder instanceof AppStartBuilder) || (builder instanceof ErrorBuilder) || (builder instanceof FunnelActionBuilder) || (builder instanceof GuestInfoBuilder) || (builder instanceof InAppCurrencyBuilder) || (builder instanceof InternalSearchActionBuilder) || (builder instanceof NavigationActionBuilder) || (builder instanceof PageViewBuilder) || (builder instanceof PaymentActionBuilder) || (builder instanceof ReviewActionBuilder) || (builder instanceof SessionEndBuilder) || (builder instanceof SessionIdleBuilder) || (builder instanceof SocialActionBuilder) || (builder instanceof StateBuilder) || (builder instanceof TestImpressionBuilder) || (builder instanceof TimingBuilder) || (builder instanceof TouchActionBuilder) || (builder instanceof FlexFieldBuilder) || (builder instanceof BookmarkBuilder) || (builder instanceof ChangeFontSizeBuilder) || (builder instanceof ChangePageBuilder) || (builder instanceof MediaEnterMiniPlayerBuilder) || (builder instanceof MediaExitMiniPlayerBuilder) || (builder instanceof MediaRepeatAllBuilder) || (builder instanceof MediaRepeatOneBuilder) || (builder instanceof MediaShuffleBuilder) || (builder instanceof AudioLanguageChangeBuilder) || (builder instanceof BitrateChangeBuilder) || (builder instanceof BufferCompleteBuilder) || (builder instanceof BufferEndBuilder) || (builder instanceof BufferStartBuilder) || (builder instanceof BufferWarningEndBuilder) || (builder instanceof BufferWarningStartBuilder) || (builder instanceof ChangeVolumeBuilder) || (builder instanceof DroppedFramesBuilder) || (builder instanceof EnterFullscreenBuilder) || (builder instanceof ExitFullscreenBuilder) || (builder instanceof InitMediaBuilder) || (builder instanceof MediaBackwardBuilder) || (builder instanceof MediaErrorBuilder) || (builder instanceof MediaForwardBuilder) || (builder instanceof MediaPauseBuilder) || (builder instanceof MediaPercentReachedBuilder) || (builder instanceof MediaPlayBuilder) || (builder instanceof MediaRollbackBuilder) || (builder instanceof MediaStopBuilder) || (builder instanceof MuteBuilder) || (builder instanceof PlayerCloseBuilder) || (builder instanceof PlayerPlayEndBuilder) || (builder instanceof ScrubFromBuilder) || (builder instanceof ScrubToBuilder) || (builder instanceof SubtitleLanguageChangeBuilder) || (builder instanceof UnmuteBuilder) || (builder instanceof UpdatePlayheadBuilder) || (builder instanceof AppLevelBuilder) || (builder instanceof NamedEventBuilder)) {
			// Resolving the session first may roll over to a new one, which resets the counter
			// before the increment below. A new session's first event therefore gets number 1.
			SessionProperties sessionInfo = getSessionInfo();

			BuilderHelper helper = new BuilderHelper();
			helper.setContext(_context);
			// Incremented before the type branches and validation, so a FlexFieldBuilder or a
			// builder that fails validation still advances the counter.
			helper.setEventSequenceNum(eventSeqForSession.incrementAndGet());

			if (builder instanceof AppBackgroundBuilder) {
				// Stores the last activity time as the session refresh time, which
				// logSessionEndEvent later reads as this session's end timestamp.
				CTODatabaseUtil.updateEventMetaProp(_context, CTOConstants.EVENT_META_KEY_SESSION_REFRESH_TIME, String.valueOf(_lastSessionUpdateTime));
				flushQueue(false);
			} else if (builder instanceof FlexFieldBuilder) {
				flexFields.clear();
				flexFields = builder;
				// No record is stored for this builder; its fields stay in flexFields for
				// getGlobalFlexFields.
				return;
			} else if (builder instanceof GuestInfoBuilder) {
				// The flush is requested before the new user fields are set, which replace the old
				// ones. The service starts later, so it must not clear them; the 3000 ms debounce in
				// startServiceToSendData still applies.
				flushQueue(false);
				GuestInfoBuilder guestInfoBuilder = (GuestInfoBuilder) builder;
				_ctoConfig.setUserId(guestInfoBuilder.getUserId());
				_ctoConfig.setUserSubId(guestInfoBuilder.getUserSubId());
				_ctoConfig.setUserDomain(guestInfoBuilder.getUserDomain());
			} else if (builder instanceof AppLevelBuilder) {
				AppLevelBuilder appLevelBuilder = (AppLevelBuilder) builder;
				// The app level reaches build through the helper.
				helper.setAppLevel(appLevelBuilder.getAppLevel());
			} else if (builder instanceof AppEndBuilder) {
				// The flush is requested before this end event is added to the database.
				flushQueue(false);
			}

			// Validation runs after the type-specific steps, so a rejected AppBackground,
			// GuestInfo or AppEnd builder has still requested a flush, and a rejected GuestInfo
			// builder has still replaced the user fields.
			if (!builder.validateVariables()) {
				CTOUtils.logError("Unable to log " + builder.getClass().getSimpleName() + ". Missing required parameters.");
				return;
			} else {
				// The builder returns the event as JSON text, which addEventForTracking parses
				// back into EventProperties.
				String eventData = builder.build(helper);
				addEventForTracking(eventData, sessionInfo);
			}
		} else {
			CTOUtils.logError("Unknown or invalid subclass of CTOBuilder detected.");
			return;
		}

	}

	/**
	 * Logs the event of the given name (an EventType in lower case, such as "ad_action") with the
	 * given values, queued as logCTO queues it.
	 */
	public void logAnalyticsEvent(String eventName, Priority priority, Map<String, Object> values) {
		logCTO(NamedEventBuilder.createNamedEventBuilder(eventName, priority, values));
	}

	/**
	 * Only an existing managed session is closed. When called from logCTO, the new thread's logCTO
	 * waits for the caller's lock. The SESSION_END record is therefore stored after the current
	 * event and carries the newly created session id.
	 */
	private void logSessionEndEvent(final String sessionId) {
		CTOUtils.logDebug("Checking previous session information to send SESSION_END Event for it.");
		if (_sessionId != null && _ctoManagedSession) {
			// Both timestamps are read here, before the caller stores the new session's start.
			final String sessionStartTime = CTODatabaseUtil.getEventMetaPropValue(_context, CTOConstants.EVENT_META_KEY_CURR_SESSION_START_TS);
			final String sessionEndTime = CTODatabaseUtil.getEventMetaPropValue(_context, CTOConstants.EVENT_META_KEY_SESSION_REFRESH_TIME);
			Thread t = new Thread(new Runnable() {
				@Override
				public void run() {
					/**
					 * Generate SESSION_END EVENT for last session unless app is
					 * dead
					 */
					try {
						SessionEndBuilder builder = SessionEndBuilder.createSessionEndBuilder();
						// If either stored timestamp is missing, Long.valueOf throws and no
						// SESSION_END is logged. The end time is only stored when an
						// AppBackgroundBuilder is logged.
						builder.setSessionStartTimestamp(Long.valueOf(sessionStartTime));
						builder.setSessionEndTimestamp(Long.valueOf(sessionEndTime));
						logCTO(builder);
					} catch (Exception ex) {
						// Session start time not found (Forced conditionally
						// for getting session First Time after app
						// installation)
					}
				}
			});
			t.start();
		}
	}

	/**
	 * Copies the user fields of the given config into a new guest record; any of them may be null
	 * after clearUserInfo.
	 */
	GuestProperties getGuestInfo(CTOConfig caConfig) {

		GuestProperties guestInfo = new GuestProperties();
		guestInfo.setId(caConfig.getUserId());
		guestInfo.setSubId(caConfig.getUserSubId());
		guestInfo.setDomain(caConfig.getUserDomain());

		return guestInfo;
	}

	/**
	 * The display name goes through lowerCaseAlphaNumeric, so a missing app name in the plist
	 * throws NullPointerException here.
	 */
	AppProperties getAppInfo() {

		AppProperties appInfo = new AppProperties();
		appInfo.setBundleId(CTOUtils.getApplicationPackageName(_context));
		appInfo.setInstallDate(installDate);
		appInfo.setLibVersion(CTO_LIB_VERSION);
		appInfo.setBundleDisplayName(lowerCaseAlphaNumeric(_ctoConfig.getCtoAppName()));
		// Installs by that installer package report the Amazon platform; every other installer,
		// including none, reports Google.
		if ("com.amazon.venezia".equals(installerPackageName)) {
			appInfo.setPlatform(CTOConstants.Value_Amazon_Platform);
		} else {
			appInfo.setPlatform(CTOConstants.Value_Google_Platform);
		}
		appInfo.setUpdateDate(updateDate);
		appInfo.setVersion(CTOUtils.getAppVersion(_context));

		return appInfo;
	}

	DeviceProperties getDeviceInfo() {
		DeviceProperties deviceInfo = new DeviceProperties();
		deviceInfo.setModel(lowerCaseAlphaNumeric(CTOUtils.getDeviceModel()));
		deviceInfo.setMachine(lowerCaseAlphaNumeric(CTOUtils.getDeviceMachine()));
		deviceInfo.setUserAgent(_ctoConfig.getUserAgent());
		// Amazon devices report the Amazon OS and only the ANDROID_ID, whatever the installer.
		if (Build.MANUFACTURER.equalsIgnoreCase("amazon")) {
			deviceInfo.setOs(CTOConstants.Value_Amazon_OS);
			deviceInfo.setId(_ctoConfig.getDeviceId());
			deviceInfo.setIdType(CTOConstants.DEVICE_ID_TYPE_VALUE_DEVICE);
		} else {
			deviceInfo.setOs(CTOConstants.Value_Google_OS);
			// Example: installer null gives the device id only; installer "com.android.vending"
			// gives the advertising id as id, with the ANDROID_ID as id2.
			if (installerPackageName == null || "com.amazon.venezia".equals(installerPackageName) || installerPackageName.isEmpty()) {
				deviceInfo.setId(_ctoConfig.getDeviceId());
				deviceInfo.setIdType(CTOConstants.DEVICE_ID_TYPE_VALUE_DEVICE);
			} else {
				deviceInfo.setId(CTOUtils.getAdvertisingID(_context));
				// The GAID type is set only when an advertising id was obtained; otherwise id
				// stays empty with no type, while id2 still carries the device id.
				if (!TextUtils.isEmpty(deviceInfo.getId())) {
					deviceInfo.setIdType(CTOConstants.GAID_TAG);
				}

				deviceInfo.setId2(_ctoConfig.getDeviceId());
				deviceInfo.setIdType2(CTOConstants.DEVICE_ID_TYPE_VALUE_DEVICE);
			}
		}

		deviceInfo.setOsVersion(CTOUtils.getOSVersion());
		deviceInfo.setManufacturer(CTOUtils.getManufacturer());
		deviceInfo.setCarrier(CTOUtils.getCarrierName(_context));
		// Rooted devices are reported as 1, others as 0.
		deviceInfo.setJailBroken(CTOUtils.isRooted() ? 1 : 0);

		return deviceInfo;
	}

	/**
	 * Calling this may start a new session as a side effect of getSessionId.
	 */
	SessionProperties getSessionInfo() {
		SessionProperties sessionInfo = new SessionProperties();
		sessionInfo.setId(getSessionId());
		sessionInfo.setLocale(CTOUtils.getLocale(_context));

		return sessionInfo;
	}

	/**
	 * Maps the keys t1 to t8, case-insensitively, onto tiers 1 to 8 and m onto the message, as
	 * strings; other keys and null values are skipped. Example: {"T2": 5, "x": 1} sets only tier2,
	 * to "5".
	 */
	FlexProperties getGlobalFlexFields() {
		FlexProperties flex = new FlexProperties();

		// Read through the entries: a logged FlexFieldBuilder answers get with null.
		for (Map.Entry<String, Object> entry : flexFields.entrySet()) {
			String key = entry.getKey();
			String value = entry.getValue() == null ? null : entry.getValue().toString();
			if (value != null) {
				if (key.equalsIgnoreCase("t1"))
					flex.setTier1(value);
				else if (key.equalsIgnoreCase("t2"))
					flex.setTier2(value);
				else if (key.equalsIgnoreCase("t3"))
					flex.setTier3(value);
				else if (key.equalsIgnoreCase("t4"))
					flex.setTier4(value);
				else if (key.equalsIgnoreCase("t5"))
					flex.setTier5(value);
				else if (key.equalsIgnoreCase("t6"))
					flex.setTier6(value);
				else if (key.equalsIgnoreCase("t7"))
					flex.setTier7(value);
				else if (key.equalsIgnoreCase("t8"))
					flex.setTier8(value);
				else if (key.equalsIgnoreCase("m"))
					flex.setMessage(value);
			}
		}
		return flex;
	}

	private String getSessionId() {
		// Expiry is measured from the last session activity. Example: with an expiration of
		// 1,800,000 ms, an event 1,800,000 ms after the last one starts a new session, while one
		// at 1,799,999 ms keeps the old id.
		long diff = System.currentTimeMillis() - _lastSessionUpdateTime;

		// Unmanaged sessions never roll over here; the id set through setSessionId is returned as
		// is, even when null.
		if (_ctoManagedSession && (_sessionId == null || diff >= _ctoConfig.getSessionExpirationTimeInMilliSecs())) {

			if (_sessionId != null) {
				CTOUtils.logDebug("Diff: " + diff);
			} else {
				CTOUtils.logDebug("Session is NULL");
			}

			_lastSessionUpdateTime = System.currentTimeMillis();

			// SESSION_END for the previous session is requested before _sessionId is replaced. It
			// reads the stored start and refresh timestamps first and is logged on its own thread.
			logSessionEndEvent(_sessionId);

			if (_ctoManagedSession) {
				_sessionId = CTOUtils.generateCustomUUID();
				eventSeqForSession.set(0);

				CTOUtils.logDebug("Created New Session with Id: " + _sessionId + " sessionSeq:" + eventSeqForSession.get());
			}
			// Persisted so the restore thread in init can reuse the id in a later process.
			CTODatabaseUtil.updateEventMetaProp(_context, CTOConstants.EVENT_META_KEY_CURR_SESSION_ID, _sessionId);
			CTOUtils.logDebug("!!!" + CTODatabaseUtil.getEventMetaPropValue(_context, CTOConstants.EVENT_META_KEY_CURR_SESSION_ID) + " : " + _sessionId);

			// Update Session Start Time as well
			CTODatabaseUtil.updateEventMetaProp(_context, CTOConstants.EVENT_META_KEY_CURR_SESSION_START_TS, String.valueOf(System.currentTimeMillis()));
			CTOUtils.logDebug("!!!" + CTODatabaseUtil.getEventMetaPropValue(_context, CTOConstants.EVENT_META_KEY_CURR_SESSION_START_TS));
		}
		return _sessionId;
	}

	/**
	 * @param event
	 * @param sessionInfo
	 */
	private void addEventForTracking(String event, SessionProperties sessionInfo) {
		try {
			// Every tracked event refreshes the activity time, so a session expires after a gap
			// without events rather than after a fixed length.
			_lastSessionUpdateTime = System.currentTimeMillis();

			GsonBuilder gsonBuilder = new GsonBuilder();
			gsonBuilder.registerTypeAdapter(Float.class, new JsonSerializer<Double>() {
				@Override
				public JsonElement serialize(final Double src, final Type typeOfSrc, final JsonSerializationContext context) {
					BigDecimal value = BigDecimal.valueOf(src);
					return new JsonPrimitive(value);
				}
			});

			Gson parser = gsonBuilder.create();
			// The event JSON is parsed back so it can be wrapped together with the session into
			// one record.
			EventProperties props = parser.fromJson(event, EventProperties.class);

			Integer priority = props.getPriority();
			Long timestamp = props.getTimestamp();

			RecordProperties record = new RecordProperties();
			record.setEvent(props);
			record.setSession(sessionInfo);

			// Priority and timestamp from the parsed event go into the database row. Only
			// JsonParseException is caught, so a missing priority or timestamp throws
			// NullPointerException out through logCTO.
			int countOfRecords = CTODatabaseUtil.addAnalyticsRecord(_context, record, Integer.valueOf(priority.toString()), Long.valueOf(timestamp.toString()));

			boolean canUseNetwork = (_delegate == null) ? _canUseNetwork : _delegate.analyticsCanUseNetwork();

			/**
			 * There are enough records in database
			 */
			if (countOfRecords >= _ctoConfig.getMaxBatchSize() && canUseNetwork) {
				// Example: with a batch size of 20, storing the 20th record requests an upload,
				// and each later record repeats the request while the returned count stays at 20
				// or more. The check in startServiceToSendData drops the repeats.
				startServiceToSendData(false, false);
			}
		} catch (JsonParseException e) {

			CTOUtils.logError("Problem adding event for tracking: Unexpected event format.");
		}
	}

	private void startServiceToSendData(boolean flushAllRecords, boolean clearUserInfo) {
		// A request is dropped, not queued, when the service is running or the last start was 3000
		// ms or less ago. Example: a start at 10000 ms blocks requests until 13001 ms.
		if (!CTOAnalyticsService.isRunning() && System.currentTimeMillis() - _lastServiceStartTime > CTOConstants.SERVICE_START_ALLOWED_INTERVAL) {
			CTOUtils.logDebug("Starting Analytics Service");
			_lastServiceStartTime = System.currentTimeMillis();
			Intent intent = new Intent(_context, CTOAnalyticsService.class);
			intent.putExtra(CTOConstants.INTENT_KEY_FLUSH_ALL_EVENTS, flushAllRecords);
			intent.putExtra(CTOConstants.INTENT_KEY_CLEAR_USER_INFO, clearUserInfo);
			_context.startService(intent);
		}
	}

	/**
	 * Lower-cases in the default locale and replaces each run of whitespace, commas or hyphens
	 * with one underscore; other characters stay. Example: "My App, Pro-X" becomes "my_app_pro_x".
	 * A null value throws NullPointerException.
	 */
	private String lowerCaseAlphaNumeric(String value) {
		return value.toLowerCase().replaceAll("[\\s,-]+", "_");
	}

}
