package tomi.jon.myindia.photo;

/**
 * Ad unit ids below are read by SecoundActivity for its banner and its interstitial.
 */
public class AdConstant {

	public static String app_name="My India Photo Effect"; // put your app name here.

	
	public static String MORE_APPS_LINK="https://play.google.com/store/apps/developer?id=Sample+Studio"; // put your more apps link here.

public static String BANNER_AD_PUB_ID="ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX"; // put your banner adunit id here.

public static String INTRESTITIAL_AD_PUB_ID="ca-app-pub-XXXXXXXXXXXXXXXX/YYYYYYYYYY"; // put your intrestitial adunit id here.
}
