/*
 * Holds string resource ids.
 */
package res;

public abstract class StringIds {

	public static int appFolderName = R.string.appFolderName;
	/**
	 * appName and app_name are two separate string resources, as are the two interstitial ad unit
	 * ids below, so each can hold different text.
	 */
	public static int appName = R.string.appName;
	public static int app_link = R.string.app_link;
	public static int app_name = R.string.app_name;
	public static int defaultMusicTitle = R.string.defaultMusicTitle;
	public static int interstitialAdUnitId = R.string.interstitialAdUnitId;
	public static int interstitial_ad_unit_id = R.string.interstitial_ad_unit_id;
	public static int notificationChannelName = R.string.notificationChannelName;
	public static int rewardedAdUnitId = R.string.rewardedAdUnitId;
	public static int robotImageName = R.string.robotImageName;
	public static int share_text = R.string.share_text;
	/**
	 * This is a separate resource from Strings.templateFolderName.
	 */
	public static int templatesFolderName = R.string.templatesFolderName;

}
