/*
 * Holds layout ids for screens, rows and dialogs. A field name need not match its file name, so
 * the layout that gets inflated is always the one on the right of each line.
 */
package res;

public abstract class LayoutIds {

	public static int activity_offline_game = R.layout.activity_offline_game;
	public static int dialog_result = R.layout.dialog_result;
	public static int activityVideoMaking = R.layout.activity_video_making;
	public static int albumItem = R.layout.row_layout_gallery_albums;
	public static int dialogAudioRange = R.layout.dialog_layout_edit_music;
	/**
	 * This resolves to the same layout file as dialog_quit below, and as LayoutRes.gridItem and
	 * grid_item.
	 */
	public static int dialogConfirm = R.layout.dialog_exit_screen;
	public static int dialogMusicOptions = R.layout.dialog_layout_change_music;
	public static int dialogReward = R.layout.dialog_success_reward;
	public static int dialogWatermark = R.layout.dialog_layout_remove_water_mark_ask;
	public static int songItem = R.layout.row_layout_song_list;
	/**
	 * These three row fields point at separately named layouts, so any change belongs in the file
	 * named on the right.
	 */
	public static int card_list = R.layout.row_fork_main_item;
	public static int lottie_card = R.layout.row_layout_video_list;
	public static int image_grid = R.layout.row_layout_liked_quotes;
	public static int sortDialog = R.layout.dialog_layout_sortby_list;
	public static int templateList = R.layout.fragment_category;
	public static int date_time_picker_layout = R.layout.dialog_download_file;

	public static int activity_select_videos = R.layout.activity_gallery_video;
	/**
	 * This is the same resource as dialogConfirm above, so editing that layout changes both
	 * dialogs.
	 */
	public static int dialog_quit = R.layout.dialog_exit_screen;

	public static int deleteDialog = R.layout.dialog_close_screen;
	public static int videoItem = R.layout.row_saved_video;

}
