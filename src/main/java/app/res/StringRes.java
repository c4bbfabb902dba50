/*
 * Maps names to string and style resource ids as reassignable static ints: eight literal numbers,
 * and a block copied from R.string and R.style when the class first initializes.
 */
package app.res;

public abstract class StringRes {

	/**
	 * resStringA to resStringC run one apart; the later literals are scattered, with resStringH
	 * far above the rest.
	 */
	public static int resStringA = 2132017493;
	public static int resStringB = 2132017494;
	public static int resStringC = 2132017495;
	public static int resStringD = 2132017530;
	public static int resStringE = 2132017553;
	public static int resStringF = 2132017568;
	public static int resStringG = 2132017587;
	public static int resStringH = 2132018419;

	// Named resources the code reads
	public static int appName = R.string.appName;
	public static int app_name = R.string.app_name;
	/**
	 * dialogTheme, pagerTheme, progressDialogTheme, searchTheme and trimDialogTheme come from
	 * R.style, not R.string, even though they live in this class.
	 */
	public static int dialogTheme = R.style.dialogTheme;
	public static int interstitial = R.string.interstitial;
	public static int interstitialAdUnitId = R.string.interstitialAdUnitId;
	public static int interstitial_ad_id = R.string.interstitial_ad_id;
	public static int interstitial_back_rewarded = R.string.interstitial_back_rewarded;
	public static int noVideoSelected = R.string.noVideoSelected;
	public static int no_video_selected = R.string.no_video_selected;
	public static int notification_channel_name = R.string.notification_channel_name;
	public static int output_video_folder_name = R.string.output_video_folder_name;
	public static int pagerTheme = R.style.pagerTheme;
	public static int progressDialogTheme = R.style.progressDialogTheme;
	public static int rating_app_text = R.string.rating_app_text;
	public static int rating_message = R.string.rating_message;
	public static int searchTheme = R.style.searchTheme;
	public static int selectDuration = R.string.selectDuration;
	public static int trimDialogTheme = R.style.trimDialogTheme;

}
