package app.billing;

import android.app.DownloadManager;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.util.Log;

import java.io.File;
import java.util.HashMap;

public class DownloadManagerWrapper implements BillingApi {
  public Context context;
  private HashMap<String, PurchaseRecord> entriesByUrl;
  private HashMap<Long, PurchaseRecord> entriesById;
  public boolean debugEnabled = false;

  public DownloadManagerWrapper(Context context) {
    this.context = context;
    this.entriesByUrl = new HashMap<>();
    this.entriesById = new HashMap<>();
  }

  private void purgeFinishedDownloads() {
    DownloadManager downloadManager = (DownloadManager) context.getSystemService(TextScrambler.translate("",(char)140,(char)5));
    if (downloadManager != null) {
      logDebug(TextScrambler.translate("",(char)191,(char)3));
      Cursor cursor = downloadManager.query(new DownloadManager.Query());
      if (cursor == null) {
        return;
      }
      for (int parseCounter = 0; parseCounter < cursor.getCount(); parseCounter++) {
        cursor.moveToPosition(parseCounter);
        long downloadId = cursor.getLong(cursor.getColumnIndex(TextScrambler.translateRange("",(char)151,(char)1,(char)0)));
        final String productIdUrl = cursor.getString(cursor.getColumnIndex(TextScrambler.translate("",(char)61,(char)0)));
        final String title = cursor.getString(cursor.getColumnIndex(TextScrambler.translate("",(char)189,(char)4)));
        final String description = cursor.getString(cursor.getColumnIndex(TextScrambler.translateRange("",(char)250,(char)125,(char)3)));
        final String uri = cursor.getString(cursor.getColumnIndex(TextScrambler.translate("",(char)29,(char)6)));
        final int status = cursor.getInt(cursor.getColumnIndex(TextScrambler.translate("",(char)205,(char)0)));
        final int totalBytesColumnIndex = cursor.getColumnIndex(TextScrambler.translate("",(char)252,(char)1));
        final int totalBytes = cursor.getInt(totalBytesColumnIndex);
        final int downloadedBytes = cursor.getInt(cursor.getColumnIndex(TextScrambler.translate("",(char)120,(char)5)));
        logDebug(TextScrambler.translateRange("",(char)107,(char)93,(char)0) + parseCounter + TextScrambler.translate("",(char)105,(char)2));
        logDebug(TextScrambler.translateRange("",(char)79,(char)198,(char)2) + downloadId);
        logDebug(TextScrambler.translateRange("",(char)53,(char)70,(char)3) + productIdUrl);
        logDebug(TextScrambler.translate("",(char)231,(char)5) + title);
        logDebug(TextScrambler.translateRange("",(char)68,(char)111,(char)3) + description);
        logDebug(TextScrambler.translate("",(char)194,(char)2) + uri);
        logDebug(TextScrambler.translate("",(char)85,(char)0) + status);
        logDebug(TextScrambler.translateRange("",(char)233,(char)105,(char)1) + totalBytes);
        logDebug(TextScrambler.translate("",(char)69,(char)6) + downloadedBytes);
      }

      cursor.close();

      return;
    }
  }
  @Override
  public void dispose() {
    DownloadManager downloadManager = (DownloadManager) context.getSystemService(TextScrambler.translate("",(char)126,(char)3));
    if (downloadManager != null) {
      purgeFinishedDownloads();
      Cursor queryDownloads = downloadManager.query(new DownloadManager.Query());
      if (queryDownloads != null) {
        for (int parseCounter = 0; parseCounter < queryDownloads.getCount(); parseCounter++) {
          queryDownloads.moveToPosition(parseCounter);
          long downloadId = queryDownloads.getLong(queryDownloads.getColumnIndex(TextScrambler.translate("",(char)68,(char)2)));
          PurchaseRecord purchaseRecord = entriesById.get(downloadId);
          String productIdUrl = queryDownloads.getString(queryDownloads.getColumnIndex(TextScrambler.translate("",(char)101,(char)3)));
          int statusInt = queryDownloads.getInt(queryDownloads.getColumnIndex(TextScrambler.translateRange("",(char)149,(char)66,(char)0)));
          int purchaseTimeColumnIndex = queryDownloads.getColumnIndex(TextScrambler.translateRange("",(char)171,(char)10,(char)3));
          int purchaseTimeValue = queryDownloads.getInt(purchaseTimeColumnIndex);
          if (purchaseRecord != null) {
            purchaseRecord.purchaseTime = purchaseTimeValue;
          }
          switch (statusInt) {
            case DownloadManager.STATUS_SUCCESSFUL: {
              logDebug(TextScrambler.translate("",(char)153,(char)6) + productIdUrl);
              if (purchaseRecord != null) {
                if (purchaseRecord.renameDroppingSuffix(productIdUrl))
                  purchaseRecord.acknowledged = true;
                else
                  purchaseRecord.autoRenewing = true;
              }
              downloadManager.remove(downloadId);
              entriesById.remove(downloadId);
              break;
            }
            case DownloadManager.STATUS_FAILED: {
              logDebug(TextScrambler.translateRange("",(char)39,(char)135,(char)0) + productIdUrl + TextScrambler.translateRange("",(char)79,(char)35,(char)2));
              downloadManager.remove(new long[]{downloadId});
              entriesById.remove(downloadId);
              if (purchaseRecord != null) {
                purchaseRecord.autoRenewing = true;
              }
              break;
            }
          }
        }
        queryDownloads.close();
        purgeFinishedDownloads();
      }
    }
  }

  @Override
  public void launchPurchase(String orderId, String packageName, String productId, String title, String description) {
    logDebug(TextScrambler.translateRange("",(char)84,(char)80,(char)0) + orderId + TextScrambler.translate("",(char)188,(char)1) + packageName + TextScrambler.translateRange("",(char)44,(char)9,(char)1) + productId);
    PurchaseRecord record = entriesByUrl.get(orderId);
    if (record == null) {
      record = new PurchaseRecord();
      record.orderId = orderId;
      record.packageName = packageName;
      record.productId = productId;
      record.purchaseTime = 0;
      record.autoRenewing = true;
      record.acknowledged = false;
      entriesByUrl.put(orderId, record);
    }

    DownloadManager downloadManager = (DownloadManager) context.getSystemService(TextScrambler.translate("",(char)95,(char)3));
    if (downloadManager != null) {
      purgeFinishedDownloads();
      final Uri uri1 = Uri.parse(packageName);
      Cursor queryDownloads = downloadManager.query(new DownloadManager.Query());
      if (queryDownloads != null) {
        for (int parseCounter = 0; parseCounter < queryDownloads.getCount(); parseCounter++) {
          queryDownloads.moveToPosition(parseCounter);
          String purchasedOrderId = queryDownloads.getString(queryDownloads.getColumnIndex(TextScrambler.translate("",(char)7,(char)6)));
          Uri uri2 = Uri.parse(purchasedOrderId);
          if (uri1.getLastPathSegment().equals(uri2.getLastPathSegment())) {
            int statusCol = queryDownloads.getInt(queryDownloads.getColumnIndex(TextScrambler.translate("",(char)215,(char)6)));
            if (statusCol != DownloadManager.STATUS_FAILED) {
              // a download of the same file that has not failed is tracked again instead of enqueuing a new one
              long existingDownloadId = queryDownloads.getLong(queryDownloads.getColumnIndex(TextScrambler.translate("",(char)191,(char)2)));
              record.autoRenewing = false;
              entriesById.put(existingDownloadId, record);
              logDebug(TextScrambler.translate("",(char)75,(char)4) + uri2);
              queryDownloads.close();
              return;
            }
            long queriedDownloadId = queryDownloads.getLong(queryDownloads.getColumnIndex(TextScrambler.translateRange("",(char)20,(char)251,(char)2)));
            downloadManager.remove(new long[]{queriedDownloadId});
            entriesById.remove(queriedDownloadId);
            logDebug(TextScrambler.translate("",(char)151,(char)1) + uri2);
          }
        }
        queryDownloads.close();
        File parentFile = new File(productId).getParentFile();
        parentFile.mkdirs();
        final Uri uri = Uri.fromFile(new File(productId + TextScrambler.translate("",(char)198,(char)5)));
        DownloadManager.Request request = new DownloadManager.Request(uri1);
        request.setDestinationUri(uri);

        request.setTitle(title);
        request.setDescription(description);
        request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI);
        long downloadId = downloadManager.enqueue(request);
        record.autoRenewing = false;
        entriesById.put(downloadId, record);
        logDebug(TextScrambler.translateRange("",(char)188,(char)155,(char)2) + uri1.toString());
        purgeFinishedDownloads();
      }
    }
  }

  @Override
  public PurchaseRecord getSkuDetails(String orderId) {
    PurchaseRecord purchaseRecord = entriesByUrl.get(orderId);
    PurchaseRecord detailCopy = purchaseRecord == null ? null : new PurchaseRecord(purchaseRecord);
    return detailCopy;
  }

  public void logDebug(String message) {
    if (debugEnabled) {
      Log.d(TextScrambler.translate("",(char)210,(char)0), TextScrambler.translateRange("",(char)197,(char)115,(char)0) + message);
    }
  }
}
