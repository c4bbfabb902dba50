/*
 * Holds fixed public references to an ImageView, a LinearLayout and two TextViews. A subclass
 * constructor supplies them, along with the localFieldCount that ViewDataBinding uses to size its
 * per-field observer storage.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class ImageTextLayout extends ViewDataBinding {

	public final ImageView thumbnailImage;
	public final LinearLayout contentContainer;
	public final TextView titleText;
	public final TextView subtitleText;

	protected ImageTextLayout(Object bindingComponent, View root,
														int localFieldCount
			, final ImageView thumbnailImage
			, final LinearLayout contentContainer
			, final TextView titleText
			, final TextView subtitleText
	) {
		super(bindingComponent, root, localFieldCount);
		this.thumbnailImage = thumbnailImage;
		this.contentContainer = contentContainer;
		this.titleText = titleText;
		this.subtitleText = subtitleText;
	}

}
