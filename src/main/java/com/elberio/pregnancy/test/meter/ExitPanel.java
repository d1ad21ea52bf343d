package com.elberio.pregnancy.test.meter;

import android.app.Activity;
import android.os.Bundle;

/**
 * Panel opened by MainActivity's Back key as the app closes.
 */
public class ExitPanel extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.exit_panel);
	}
}
