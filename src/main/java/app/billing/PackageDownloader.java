/*
 * Starts downloads under a name and looks each one up by it.
 */
package app.billing;

public interface PackageDownloader {
   void startDownload(String name, String url, String path, String title, String description);

   void dispose();

   /**
    * The activity treats a null entry as an unknown name.
    */
   DownloadEntry getEntry(String name);
}
