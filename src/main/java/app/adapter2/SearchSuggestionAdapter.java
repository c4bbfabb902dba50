/*
 * Shows suggestion strings and turns a tap into a search on whichever screen hosts the list.
 * updateList swaps in a new list and query and redraws every row; binding then bolds that query.
 * The tap handler reads the suggestion from the current list by adapter position. It then sets the
 * host's search fields before calling the host's methods. A host of any other type gets only the
 * tap sound.
 */
package app.adapter2;

import android.app.Activity;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.welvanor.luv.luv_activity.LuvMainActivity;
import com.welvanor.luv.luv_activity.LuvSearchActivity;
import com.welvanor.luv.luv_activity.LuvVideoListByCatActivity;
import com.welvanor.luv.luv_globals.LuvGlobals;

import java.util.ArrayList;

import app.databinding.ImageTextBinding;
import res.Layouts;
import res.RawIds;

/**
 * Search suggestions, with the typed text in bold. A tap searches for the suggestion: on the
 * search screen at once, from the home or category screen through their "SearchVid" click (after
 * their interstitial), which opens the search screen.
 */
public class SearchSuggestionAdapter extends RecyclerView.Adapter<SearchSuggestionAdapter.ViewHolder> {
    private ArrayList suggestions;
    /**
     * Starts empty, so nothing is bolded until updateList supplies a query.
     */
    private String query = "";
    private final Activity activity;

    public SearchSuggestionAdapter(ArrayList<String> suggestions, Activity activity) {
        this.suggestions = suggestions;
        this.activity = activity;
    }

    /**
     * The list is replaced, not copied. It is a raw ArrayList, and binding and tapping cast each
     * entry to String.
     */
    public void updateList(ArrayList suggestions, String query) {
        this.suggestions = suggestions;
        this.query = query;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ImageTextBinding binding = DataBindingUtil.inflate(LayoutInflater.from(activity), Layouts.row_layout_trending_search, parent, false);
        return new ViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        String text = (String) suggestions.get(position);
        SpannableString label = new SpannableString(text);
        // Matching ignores case, but the span uses the query's length at the found index. For
        // example, text "Love Songs" with query "song" finds 5 and bolds characters 5 to 9,
        // "Song". An empty query skips the search, since indexOf("") would return 0 and bold
        // nothing useful.
        int start = query.isEmpty() ? -1 : text.toLowerCase().indexOf(query.toLowerCase());
        if (start >= 0) {
            label.setSpan(new StyleSpan(Typeface.BOLD), start, start + query.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        holder.binding.label.setText(label);
    }

    @Override
    public int getItemCount() {
        return suggestions.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        final ImageTextBinding binding;

        ViewHolder(ImageTextBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            binding.getRoot().setOnClickListener(v -> onSuggestionClick());
        }

        private void onSuggestionClick() {
            // Checked before the sound, so a stale tap does nothing at all.
            if (getBindingAdapterPosition() == RecyclerView.NO_POSITION) return;
            LuvGlobals.playSound(activity, RawIds.tap);
            String text = (String) suggestions.get(getBindingAdapterPosition());
            // On the search screen the suggestion replaces the search text and the list is reset
            // there, with no interstitial.
            if (activity instanceof LuvSearchActivity) {
                LuvSearchActivity host = (LuvSearchActivity) activity;
                host.searchText = text;
                host.setSearchText();
                host.resetList();
            } else if (activity instanceof LuvMainActivity) {
                LuvMainActivity host = (LuvMainActivity) activity;
                // On the home and category screens, closeSearch runs first. The click tag and
                // search text are then stored before showInterstitialAd. The two hosts name the
                // tag field differently, mClickButton here versus strClickButton.
                host.closeSearch();
                host.strClickButton = "SearchVid";
                host.strSearch = text;
                host.showInterstitialAd();
            } else if (activity instanceof LuvVideoListByCatActivity) {
                LuvVideoListByCatActivity host = (LuvVideoListByCatActivity) activity;
                host.closeSearch();
                host.mClickButton = "SearchVid";
                host.strSearch = text;
                host.showInterstitialAd();
            }
        }
    }
}
