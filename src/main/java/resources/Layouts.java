/*
 * Gives R.layout.fragment_category and R.layout.df_video_play the static names home_base and
 * lottie_slider.
 */
package resources;

import res.R;

public abstract class Layouts {

	public static int home_base = R.layout.fragment_category;
	public static int lottie_slider = R.layout.df_video_play;

}
