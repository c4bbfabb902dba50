/*
 * Holds layout ids whose field names differ from their files.
 */
package res;

public abstract class LayoutRes {

	/**
	 * Both fields give dialog_exit_screen.
	 */
	public static int gridItem = R.layout.dialog_exit_screen;
	public static int grid_item = R.layout.dialog_exit_screen;
	/**
	 * This is the same layout as LayoutIds.dialogReward.
	 */
	public static int lottie_layout = R.layout.dialog_success_reward;
	public static int rating = R.layout.dialog_layout_ratting;
	public static int videoPlayer = R.layout.split_video_activity;
	public static int video_player_4 = R.layout.activity_video_preview;

}
