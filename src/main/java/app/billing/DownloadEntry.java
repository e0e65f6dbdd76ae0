/*
 * Holds the state of one download as public fields that callers read and write directly. The copy
 * constructor copies every field one by one, and renameDroppingSuffix moves a file to its name
 * with the last four characters removed.
 */
package app.billing;

import java.io.File;

public class DownloadEntry {

    public String name;

    public String description;

    public String path;

    public int order;

    public long bytesDownloaded;

    public long totalBytes;
    public boolean failed;

    public boolean failedFromFileError;
    public boolean finished;

    public String title;
    public String token;

    public int notificationId;

    public String url;
    public String filePath;

    public DownloadEntry() {}

    /**
     * Copies field by field, so the strings are shared between the two objects and the primitives
     * are duplicated. A null argument throws NullPointerException.
     */
    public DownloadEntry(DownloadEntry other) {
        this.name = other.name;
        this.description = other.description;
        this.path = other.path;
        this.order = other.order;
        this.bytesDownloaded = other.bytesDownloaded;
        this.totalBytes = other.totalBytes;
        this.failed = other.failed;
        this.failedFromFileError = other.failedFromFileError;
        this.finished = other.finished;
        this.title = other.title;
        this.token = other.token;
        this.notificationId = other.notificationId;
        this.url = other.url;
        this.filePath = other.filePath;
    }

    // Renames the file at aPath to the same path without its last four characters, replacing any existing target
    public boolean renameDroppingSuffix(final String aPath) {
        boolean aResult = false;
        final int aStrLength = aPath.length();
        // For example, "a.zip.tmp" (nine characters) becomes "a.zip". A path shorter than four
        // characters makes substring throw StringIndexOutOfBoundsException.
        final String finalName = aPath.substring(0, aStrLength - 4);
        final File oldFile = new File(aPath);

        // When there is no source file the method returns false without touching the target.
        if (oldFile.exists()) {
            final File newFile = new File(finalName);
            // The existing target is cleared first because renameTo can fail when the target
            // exists. The result of delete is ignored; a failed rename still reports false.
            if (newFile.exists()) newFile.delete();
            final boolean renamed = oldFile.renameTo(newFile);
            if (renamed) aResult = true;
        }

        return aResult;
    }
}
