/*
 * Tests the blood-pressure screen, reached the way a user reaches it: pick female on the main
 * screen, then tap next. Setup makes the media shadow accept any sound and keeps the newest
 * MediaPlayer in sound, so tests can check its state. touchScan sends raw touch events to the scan
 * button, and readings() checks and joins the three numbers shown. The tests hold and release the
 * scan button, and toggle the sound and vibrate switches, then check the vibrator, the player
 * state and whether the readings keep changing.
 */
package com.elberio.pregnancy.test.meter;

import static com.elberio.pregnancy.test.meter.MainActivityTest.shown;
import static java.util.concurrent.TimeUnit.MILLISECONDS;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.os.Vibrator;
import android.view.MotionEvent;
import android.widget.ImageButton;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaPlayer.InvalidStateBehavior;
import org.robolectric.shadows.ShadowMediaPlayer.State;
import org.robolectric.shadows.ShadowVibrator;
import org.robolectric.shadows.util.DataSource;

import java.util.HashSet;
import java.util.Set;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class Blood_pressureTest {

	private Blood_pressure screen;
	private ShadowVibrator vibrator;
	/** The scan sound last created, or null. */
	private MediaPlayer sound;

	@Before
	public void openFromMainActivity() {
		// Gives empty media info for every data source, so the shadow player accepts whatever
		// sound the screen loads instead of failing on an unknown source.
		ShadowMediaPlayer.setMediaInfoProvider((DataSource source) -> new ShadowMediaPlayer.MediaInfo());
		// Runs for each player created, so sound always points at the latest one; earlier players
		// are no longer checked.
		ShadowMediaPlayer.setCreateListener((player, shadow) -> sound = player);
		MainActivity main = MainActivityTest.start();
		main.findViewById(R.id.female).performClick();
		main.findViewById(R.id.next).performClick();
		screen = MainActivityTest.next(main, Blood_pressure.class);
		vibrator = shadowOf((Vibrator) screen.getSystemService(Context.VIBRATOR_SERVICE));
	}

	private void touchScan(int action) {
		screen.findViewById(R.id.scan_btn).dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 0, 0, 0));
	}

	private String readings() {
		StringBuilder all = new StringBuilder();
		for (int id : new int[] {R.id.sys, R.id.dia, R.id.pul}) {
			TextView reading = screen.findViewById(id);
			// Each reading must be drawn with a set typeface, not the default one.
			assertNotEquals(Typeface.DEFAULT, reading.getTypeface());
			int value = Integer.parseInt(reading.getText().toString());
			// Values are random, so only the range 1 to 100 is checked, not exact numbers.
			assertTrue(value >= 1 && value <= 100);
			all.append(value).append(' ');
		}
		return all.toString();
	}

	@Test
	public void holdingScanRedrawsReadingsWithSoundAndVibrationUntilRelease() {
		touchScan(MotionEvent.ACTION_DOWN);
		assertTrue(vibrator.isVibrating());
		assertEquals(500, vibrator.getMilliseconds());
		assertTrue(sound.isLooping());
		assertEquals(State.STARTED, shadowOf(sound).getState());
		Set<String> seen = new HashSet<>();
		for (int i = 0; i < 4; i++) {
			// Moves the main looper's clock forward 100 ms and runs whatever falls due, which is
			// what redraws the readings.
			ShadowLooper.idleMainLooper(100, MILLISECONDS);
			seen.add(readings());
		}
		// Four samples with at least two different sets prove the readings change while the button
		// is held; equal sets alone are allowed.
		assertTrue(seen.size() > 1);

		touchScan(MotionEvent.ACTION_UP);
		ShadowLooper.idleMainLooper(100, MILLISECONDS);
		String last = readings();
		assertFalse(vibrator.isVibrating());
		// END means the player has been released, not just paused.
		assertEquals(State.END, shadowOf(sound).getState());
		ShadowLooper.idleMainLooper(1000, MILLISECONDS);
		// After the 1000 ms idle, readings that still match show nothing redraws after release.
		assertEquals(last, readings());

		touchScan(MotionEvent.ACTION_DOWN);
		// A cancel, such as the finger sliding off, must stop vibration, sound and redraws just as
		// a release does.
		touchScan(MotionEvent.ACTION_CANCEL);
		assertFalse(vibrator.isVibrating());
		assertEquals(State.END, shadowOf(sound).getState());
		last = readings();
		ShadowLooper.idleMainLooper(1000, MILLISECONDS);
		assertEquals(last, readings());
	}

	/** Taps a switch off, then on: a scan after each has its output only when the switch is on. */
	private void switchOffAndOn(int id, int off, int on, BooleanSupplier output) {
		ImageButton button = screen.findViewById(id);
		for (int state : new int[] {off, on}) {
			button.performClick();
			assertEquals(state, shown(button));
			touchScan(MotionEvent.ACTION_DOWN);
			// Checks output only while the button is held, since release stops both outputs
			// whatever the switch shows.
			assertEquals(state == on, output.getAsBoolean());
			touchScan(MotionEvent.ACTION_UP);
		}
	}

	@Test
	public void soundSwitchOffSilencesTheNextScanAndOnBringsItBack() {
		switchOffAndOn(R.id.btn_sound, R.drawable.sound_red, R.drawable.sound_green,
				() -> sound != null && shadowOf(sound).getState() == State.STARTED);
		touchScan(MotionEvent.ACTION_DOWN);
		// With ASSERT, any call that is illegal in the player's current state throws. Switching
		// the sound off mid-scan and then releasing must therefore make no such call and still end
		// the player.
		shadowOf(sound).setInvalidStateBehavior(InvalidStateBehavior.ASSERT); // as on a device
		screen.findViewById(R.id.btn_sound).performClick();
		touchScan(MotionEvent.ACTION_UP);
		assertEquals(State.END, shadowOf(sound).getState());
	}

	@Test
	public void vibrateSwitchOffStillsTheNextScanAndOnBringsItBack() {
		switchOffAndOn(R.id.btn_vibrate, R.drawable.vibrate_red, R.drawable.vibrate_green, vibrator::isVibrating);
	}
}
