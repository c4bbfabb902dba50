/*
 * Keeps a card, three images and a caption text of an image row as public final fields, each
 * assigned once from the constructor.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

public abstract class ImageRowBindingBase extends ViewDataBinding {

    @NonNull
    public final CardView cardRoot;
    @NonNull
    public final ImageView imageOne;
    @NonNull
    public final ImageView imageTwo;
    @NonNull
    public final ImageView imageThree;
    @NonNull
    public final TextView textCaption;

    /**
     * The three ImageView parameters share a type, so imageOne, imageTwo and imageThree are told
     * apart only by argument position; swapping them still compiles.
     */
    protected ImageRowBindingBase(@NonNull Object _bindingComponent, @NonNull View _root,
                                  int _localFieldCount, @NonNull CardView cardRoot,
                                  @NonNull ImageView imageOne, @NonNull ImageView imageTwo, @NonNull ImageView imageThree,
                                  @NonNull TextView textCaption) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cardRoot = cardRoot;
        this.imageOne = imageOne;
        this.imageTwo = imageTwo;
        this.imageThree = imageThree;
        this.textCaption = textCaption;
    }

}
