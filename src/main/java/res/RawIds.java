/*
 * Holds eight raw resource ids, all separate files.
 */
package res;

public abstract class RawIds {

	public static int button_press_tick = R.raw.button_press_tick;
	public static int button_sound = R.raw.button_sound;
	/**
	 * These two repeat ids already held by ClickIds, RawRes and Raw.
	 */
	public static int click = R.raw.click;
	public static int clickSound = R.raw.click_sound;
	public static int rewardAnimation = R.raw.reward_animation;
	public static int shareClick = R.raw.share_click;
	public static int tap = R.raw.tap;
	public static int tap_sound = R.raw.tap_sound;

}
