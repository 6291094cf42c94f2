/*
 * Reads the bundled text asset information/<title>.txt, where title is the "title" extra, and
 * shows it in the information_text view while the same title labels the screen. A page that cannot
 * be opened or read only logs an error and leaves the view as it was laid out.
 */
package com.valralor.srt;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.widget.TextView;

import com.valralor.srtengine.lastminute.emt.R;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Shows the information page named by the "title" extra: the bundled text asset
 * information/<title>.txt.
 */
public class InformationViewActivity extends Activity {
	private static final String TAG = InformationViewActivity.class.getSimpleName();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.information_view);

		String title = getIntent().getStringExtra("title");
		setTitle(title);

		TextView informationText = (TextView) findViewById(R.id.information_text);
		try {
			InputStream is = getAssets().open("information/" + title + ".txt");
			ByteArrayOutputStream text = new ByteArrayOutputStream();
			byte[] buffer = new byte[1024];
			int length;
			// read returns -1 only at the end of the stream, and each pass copies just the length
			// bytes it filled, so a short last read adds no stale bytes from the buffer.
			while ((length = is.read(buffer)) != -1) {
				text.write(buffer, 0, length);
			}
			is.close();
			informationText.setText(text.toString("UTF-8"));
		} catch (IOException e) {
			Log.e(TAG, "information page not found - " + title);
		}
	}
}
