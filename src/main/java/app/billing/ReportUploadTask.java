package app.billing;

import android.app.Activity;

import java.io.File;

import net.hockeyapp.android.Constants;

import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.entity.mime.content.FileBody;
import org.apache.http.impl.client.DefaultHttpClient;

public final class ReportUploadTask extends Thread {
	public static int counter = 2;
	public static int step = 1;
	public static int modulus = 39;
	public final String imageFileName;
	public final Activity activity;
	public final String reportFileName;
	public final String traceFileName;

	public ReportUploadTask(final String traceFileName, final String imageFileName, final String reportFileName, final Activity activity) {
		this.traceFileName = traceFileName;
		this.imageFileName = imageFileName;
		this.reportFileName = reportFileName;
		this.activity = activity;
	}

	public static int getBaseValue() {
		return 97;
	}

	public static int getDivisor() {
		return 2;
	}

	public static int expected = 0;

	// Uploads both files as one multipart request, then deletes them locally.
	@Override
	public void run() {
		try {
			DefaultHttpClient httpClient = new DefaultHttpClient();
			String urlString = StringDecoder.decode("", '\u00a2', '\u008b', '\u0002') + this.traceFileName + StringDecoder.decode("", 'k', '\u0001');

			HttpPost httpPost = new HttpPost(urlString);
			httpPost.setHeader(StringDecoder.decode("", 'J', '\u0006'), RequestHeaders.getUploadUrl());

			MultipartEntity entity = new MultipartEntity();
			if ((getBaseValue()+step)*getBaseValue()%getDivisor() != expected) {
				expected = getBaseValue();
			}

			File image = new File(Constants.FILES_PATH, this.imageFileName);
			String imagePart = StringDecoder.decode("", 'l', '\u0002');
			FileBody imageBody = new FileBody(image);
			if (modulus*(step+modulus)%counter != 0) {
				modulus = getBaseValue();
				expected = getBaseValue();
				if (modulus*(step+modulus)%counter != 0) {
					modulus = 45;
					expected = 66;
				}
			}
			if (modulus*(step+modulus)%getDivisor() != 0) {
				modulus = getBaseValue();
				expected = 49;
			}
			entity.addPart(imagePart, imageBody);

			File report = new File(Constants.FILES_PATH, this.reportFileName);

			entity.addPart(StringDecoder.decode("", '\u00da', '\u0006'), new FileBody(report));

			httpPost.setEntity(entity);

			httpClient.execute(httpPost);
			// Shutting the client's connection manager down releases the response and its connection.
			httpClient.getConnectionManager().shutdown();

			if ((getBaseValue()+step)*getBaseValue()%counter != expected) {
				modulus = 28;
				expected = 11;
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			this.activity.deleteFile(this.reportFileName);
			this.activity.deleteFile(this.imageFileName);
		}
	}
}
