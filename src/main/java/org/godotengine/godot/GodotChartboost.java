/*
 * Connects a Godot script to the Chartboost ad SDK on Android. The script calls init first: it
 * starts the SDK and installs a delegate that sends interstitial and rewarded-video events back to
 * the script object named by instance_id through GodotLib.calldeferred. Consent, loading and the
 * engine's pause, resume and destroy hooks are run on the activity's UI thread before they reach
 * the SDK. Every ad uses the one location "Default".
 */
package org.godotengine.godot;

import android.app.Activity;
import android.util.Log;

import com.chartboost.sdk.Chartboost;
import com.chartboost.sdk.ChartboostDelegate;
import com.chartboost.sdk.Model.CBError;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class GodotChartboost extends Godot.SingletonBase {
	private Activity activity = null;
	/**
	 * Set by init; the delegate callbacks use init's captured parameter, not this field.
	 */
	private int instance_id = 0;
  public GodotChartboost(Activity activity) {
		// Each listed name matches a public method below; md5 and the lifecycle hooks are not
		// listed.
		registerClass("Chartboost", new String[]{
			"init", "getDataUseConsent", "setDataUseConsent", "loadInterstitial",
			"showInterstitial", "loadRewardedVideo", "showRewardedVideo"
		});
		this.activity = activity;
  }

  public void getDataUseConsent(final int instance_id) {
		this.activity.runOnUiThread(new Runnable() {
			@Override public void run() {
				// The consent enum goes to the script as its int value, the single argument of
				// _on_data_consent_checked.
				int consentStatus = Chartboost.getPIDataUseConsent().getValue();
				GodotLib.calldeferred(instance_id, "_on_data_consent_checked", new Object[]{consentStatus});
			}
		});
	}

	public void setDataUseConsent(final int instance_id, final int consentStatus) {
		this.activity.runOnUiThread(new Runnable() {
			@Override public void run() {
				Chartboost.CBPIDataUseConsent status = Chartboost.CBPIDataUseConsent.UNKNOWN;

				// Script values map 0 to NO_BEHAVIORAL and 1 to YES_BEHAVIORAL; any other value,
				// such as -1 or 2, falls to UNKNOWN.
				switch(consentStatus) {
					case 0:
						status = Chartboost.CBPIDataUseConsent.NO_BEHAVIORAL;
						break;
					case 1:
						status = Chartboost.CBPIDataUseConsent.YES_BEHAVIORAL;
						break;
					default:
						status = Chartboost.CBPIDataUseConsent.UNKNOWN;
						break;
				}

				Chartboost.setPIDataUseConsent(activity, status);
				// Reads the stored value back so the script also gets _on_data_consent_checked
				// after a set; this posts one more UI-thread runnable, so the callback comes after
				// this one ends.
				getDataUseConsent(instance_id);
			}
		});
	}

	public void init(final int instance_id, final String appId, final String appSignature) {
		// Stored right away on the calling thread, before the UI runnable below runs.
		this.instance_id = instance_id;
		this.activity.runOnUiThread(new Runnable() {
			@Override public void run() {
				Chartboost.startWithAppId(activity, appId, appSignature);
				Chartboost.onCreate(activity);
				Chartboost.onStart(activity);
				Log.d("godot", "Chartboost: init complete");

				// Only four events are forwarded; the error object is passed to the script
				// unchanged.
				Chartboost.setDelegate(new ChartboostDelegate() {
					@Override public void didDisplayInterstitial(String location) {
						GodotLib.calldeferred(instance_id, "_on_interstitial_shown", new Object[]{ location });
					}

					@Override public void didFailToLoadInterstitial(String location, CBError.CBImpressionError error) {
						GodotLib.calldeferred(instance_id, "_on_interstitial_load_failed", new Object[]{ location, error });
					}

					@Override public void didCompleteRewardedVideo(String location, int reward) {
						GodotLib.calldeferred(instance_id, "_on_rewarded_complete", new Object[]{ location, reward });
					}

					@Override public void didFailToLoadRewardedVideo(String location, CBError.CBImpressionError error) {
						GodotLib.calldeferred(instance_id, "_on_rewarded_load_failed", new Object[]{ location, error });
					}
				});
			}
		});
	}

	@Override protected void onMainPause() {
		this.activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				Chartboost.onPause(activity);
				Log.d("godot", "Chartboost: onpause");
			}
		});
	}

	@Override protected void onMainResume(){
		this.activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				Chartboost.onResume(activity);
				Log.d("godot", "Chartboost: onResume");
			}
		});
	}

	@Override protected void onMainDestroy(){
		this.activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				Chartboost.onDestroy(activity);
				Log.d("godot", "Chartboost: onDestroy");
			}
		});
	}

	public void loadInterstitial() {
		this.activity.runOnUiThread(new Runnable() {
			@Override public void run() {
				Chartboost.cacheInterstitial("Default");
			}
		});
	}

	public void showInterstitial() {
		// On a miss nothing is shown and no callback fires; caching starts, so a later call can
		// show the ad.
		if (Chartboost.hasInterstitial("Default")) {
			Chartboost.showInterstitial("Default");
		} else {
			Chartboost.cacheInterstitial("Default");
		}
	}

	public void loadRewardedVideo() {
		Chartboost.cacheRewardedVideo("Default");
	}

	public void showRewardedVideo() {
		// Same show-or-cache rule as for interstitials, but run on the calling thread.
		if (Chartboost.hasRewardedVideo("Default")) {
			Chartboost.showRewardedVideo("Default");
		} else {
			Chartboost.cacheRewardedVideo("Default");
		}
	}

	private String md5(final String s) {
		try {
        // Create MD5 Hash
        MessageDigest digest = java.security.MessageDigest.getInstance("MD5");
        digest.update(s.getBytes());
        byte messageDigest[] = digest.digest();

        // Create Hex String
        StringBuffer hexString = new StringBuffer();
        for (int i=0; i<messageDigest.length; i++) {
            // Masking with 0xFF turns a negative byte into 0..255, so byte -1 gives "ff"; a value
            // below 16, such as 10, gives "a" and is padded to "0a", which makes 32 characters
            // from 16 digest bytes.
            String h = Integer.toHexString(0xFF & messageDigest[i]);
            while (h.length() < 2)
                h = "0" + h;
            hexString.append(h);
        }
        return hexString.toString();
		} catch (NoSuchAlgorithmException e) {
		}
		// Reached only when MD5 is not available.
		return "";
	}

	static public Godot.SingletonBase initialize(Activity activity) {
		return new GodotChartboost(activity);
	}
}
