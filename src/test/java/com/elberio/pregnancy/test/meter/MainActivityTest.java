/*
 * Tests the main screen through Robolectric and holds static helpers that Blood_pressureTest also
 * uses. start() launches the app from the manifest's launcher entry, shown() reads which drawable
 * resource a button shows, and next() builds the activity that a screen started last. The tests
 * cover the button images, the gender choice that allows one at a time, the toast when next is
 * tapped with no choice, and the screens opened by next, tips and Back.
 */
package com.elberio.pregnancy.test.meter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	/** Starts the app as the launcher does, from the manifest's MAIN/LAUNCHER entry. */
	static MainActivity start() {
		Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage("com.elberio.pregnancy.test.meter");
		assertEquals(MainActivity.class.getName(), launch.getComponent().getClassName());
		// setup() takes the activity through create, start and resume, so its views and click
		// handlers are live.
		return Robolectric.buildActivity(MainActivity.class, launch).setup().get();
	}

	/** The drawable resource that an ImageButton shows. */
	static int shown(ImageButton button) {
		// Compares by the resource id the drawable was loaded from, which matches the R.drawable
		// constants.
		return shadowOf(button.getDrawable()).getCreatedFromResId();
	}

	/** Builds the screen that the activity started last, from its intent, and returns it. */
	static <T extends Activity> T next(Activity from, Class<T> expected) {
		// Removes the intent from the shadow's queue, so a second call for the same start gets
		// null.
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertEquals(expected.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(expected, intent).setup().get();
	}

	private static String text(Activity screen) {
		ViewGroup content = screen.findViewById(android.R.id.content);
		// Expects the layout's root to be a single TextView.
		return ((TextView) content.getChildAt(0)).getText().toString();
	}

	@Test
	public void opensWithItsButtonsAndBanner() {
		MainActivity main = start();
		assertEquals(R.drawable.female, shown(main.findViewById(R.id.female)));
		assertEquals(R.drawable.male, shown(main.findViewById(R.id.male)));
		assertEquals(R.drawable.next, shown(main.findViewById(R.id.next)));
		assertEquals(R.drawable.tips, shown(main.findViewById(R.id.tips)));
		assertTrue(main.findViewById(R.id.adView) instanceof AdView);
	}

	@Test
	public void genderChoiceIsOneAtATime() {
		MainActivity main = start();
		ImageButton female = main.findViewById(R.id.female), male = main.findViewById(R.id.male);
		female.performClick();
		assertEquals(R.drawable.female_clicked, shown(female));
		assertEquals(R.drawable.male, shown(male));
		male.performClick();
		assertEquals(R.drawable.female, shown(female));
		assertEquals(R.drawable.male_clicked, shown(male));
	}

	@Test
	public void nextWithNoChoiceOnlyToasts() {
		MainActivity main = start();
		main.findViewById(R.id.next).performClick();
		assertEquals("Select female image first to proceed next", ShadowToast.getTextOfLatestToast());
		// Null here means no activity was started at all.
		assertNull(shadowOf(main).getNextStartedActivity());
	}

	@Test
	public void nextAfterEitherChoiceOpensBloodPressure() {
		// A fresh main screen for each gender, so each started intent is read from its own queue.
		for (int gender : new int[] {R.id.female, R.id.male}) {
			MainActivity main = start();
			main.findViewById(gender).performClick();
			main.findViewById(R.id.next).performClick();
			assertNotNull(next(main, Blood_pressure.class).findViewById(R.id.scan_btn));
		}
	}

	@Test
	public void tipsButtonOpensTheTips() {
		MainActivity main = start();
		main.findViewById(R.id.tips).performClick();
		Activity_tips tips = next(main, Activity_tips.class);
		assertEquals(tips.getString(R.string.tips), text(tips));
	}

	@Test
	public void backOpensExitPanelAndFinishes() {
		MainActivity main = start();
		// Sends a full press, down then up, as a key press on a device does.
		main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		ExitPanel panel = next(main, ExitPanel.class);
		// The main screen must finish itself after starting the exit panel.
		assertTrue(main.isFinishing());
		assertEquals(panel.getString(R.string.exit_panel), text(panel));
	}
}
