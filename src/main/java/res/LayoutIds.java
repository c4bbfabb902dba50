package res;

public abstract class LayoutIds {

	public static int activity_offline_game = R.layout.activity_offline_game;
	public static int dialog_result = R.layout.dialog_result;

	public static int activity_select_videos = R.layout.activity_gallery_video;
	public static int dialog_quit = R.layout.dialog_exit_screen;

}
