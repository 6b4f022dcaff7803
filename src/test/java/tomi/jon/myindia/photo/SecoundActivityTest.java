/*
 * Checks the editor that SecoundActivity builds from CommanUtil.bitShow, each test starting from a
 * fresh 40x30 photo of one flat colour. Pixel checks compare what imgShow shows against
 * assertBlend's model, taking each overlay's colour from its top-left pixel. The other checks
 * cover the bar defaults, the font, the overlay picker, saving and sharing to DIR, a failed write,
 * the ad slot and setEffect at its alpha ends.
 */
package tomi.jon.myindia.photo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;

import java.io.File;
import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SecoundActivityTest {

	/**
	 * The photo is one flat colour, so any sample point of the result can be compared against the
	 * same input.
	 */
	static final int PHOTO = Color.rgb(20, 200, 240);
	static final File DIR = new File("/sdcard/My_india_effect/");

	SecoundActivity activity;

	@Before
	public void startEditor() {
		Bitmap photo = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
		photo.eraseColor(PHOTO);
		CommanUtil.bitShow = photo;
		activity = Robolectric.buildActivity(SecoundActivity.class).setup().get();
	}

	int overlay(int drawable) {
		return BitmapFactory.decodeResource(activity.getResources(), drawable).getPixel(0, 0);
	}

	/**
	 * Samples the centre (20, 15) of the 40x30 result.
	 */
	int shown() {
		ImageView img = (ImageView) activity.findViewById(R.id.imgShow);
		return ((BitmapDrawable) img.getDrawable()).getBitmap().getPixel(20, 15);
	}

	// The photo at alpha traMain on transparent, then the overlay at alpha traEff over it.
	static void assertBlend(int photo, int eff, int traMain, int traEff, int actual) {
		// Source-over blend: the overlay at alpha e over the photo at alpha m gives alpha a = e +
		// m(1 - e), and each channel is the weighted sum divided by a. Example: m = 1 and e =
		// 100/255 ≈ 0.39 give a = 1 and channel 0.39·o + 0.61·p.
		float m = traMain / 255f, e = traEff / 255f, a = e + m * (1 - e);
		// Alpha may be off by 2 and channels by 3, which leaves room for rounding in the 8-bit
		// result.
		assertEquals("alpha", 255 * a, Color.alpha(actual), 2);
		// A fully transparent result has no meaningful colour, so only its alpha is checked.
		if (a == 0) {
			return;
		}
		int[] p = { Color.red(photo), Color.green(photo), Color.blue(photo) };
		int[] o = { Color.red(eff), Color.green(eff), Color.blue(eff) };
		int[] r = { Color.red(actual), Color.green(actual), Color.blue(actual) };
		for (int i = 0; i < 3; i++) {
			assertEquals("channel " + i, (o[i] * e + p[i] * m * (1 - e)) / a, r[i], 3);
		}
	}

	@Test
	public void opensPhotoBlendedWithFirstOverlayInFont() {
		// At start the photo is fully opaque and the first overlay sits at alpha 100, matching the
		// two bar defaults checked below.
		assertBlend(PHOTO, overlay(R.drawable.bg_1), 255, 100, shown());
		assertTrue(activity.findViewById(R.id.imgShow).getHeight() > 0);
		TextView nav = (TextView) activity.findViewById(R.id.nav);
		assertEquals("My India Photo Effect", nav.getText().toString());
		Typeface face = nav.getTypeface();
		// A fresh TextView has the default typeface, so differing from it shows a custom font was
		// set, and nav, txt1 and txt2 share that one instance.
		assertNotSame(new TextView(activity).getTypeface(), face);
		assertSame(face, ((TextView) activity.findViewById(R.id.txt1)).getTypeface());
		assertSame(face, ((TextView) activity.findViewById(R.id.txt2)).getTypeface());
		assertEquals(100, ((SeekBar) activity.findViewById(R.id.seekTraEff)).getProgress());
		assertEquals(255, ((SeekBar) activity.findViewById(R.id.seekTraMain)).getProgress());
	}

	@Test
	public void effectBarReblendsOverlayAlpha() {
		((SeekBar) activity.findViewById(R.id.seekTraEff)).setProgress(200);
		assertBlend(PHOTO, overlay(R.drawable.bg_1), 255, 200, shown());
	}

	@Test
	public void photoBarReblendsPhotoAlpha() {
		((SeekBar) activity.findViewById(R.id.seekTraMain)).setProgress(60);
		assertBlend(PHOTO, overlay(R.drawable.bg_1), 60, 100, shown());
	}

	@Test
	public void overlayGridTapBlendsThatPictureAndCloses() {
		activity.findViewById(R.id.imgOverlays).performClick();
		Dialog dial = ShadowDialog.getLatestDialog();
		assertTrue(dial.isShowing());
		GridView grid = (GridView) dial.findViewById(R.id.gridEffects);
		// The picker offers 20 overlays, and cell 4 must show bg_5 because the adapter follows the
		// id array in order.
		assertEquals(20, grid.getAdapter().getCount());
		ImageView cell = (ImageView) grid.getAdapter().getView(4, null, grid)
				.findViewById(R.id.grid_item_image);
		assertEquals(overlay(R.drawable.bg_5),
				((BitmapDrawable) cell.getDrawable()).getBitmap().getPixel(0, 0));

		// Tapping position 4 swaps in bg_5, keeps the default alphas and closes the dialog.
		grid.performItemClick(null, 4, 4);
		assertBlend(PHOTO, overlay(R.drawable.bg_5), 255, 100, shown());
		assertFalse(dial.isShowing());
	}

	@Test
	public void saveWritesJpegOfShownResult() {
		// Files already in DIR are noted so that only a file this test wrote is deleted. The
		// newest name of the form eight digits, underscore, six digits, .jpg is taken as the save.
		File[] before = DIR.listFiles();
		activity.findViewById(R.id.imgSave).performClick();
		assertEquals("Save Successfully", ShadowToast.getTextOfLatestToast());
		File saved = null;
		for (File f : DIR.listFiles()) {
			if (f.getName().matches("\\d{8}_\\d{6}\\.jpg")
					&& (saved == null || f.lastModified() >= saved.lastModified())) {
				saved = f;
			}
		}
		assertNotNull(saved);
		Bitmap jpeg = BitmapFactory.decodeFile(saved.getPath());
		// The JPEG has the photo's 40x30 size, so the result is written at photo size.
		assertEquals(40, jpeg.getWidth());
		assertEquals(30, jpeg.getHeight());
		if (before == null || !Arrays.asList(before).contains(saved)) {
			saved.delete();
		}
	}

	@Test
	public void shareStartsChooserWithJpegStream() {
		activity.findViewById(R.id.imgShare).performClick();
		Intent chooser = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, share.getAction());
		assertEquals("image/jpeg", share.getType());
		// The share file has a fixed name in DIR and is passed on as a file: URI.
		assertEquals(Uri.parse("file:///sdcard/My_india_effect/forShare.jpg"),
				share.getParcelableExtra(Intent.EXTRA_STREAM));
		File shared = new File(DIR, "forShare.jpg");
		assertEquals(40, BitmapFactory.decodeFile(shared.getPath()).getWidth());
		shared.delete();
	}

	@Test
	public void failedWriteIsReportedAndNothingIsShared() {
		// a folder in the file's place makes the write fail
		File blocked = new File(DIR, "forShare.jpg");
		// Any earlier share file is removed so mkdirs can put a folder at that path, and finally
		// removes that empty folder again.
		blocked.delete();
		assertTrue(blocked.mkdirs());
		try {
			activity.findViewById(R.id.imgShare).performClick();
			assertEquals("Save failed", ShadowToast.getTextOfLatestToast());
			assertNull(shadowOf(activity).getNextStartedActivity());
		} finally {
			blocked.delete();
		}
	}

	@Test
	public void bannerIsAddedToAdSlot() {
		RelativeLayout slot = (RelativeLayout) activity.findViewById(R.id.adView);
		assertTrue(slot.getChildAt(0) instanceof AdView);
	}

	@Test
	public void blendEndsFollowAlphas() {
		int eff = overlay(R.drawable.bg_1);
		Bitmap photo = CommanUtil.bitShow;
		// With the overlay at 0 the photo shows unchanged, and at 255 the overlay covers it
		// whatever the photo alpha. Both at 0 give transparent.
		assertEquals(PHOTO, SecoundActivity.setEffect(photo, activity.bitEff, 255, 0).getPixel(0, 0));
		assertEquals(eff, SecoundActivity.setEffect(photo, activity.bitEff, 255, 255).getPixel(0, 0));
		assertEquals(eff, SecoundActivity.setEffect(photo, activity.bitEff, 0, 255).getPixel(0, 0));
		assertEquals(Color.TRANSPARENT, SecoundActivity.setEffect(photo, activity.bitEff, 0, 0).getPixel(0, 0));
		// the overlay is stretched over the whole photo, whatever its own size
		Bitmap big = Bitmap.createScaledBitmap(photo, 300, 10, false);
		assertEquals(eff, SecoundActivity.setEffect(big, activity.bitEff, 255, 255).getPixel(299, 9));
	}
}
