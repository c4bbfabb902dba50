/*
 * Gives callers typed, public handles to the views of a card item layout, so code can reach each
 * view without a findViewById lookup. A concrete subclass such as CardItemBinding finds and casts
 * the views, then passes them to the protected constructor, which stores each one in a final
 * field. Because the fields are final, a binding keeps the same view objects for its whole life.
 * The rebind cycle lives in ViewDataBinding and the subclass.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;

public abstract class AbstractCardItemBinding extends ViewDataBinding
{

    public final LinearLayout layoutRoot;
    public final RelativeLayout panelContent;
    public final ImageView iconFirst;
    public final ImageView iconSecond;
    public final ImageView iconThird;
    public final LinearLayout containerBody;
    public final CardView cardPreview;
    public final LottieAnimationView animLoading;
    public final ProgressBar progressBar;
    public final TextView textTitle;
    public final TextView textSubtitle;
    public final TextView textDetail;

    /**
     * Same-typed parameters, such as the three ImageViews, are matched only by position, so a
     * caller that swaps two of them binds the wrong view without any error.
     */
    protected AbstractCardItemBinding(
        final Object bindingComponent
        , final View root
        , final int localFieldCount
        , final LinearLayout layoutRoot
        , final RelativeLayout panelContent
        , final ImageView iconFirst
        , final ImageView iconSecond
        , final ImageView iconThird
        , final LinearLayout containerBody
        , final CardView cardPreview
        , final LottieAnimationView animLoading
        , final ProgressBar progressBar
        , final TextView textTitle
        , final TextView textSubtitle
        , final TextView textDetail
    ) {
        super(bindingComponent, root, localFieldCount);
        this.layoutRoot = layoutRoot;
        this.panelContent = panelContent;
        this.iconFirst = iconFirst;
        this.iconSecond = iconSecond;
        this.iconThird = iconThird;
        this.containerBody = containerBody;
        this.cardPreview = cardPreview;
        this.animLoading = animLoading;
        this.progressBar = progressBar;
        this.textTitle = textTitle;
        this.textSubtitle = textSubtitle;
        this.textDetail = textDetail;
    }

}
