/*
 * Holds R.style.dialogTheme and R.style.progressDialogTheme in public static fields, under the
 * same names.
 */
package res;

public abstract class Styles {

	public static int dialogTheme = R.style.dialogTheme;
	public static int progressDialogTheme = R.style.progressDialogTheme;

}
