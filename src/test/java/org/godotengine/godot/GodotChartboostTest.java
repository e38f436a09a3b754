/*
 * Checks the Chartboost module against the stubbed SDK and engine: each test calls script methods
 * by name through Godot.call, then compares the deferred calls recorded in GodotLib.calls, or the
 * messages logged under the Chartboost tag, with expected strings. The SDK stub keeps its state in
 * static fields, so a test that needs a session calls init itself.
 */
package org.godotengine.godot;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class GodotChartboostTest {
	private Godot.SingletonBase module;

	@Before public void load() {
		module = GodotChartboost.initialize(Robolectric.buildActivity(Activity.class).setup().get());
		// The list is static, so entries from earlier tests or from initialize must go.
		GodotLib.calls.clear();
	}

	static private void call(String method, Object... args) throws Exception {
		Godot.call("Chartboost", method, args);
	}

	/**
	 * Also empties the list so the next check sees only newer calls.
	 */
	static private void assertCalls(String... calls) {
		assertEquals(Arrays.asList(calls), GodotLib.calls);
		GodotLib.calls.clear();
	}

	static private void assertSdkLog(String... messages) {
		ArrayList<String> logged = new ArrayList<>();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Chartboost")) logged.add(item.msg);
		assertEquals(Arrays.asList(messages), logged);
	}

	@Test public void init() throws Exception {
		call("init", 7, "app", "sig");
		assertSdkLog("onCreate", "onStart");
		call("loadInterstitial");
		call("showInterstitial");
		assertCalls("7 _on_interstitial_shown [Default]");
	}

	@Test public void dataUseConsent() throws Exception {
		call("setDataUseConsent", 3, 1);
		call("getDataUseConsent", 3);
		call("setDataUseConsent", 3, 0);
		// Expects -1 for 2, the getValue of UNKNOWN (ordinal 0 minus 1).
		call("setDataUseConsent", 3, 2);
		assertCalls("3 _on_data_consent_checked [1]", "3 _on_data_consent_checked [1]",
			"3 _on_data_consent_checked [0]", "3 _on_data_consent_checked [-1]");
	}

	@Test public void interstitial() throws Exception {
		call("init", 1, "app", "sig");
		// Nothing is shown yet; since the second show succeeds, this one must have cached an ad.
		call("showInterstitial");
		assertCalls();
		call("showInterstitial");
		assertCalls("1 _on_interstitial_shown [Default]");
		// An empty app id leaves the session unstarted.
		call("init", 1, "", "sig");
		call("loadInterstitial");
		assertCalls("1 _on_interstitial_load_failed [Default, SESSION_NOT_STARTED]");
	}

	@Test public void rewardedVideo() throws Exception {
		call("init", 1, "app", "sig");
		call("loadRewardedVideo");
		call("showRewardedVideo");
		assertCalls("1 _on_rewarded_complete [Default, 10]");
		call("init", 1, "app", "");
		call("showRewardedVideo");
		assertCalls("1 _on_rewarded_load_failed [Default, SESSION_NOT_STARTED]");
	}

	@Test public void lifecycle() {
		module.onMainPause();
		module.onMainResume();
		module.onMainDestroy();
		assertSdkLog("onPause", "onResume", "onDestroy");
	}
}
