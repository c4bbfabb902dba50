/*
 * Holds R.style.full_screen_dialog in a static field of the same name.
 */
package resources;

import res.R;

public abstract class Styles {

	public static int full_screen_dialog = R.style.full_screen_dialog;

}
