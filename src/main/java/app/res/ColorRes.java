/*
 * Keeps int resource ids as reassignable static fields: five fixed numbers, plus four copied from
 * R when the class first initializes, one of them a raw resource rather than a color.
 */
package app.res;

public abstract class ColorRes {

	public static int resColorA = 2131886080;
	public static int resColorB = 2131886084;
	public static int resColorC = 2131886137;
	public static int resColorD = 2131886141;
	public static int resColorE = 2131886142;

	// Named resources the code reads
	public static int clickSound = R.raw.click_sound;
	public static int theme_black_10 = R.color.theme_black_10;
	public static int theme_note_color = R.color.theme_note_color;
	public static int theme_success_color = R.color.theme_success_color;

}
