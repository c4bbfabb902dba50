/*
 * Holds fixed public references to the views of a date and time picker: two FrameLayouts, four
 * LinearLayout containers, a ProgressBar and three TextViews. A subclass constructor supplies
 * every view, and the localFieldCount it passes goes straight to ViewDataBinding. After
 * construction the references cannot change.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class DateTimePickerLayout extends ViewDataBinding {

	public final FrameLayout pickerFrame;
	public final FrameLayout timeFrame;
	public final LinearLayout dateContainer;
	public final LinearLayout timeContainer;
	public final LinearLayout pickerContainer;
	public final LinearLayout buttonContainer;
	public final ProgressBar progressBar;
	public final TextView titleText;
	public final TextView dateText;
	public final TextView timeText;

	/**
	 * Arguments are positional and many share a type, such as the two FrameLayouts and the four
	 * LinearLayouts. Swapping them still compiles but points fields at the wrong views, so keep
	 * their order matched to the subclass's casts.
	 */
	protected DateTimePickerLayout(Object bindingComponent, View root,
																 int localFieldCount
			, final FrameLayout pickerFrame
			, final FrameLayout timeFrame
			, final LinearLayout dateContainer
			, final LinearLayout timeContainer
			, final LinearLayout pickerContainer
			, final LinearLayout buttonContainer
			, final ProgressBar progressBar
			, final TextView titleText
			, final TextView dateText
			, final TextView timeText
	) {
		super(bindingComponent, root, localFieldCount);
		this.pickerFrame = pickerFrame;
		this.timeFrame = timeFrame;
		this.dateContainer = dateContainer;
		this.timeContainer = timeContainer;
		this.pickerContainer = pickerContainer;
		this.buttonContainer = buttonContainer;
		this.progressBar = progressBar;
		this.titleText = titleText;
		this.dateText = dateText;
		this.timeText = timeText;
	}

}
