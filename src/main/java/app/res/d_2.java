/*
 * Holds a single color resource id, R.color.d_i, in a static field.
 */
package app.res;

public abstract class d_2 {

	public static int i = R.color.d_i;

}
