/*
 * Shows one preloaded native ad inside a fragment, or a fallback layout when none was handed in.
 * onViewCreated registers each child view of the binding as an asset view of the NativeAdView and
 * fixes the card's aspect ratio. It then either fills those views through populateAdView and shows
 * the ad container, or hides the container and shows the middle layout. populateAdView writes each
 * ad asset into its registered view and hides views whose asset is null; setTruncatedText limits
 * the body to two lines.
 */
package app.screens;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;

import app.databinding.NativeAdBinding;
import app.res.ColorIds;
import app.res.IdRes;

public class NativeAdFragment extends Fragment {

    /**
     * Created in onCreateView and read in onViewCreated, so it is null until the view exists.
     */
    NativeAdBinding binding;

    /**
     * Null when the no-argument constructor was used, for example when the framework recreates the
     * fragment; onViewCreated then shows the fallback layout instead of the ad.
     */
    NativeAd nativeAd;
    Context context;

    public NativeAdFragment(){}

    public NativeAdFragment(NativeAd loadedNativeAd, Context context) {
        this.nativeAd = loadedNativeAd;
        this.context = context;
    }

    // Cuts the text after the second line and appends a styled " ..."
    private void setTruncatedText(TextView textView, String text) {
        textView.setText(text);
        textView.setTextColor(ContextCompat.getColor(getContext(), ColorIds.adBodyText));

        // Posting defers the trim until after layout, when getLineCount and getLayout describe the
        // full text just set; read at once they could still reflect the old text or no layout at
        // all.
        textView.post(new Runnable() {
            @Override
            public void run() {
                try {
                    // The suffix is four characters long, drawn in the body text color and in bold
                    // italic.
                    SpannableStringBuilder moreStringBuilder = new SpannableStringBuilder( " ...");
                    moreStringBuilder.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getContext(), ColorIds.adBodyText)), 0, moreStringBuilder.length(), 0);
                    moreStringBuilder.setSpan(new StyleSpan(Typeface.BOLD_ITALIC), 0,
                            moreStringBuilder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                    int endPos2Lines = 1;
                    // Only text longer than two lines is cut; one or two lines keep the full text.
                    if (textView.getLineCount() > 2){
                        // getLineEnd(1) is the character offset just past the second line.
                        endPos2Lines = textView.getLayout().getLineEnd(1);
                        // Four characters are dropped so that the four-character suffix ends where
                        // the second line ended. Example: a second line ending at offset 80 keeps
                        // characters 0 to 75, then adds the suffix, giving 80 in all. An end of 5
                        // or less is kept whole.
                        if (endPos2Lines > 5){
                            endPos2Lines = endPos2Lines - 4;
                        }
                        SpannableStringBuilder finalText = new SpannableStringBuilder();
                        // The cut is taken from the view's current text, which at this point is
                        // the full string set above.
                        finalText.append(new SpannableString(textView.getText().toString().substring(0, endPos2Lines)));
                        finalText.append(moreStringBuilder);
                        textView.setText(finalText, TextView.BufferType.SPANNABLE);

                    }else if (textView.getLineCount() < 2){
                        textView.setText(text);
                        textView.setText(text);
                    }else{
                        textView.setText(text);
                        textView.setText(text);
                    }

                } catch (Exception e) {
                }
            }
        });

    }

    /**
     * The headline and call to action are always written; every other asset is written only when
     * present, and its view is hidden otherwise. The view getters return what onViewCreated
     * registered, so this must run after that. An exception at any step ends the method, leaving
     * later assets unset and setNativeAd uncalled.
     */
    private void populateAdView(NativeAd nativeAd, NativeAdView adView) {
        try {
            ((TextView) adView.getHeadlineView()).setText(nativeAd.getHeadline());
            ((Button) adView.getCallToActionView()).setText(nativeAd.getCallToAction());

            // The body view is only ever made visible here; with no body text it keeps the
            // visibility the layout gives it.
            if (nativeAd.getBody() != null && adView.getBodyView() != null) {

                setTruncatedText((TextView) adView.getBodyView(), nativeAd.getBody());
                adView.getBodyView().setVisibility(View.VISIBLE);
            }

            NativeAd.Image icon = nativeAd.getIcon();
            if (nativeAd.getMediaContent() != null) {
                adView.getMediaView().setMediaContent(nativeAd.getMediaContent());
            }

            if (icon == null) {
                adView.getIconView().setVisibility(View.GONE);
            } else {
                ((ImageView) adView.getIconView()).setImageDrawable(icon.getDrawable());
                adView.getIconView().setVisibility(View.VISIBLE);
            }
            if (nativeAd.getPrice() == null) {
                adView.getPriceView().setVisibility(View.GONE);
            } else {
                adView.getPriceView().setVisibility(View.VISIBLE);
                ((TextView) adView.getPriceView()).setText(nativeAd.getPrice());
            }

            if (nativeAd.getStore() == null) {
                adView.getStoreView().setVisibility(View.GONE);
            } else {
                adView.getStoreView().setVisibility(View.VISIBLE);
                ((TextView) adView.getStoreView()).setText(nativeAd.getStore());
            }

            if (nativeAd.getStarRating() == null) {
                adView.getStarRatingView().setVisibility(View.GONE);
            } else {
                ((RatingBar) adView.getStarRatingView()).setRating(Float.parseFloat((nativeAd.getStarRating()  + "")));
                adView.getStarRatingView().setVisibility(View.VISIBLE);
            }

            if (nativeAd.getAdvertiser() == null) {
                adView.getAdvertiserView().setVisibility(View.GONE);
            } else {
                ((TextView) adView.getAdvertiserView()).setText(nativeAd.getAdvertiser());
                adView.getAdvertiserView().setVisibility(View.VISIBLE);
            }
            // Binding the ad to its view comes last, once every asset view holds its value.
            adView.setNativeAd(nativeAd);
        } catch (Exception ignore) {
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, IdRes.fragmentNativeAd, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Asset views must be registered before populateAdView, whose getters would otherwise
        // return null.
        binding.nativeAdView.setMediaView(binding.mediaView);
        binding.nativeAdView.setHeadlineView(binding.headlineText);
        binding.nativeAdView.setBodyView(binding.bodyText);
        binding.nativeAdView.setCallToActionView(binding.callToActionButton);
        binding.nativeAdView.setIconView(binding.imageView);
        binding.nativeAdView.setPriceView(binding.priceText);
        binding.nativeAdView.setStarRatingView(binding.ratingBar);
        binding.nativeAdView.setStoreView(binding.titleText);
        binding.nativeAdView.setAdvertiserView(binding.advertiserText);

        // The layout's current constraints are cloned and reapplied with a 720:1280
        // width-to-height ratio, so the card becomes a portrait box whose height follows its
        // width.
        ConstraintSet set = new ConstraintSet();
        set.clone(binding.contentLayout);
        set.setDimensionRatio(binding.cardView.getId(), "720:1280");
        set.applyTo(binding.contentLayout);

        if (nativeAd != null) {
            populateAdView(nativeAd, binding.nativeAdView);
            binding.adContainer.setVisibility(View.VISIBLE);
            binding.middleLayout.setVisibility(View.GONE);
        }else{
            binding.adContainer.setVisibility(View.GONE);
            binding.middleLayout.setVisibility(View.VISIBLE);
        }
    }
}
