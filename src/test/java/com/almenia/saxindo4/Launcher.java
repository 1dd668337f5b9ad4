/*
 * Resolves the app's launcher activity from its launch intent, brings that class up under
 * Robolectric, then prints the title line, the video URI, each laid-out grid cell and the
 * keep-screen-on flag.
 */
package com.almenia.saxindo4;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.WindowManager;
import android.widget.GridView;
import android.widget.TextView;
import android.widget.VideoView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app under Robolectric, its host here, as a device's launcher does, and prints what
 * the screen shows. Run by the README's start command; surefire's default test names leave it out.
 */
@RunWith(RobolectricTestRunner.class)
public class Launcher {

	@Test
	public void start() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		// The launch intent comes from the manifest's launcher entry; when the package has none it
		// is null and the next line throws.
		Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		// The component's class is loaded by name, and asSubclass fails fast if it is not an
		// Activity; setup() drives the activity through create, start and resume.
		Activity activity = Robolectric.buildActivity(
				Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch)
				.setup().get();
		// Runs the tasks posted to the main looper during setup, so the views read below show
		// their state after those tasks.
		ShadowLooper.idleMainLooper();

		System.out.println("Screen of " + launch.getComponent().flattenToShortString());
		System.out.println(((TextView) activity.findViewById(R.id.tv_message)).getText());
		System.out.println("Video: " + shadowOf((VideoView) activity.findViewById(R.id.video_view1)).getVideoURIString());
		GridView grid = activity.findViewById(R.id.gridView1);
		// getChildCount counts only the laid-out children, so cells scrolled out of view are not
		// printed.
		for (int i = 0; i < grid.getChildCount(); i++) {
			System.out.println("Cell " + i + ": " + ((TextView) grid.getChildAt(i)).getText());
		}
		boolean keptOn = (activity.getWindow().getAttributes().flags
				& WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0;
		System.out.println("Screen kept on: " + keptOn);
	}
}
