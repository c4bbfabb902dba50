/*
 * Holds one reassignable static int resource id, fixed as a literal.
 */
package app.res;

public abstract class ExtraRes {

	public static int resExtra = 2132148231;

}
