/*
 * Keeps a FrameLayout and three AppCompatTextView labels as public final fields, filled once from
 * the constructor by a subclass that has already located the views. localFieldCount is passed
 * unchanged to ViewDataBinding.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

public abstract class CounterBindingBase extends ViewDataBinding {

    // views
    public final FrameLayout frameContainer;
    public final AppCompatTextView titleLabel;
    public final AppCompatTextView subtitleLabel;
    public final AppCompatTextView footerLabel;

    /**
     * Three parameters are AppCompatTextView, so the compiler cannot catch a mix-up between the
     * title, subtitle and footer labels; only position tells them apart.
     */
    protected CounterBindingBase(Object bindingComponent, View root , int localFieldCount
        , FrameLayout frameContainer
        , AppCompatTextView titleLabel
        , AppCompatTextView subtitleLabel
        , AppCompatTextView footerLabel
        ) {

        super(bindingComponent, root, localFieldCount);
        this.frameContainer = frameContainer;
        this.titleLabel = titleLabel;
        this.subtitleLabel = subtitleLabel;
        this.footerLabel = footerLabel;
    }

}
