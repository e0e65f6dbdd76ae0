/*
 * Buffers analytics records in memory and mirrors them to an encrypted SQLCipher database file,
 * and keeps a sequence counter in SharedPreferences. init seeds the counter from preferences and
 * loads the stored rows into eventsMap on a background thread. addAnalyticsRecord stamps each new
 * record with the next sequence number. persistRecordsToDB writes the map to the event table and
 * then drops the written entries from memory, and deleteRecords removes entries from both the map
 * and the table. The database methods share one static connection that initializeDB opens and that
 * they close in finally, and they run while holding the class lock so that only one of them uses
 * the connection at a time.
 */
package com.evtetec.data.analytics.Util;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;

import com.evtetec.data.analytics.CTOAnalytics;
import com.evtetec.data.analytics.Common.CTOConstants;
import com.evtetec.data.analytics.objects.RecordProperties;
import com.google.gson.Gson;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

import net.sqlcipher.database.SQLiteDatabase;

public class CTODatabaseUtil {

    /**
     * Reassigned by each initializeDB call and closed after each use, so it is only usable between
     * those two points.
     */
    private static SQLiteDatabase database;
    /**
     * Row count of the event table, set when rows are loaded and by updateDBRecordCounter;
     * deleteRecordsFromDB does nothing while it is 0.
     */
    private static int dbRecordCount;
    /**
     * In-memory records keyed by sequence number: rows loaded from the database plus records added
     * since, kept until persistRecordsToDB writes them or deleteRecords drops them.
     */
    private static Map<Long, RecordProperties> eventsMap = new ConcurrentHashMap<>();
    /**
     * Last sequence number issued; replaced in init and raised while stored rows are loaded.
     */
    private static AtomicLong currentAppSeqNo = new AtomicLong(0);

    public static void init(final Context context) {
        // Seeds the counter from SharedPreferences on the caller's thread, before the loader
        // thread can raise it to the highest stored sentSeq.
        currentAppSeqNo =new AtomicLong(getLatestAppSeqNo(context));
        // This thread only takes the lock and calls getAllRecordsFromDB, which starts the thread
        // that actually reads the rows.
        new Thread(new Runnable() {
            @Override
            public void run() {
                synchronized (CTODatabaseUtil.class) {
                    try {
                        getAllRecordsFromDB(context);
                    } catch (Exception e) {
                        CTOUtils.logError("CTODatabaseUtil.init : " + e.getMessage());
                    }
                    return;
                }
            }
        }).start();
    }

    private static File getDatabaseFile(Context context) {
        // Resolves cto.db in the app's database directory; whether this file already exists
        // decides if the schema gets created.
        return context.getDatabasePath("cto.db");
    }

    /* initialize SQLCipher DB connection
    @context - app context
    @return - boolean to indicate DB existence */
    private static boolean initializeDB(final Context context) {
        // Becomes false only when the file did not exist before this call; the schema is then
        // created and the connection closed, so callers skip their queries.
        boolean isDBInitialized = true;
        try {
            SQLiteDatabase.loadLibs(context);
            // Fixed passphrase used both to create the encrypted file and to open it again.
            final String encryptionKey = "ctoV3$mobile";
            File databaseFile = getDatabaseFile(context);
            if (!databaseFile.exists()) {
                isDBInitialized = false;
                // mkdirs creates the parent directories but also makes the leaf as a directory, so
                // delete removes it and openOrCreateDatabase can create a file at that path.
                databaseFile.mkdirs();
                databaseFile.delete();
            }

            // The null argument is the cursor factory, so the library's default cursors are used.
            database = SQLiteDatabase.openOrCreateDatabase(databaseFile, encryptionKey, null);

            if (!isDBInitialized) {
                //Create schema if database is not initialized
                createSchema(Arrays.asList(CTOConstants.EVENT_META_KEYS), CTOUtils.getFirstInstallDate(context));
            }
        } catch (Exception e) {
            CTOUtils.logError("CTODatabaseUtil.initializeDB : " + e.getMessage());
        }

        return isDBInitialized;
    }

    //Creates SQLCipher DB Schema for logging
    private static void createSchema(List<String> metaPropList, long installDt) {
        CTOUtils.logDebug("Creating SQLCypher DB Schema.");
        // The VARCHAR sizes (json 5000, ctoLibVer 5) are not enforced by SQLite, which stores
        // longer text unchanged.
        final String createEventTableSQL = "create table event(id INTEGER PRIMARY KEY AUTOINCREMENT, eventId VARCHAR(50), sentSeq INT, priority SMALLINT, appGuid VARCHAR(50) NOT NULL, ctoLibVer VARCHAR(5) NOT NULL, onlineFlag SMALLINT NOT NULL, json VARCHAR(5000) NOT NULL, inserted_on INT)";
        final String createEventMetaTableSQL = "CREATE TABLE event_meta(id INTEGER PRIMARY KEY AUTOINCREMENT,prop_key VARCHAR(50) NOT NULL,prop_val VARCHAR(1000),inserted_on INT,updated_on INT)";
        try {
            database.execSQL(createEventTableSQL);
            database.execSQL(createEventMetaTableSQL);
            // Each meta key starts with a null prop_val, so getEventMetaPropValue returns null for
            // it until updateEventMetaProp sets a value.
            for (String propName : metaPropList) {
                database.execSQL("insert into event_meta(prop_key, prop_val, inserted_on) values (?,?,?)",
                        new Object[]{propName, null, System.currentTimeMillis()});
            }
            //initialize app install date
            database.execSQL("insert into event_meta(prop_key, prop_val, inserted_on) values (?,?,?)",
                    new Object[]{CTOConstants.EVENT_META_KEY_APP_INSTALL_TS, String.valueOf(installDt), System.currentTimeMillis()});
        } catch (Exception e) {
            CTOUtils.logError("CTODatabaseUtil.createSchema : " + e.getMessage());
        } finally {
            // Closes the connection even on failure; this is why initializeDB callers that get
            // false must not query it.
            database.close();
        }
        CTOUtils.logDebug("SQLCypher DB Schema Created.");
    }

    //Queries sqlcypher DB and loads all persisted events to memory
    private static void getAllRecordsFromDB(final Context context) {
        CTOUtils.logDebug("Loading records from DB");
        try {
            //Read events from DB
            new Thread(new Runnable() {
                public void run() {
                    synchronized (CTODatabaseUtil.class) {
                        // A false result means the database was just created and holds no events,
                        // so there is nothing to load.
                        if (!initializeDB(context)) return;

                        Cursor cursor = null;
                        try {
                            Gson parser = new Gson();
                            // Rows come back in ascending sentSeq order; the empty array means no
                            // bind parameters.
                            cursor = database.rawQuery("select sentSeq, json from event order by sentSeq", new String[]{});
                            while (cursor.moveToNext()) {
                                Long seq = cursor.getLong(0);
                                String json = cursor.getString(1);
                                // Raises the counter to any stored sequence above it, so
                                // getNextSeqNumber continues past the stored rows.
                                if (seq > currentAppSeqNo.intValue()) {
                                    currentAppSeqNo.set(seq);
                                }
                                // If the map already holds this sequence, put replaces that record
                                // with the stored copy.
                                eventsMap.put(seq, parser.fromJson(json, RecordProperties.class));
                            }
                            // Counts every row read, since the query has no filter.
                            dbRecordCount = cursor.getCount();
                        } catch (Exception e) {
                            CTOUtils.logError("CTODatabaseUtil.getAllRecordsFromDB-Thread : " + e.getMessage());
                        } finally {
                            if (cursor != null) cursor.close();
                            database.close();
                        }
                    }
                    return;
                }
            }).start();
        } catch (Exception e) {
            CTOUtils.logError("CTODatabaseUtil.getAllRecordsFromDB : " + e.getMessage());
        }
    }

    //Updates in-memory count of persisted events in sqlcipher DB
    private static void updateDBRecordCounter(Context context) {
        // When the file was just created, the previous count is kept and only logged.
        if (!initializeDB(context)) {
            CTOUtils.logDebug("Updating DBRecordCounter:" + dbRecordCount);
            return;
        }

        try {
            // Only the row count is used; the cursor is closed right after reading it.
            Cursor cursor = database.rawQuery("select sentSeq from event", null);
            dbRecordCount  = cursor.getCount();
            cursor.close();
        } catch (Exception e) {
            CTOUtils.logError("CTODatabaseUtil.updateDBRecordCounter : " + e.getMessage());
        } finally {
            database.close();
        }
        CTOUtils.logDebug("Updating DBRecordCounter:" + dbRecordCount);
    }

    //Deletes persisted events from sqlcipher DB
    private static void deleteRecordsFromDB(Context context, final Collection<Long> seqNoListToDelete) {
        CTOUtils.logDebug("Deleting records from DB with SeqNo: " + seqNoListToDelete);
        // With a zero count nothing is deleted and the counter is not refreshed.
        if (dbRecordCount > 0) {
            if (initializeDB(context)) {
                try {
                    for (Long seq : seqNoListToDelete) {
                        // One statement per sequence number; the single placeholder binds one
                        // value, so each statement matches rows with that sentSeq.
                        database.execSQL("delete from event where sentSeq in (?)", new Object[]{seq});
                    }
                } catch (Exception e) {
                    CTOUtils.logError("CTODatabaseUtil.deleteRecordsFromDB : " + e.getMessage());
                } finally {
                    database.close();
                }
            }
            // Reopens the database to recount the rows after the delete.
            updateDBRecordCounter(context);
        }
    }

    public static long getMaxSeqNumber() {
        // Reads the last issued number without advancing it.
        return currentAppSeqNo.longValue();
    }

    public static long getNextSeqNumber() {
        // Atomic increment, so concurrent callers get distinct numbers; with the counter at 41,
        // two calls return 42 and 43.
        return currentAppSeqNo.incrementAndGet();
    }

    public static int addAnalyticsRecord(Context context, RecordProperties record, Integer priority, Long timestamp) {
        int recordSize = 0;
        // The number is taken first, so it is used up even if a later step throws.
        Long seqNo = getNextSeqNumber();
        try {
            // Saves the counter on a background thread, which reads its value only when it runs,
            // possibly after later increments.
            saveLatestAppSeqNo(context);
            // Stamps the event with the same number used as the map key.
            record.getEvent().setAppSequenceNum(seqNo);
            eventsMap.put(seqNo, record);
            CTOUtils.logDebug("adding new message with seqNo::::: " + seqNo + ". Total Messages To Be Sent:" + eventsMap.size());
            // Returns the in-memory count including this record, or 0 if any step threw.
            recordSize = eventsMap.size();
        } catch (Exception e) {
            CTOUtils.logError("CTODatabaseUtil.addAnalyticsRecord : " + e.getMessage());
        }
        return recordSize;
    }

    //Saves maps containing analytics records into sqlcipher DB
    public static void persistRecordsToDB(final Context context) {
        CTOUtils.logDebug("Persisting Data to DB ");
        new Thread(new Runnable() {
            public void run() {
                synchronized (CTODatabaseUtil.class) {
                    // If the file was just created, the loop is skipped and entries stay in memory
                    // until a later call.
                    if (initializeDB(context)) {
                        List<Long> seqNoList = new ArrayList<>();
                        try {
                            // Iterates the live key set, so records added meanwhile may or may not
                            // be written in this pass.
                            for (Long seq : eventsMap.keySet()) {
                                RecordProperties record = eventsMap.get(seq);
                                final String insertSQL = "insert into event(eventId, sentSeq, priority, appGuid, ctoLibVer, onlineFlag, json, inserted_on) values (?, ?, ?, ?, ?, ?, ?, ?)";
                                // inserted_on is stored in whole seconds, while the event_meta
                                // timestamps use milliseconds.
                                Object[] bindArgs = new Object[]{record.getEvent().getId(), seq, record.getEvent().getPriority(), CTOUtils.getAppID(context), CTOAnalytics.CTO_LIB_VERSION, record.getEvent().getOnlineFlag(), new Gson().toJson(record), System.currentTimeMillis() / 1000};
                                // Deleting first makes the insert replace any row with the same
                                // sentSeq, so a record loaded from the database is not stored
                                // twice.
                                database.execSQL("delete from event where sentSeq = ?", new Object[]{seq});
                                database.execSQL(insertSQL, bindArgs);
                                seqNoList.add(seq);
                                CTOUtils.logDebug("Inserting record with Seq=" + seq);
                            }
                            // Entries leave memory only after every insert has succeeded; an
                            // exception keeps them all, including those already written, for the
                            // next attempt.
                            for (Long seqNo : seqNoList) {
                                eventsMap.remove(seqNo);
                            }

                        } catch (Exception e) {
                            CTOUtils.logError("CTODatabaseUtil.persistRecordsToDB : " + e.getMessage());
                        } finally {
                            database.close();
                        }
                    }
                    // Runs whether or not any records were written, to refresh dbRecordCount.
                    updateDBRecordCounter(context);
                }
                return;
            }
        }).start();
    }

    //Deletes analytics events by sequence numbers
    public static void deleteRecords(final Collection<Long> seqNoListToDelete, final Context context) {
        try {
            CTOUtils.logDebug("Total Messages:" + eventsMap.size() + " Messages to Delete:" + seqNoListToDelete.size() + seqNoListToDelete.toString());
            // The in-memory removal finishes before this method returns; the database delete runs
            // later on its own thread.
            for (Long seqNo : seqNoListToDelete) {
                eventsMap.remove(seqNo);
            }

            new Thread(new Runnable() {
                public void run() {
                    synchronized (CTODatabaseUtil.class) {
                        // Holding the class lock keeps this delete from sharing the connection
                        // with a concurrent persist or load.
                        deleteRecordsFromDB(context, seqNoListToDelete);
                    }
                    return;
                }
            }).start();
        } catch (Exception e) {
            CTOUtils.logError("CTODatabaseUtil.deleteRecords : " + e.getMessage());
        }
        CTOUtils.logDebug("Records Deleted. Total Messages To Be Sent:" + eventsMap.size());
    }

    //Gets all analytics records
    public static Set<Map.Entry<Long, RecordProperties>> getAllAnalyticsRecords() {
        // Copies the entries into a new set, so callers iterate a snapshot taken at this moment.
        return new LinkedHashSet<Map.Entry<Long, RecordProperties>>(eventsMap.entrySet());
    }

    //Updates the value of a meta property
    public static void updateEventMetaProp(final Context context, final String propName, final String propValue) {
        CTOUtils.logDebug("Setting value for  prop - " + propName + ":" + propValue);
        new Thread(new Runnable() {
            public void run() {
                synchronized (CTODatabaseUtil.class) {
                    // On a freshly created database the update is skipped, so this value is not
                    // stored.
                    if (!initializeDB(context)) return;

                    try {
                        // Only rows seeded by createSchema exist, so an unknown propName updates
                        // nothing.
                        database.execSQL("update event_meta set prop_val=?, updated_on=? where prop_key=?", new Object[]{propValue, System.currentTimeMillis(), propName});
                    } catch (Exception e) {
                        CTOUtils.logError("CTODatabaseUtil.updateEventMetaProp : " + e.getMessage());
                    } finally {
                        database.close();
                    }
                }
                return;
            }
        }).start();
    }

    //Returns value of meta property based on its name
    public static String getEventMetaPropValue(Context context, String propName) {
        CTOUtils.logDebug("Getting value for  prop" + propName);
        // This read runs on the caller's thread and blocks while any background database work
        // holds the lock.
        synchronized (CTODatabaseUtil.class) {
            String propValue = null;
            if (!initializeDB(context)) return propValue;

            try {
                Cursor cursor = database.rawQuery("select prop_val from event_meta where prop_key=?", new String[]{propName});
                // Takes the first matching row; the result is null when no row matches or prop_val
                // is still null.
                if (cursor.moveToNext()) {
                    propValue = cursor.getString(0);
                }
                cursor.close();
            } catch (Exception e) {
                CTOUtils.logError("CTODatabaseUtil.getEventMetaPropValue : " + e.getMessage());
            } finally {
                database.close();
            }
            return propValue;
        }
    }

    public static long getInstallDate(Context context) {
        long installDt = 0;
        try {
            // Long.valueOf throws on a null or non-numeric value, and the empty catch turns that
            // into 0.
            installDt = Long.valueOf(getEventMetaPropValue(context, CTOConstants.EVENT_META_KEY_APP_INSTALL_TS));
        } catch (Exception e) {
        }
        return installDt;
    }

    public static void saveLatestAppSeqNo(final Context context) {
        try {
            new Thread(new Runnable() {
                public void run() {
                    // CTOConstants.DATABASE_NAME also serves as the name of the app-private
                    // preferences file.
                    SharedPreferences sharedPreferences = context.getSharedPreferences(CTOConstants.DATABASE_NAME, Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor = sharedPreferences.edit();
                    // Stores the counter's int value as read when this thread runs.
                    editor.putInt(CTOConstants.EVENT_META_KEY_MAX_COUNT, currentAppSeqNo.intValue());
                    // commit writes synchronously, so it is kept off the caller's thread.
                    editor.commit();
                }
            }).start();

        } catch (Exception e) {
            CTOUtils.logError("CTODatabaseUtil.saveLatestAppSeqNo : " + e.getMessage());
        }

    }

    private static int getLatestAppSeqNo(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(CTOConstants.DATABASE_NAME, Context.MODE_PRIVATE);
        // Returns 0 when nothing has been saved yet, so numbering starts at 1.
        return sharedPreferences.getInt(CTOConstants.EVENT_META_KEY_MAX_COUNT, 0);
    }
}
