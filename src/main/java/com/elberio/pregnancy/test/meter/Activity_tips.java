package com.elberio.pregnancy.test.meter;

import android.app.Activity;
import android.os.Bundle;

/**
 * Tips screen, opened from MainActivity's tips button.
 */
public class Activity_tips extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_tips);
	}
}
