/*
 * Small working replacement for the outside library's full-screen image viewer, which no package
 * registry serves. It shows the bundled image asset images/<data_file_name>.<ext>, the extension
 * taken from file_content_type (gif, png, otherwise jpg).
 */
package net.infobridge.android.widgets;

import android.app.Activity;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.Log;
import android.widget.ImageView;

import java.io.IOException;
import java.io.InputStream;

public class ImageViewer extends Activity {
	private static final String TAG = ImageViewer.class.getSimpleName();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		ImageView imageView = new ImageView(this);
		imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
		setContentView(imageView);

		String name = getIntent().getStringExtra("data_file_name");
		String type = getIntent().getStringExtra("file_content_type");
		if (name == null) {
			return;
		}

		String extension = ".jpg";
		if ("image/gif".equalsIgnoreCase(type)) extension = ".gif";
		if ("image/png".equalsIgnoreCase(type)) extension = ".png";

		try {
			InputStream is = getAssets().open("images/" + name + extension);
			imageView.setImageBitmap(BitmapFactory.decodeStream(is));
			is.close();
		} catch (IOException e) {
			Log.e(TAG, "image not found - " + name);
		}
	}
}
