package app.status;

import androidx.recyclerview.widget.DefaultItemAnimator;

/**
 * Animates added and removed songs; a changed row is redrawn in place, without a cross-fade.
 */
public class SongItemAnimator extends DefaultItemAnimator {
    public SongItemAnimator() {
        setSupportsChangeAnimations(false);
    }
}
