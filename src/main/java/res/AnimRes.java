/*
 * Holds two animation ids. Its shake field is the same resource as AnimIds.shake.
 */
package res;

public abstract class AnimRes {

	public static int overlayFadeIn = R.anim.overlay_fade_in;
	public static int shake = R.anim.shake;

}
