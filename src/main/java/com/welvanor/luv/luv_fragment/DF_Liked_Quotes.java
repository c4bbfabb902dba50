/*
 * Shows a full-screen dialog with a horizontal list of quotes that snaps one item to the centre at
 * a time. It opens on the position given in its arguments. The arguments ScrollPos, mainurl and
 * quotelist feed ThemeAdapter. When scrolling stops, it records the snapped item as current and
 * the one before it as previous. Each scroll event calls the LoadMoreListener from its creator,
 * which decides whether to fetch more. Fetched items come back through appendQuotes.
 */
package com.welvanor.luv.luv_fragment;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SnapHelper;
import androidx.recyclerview.widget.PagerSnapHelper;

import app.adapter2.ThemeAdapter;
import app.databinding.AbstractToolbarListBinding;
import app.res.ColorRes;
import app.res.IdRes;
import app.res.StringRes;
import helper.EndlessScrollListener;
import app.status.SongItemAnimator;

import com.welvanor.luv.luv_globals.LuvGlobals;

import java.util.ArrayList;

public class DF_Liked_Quotes extends DialogFragment {

    public AbstractToolbarListBinding binding;
    public ThemeAdapter adapter;
    public int currentPosition = 0;
    public int previousPosition = 0;
    String mainUrl;
    int scrollPos = 0;
    ArrayList quoteList;
    private Activity activity;
    /**
     * Null when the no-argument constructor is used, for example when the system recreates the
     * fragment. Scrolling then requests nothing.
     */
    QuotesListFragment.LoadMoreListener listener;


    public DF_Liked_Quotes() {
    }

    public DF_Liked_Quotes(QuotesListFragment.LoadMoreListener listener) {
        this.listener = listener;

    }


    private void onBackClicked(View v) {
        LuvGlobals.playSound(activity, ColorRes.resColorB);
        activity.onBackPressed();
    }

    private void onCloseClicked(View v) {
        LuvGlobals.playSound(activity, ColorRes.resColorB);
        dismiss();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_FRAME, StringRes.resStringF);
        // Inflated in onCreate with no parent, so onCreateView only wires the views and returns
        // the root.
        binding = (AbstractToolbarListBinding) DataBindingUtil.inflate(LayoutInflater.from(getContext()),
                IdRes.resLowF0, null, false);

        activity = getActivity();
        if (getDialog() != null) {
            if (getDialog().getWindow() != null) {
                getDialog().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE |
                        WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
                getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        binding.imageIcon.setOnClickListener(this::onBackClicked);

        Bundle bundle = getArguments();
        // Arguments are required; QuotesListFragment sets them before calling show.
        scrollPos = bundle.getInt("ScrollPos");
        mainUrl = bundle.getString("mainurl");
        quoteList = (ArrayList) bundle.getSerializable("quotelist");

        // Both start on the opening item, so the first idle scroll records only a real move.
        currentPosition = previousPosition = scrollPos;

        Window window = getDialog().getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.BLACK);
        View decor = window.getDecorView();
        // Clearing the light-status-bar flag keeps the status bar icons light against the black
        // bar.
        decor.setSystemUiVisibility(decor.getSystemUiVisibility() & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);

        LinearLayoutManager layoutManager = new WrapContentLinearLayoutManager(activity, RecyclerView.HORIZONTAL, false);
        adapter = new ThemeAdapter(mainUrl, quoteList, activity);
        SnapHelper snapHelper = new PagerSnapHelper();
        snapHelper.attachToRecyclerView(binding.listItems);
        binding.listItems.setLayoutManager(layoutManager);

        if (adapter != null) {
            binding.listItems.setAdapter(adapter);
        }
        binding.listItems.setItemAnimator(new SongItemAnimator());
        EndlessScrollListener scrollListener = new EndlessScrollListener(layoutManager) {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                // The snapped center item is read only once scrolling has stopped.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    View centerView = snapHelper.findSnapView(layoutManager);

                    // Example: a move from item 4 to item 5 sets previous to 4 and current to 5;
                    // settling on 5 again changes nothing.
                    if (currentPosition != layoutManager.getPosition(centerView)) {
                        previousPosition = currentPosition;
                        currentPosition = layoutManager.getPosition(centerView);
                        Log.d("AdViewHolder_id", "current " + currentPosition);
                        Log.d("AdViewHolder_id", "previousPosition " + previousPosition);
                    }
                }
            }

            // Runs on every scroll step, not only near the end. The listener's isLoading and
            // hasMore checks in QuotesListFragment keep fetches from overlapping.
            @Override
            public void onScrolled(int dx, int dy, RecyclerView view) {
                if (listener != null) {
                    listener.onLoadMore();
                }
            }
        };
        binding.listItems.addOnScrollListener(scrollListener);

        if (adapter.getItemCount() > 0) {
            binding.listItems.scrollToPosition(scrollPos);
        }

        // Replaces the onBackClicked listener set at the top of this method, so a tap on the icon
        // dismisses only this dialog.
        binding.imageIcon.setOnClickListener(this::onCloseClicked);


        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
    }

    /**
     * Adds the items after the existing ones and announces only that range. Example: with 20
     * items, 20 more are announced as inserted at 20, count 20. quoteList is set in onCreateView,
     * so this works only after the view has been created.
     */
    public void appendQuotes(ArrayList quotes) {
        int start = quoteList.size();
        quoteList.addAll(quotes);
        if (adapter != null) {
            adapter.notifyItemRangeInserted(start, quotes.size());
        }
    }

    // Ignores the IndexOutOfBoundsException RecyclerView can throw when the data changes during layout
    public static class WrapContentLinearLayoutManager extends LinearLayoutManager {
        public WrapContentLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
            super(context, orientation, reverseLayout);
        }

        @Override
        public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
            try {
                super.onLayoutChildren(recycler, state);
            } catch (IndexOutOfBoundsException e) {
                Log.e("Error", "IndexOutOfBoundsException in RecyclerView happens");
            }
        }
    }
}
