/*
 * Asks the system gallery for a photo, decodes the chosen item into a Bitmap and hands it to
 * SecoundActivity through the static CommanUtil.bitShow field, not through the intent. onGallery
 * starts the pick with request code PICK_PHOTO, and onActivityResult acts only on that code with
 * RESULT_OK.
 */
package tomi.jon.myindia.photo;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Toast;

import java.io.IOException;
import java.io.InputStream;

// The app's start: picks a photo from the gallery and opens the editor on it.
public class MainActivity extends Activity {

	static final int PICK_PHOTO = 1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
	}

	public void onGallery(View v) {
		Intent pick = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
		startActivityForResult(pick, PICK_PHOTO);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode != PICK_PHOTO || resultCode != RESULT_OK) {
			return;
		}
		Bitmap photo = null;
		// A read error is only logged and leaves photo null, so it ends in the same toast as a
		// file that decodes to nothing.
		try (InputStream in = getContentResolver().openInputStream(data.getData())) {
			photo = BitmapFactory.decodeStream(in);
		} catch (IOException e) {
			e.printStackTrace();
		}
		if (photo == null) {
			Toast.makeText(MainActivity.this, "Not a picture", Toast.LENGTH_SHORT).show();
			return;
		}
		CommanUtil.bitShow = photo;
		startActivity(new Intent(MainActivity.this, SecoundActivity.class));
	}
}
