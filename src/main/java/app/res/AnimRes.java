/*
 * Exposes the shake and warning animation resource ids as settable static fields.
 */
package app.res;

public abstract class AnimRes {

	public static int shake = R.anim.shake;
	public static int warning = R.anim.warning;

}
