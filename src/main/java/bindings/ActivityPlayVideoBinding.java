/*
 * Holds the views of the template preview layout. The constructor looks each one up once by id in
 * the inflated root and keeps it in a public final field. DataBinderMapperImpl creates this
 * binding when DataBindingUtil inflates activity_play_video, and ViewOnlyBinding supplies the
 * empty binding pass. findViewById returns null for an id that the layout lacks, so any of these
 * fields can be null in that case.
 */
package bindings;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.google.android.exoplayer2.ui.PlayerView;

import res.R;

/** Binding of activity_play_video: the template preview screen. */
public class ActivityPlayVideoBinding extends ViewOnlyBinding {
    public final ImageView btnBack;
    public final TextView btnCreate;
    public final TextView btnCreatePremium;
    public final ImageView btnFavorite;
    public final ImageView btnSave;
    public final ImageView btnShare;
    public final ConstraintLayout constraintLayout;
    public final ImageView imgPlay;
    /**
     * This field is a holder for two views, not a view itself.
     */
    public final NoInternet layoutNoInternet;
    public final LinearLayout layoutPremium;
    public final FrameLayout layoutVideoTouch;
    public final PlayerView playerView;
    public final ProgressBar progressLoading;
    public final FrameLayout videoFrame;

    /** The no-internet panel with its retry button. */
    public static final class NoInternet {
        public final LinearLayout containerNoInternet;
        public final TextView btnRetry;

        /**
         * Both views are searched in the whole screen root, not inside a panel container, so their
         * ids must be unique in that layout.
         */
        NoInternet(View root) {
            containerNoInternet = root.findViewById(R.id.container_no_internet);
            btnRetry = root.findViewById(R.id.btn_retry);
        }
    }

    public ActivityPlayVideoBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
        btnBack = root.findViewById(R.id.btn_back);
        btnCreate = root.findViewById(R.id.btn_create);
        btnCreatePremium = root.findViewById(R.id.btn_create_premium);
        btnFavorite = root.findViewById(R.id.btn_favorite);
        btnSave = root.findViewById(R.id.btn_save);
        btnShare = root.findViewById(R.id.btn_share);
        constraintLayout = root.findViewById(R.id.constraint_layout);
        imgPlay = root.findViewById(R.id.img_play);
        // The same root is passed to the panel, so its lookups run over the whole layout.
        layoutNoInternet = new NoInternet(root);
        layoutPremium = root.findViewById(R.id.layout_premium);
        layoutVideoTouch = root.findViewById(R.id.layout_video_touch);
        playerView = root.findViewById(R.id.player_view);
        progressLoading = root.findViewById(R.id.progress_loading);
        videoFrame = root.findViewById(R.id.video_frame);
    }
}
