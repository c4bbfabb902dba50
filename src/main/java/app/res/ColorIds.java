/*
 * Holds the app's color resource ids as static int fields, each copied from R.color when the class
 * is first used. The fields are not final, so an assignment anywhere changes the id that every
 * later reader gets. Each value is an id to resolve against resources, not a color itself.
 */
package app.res;

public abstract class ColorIds {

	public static int accentColor = R.color.accentColor;
	public static int adBodyText = R.color.adBodyText;
	public static int colorPrimary = R.color.colorPrimary;
	public static int colorSearchText = R.color.colorSearchText;
	public static int highlightColor = R.color.highlightColor;
	public static int navBar = R.color.navBar;
	public static int navigationBar = R.color.navigationBar;
	public static int notification_accent = R.color.notification_accent;
	public static int notification_success = R.color.notification_success;
	public static int primaryColor = R.color.primaryColor;
	public static int refreshColor = R.color.refreshColor;
	public static int resFailure = R.color.resFailure;
	public static int resSelectedTab = R.color.resSelectedTab;
	public static int resSuccess = R.color.resSuccess;
	public static int resUnselectedTab = R.color.resUnselectedTab;
	public static int searchTint = R.color.searchTint;
	public static int secondaryColor = R.color.secondaryColor;
	public static int sortIcon = R.color.sortIcon;
	public static int sortIconSelected = R.color.sortIconSelected;
	public static int sortNormal = R.color.sortNormal;
	public static int sortSelected = R.color.sortSelected;
	public static int statusBar = R.color.statusBar;
	public static int swipeColor = R.color.swipeColor;
	public static int tabSelected = R.color.tabSelected;
	public static int unselected = R.color.unselected;

}
