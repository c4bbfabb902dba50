package res;

public abstract class LayoutIds {

	public static int activity_offline_game = R.layout.activity_offline_game;
	public static int dialog_result = R.layout.dialog_result;

	public static int deleteDialog = R.layout.dialog_close_screen;
	public static int videoItem = R.layout.row_saved_video;

}
