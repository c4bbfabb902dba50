/*
 * Holds eight drawable ids.
 */
package res;

public abstract class Drawables {

	/**
	 * These two download icons are separate resources from DrawableRes.download_complete_icon and
	 * download_failure_icon.
	 */
	public static int icDownloadDone = R.drawable.ic_download_done;
	public static int icDownloadFailed = R.drawable.ic_download_failed;
	public static int icFavoriteBorder = R.drawable.ic_favorite_border;
	public static int icFavoriteFilled = R.drawable.ic_favorite_filled;
	public static int icSaved = R.drawable.ic_saved;
	/**
	 * The three slide images are separate drawables, one per field.
	 */
	public static int premiumSlide1 = R.drawable.premium_slide1;
	public static int premiumSlide2 = R.drawable.premium_slide2;
	public static int premiumSlide3 = R.drawable.premium_slide3;

}
