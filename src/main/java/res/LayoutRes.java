package res;

public abstract class LayoutRes {

	public static int gridItem = R.layout.dialog_exit_screen;
	public static int videoPlayer = R.layout.split_video_activity;

}
