/*
 * Holds R.raw.click in a static field named click.
 */
package resources;

import res.R;

public abstract class Sounds {

	public static int click = R.raw.click;

}
