/*
 * Static helpers: a relative-time formatter, form-encoded POSTs to the address in serviceURL, a
 * connectivity check that warns the user, a device id lookup and an inclusive random integer.
 * callWebService and mylog each build a fresh DefaultHttpClient per call. callWebService reports
 * non-200 replies through mylog, so one failed request can trigger a second POST. The time
 * constants are in seconds, each derived from the one before at class initialisation.
 */
package org.privorio.gamingcheats;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.provider.Settings;
import android.widget.Toast;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Random;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.StatusLine;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;

public class Helpers {

	/**
	 * Seconds, matching the delta in GetTimeAsText; MONTH is a flat 30 days, so 12 * MONTH is 360
	 * days.
	 */
	public static int SECOND = 1;
	public static int MINUTE = 60 * SECOND;
	public static int HOUR = 60 * MINUTE;
	public static int DAY = 24 * HOUR;
	public static int MONTH = 30 * DAY;
	public static String YELLOW_COLOR = "#ffcb00";
	public static String mPackageName = "com.privorio.gamecheating";
	public static String mLastUpdateTimeKey = "lastUpdateTimeKey";
	public static String mZoomLevelKey = "zoomLevelKey";
	public static String mActiveProKey = "proKey";
	/**
	 * Callers append the query themselves: mylog adds ?name=chws_lg and callWebService appends its
	 * type argument unchanged.
	 */
	public static String serviceURL = "http://service-host.example/gamingcheats/service.php";

	public Helpers() {
		Troll();
	}

	/**
	 * Joins the two literals with the text of 1 + 20000 + (5.8 - 4.5); the int sum is widened to
	 * double, so the number has a decimal part.
	 */
	public String Troll() {
		String firstSentence = "We Always ";
		String secondSentence = "Win: ";
		int first = 1;
		int second = 20000;
		double thirdFirst = 4.5;
		double thirdSecond = 5.8;

		return firstSentence.concat(secondSentence).concat(String.valueOf(first + second + (thirdSecond - thirdFirst)));
	}

	public static String GetTimeAsText(long beforeTime) {
		Date now = new Date();
		// Whole seconds elapsed; a time in the future gives a negative delta and an empty string.
		Long delta = (now.getTime() - beforeTime) / 1000;

		// vypíšu čas
		if (delta < 0) {
			return "";
		} else if (delta < 1 * MINUTE) {
			return delta == 1 ? "one second ago" : delta + " seconds ago";
		} else if (delta < 2 * MINUTE) {
			return "a minute ago";
		} else if (delta < 45 * MINUTE) {
			return delta / MINUTE + " minutes ago";
		} else if (delta < 90 * MINUTE) {
			return "an hour ago";
		} else if (delta < 24 * HOUR) {
			return delta / HOUR + " hours ago";
		} else if (delta < 48 * HOUR) {
			return "yesterday";
		} else if (delta < 30 * DAY) {
			return delta / DAY + " days ago";
		} else if (delta < 12 * MONTH) {
			// delta / DAY is long division, so days are truncated before dividing by 30.0; 40 days
			// gives floor(1.33) = 1, "one month ago".
			int months = (int) Math.floor(delta / DAY / 30.0);
			return months <= 1 ? "one month ago" : months + " months ago";
		} else {
			// 360 to 364 days give a floor of 0, which the <= 1 test still shows as "one year
			// ago"; 800 days gives "2 years ago".
			int years = (int) Math.floor(delta / DAY / 365.0);
			return years <= 1 ? "one year ago" : years + " years ago";
		}
	}

	// sends a log message to the web service
	public static void mylog(Context context, String type, String msg) {
		// The response is never read; protocol and I/O failures are swallowed silently, and only a
		// missing package entry prints a stack trace.
		try {
			final PackageManager pm = context.getPackageManager();
			PackageInfo pinfo = pm.getPackageInfo(context.getPackageName(), 0);
			String mVersion = pinfo.versionName;

			// sending data to CWS service
			List<NameValuePair> params = new ArrayList<NameValuePair>();
			params.add(new BasicNameValuePair("msg", type + " - " + msg + " ("
					+ mVersion + "," + Build.VERSION.RELEASE + ")"));

			HttpClient httpClient = new DefaultHttpClient();
			HttpPost httpPost = new HttpPost(Helpers.serviceURL + "?name=chws_lg");
			UrlEncodedFormEntity ent = new UrlEncodedFormEntity(params, "UTF-8");
			httpPost.setEntity(ent);

			httpClient.execute(httpPost);
			httpClient.getConnectionManager().shutdown();
		} catch (ClientProtocolException e) {
		} catch (IOException e) {
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
	}

	public static void ShowPopupMessage(Context context, String message) {
		Toast t = Toast.makeText(context, message, Toast.LENGTH_LONG);
		t.show();
	}

	/**
	 * Returns the body with its line breaks dropped, since readLine strips them and lines are
	 * appended back to back. A non-200 status is logged and yields an empty string, while protocol
	 * or I/O failures yield the literal "error".
	 */
	public static String callWebService(Context context, String type, List<NameValuePair> params) {
		HttpClient httpClient = new DefaultHttpClient();

		StringBuilder builder = new StringBuilder();
		HttpPost httpPost = new HttpPost(Helpers.serviceURL + type);

		try {
			httpPost.setEntity(new UrlEncodedFormEntity(params, "UTF-8"));
			HttpResponse response = httpClient.execute(httpPost);
			StatusLine statusLine = response.getStatusLine();

			int statusCode = statusLine.getStatusCode();

			if (statusCode == 200) {
				HttpEntity entity = response.getEntity();

				InputStream content = entity.getContent();

				BufferedReader reader = new BufferedReader(new InputStreamReader(content));
				String line;
				while ((line = reader.readLine()) != null) {
					builder.append(line);
				}
				reader.close();
			} else {
				mylog(context, Helpers.class.toString(), "callWebService response return " + statusCode + " (" + type
						+ ")");
			}
		} catch (ClientProtocolException e) {
			return "error";
		} catch (IOException e) {
			return "error";
		} finally {
			// Runs on every path, including the "error" returns, so the client is shut down each
			// call.
			httpClient.getConnectionManager().shutdown();
		}

		return builder.toString();
	}

	/**
	 * When there is no usable network it also shows the no_internet Toast, so it must be called
	 * from a thread that can show one.
	 */
	public static boolean isOnline(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo netInfo = cm.getActiveNetworkInfo();
		if (netInfo != null && netInfo.isAvailable() && netInfo.isConnected()) {
			return true;
		}
		Helpers.ShowPopupMessage(context, context.getString(R.string.no_internet));
		return false;
	}

	/**
	 * An empty ANDROID_ID is replaced by a fixed string; null is returned unchanged, since equals
	 * on the literal is false for null.
	 */
	public static String GetDid(Context context) {
		String sid = Settings.Secure.getString(context.getContentResolver(),
				Settings.Secure.ANDROID_ID);
		if ("".equals(sid))
			sid = "s5r6g4yps1s2d";

		return sid;
	}

	/**
	 * Requires max >= min, or nextInt gets a non-positive bound and throws; randInt(0, 8) picks
	 * one of 9 values.
	 */
	public static int randInt(int min, int max) {
		// NOTE: Usually this should be a field rather than a method
		// variable so that it is not re-seeded every call.
		Random rand = new Random();
		// nextInt is normally exclusive of the top value,
		// so add 1 to make it inclusive
		int randomNum = rand.nextInt((max - min) + 1) + min;
		return randomNum;
	}

}
