/*
 * Maps names to style ids and, in its last block, to a mix of R.style and R.string ids, all as
 * reassignable static ints. The literal fields hold fixed numbers, while the R-backed ones take
 * their values from R when the class first initializes, so only those follow changes to the
 * generated resources. Several names repeat entries of StringRes.
 */
package app.res;

public abstract class StyleRes {

	/**
	 * resStyleH to resStyleO run one apart from 2131952119 to 2131952126; the other uppercase
	 * fields sit at scattered values, every one above all the lowercase-group values.
	 */
	public static int resStyleA = 2131952032;
	public static int resStyleB = 2131952033;
	public static int resStyleC = 2131952076;
	public static int resStyleD = 2131952081;
	public static int resStyleE = 2131952101;
	public static int resStyleF = 2131952107;
	public static int resStyleG = 2131952108;
	public static int resStyleH = 2131952119;
	public static int resStyleI = 2131952120;
	public static int resStyleJ = 2131952121;
	public static int resStyleK = 2131952122;
	public static int resStyleL = 2131952123;
	public static int resStyleM = 2131952124;
	public static int resStyleN = 2131952125;
	public static int resStyleO = 2131952126;
	public static int resStyleP = 2131952148;
	public static int resStyleQ = 2131952152;
	public static int resStyleR = 2131952157;

	/**
	 * resStyleLowA to resStyleLowD and resStyleLowL to resStyleLowX are consecutive runs; the
	 * fields between and after them are spaced irregularly.
	 */
	public static int resStyleLowA = 2131951704;
	public static int resStyleLowB = 2131951705;
	public static int resStyleLowC = 2131951706;
	public static int resStyleLowD = 2131951707;
	public static int resStyleLowE = 2131951740;
	public static int resStyleLowF = 2131951778;
	public static int resStyleLowG = 2131951781;
	public static int resStyleLowH = 2131951785;
	public static int resStyleLowI = 2131951786;
	public static int resStyleLowJ = 2131951790;
	public static int resStyleLowK = 2131951798;
	public static int resStyleLowL = 2131951866;
	public static int resStyleLowM = 2131951867;
	public static int resStyleLowN = 2131951868;
	public static int resStyleLowO = 2131951869;
	public static int resStyleLowP = 2131951870;
	public static int resStyleLowQ = 2131951871;
	public static int resStyleLowR = 2131951872;
	public static int resStyleLowS = 2131951873;
	public static int resStyleLowT = 2131951874;
	public static int resStyleLowU = 2131951875;
	public static int resStyleLowV = 2131951876;
	public static int resStyleLowW = 2131951877;
	public static int resStyleLowX = 2131951878;
	public static int resStyleLowY = 2131951891;
	public static int resStyleLowZ = 2131951968;

	// Named resources the code reads
	public static int DialogTheme3 = R.style.DialogTheme3;
	public static int appFolderName = R.string.appFolderName;
	/**
	 * appName, dialogTheme and interstitialAdUnitId copy the same R members as the like-named
	 * fields in StringRes, but each class keeps its own field, so reassigning one leaves the other
	 * as it was.
	 */
	public static int appName = R.string.appName;
	public static int dialogTheme = R.style.dialogTheme;
	public static int dialog_theme = R.style.dialog_theme;
	/**
	 * folderName and appFolderName read two separate string resources.
	 */
	public static int folderName = R.string.folderName;
	public static int interstitialAdId = R.string.interstitialAdId;
	public static int interstitialAdUnit = R.string.interstitialAdUnit;
	public static int interstitialAdUnitId = R.string.interstitialAdUnitId;
	public static int myVideosTitle = R.string.myVideosTitle;
	public static int permissionDialogMessage = R.string.permissionDialogMessage;
	public static int permissionDialogTitle = R.string.permissionDialogTitle;
	public static int quotesTitle = R.string.quotesTitle;
	public static int resSplitterParentFolder = R.string.resSplitterParentFolder;
	public static int resWhatsAppParentFolder = R.string.resWhatsAppParentFolder;
	public static int selectAudioTitle = R.string.selectAudioTitle;
	public static int selectRatingMessage = R.string.selectRatingMessage;
	public static int shareInterstitialAdUnitId = R.string.shareInterstitialAdUnitId;
	public static int songListTitle = R.string.songListTitle;
	public static int thanksForRating = R.string.thanksForRating;

}
