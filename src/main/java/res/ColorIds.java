/*
 * Holds four color resource ids. These are separate resources from those in Colors.
 */
package res;

public abstract class ColorIds {

	public static int accent = R.color.accent;
	public static int navigationBar = R.color.navigationBar;
	public static int success = R.color.success;
	public static int tint = R.color.tint;

}
