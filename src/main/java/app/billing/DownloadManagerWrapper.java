/*
 * Wraps the Android DownloadManager to fetch files for string keys and track each one as a
 * DownloadEntry. startDownload creates or reuses the entry for a key, then either re-tracks an
 * unfailed download whose URI ends in the same last path segment or enqueues a new Wi-Fi-only
 * request. dispose walks every download row, copies the byte count into the tracked entry, and
 * drops rows that succeeded or failed, setting the entry's flags. Both maps share the same
 * DownloadEntry objects; only entriesById loses rows, so an entry stays reachable by key after its
 * download is removed.
 */
package app.billing;

import android.app.DownloadManager;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.util.Log;

import java.io.File;
import java.util.HashMap;

public class DownloadManagerWrapper implements PackageDownloader {
  public Context context;
  /**
   * One entry per key, kept for the lifetime of this object and reused when startDownload is
   * called again with the same key.
   */
  private HashMap<String, DownloadEntry> entriesByKey;
  /**
   * Maps DownloadManager ids to the same objects held in entriesByKey, so updates made in dispose
   * show through getEntry.
   */
  private HashMap<Long, DownloadEntry> entriesById;
  /**
   * When false, logDebug returns at once, so the rows walked by purgeFinishedDownloads produce no
   * output.
   */
  public boolean debugEnabled = false;

  public DownloadManagerWrapper(Context context) {
    this.context = context;
    this.entriesByKey = new HashMap<>();
    this.entriesById = new HashMap<>();
  }

  /**
   * Despite its name, it removes nothing: it queries all rows, reads each row's fields and only
   * passes them to logDebug.
   */
  private void purgeFinishedDownloads() {
    DownloadManager downloadManager = (DownloadManager) context.getSystemService(TextScrambler.translate("",(char)140,(char)5));
    if (downloadManager != null) {
      logDebug(TextScrambler.translate("",(char)191,(char)3));
      Cursor cursor = downloadManager.query(new DownloadManager.Query());
      if (cursor == null) {
        return;
      }
      for (int position = 0; position < cursor.getCount(); position++) {
        cursor.moveToPosition(position);
        long downloadId = cursor.getLong(cursor.getColumnIndex(TextScrambler.translateRange("",(char)151,(char)1,(char)0)));
        final String productIdUrl = cursor.getString(cursor.getColumnIndex(TextScrambler.translate("",(char)61,(char)0)));
        final String title = cursor.getString(cursor.getColumnIndex(TextScrambler.translate("",(char)189,(char)4)));
        final String description = cursor.getString(cursor.getColumnIndex(TextScrambler.translateRange("",(char)250,(char)125,(char)3)));
        final String uri = cursor.getString(cursor.getColumnIndex(TextScrambler.translate("",(char)29,(char)6)));
        final int status = cursor.getInt(cursor.getColumnIndex(TextScrambler.translate("",(char)205,(char)0)));
        final int totalBytes = cursor.getInt(cursor.getColumnIndex(TextScrambler.translate("",(char)252,(char)1)));
        final int downloadedBytes = cursor.getInt(cursor.getColumnIndex(TextScrambler.translate("",(char)120,(char)5)));
        logDebug(TextScrambler.translateRange("",(char)107,(char)93,(char)0) + position + TextScrambler.translate("",(char)105,(char)2));
        logDebug(TextScrambler.translateRange("",(char)79,(char)198,(char)2) + downloadId);
        logDebug(TextScrambler.translateRange("",(char)53,(char)70,(char)3) + productIdUrl);
        logDebug(TextScrambler.translate("",(char)231,(char)5) + title);
        logDebug(TextScrambler.translateRange("",(char)68,(char)111,(char)3) + description);
        logDebug(TextScrambler.translate("",(char)194,(char)2) + uri);
        logDebug(TextScrambler.translate("",(char)85,(char)0) + status);
        logDebug(TextScrambler.translateRange("",(char)233,(char)105,(char)1) + totalBytes);
        logDebug(TextScrambler.translate("",(char)69,(char)6) + downloadedBytes);
      }

      // The cursor is closed only after the loop; the early return at a null cursor has nothing to
      // close.
      cursor.close();

      return;
    }
  }
  @Override
  public void dispose() {
    DownloadManager downloadManager = (DownloadManager) context.getSystemService(TextScrambler.translate("",(char)126,(char)3));
    if (downloadManager != null) {
      purgeFinishedDownloads();
      Cursor cursor = downloadManager.query(new DownloadManager.Query());
      if (cursor != null) {
        for (int position = 0; position < cursor.getCount(); position++) {
          cursor.moveToPosition(position);
          long downloadId = cursor.getLong(cursor.getColumnIndex(TextScrambler.translate("",(char)68,(char)2)));
          // Null for rows this object did not enqueue or re-track, so the updates below are
          // guarded.
          DownloadEntry entry = entriesById.get(downloadId);
          String filePath = cursor.getString(cursor.getColumnIndex(TextScrambler.translate("",(char)101,(char)3)));
          int status = cursor.getInt(cursor.getColumnIndex(TextScrambler.translateRange("",(char)149,(char)66,(char)0)));
          int bytesDownloaded = cursor.getInt(cursor.getColumnIndex(TextScrambler.translateRange("",(char)171,(char)10,(char)3)));
          if (entry != null) {
            entry.bytesDownloaded = bytesDownloaded;
          }
          // Any other status (pending, running, paused) falls through untouched, so the id stays
          // mapped and the row is seen again on the next call.
          switch (status) {
            case DownloadManager.STATUS_SUCCESSFUL: {
              logDebug(TextScrambler.translate("",(char)153,(char)6) + filePath);
              if (entry != null) {
                if (entry.renameDroppingSuffix(filePath))
                  entry.failedFromFileError = true;
                else
                  entry.failed = true;
              }
              // After removal the entry is no longer reachable by id, but it is still in
              // entriesByKey with its final flags and byte count.
              downloadManager.remove(downloadId);
              entriesById.remove(downloadId);
              break;
            }
            case DownloadManager.STATUS_FAILED: {
              logDebug(TextScrambler.translateRange("",(char)39,(char)135,(char)0) + filePath + TextScrambler.translateRange("",(char)79,(char)35,(char)2));
              downloadManager.remove(downloadId);
              entriesById.remove(downloadId);
              if (entry != null) {
                entry.failed = true;
              }
              break;
            }
          }
        }
        cursor.close();
        purgeFinishedDownloads();
      }
    }
  }

  /**
   * A new entry starts with failed set to true and is cleared only once a download is re-tracked
   * or enqueued; if no DownloadManager is returned or the query gives a null cursor, the entry
   * stays failed.
   */
  @Override
  public void startDownload(String key, String url, String path, String title, String description) {
    logDebug(TextScrambler.translateRange("",(char)84,(char)80,(char)0) + key + TextScrambler.translate("",(char)188,(char)1) + url + TextScrambler.translateRange("",(char)44,(char)9,(char)1) + path);
    // An existing entry keeps its old name, description and path even if url or path differ in
    // this call.
    DownloadEntry record = entriesByKey.get(key);
    if (record == null) {
      record = new DownloadEntry();
      record.name = key;
      record.description = url;
      record.path = path;
      record.bytesDownloaded = 0;
      record.failed = true;
      record.failedFromFileError = false;
      entriesByKey.put(key, record);
    }

    DownloadManager downloadManager = (DownloadManager) context.getSystemService(TextScrambler.translate("",(char)95,(char)3));
    if (downloadManager != null) {
      purgeFinishedDownloads();
      final Uri sourceUri = Uri.parse(url);
      Cursor cursor = downloadManager.query(new DownloadManager.Query());
      if (cursor != null) {
        for (int position = 0; position < cursor.getCount(); position++) {
          cursor.moveToPosition(position);
          String downloadUrl = cursor.getString(cursor.getColumnIndex(TextScrambler.translate("",(char)7,(char)6)));
          Uri downloadUri = Uri.parse(downloadUrl);
          // Matching compares only the last path segment, so with a url ending in "pkg.zip", any
          // download whose URI ends in "pkg.zip" matches, whatever its host or directories.
          if (sourceUri.getLastPathSegment().equals(downloadUri.getLastPathSegment())) {
            int status = cursor.getInt(cursor.getColumnIndex(TextScrambler.translate("",(char)215,(char)6)));
            // The return leaves the remaining rows unread, so the first unfailed match wins.
            if (status != DownloadManager.STATUS_FAILED) {
              // a download of the same file that has not failed is tracked again instead of enqueuing a new one
              long existingDownloadId = cursor.getLong(cursor.getColumnIndex(TextScrambler.translate("",(char)191,(char)2)));
              record.failed = false;
              entriesById.put(existingDownloadId, record);
              logDebug(TextScrambler.translate("",(char)75,(char)4) + downloadUri);
              cursor.close();
              return;
            }
            // A failed match is removed from the manager and from entriesById; the loop continues,
            // so every failed copy of the same file is cleared before a fresh request is enqueued.
            long queriedDownloadId = cursor.getLong(cursor.getColumnIndex(TextScrambler.translateRange("",(char)20,(char)251,(char)2)));
            downloadManager.remove(queriedDownloadId);
            entriesById.remove(queriedDownloadId);
            logDebug(TextScrambler.translate("",(char)151,(char)1) + downloadUri);
          }
        }
        cursor.close();
        File parentFile = new File(path).getParentFile();
        // The boolean from mkdirs is not checked; the request is enqueued either way.
        parentFile.mkdirs();
        // The download is written to path plus a suffix, and dispose later calls
        // renameDroppingSuffix with the finished file path.
        final Uri destinationUri = Uri.fromFile(new File(path + TextScrambler.translate("",(char)198,(char)5)));
        DownloadManager.Request request = new DownloadManager.Request(sourceUri);
        request.setDestinationUri(destinationUri);

        request.setTitle(title);
        request.setDescription(description);
        // Only Wi-Fi is allowed, so on other networks the download waits in the manager instead of
        // failing.
        request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI);
        long downloadId = downloadManager.enqueue(request);
        record.failed = false;
        // Registering the new id lets dispose find this entry when the row completes or fails.
        entriesById.put(downloadId, record);
        logDebug(TextScrambler.translateRange("",(char)188,(char)155,(char)2) + sourceUri.toString());
        purgeFinishedDownloads();
      }
    }
  }

  /**
   * Returns a new DownloadEntry built from the stored one, or null for an unknown key.
   */
  @Override
  public DownloadEntry getEntry(String key) {
    DownloadEntry entry = entriesByKey.get(key);
    return entry == null ? null : new DownloadEntry(entry);
  }

  /**
   * Every message gets the same prefix and tag.
   */
  public void logDebug(String message) {
    if (debugEnabled) {
      Log.d(TextScrambler.translate("",(char)210,(char)0), TextScrambler.translateRange("",(char)197,(char)115,(char)0) + message);
    }
  }
}
