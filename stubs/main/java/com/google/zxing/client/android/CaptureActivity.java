package com.google.zxing.client.android;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.torvodor.zdb.store.gbgb.R;

/**
 * Stand-in for the zxing barcode scanner activity (action com.phonegap.plugins.barcodescanner.SCAN).
 * There is no camera here: the person types the code the camera would have read and presses OK;
 * the text goes back with RESULT_OK in the extra "MULTI_BARCODEID", as the scanner returned it.
 */
public class CaptureActivity extends Activity {
	/** Extra asking for QR codes as well as barcodes; a typed code may be either. */
	public static final String ENABLE_QRCODE = "ENABLE_QRCODE";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.stub_capture);
		final EditText code = (EditText) findViewById(R.id.stub_capture_code);
		findViewById(R.id.stub_capture_ok).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// ENABLE_QRCODE is never read: whatever text is typed, even empty, goes back as
				// the code.
				setResult(RESULT_OK, new Intent().putExtra("MULTI_BARCODEID", code.getText().toString()));
				finish();
			}
		});
	}
}
