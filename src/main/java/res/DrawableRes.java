/*
 * Holds four drawable ids. These are separate resources from the similarly named icons in
 * Drawables.
 */
package res;

public abstract class DrawableRes {

	public static int download_complete_icon = R.drawable.download_complete_icon;
	public static int download_failure_icon = R.drawable.download_failure_icon;
	public static int download_notification_icon = R.drawable.download_notification_icon;
	public static int ic_audio_image = R.drawable.ic_audio_image;

}
