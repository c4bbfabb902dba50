package app.res;

/**
 * Each value must match the id the resource table gives that string.
 */
public abstract class StringRes {

	public static int resStringA = 2132017493;
	public static int resStringB = 2132017494;
	public static int resStringC = 2132017495;
	public static int resStringD = 2132017530;
	public static int resStringE = 2132017553;
	public static int resStringF = 2132017568;
	public static int resStringG = 2132017587;
	public static int resStringH = 2132018419;

}
