/*
 * Static, non-final aliases of three R.font resource ids under shorter field names.
 */
package app.res;

public abstract class FontIds {

	public static int appFont = R.font.app_font;
	public static int searchFont = R.font.search_font;
	public static int titleFont = R.font.title_font;

}
