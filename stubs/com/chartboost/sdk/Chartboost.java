// Stand-in for the Chartboost ad SDK, with no ad network: a cached ad is ready until shown.
package com.chartboost.sdk;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.chartboost.sdk.Model.CBError.CBImpressionError;

import java.util.HashSet;
import java.util.Set;

public class Chartboost {
	/**
	 * The Chartboost SDK reports the reward set for the app, not a fixed value.
	 */
	static public final int REWARD = 10;

	static public enum CBPIDataUseConsent {
		UNKNOWN, NO_BEHAVIORAL, YES_BEHAVIORAL;
		public int getValue() { return ordinal() - 1; }
	}

	static private CBPIDataUseConsent consent = CBPIDataUseConsent.UNKNOWN;
	static private ChartboostDelegate delegate = new ChartboostDelegate() {};
	static private boolean started;
	static private final Set<String> interstitials = new HashSet<>(), rewardedVideos = new HashSet<>();

	static public void startWithAppId(Activity activity, String appId, String appSignature) {
		started = !appId.isEmpty() && !appSignature.isEmpty();
		interstitials.clear();
		rewardedVideos.clear();
	}

	static public void onCreate(Activity activity) { Log.d("Chartboost", "onCreate"); }
	static public void onStart(Activity activity) { Log.d("Chartboost", "onStart"); }
	static public void onPause(Activity activity) { Log.d("Chartboost", "onPause"); }
	static public void onResume(Activity activity) { Log.d("Chartboost", "onResume"); }
	static public void onDestroy(Activity activity) { Log.d("Chartboost", "onDestroy"); }

	static public void setDelegate(ChartboostDelegate newDelegate) { delegate = newDelegate; }
	static public CBPIDataUseConsent getPIDataUseConsent() { return consent; }
	static public void setPIDataUseConsent(Context context, CBPIDataUseConsent status) { consent = status; }

	/**
	 * Unlike the Chartboost SDK, which requests ads over the network, this stub marks a location
	 * cached at once and sends no callback when caching succeeds.
	 */
	static public void cacheInterstitial(String location) {
		if (started) interstitials.add(location);
		else delegate.didFailToLoadInterstitial(location, CBImpressionError.SESSION_NOT_STARTED);
	}

	static public boolean hasInterstitial(String location) { return interstitials.contains(location); }

	static public void showInterstitial(String location) {
		if (interstitials.remove(location)) delegate.didDisplayInterstitial(location);
	}

	static public void cacheRewardedVideo(String location) {
		if (started) rewardedVideos.add(location);
		else delegate.didFailToLoadRewardedVideo(location, CBImpressionError.SESSION_NOT_STARTED);
	}

	static public boolean hasRewardedVideo(String location) { return rewardedVideos.contains(location); }

	static public void showRewardedVideo(String location) {
		if (rewardedVideos.remove(location)) delegate.didCompleteRewardedVideo(location, REWARD);
	}
}
