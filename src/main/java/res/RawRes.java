/*
 * Holds two raw resource ids.
 */
package res;

public abstract class RawRes {

	public static int awesome = R.raw.awesome;
	/**
	 * This is the same resource as ClickIds.click.
	 */
	public static int click = R.raw.click;

}
