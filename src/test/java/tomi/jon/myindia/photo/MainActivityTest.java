/*
 * Drives MainActivity under Robolectric through one gallery round trip. The launcher intent must
 * resolve to it, and the gallery button must start ACTION_PICK on external images. A cancelled
 * result and a non-image file must leave no started activity and bitShow null, while a real PNG
 * must open SecoundActivity with the decoded bitmap.
 */
package tomi.jon.myindia.photo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	@Test
	public void galleryPickOpensEditorOnPhoto() throws Exception {
		// setup() takes the activity through creation and resume, so the layout and its click
		// handler exist before the button is clicked.
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		Intent launch = activity.getPackageManager().getLaunchIntentForPackage(activity.getPackageName());
		assertEquals(MainActivity.class.getName(), launch.getComponent().getClassName());
		ShadowActivity shadow = shadowOf(activity);

		activity.findViewById(R.id.btnGallery).performClick();
		Intent pick = shadow.getNextStartedActivity();
		assertEquals(Intent.ACTION_PICK, pick.getAction());
		assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, pick.getData());

		// a cancelled pick and a file that is no picture leave the user here
		CommanUtil.bitShow = null;
		// The cancelled result carries null data, which is safe only because onActivityResult
		// returns before reading it.
		shadow.receiveResult(pick, Activity.RESULT_CANCELED, null);
		// The file has a .png name but text content, so it opens fine and only BitmapFactory
		// rejects it.
		File text = tmp.newFile("note.png");
		Files.write(text.toPath(), "no picture".getBytes());
		shadow.receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(text)));
		assertEquals("Not a picture", ShadowToast.getTextOfLatestToast());
		assertNull(shadow.getNextStartedActivity());
		assertNull(CommanUtil.bitShow);

		File png = tmp.newFile("photo.png");
		try (FileOutputStream out = new FileOutputStream(png)) {
			// A real 50x20 PNG, so the size checked after the pick shows that this chosen file
			// itself was decoded.
			Bitmap.createBitmap(50, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		shadow.receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png)));
		assertEquals(SecoundActivity.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
		assertEquals(50, CommanUtil.bitShow.getWidth());
		assertEquals(20, CommanUtil.bitShow.getHeight());
	}
}
