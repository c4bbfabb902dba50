/*
 * Holds one raw sound id, the same resource as RawIds.click and RawRes.click.
 */
package res;

public abstract class ClickIds {

	public static int click = R.raw.click;

}
