// A stand-in for the phone's gallery and its crop tool, the system apps the device has none of: ACTION_PICK of an
// image lists the pictures in the phone's Pictures folder (one photo is there from the start) and answers the
// picked one's content://media Uri, which the media provider below resolves to its file (MediaStore DATA);
// com.android.camera.action.CROP answers the picture, scaled to outputX x outputY, as "data", and writes it as a JPEG
// to EXTRA_OUTPUT if one is given.
package device;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Arrays;

public class Gallery extends Activity {
	static final String CROP = "com.android.camera.action.CROP";

	/** Puts the gallery on the phone: its two actions, the media provider, and a first photo. */
	public static void install() {
		ComponentName me = new ComponentName(RuntimeEnvironment.getApplication(), Gallery.class);
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(me);
		for (String action : new String[] {Intent.ACTION_PICK, CROP}) {
			IntentFilter filter = new IntentFilter(action);
			filter.addCategory(Intent.CATEGORY_DEFAULT);
			try {
				filter.addDataType("image/*");
			} catch (IntentFilter.MalformedMimeTypeException e) {
				throw new IllegalStateException(e);
			}
			shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(me, filter);
		}
		Robolectric.setupContentProvider(Media.class, MediaStore.AUTHORITY);
		File dir = pictures();
		dir.mkdirs();
		if (photos().length == 0) {
			Bitmap photo = Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888);
			new Canvas(photo).drawColor(Color.rgb(70, 130, 180));
			save(photo, new File(dir, "IMG_0001.jpg"));
		}
	}

	static File pictures() {
		return Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
	}

	static File[] photos() {
		File[] files = pictures().listFiles(f -> f.getName().matches("(?i).*\\.(jpe?g|png)"));
		files = files == null ? new File[0] : files;
		Arrays.sort(files);
		return files;
	}

	static void save(Bitmap bitmap, File to) {
		try (OutputStream out = new FileOutputStream(to)) {
			bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Intent asked = getIntent();
		if (CROP.equals(asked.getAction())) {
			Bitmap photo = BitmapFactory.decodeFile(Media.file(asked.getData()).getPath());
			Bitmap cropped = Bitmap.createScaledBitmap(photo, asked.getIntExtra("outputX", 300), asked.getIntExtra("outputY", 300), true);
			Uri output = asked.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
			if (output != null) { // without it the crop only answers the picture ("return-data")
				save(cropped, new File(output.getPath()));
			}
			setResult(RESULT_OK, new Intent().setData(asked.getData()).putExtra("data", cropped));
			finish();
			return;
		}
		final File[] photos = photos();
		String[] names = new String[photos.length];
		for (int i = 0; i < photos.length; i++) {
			names[i] = photos[i].getName();
		}
		ListView list = new ListView(this);
		list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, names));
		list.setOnItemClickListener((parent, view, position, id) -> {
			// The Uri ends in the picture's place in the sorted Pictures listing, which Media.file
			// reads back, whereas MediaStore Uris end in the row's _ID, so adding a picture can
			// shift which file a Uri names.
			setResult(RESULT_OK, new Intent().setData(Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, String.valueOf(position))));
			finish();
		});
		setContentView(list);
	}

	/** The phone's media provider, for the gallery's pictures: a picture's Uri ends in its place in the Pictures folder. */
	public static class Media extends ContentProvider {
		static File file(Uri uri) {
			return uri.getScheme().equals("file") ? new File(uri.getPath()) : photos()[Integer.parseInt(uri.getLastPathSegment())];
		}

		@Override
		public boolean onCreate() {
			return true;
		}

		@Override
		public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
			// Projection, selection and sort are ignored, and every query answers one row with
			// only the DATA column, unlike MediaStore, which gives the columns asked for.
			MatrixCursor cursor = new MatrixCursor(new String[] {MediaStore.Images.Media.DATA});
			cursor.addRow(new Object[] {file(uri).getPath()});
			return cursor;
		}

		@Override
		public String getType(Uri uri) {
			// Always image/jpeg, even for the PNG files photos() lists, where MediaStore answers
			// each item's own type.
			return "image/jpeg";
		}

		@Override
		public Uri insert(Uri uri, ContentValues values) {
			return null;
		}

		@Override
		public int delete(Uri uri, String selection, String[] args) {
			return 0;
		}

		@Override
		public int update(Uri uri, ContentValues values, String selection, String[] args) {
			return 0;
		}
	}
}
