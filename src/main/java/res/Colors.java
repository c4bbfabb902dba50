/*
 * Holds three color resource ids, separate resources from those in ColorIds.
 */
package res;

public abstract class Colors {

	public static int navigationBarColor = R.color.navigationBarColor;
	public static int notificationColor = R.color.notificationColor;
	public static int notificationSuccessColor = R.color.notificationSuccessColor;

}
