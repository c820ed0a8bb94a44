package com.google.zxing.client.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.widget.EditText;

import com.torvodor.zdb.store.gbgb.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The scan intent the screens send (HomePersonalFragment.onScan, PlugSearchBar.onScan...) reaches the
 * scanner, and the typed code comes back where their onActivityResult reads it. No scanning screen
 * compiles yet, so the intent is built here as they build it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CaptureActivityTest {

	@Test
	public void typedCodeComesBackToTheScanRequest() {
		Application app = RuntimeEnvironment.getApplication();
		Intent intentScan = new Intent("com.phonegap.plugins.barcodescanner.SCAN");
		intentScan.addCategory(Intent.CATEGORY_DEFAULT);
		intentScan.putExtra(CaptureActivity.ENABLE_QRCODE, true);
		intentScan.setPackage(app.getPackageName());

		ResolveInfo scanner = app.getPackageManager().resolveActivity(intentScan, 0);
		assertEquals(CaptureActivity.class.getName(), scanner.activityInfo.name);

		CaptureActivity capture = Robolectric.buildActivity(CaptureActivity.class, intentScan).setup().get();
		((EditText) capture.findViewById(R.id.stub_capture_code)).setText("6901234567892");
		capture.findViewById(R.id.stub_capture_ok).performClick();

		assertTrue(capture.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(capture).getResultCode());
		assertEquals("6901234567892", shadowOf(capture).getResultIntent().getStringExtra("MULTI_BARCODEID"));
	}
}
