/*
 * Holds the shake animation's resource id from res.R as a static int.
 */
package res;

public abstract class AnimIds {

	public static int shake = R.anim.shake;

}
