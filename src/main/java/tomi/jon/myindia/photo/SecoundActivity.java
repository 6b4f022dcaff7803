/*
 * Blends the photo passed in through CommanUtil.bitShow with an overlay picture, and lets the user
 * tune, save and share the result. onCreate sets up ads, draws a first blend and wires two seek
 * bars. Each bar change, and each overlay picked from the showDial grid, rebuilds the blend
 * through setEffect, always starting from the unchanged photo in bitO. The latest blend is kept in
 * bitSave, and the layout's click handler onSetBack passes it to saveImg or shareImg.
 */
package tomi.jon.myindia.photo;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

@SuppressLint({ "SimpleDateFormat", "SdCardPath" })
public class SecoundActivity extends Activity {

	ImageView imgShow;
// bitO is the untouched photo and bitEff the current overlay. bitNewO and bitSave point at the
// same latest blend, and every rebuild starts again from bitO, so effects never stack.
Bitmap bitO,bitEff,bitNewO,bitSave;
// Holds the file name last passed to saveImg; shareImg sets it and reads it back to build the
// share URI.
String name;
Bitmap src;


SeekBar seekTraEff,seekTraMain;
ProgressDialog pDialog;
// Ads
private InterstitialAd interstitial;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.secound_activity);
		//Ads
		try {
		AdView adView = new AdView(this);
		adView.setAdSize(AdSize.SMART_BANNER);
		adView.setAdUnitId(AdConstant.BANNER_AD_PUB_ID);

		RelativeLayout layout = (RelativeLayout) findViewById(R.id.adView);
		layout.addView(adView);
		AdRequest adRequest = new AdRequest.Builder().build();
		adView.loadAd(adRequest);
		
		
		
		//Intrestitial Ad
		// Create the interstitial.
		interstitial = new InterstitialAd(this);
		interstitial.setAdUnitId(AdConstant.INTRESTITIAL_AD_PUB_ID);

		// Begin loading your interstitial.
		interstitial.loadAd(adRequest);

		// Set the ad listener.
		interstitial.setAdListener(new AdListener() {
		    @Override
		    public void onAdLoaded() {
		    	// The interstitial is shown as soon as it finishes loading, with no user action.
		    	if (interstitial.isLoaded()) {
					interstitial.show();
				}
		    }

		    @Override
		    public void onAdFailedToLoad(int errorCode) {
		    }
		});
		}catch (Exception e) {
			
		}
		
		TextView nav=(TextView)findViewById(R.id.nav);
		TextView txt1=(TextView)findViewById(R.id.txt1);
		TextView txt2=(TextView)findViewById(R.id.txt2);
		
		Typeface face=Typeface.createFromAsset(getAssets(), "ab.ttf");
		txt1.setTypeface(face);
		txt2.setTypeface(face);
		nav.setTypeface(face);
		
		imgShow=(ImageView)findViewById(R.id.imgShow);
		
		// Set by the screen that opened this one; setEffect reads its size, so it must be set
		// before this activity starts.
		bitO=CommanUtil.bitShow;
		bitEff=BitmapFactory.decodeResource(getResources(),R.drawable.bg_1);
		
		try {
			// These starting values match the bars set below: the photo is fully opaque at 255 and
			// the overlay is at alpha 100, about 39 percent.
			bitNewO=setEffect(bitO, bitEff, 255, 100);
			bitSave=bitNewO;
			imgShow.setImageBitmap(bitNewO);
		} catch (OutOfMemoryError e) {
			
		}
		
		seekTraEff=(SeekBar)findViewById(R.id.seekTraEff);
		// Progress is set before the listener is attached, so no callback runs while seekTraMain
		// is still unassigned.
		seekTraEff.setProgress(100);
		seekTraEff.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener	() {
			
			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {
				
			}
			
			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {
				
			}
			
			@Override
			public void onProgressChanged(SeekBar seekBar, int progress,
					boolean fromUser) {
				try {
					// Keeps the photo alpha from the other bar. If memory runs out, the previous
					// blend stays shown and is still what gets saved.
					bitNewO=setEffect(bitO, bitEff,seekTraMain.getProgress(), progress);
				bitSave=bitNewO;
				imgShow.setImageBitmap(bitNewO);}
				catch (OutOfMemoryError e) {
					
					
				}
			}
		});
		
		seekTraMain=(SeekBar)findViewById(R.id.seekTraMain);
		seekTraMain.setProgress(255);
		seekTraMain.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener	() {
			
			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {
				
			}
			
			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {
				
			}
			
			@Override
			public void onProgressChanged(SeekBar seekBar, int progress,
					boolean fromUser) {
				try {
					bitNewO=setEffect(bitO, bitEff,progress, seekTraEff.getProgress());
				imgShow.setImageBitmap(bitNewO);
				bitSave=bitNewO;
				
				}
				catch (OutOfMemoryError e) {
					
					
				}
				
			}
		});
		
	}
	

	// Draws bitMain at alpha traMain onto a new ARGB_8888 bitmap of its own size, then draws the
	// overlay on top at alpha traEff, stretched without filtering to that size. For example, a
	// 1000x1000 overlay on a 600x400 photo is scaled to 600x400. With alphas 255 and 100, the
	// result is the full photo under the overlay at about 39 percent.
	public static Bitmap setEffect(Bitmap bitMain, Bitmap bitEff,int traMain,int traEff) {
		int w=bitMain.getWidth();
		int h=bitMain.getHeight();
		Bitmap newBit = Bitmap.createBitmap(w,h,  Bitmap.Config.ARGB_8888);
		
		Bitmap bitmapEff = Bitmap.createScaledBitmap(bitEff, w, h, false);
		//canvas
		Canvas canvas=new Canvas(newBit);
		
		Paint pMain=new Paint();
		pMain.setAlpha(traMain);
		canvas.drawBitmap(bitMain, 0, 0, pMain);
		
		
		Paint pEff=new Paint();
		pEff.setAlpha(traEff);
	canvas.drawBitmap(bitmapEff, 0, 0, pEff);
		
		return newBit;
	}
	
	
	// Click handler for the save, overlay and share icons, chosen by view id; any other id does
	// nothing.
	public void onSetBack(View v) {
		switch (v.getId()) {
		case R.id.imgSave:
			 // The name is a timestamp down to the second, so two saves in the same second share
			 // one file and the later one replaces it.
			 SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd_HHmmss");
			  name = sdf.format(new Date());
			  saveImg(bitSave, name);
			break;
         case R.id.imgOverlays:
        	 showDial();
			break;
         case R.id.imgShare:
 			shareImg();
 			break;
		}
	}
	
	public void showDial() {
		final Dialog dial = new Dialog(SecoundActivity.this);
		dial.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dial.setContentView(R.layout.overlay_dialog);
		GridView gridView=(GridView)dial.findViewById(R.id.gridEffects);
		// The grid shows thumbnails from ids, but a tap loads the full picture from ids2 at the
		// same position. The two arrays must therefore keep the same length and order.
		gridView.setAdapter(new EffectsImageAdapter(SecoundActivity.this, ids));
		gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int pos,
					long id) {
				try {
					bitEff=BitmapFactory.decodeResource(getResources(),ids2[pos]);
				bitNewO=setEffect(bitO, bitEff,seekTraMain.getProgress(), seekTraEff.getProgress());
				bitSave=bitNewO;
				imgShow.setImageBitmap(bitNewO);
				}
				catch (OutOfMemoryError e) {
					
					
				}
				// The dialog closes whether or not the new overlay could be decoded.
				dial.dismiss();
			}
		});
		dial.show();
	}
	int ids[] = { R.drawable.sbg1, R.drawable.sbg2, R.drawable.sbg3,
			R.drawable.sbg4, R.drawable.sbg5, R.drawable.sbg6, R.drawable.sbg7,
			R.drawable.sbg8, R.drawable.sbg9, R.drawable.sbg10,
			R.drawable.sbg11, R.drawable.sbg12, R.drawable.sbg13,
			R.drawable.sbg14, R.drawable.sbg15, R.drawable.sbg16,
			R.drawable.sbg17, R.drawable.sbg18, R.drawable.sbg19,
			R.drawable.sbg20 };
	int ids2[] = { R.drawable.bg_1, R.drawable.bg_2, R.drawable.bg_3,
			R.drawable.bg_4, R.drawable.bg_5, R.drawable.bg_6, R.drawable.bg_7,
			R.drawable.bg_8, R.drawable.bg_9, R.drawable.bg_10,
			R.drawable.bg_11, R.drawable.bg_12, R.drawable.bg_13,
			R.drawable.bg_14, R.drawable.bg_15, R.drawable.bg_16,
			R.drawable.bg_17, R.drawable.bg_18, R.drawable.bg_19,
			R.drawable.bg_20 };

	// Writes bitt as a quality-100 JPEG under My_india_effect on /sdcard, creating the folder if
	// needed. Returns false, after a "Save failed" toast, when the file cannot be written.
	public boolean saveImg(Bitmap bitt, String name) {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		bitt.compress(Bitmap.CompressFormat.JPEG, 100, bytes);
		File saveDirectory = new File("/sdcard/My_india_effect/");
		// have the object build the directory structure, if needed.
		saveDirectory.mkdirs();
		// The mkdirs result is not checked. If the folder is missing, creating or opening the file
		// throws IOException and the failure path runs. A file with the same name is overwritten.
		File f = new File(saveDirectory, name + ".jpg");
		try {
			f.createNewFile();
			FileOutputStream fo = new FileOutputStream(f);
			fo.write(bytes.toByteArray());
			fo.close();

		} catch (IOException e1) {
			e1.printStackTrace();
			Toast.makeText(SecoundActivity.this, "Save failed",
					Toast.LENGTH_SHORT).show();
			return false;
		}
		Toast.makeText(SecoundActivity.this, "Save Successfully",
				Toast.LENGTH_SHORT).show();
		return true;
	}
	
	public void shareImg() {
		// With this fixed name, each share overwrites the previous share file; saveImg also shows
		// its save toast here.
		name="forShare";
		if (!saveImg(bitSave, name)) {
			return;
		}
		Intent share = new Intent(Intent.ACTION_SEND);
		share.setType("image/jpeg");
		// same folder saveImg writes to
		share.putExtra(Intent.EXTRA_STREAM,Uri.parse("file:///sdcard/My_india_effect/" + name + ".jpg"));
		// Sharing starts only after the file was written, because the receiving app reads it
		// through this file URI.
		startActivity(Intent.createChooser(share, "Share Image"));
	}
}
