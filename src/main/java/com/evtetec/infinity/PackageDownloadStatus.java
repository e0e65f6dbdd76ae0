/*
 * Holds public progress and outcome fields for a single named package download.
 */
package com.evtetec.infinity;

public class PackageDownloadStatus {
	
	public boolean downloadFinished;
	
	public boolean downloadFailed;
	
	public String name;
	
	public boolean downloadFailedFromFileError;
	
	public int bytesDownloaded;

}
