/*
 * Presents a full-screen search dialog over LuvMainActivity or LuvVideoListByCatActivity. Category
 * JSON from the arguments fills a list that shows while the input is empty. Once text is typed,
 * that list hides and the host's searchArrayList is filtered by case-insensitive substring into
 * the suggestions list. Pressing the keyboard search action with non-empty text dismisses the
 * dialog. It then writes the query and a "SearchVid" marker into public fields on the host and
 * asks the host to show its interstitial ad. Every host-specific step tests the host's type with
 * instanceof.
 */
package app.screens;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.gson.Gson;
import com.welvanor.luv.luv_activity.LuvMainActivity;
import com.welvanor.luv.luv_activity.LuvVideoListByCatActivity;
import com.welvanor.luv.luv_globals.LuvGlobals;
import com.welvanor.luv.luv_model.LuvModelVideoCat;

import app.adapter2.SearchSuggestionAdapter;
import app.adapter2.VideoCategoryAdapter;
import app.databinding.SearchBindingBase;
import app.res.ColorIds;
import app.res.ColorRes;
import app.res.IdRes;
import app.res.StringRes;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.Objects;

public class SearchFragment extends DialogFragment {
    private SearchBindingBase binding;
    private Activity activity;
    /**
     * Filled once from the CategoryObject argument and handed to categoryAdapter, which is given
     * this same list.
     */
    private ArrayList categories = new ArrayList();
    private VideoCategoryAdapter categoryAdapter;
    private SearchSuggestionAdapter searchAdapter;

    /**
     * Returns true for the search action even when the input is empty, so the keyboard treats it
     * as handled and nothing else happens. Any other action returns false and falls through to
     * default handling.
     */
    private boolean onSearchAction(TextView textView, int actionId, KeyEvent keyEvent) {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            if (!this.binding.searchInput.getText().toString().equals("")) {
                Activity activity = this.activity;
                if (activity instanceof LuvMainActivity) {
                    // The binding field stays set after dismiss(), so the next lines can still
                    // read the input text.
                    dismiss();
                    ((LuvMainActivity) activity).strClickButton = "SearchVid";
                    ((LuvMainActivity) activity).strSearch = binding.searchInput.getText().toString();
                    ((LuvMainActivity) this.activity).showInterstitialAd();
                } else if (activity instanceof LuvVideoListByCatActivity) {
                    dismiss();
                    ((LuvVideoListByCatActivity) activity).mClickButton = "SearchVid";
                    ((LuvVideoListByCatActivity) activity).strSearch = binding.searchInput.getText().toString();
                    ((LuvVideoListByCatActivity) this.activity).showInterstitialAd();
                }
            }
            return true;
        }
        return false;
    }

    private void onClearClicked(View view) {
        LuvGlobals.playSound(activity, ColorRes.clickSound);
        // Setting empty text fires afterTextChanged with length 0, which hides this icon and shows
        // the category list again.
        binding.searchInput.setText("");
    }

    private void onCloseClicked(View view) {
        LuvGlobals.playSound(activity, ColorRes.clickSound);
        // Clearing first runs the text watcher's empty-input branch before the dialog closes.
        binding.searchInput.setText("");
        dismiss();
    }


    /**
     * Builds a fresh list of the host's suggestions that contain query, ignoring case, and passes
     * it with the query to the adapter. For example, query "Cat" matches "funny cats" because both
     * sides are lowercased. Null entries are skipped. With a host of any other type the list stays
     * empty.
     */
    private void filterSearchResults(String query) {

        ArrayList matches = new ArrayList();
        Activity activity = this.activity;
        if (activity instanceof LuvMainActivity) {
            Iterator<String> it = ((LuvMainActivity) activity).searchArrayList.iterator();
            while (it.hasNext()) {
                String suggestion = it.next();
                if (suggestion != null && suggestion.toLowerCase().contains(query.toLowerCase())) {
                    matches.add(suggestion);
                }
            }
        } else if (activity instanceof LuvVideoListByCatActivity) {
            Iterator<String> it = ((LuvVideoListByCatActivity) activity).searchArrayList.iterator();
            while (it.hasNext()) {
                String suggestion = it.next();
                if (suggestion != null && suggestion.toLowerCase().contains(query.toLowerCase())) {
                    matches.add(suggestion);
                }
            }
        }
        searchAdapter.updateList(matches, query);
    }

    @Override // androidx.fragment.app.DialogFragment
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // setStyle must run here, before the dialog is created, or the theme is not applied.
        setStyle(DialogFragment.STYLE_NORMAL, StringRes.searchTheme);
        // Lets the back press cancel the dialog.
        setCancelable(true);
    }

    @Override // androidx.fragment.app.Fragment
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // DialogFragment builds its dialog before onCreateView, so the window normally exists
        // here. The check skips styling when it does not.
        if (getDialog() != null && getDialog().getWindow() != null) {
            Window window = getDialog().getWindow();
            // setStatusBarColor only takes effect when the window draws the system bar
            // backgrounds.
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(getResources().getColor(ColorIds.statusBar));
        }

        // Opens the keyboard with the dialog. This throws if the dialog has no window.
        Objects.requireNonNull(getDialog().getWindow()).setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        binding = (SearchBindingBase) DataBindingUtil.inflate(layoutInflater, IdRes.fragmentSearch, viewGroup, false);
        // Kept for the handlers and filtering. Every later branch picks its behavior from this
        // host's type.
        activity = getActivity();
        // A null listener still marks the view clickable, so taps on the container are consumed
        // instead of passing through.
        binding.listContainer.setOnClickListener(null);
        binding.searchInput.requestFocus();
        // getArguments() must not be null. The fragment has to be created with an arguments
        // Bundle, even one without CategoryObject.
        String categoriesJson = getArguments().getString("CategoryObject");
        if (categoriesJson != null && !categoriesJson.isEmpty()) {
            Gson gson = new Gson();
            try {
                // Malformed or "null" JSON throws inside the try, and the exception is swallowed.
                // categories then stays empty and the category list shows nothing.
                this.categories.addAll(new ArrayList(Arrays.asList(gson.fromJson(categoriesJson, LuvModelVideoCat[].class))));
            } catch (Exception unused) {
            }
        }
        this.categoryAdapter = new VideoCategoryAdapter(this.categories, this.activity);
        Activity activity = this.activity;
        if (activity instanceof LuvMainActivity) {
            searchAdapter = new SearchSuggestionAdapter(((LuvMainActivity) activity).searchArrayList, activity);
        } else if (activity instanceof LuvVideoListByCatActivity) {
            searchAdapter = new SearchSuggestionAdapter(((LuvVideoListByCatActivity) activity).searchArrayList, activity);
        }
        // Each RecyclerView needs its own LayoutManager; one instance cannot serve two lists.
        LinearLayoutManager historyLayoutManager = new LinearLayoutManager(this.activity);
        LinearLayoutManager resultsLayoutManager = new LinearLayoutManager(this.activity);
        binding.historyList.setLayoutManager(historyLayoutManager);
        binding.resultsList.setLayoutManager(resultsLayoutManager);
        binding.historyList.setAdapter(this.categoryAdapter);
        binding.resultsList.setAdapter(this.searchAdapter);
        binding.searchInput.addTextChangedListener(new TextWatcher() { // from class: app.screens.SearchFragment.1
            @Override // android.text.TextWatcher
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
            }

            @Override // android.text.TextWatcher
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
            }

            @Override // android.text.TextWatcher
            public void afterTextChanged(Editable editable) {
                // Non-empty text shows the clear icon, hides the categories and filters. Empty
                // text reverses both views and leaves the last suggestions as they were.
                if (editable.length() > 0) {
                    SearchFragment.this.binding.searchIcon.setVisibility(View.VISIBLE);
                    SearchFragment.this.binding.listContainer.setVisibility(View.GONE);
                    SearchFragment.this.filterSearchResults(editable.toString());
                    return;
                }
                SearchFragment.this.binding.searchIcon.setVisibility(View.GONE);
                SearchFragment.this.binding.listContainer.setVisibility(View.VISIBLE);
            }
        });
        // The keyboard action goes to onSearchAction; the icon clears the text, and the clear
        // button clears and closes.
        binding.searchInput.setOnEditorActionListener((view, actionId, keyEvent) -> onSearchAction(view, actionId, keyEvent));
        binding.searchIcon.setOnClickListener(view -> onClearClicked(view));
        binding.clearButton.setOnClickListener(view -> onCloseClicked(view));

        return binding.getRoot();
    }

    @Override // androidx.fragment.app.DialogFragment, android.content.DialogInterface.OnDismissListener
    public void onDismiss(DialogInterface dialogInterface) {
        super.onDismiss(dialogInterface);
    }
}
