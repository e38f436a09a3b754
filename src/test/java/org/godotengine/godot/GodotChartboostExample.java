/*
 * Runs the Chartboost module once in a Robolectric activity, with no assertions: loads it by
 * reflection, calls its script methods by name as a game would, then pauses, resumes and destroys
 * it.
 */
package org.godotengine.godot;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/** The start: plays the engine's part. */
@RunWith(RobolectricTestRunner.class)
public class GodotChartboostExample {
	@Test public void run() throws Exception {
		// Echoes the SDK stub's log messages to the console.
		ShadowLog.stream = System.out;
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		Godot.SingletonBase module = (Godot.SingletonBase) Class.forName("org.godotengine.godot.GodotChartboost")
			.getMethod("initialize", Activity.class).invoke(null, activity);
		// 1 is the instance id later results are deferred to.
		Godot.call("Chartboost", "init", 1, "app-id", "app-signature");
		Godot.call("Chartboost", "setDataUseConsent", 1, 1);
		Godot.call("Chartboost", "getDataUseConsent", 1);
		Godot.call("Chartboost", "loadInterstitial");
		Godot.call("Chartboost", "showInterstitial");
		Godot.call("Chartboost", "loadRewardedVideo");
		Godot.call("Chartboost", "showRewardedVideo");
		module.onMainPause();
		module.onMainResume();
		module.onMainDestroy();
	}
}
