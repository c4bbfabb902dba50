/*
 * Holds three raw resource ids.
 */
package res;

public abstract class Raw {

	/**
	 * This is the same sound as RawIds.clickSound.
	 */
	public static int clickSound = R.raw.click_sound;
	public static int favoriteSound = R.raw.favorite_sound;
	public static int successAnimation = R.raw.success_animation;

}
