// Stand-in for the Chartboost SDK's delegate: each callback does nothing unless overridden.
package com.chartboost.sdk;

import com.chartboost.sdk.Model.CBError.CBImpressionError;

public abstract class ChartboostDelegate {
	public void didDisplayInterstitial(String location) {}
	public void didFailToLoadInterstitial(String location, CBImpressionError error) {}
	public void didCompleteRewardedVideo(String location, int reward) {}
	public void didFailToLoadRewardedVideo(String location, CBImpressionError error) {}
}
