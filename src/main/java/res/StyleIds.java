/*
 * Holds five style resource ids.
 */
package res;

public abstract class StyleIds {

	public static int FullScreenDialogStyle = R.style.FullScreenDialogStyle;
	/**
	 * These four are separate styles despite their similar names.
	 */
	public static int dialog = R.style.dialog;
	public static int dialogStyle = R.style.dialogStyle;
	public static int dialogTheme = R.style.dialogTheme;
	public static int dialog_theme = R.style.dialog_theme;

}
