/*
 * Holds string resource ids.
 */
package res;

public abstract class Strings {

	public static int downloadCancelled = R.string.downloadCancelled;
	public static int downloadChannelName = R.string.downloadChannelName;
	public static int downloadFailed = R.string.downloadFailed;
	/**
	 * These three point at the same resources as AppStrings.downloadFolderName and
	 * StringIds.interstitialAdUnitId and rewardedAdUnitId.
	 */
	public static int downloadFolderName = R.string.downloadFolderName;
	public static int interstitialAdUnitId = R.string.interstitialAdUnitId;
	public static int rewardedAdUnitId = R.string.rewardedAdUnitId;
	public static int subscriptionDescription = R.string.subscriptionDescription;
	/**
	 * This is distinct from StringIds.templatesFolderName.
	 */
	public static int templateFolderName = R.string.templateFolderName;
	public static int termsText = R.string.termsText;
	public static int termsUrl = R.string.termsUrl;

}
