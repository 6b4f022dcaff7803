/*
 * Holds one static bitmap that SecoundActivity reads as its source photo.
 */
package tomi.jon.myindia.photo;

import android.graphics.Bitmap;

public class CommanUtil {

	public static Bitmap bitShow;
}
