/*
 * Aliases two R.layout ids under field names that differ from the layouts' own names.
 */
package app.res;

public abstract class LayoutRes {

	public static int activity_video_to_audio = R.layout.video_audio_activity;
	public static int dialog_cancel_split = R.layout.dialog_exit_screen;

}
