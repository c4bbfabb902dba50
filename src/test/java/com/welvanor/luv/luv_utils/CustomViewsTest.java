/*
 * Drives the app's custom range bar and seek bars with synthetic touch drags and records every
 * listener call in one list. Each test lays the view out at a fixed pixel width, so touch x values
 * map linearly to values. It then compares the whole sequence of change, start, stop and final
 * reports in order. This pins down which thumb moves, how values are clamped at the bounds and at
 * the other thumb, and when the final value is sent.
 */
package com.welvanor.luv.luv_utils;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import com.welvanor.luv.luv_utils.crystalrangeseekbar.widgets.CrystalRangeSeekbar;
import com.welvanor.luv.luv_utils.crystalrangeseekbar.widgets.CrystalSeekbar;
import com.welvanor.luv.luv_utils.warkiz.IndicatorSeekBar;
import com.welvanor.luv.luv_utils.warkiz.OnSeekChangeListener;
import com.welvanor.luv.luv_utils.warkiz.SeekParams;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The rules of the app's own range bar and seek bars. */
@RunWith(RobolectricTestRunner.class)
public class CustomViewsTest {
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * Every listener appends here in call order, so each assertion checks both the values and how
     * many reports were made.
     */
    private final List<String> reports = new ArrayList<>();

    // At mdpi the range bar's thumbs are 10 px wide on each side: a 220 px bar maps x = 10 + 2 * value for 0..100.
    private CrystalRangeSeekbar rangeBar() {
        CrystalRangeSeekbar bar = new CrystalRangeSeekbar(context);
        bar.layout(0, 0, 220, 20);
        bar.setRangeMin(0).setRangeMax(100);
        // The final listener fires on release, so each drag ends with a "final" entry.
        bar.setOnRangeSeekbarFinalValueListener((min, max) -> reports.add("final " + min + "-" + max));
        return bar;
    }

    /**
     * The first x is sent as a down event, the last as an up event and any between as moves. Two
     * xs therefore give a down and an up with no move. Each event's time is its index, and y is
     * always 10.
     */
    private static void drag(View view, float... xs) {
        for (int i = 0; i < xs.length; i++) {
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == xs.length - 1 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            MotionEvent event = MotionEvent.obtain(0, i, action, xs[i], 10, 0);
            view.dispatchTouchEvent(event);
            event.recycle();
        }
    }

    @Test
    public void rangeBarMovesTheNearestThumbAndKeepsTheRangeInItsBounds() {
        CrystalRangeSeekbar bar = rangeBar();
        bar.apply();
        // Setting the change listener reports the current range straight away, which is the
        // leading "0-100". After that, down, each move and up each add a report.
        bar.setOnRangeSeekbarChangeListener((min, max) -> reports.add((Long) min + "-" + (Long) max));
        drag(bar, 200, 110, 110);  // end thumb (nearest to 95) to 50
        // Tracing: x=20 gives (20-10)/2 = 5, so "5-50". x=180 would give 85 but is held at the end
        // thumb's 50.
        drag(bar, 20, 180, 180);   // start thumb is stopped by the end thumb
        drag(bar, 100, -50, -50);  // and by the lower bound
        drag(bar, 150, 400, 400);  // end thumb stops at the upper bound
        assertEquals(List.of("0-100", "0-95", "0-50", "0-50", "final 0-50",
                "5-50", "50-50", "50-50", "final 50-50", "45-50", "0-50", "0-50", "final 0-50",
                "0-70", "0-100", "0-100", "final 0-100"), reports);
    }

    @Test
    public void rangeBarWithAFixedGapMovesBothThumbsWithinTheBounds() {
        CrystalRangeSeekbar bar = rangeBar();
        // A 20 gap with end value 60 puts the start at 40. x=110 gives 50, so the pair becomes
        // 50-70. x=400 would give 195, so the end is held at 100 and the start at 80.
        bar.setFixGap(20).setEndValue(60).apply();
        bar.setOnRangeSeekbarChangeListener((min, max) -> reports.add(min + "-" + max));
        drag(bar, 110, 400);  // start thumb (as near to 50 as the end, and below it) past the upper bound
        // x=40 gives 15 and 35. x=-50 falls below 0, so the start stops at 0 and the end sits 20
        // above it.
        drag(bar, 40, -50);   // start thumb past the lower bound
        assertEquals(List.of("40-60", "50-70", "80-100", "final 80-100", "15-35", "0-20", "final 0-20"), reports);
    }

    @Test
    public void seekBarsReportProgressWithinMinAndMax() {
        IndicatorSeekBar seekBar = new IndicatorSeekBar(context);
        seekBar.setMin(2);
        seekBar.setMax(10L);
        // On a 300 px bar with range 2 to 10, x=150 is the middle and reads 6. x=900 clamps to 10
        // and x=-100 clamps to 2.
        seekBar.layout(0, 0, 300, 40);
        seekBar.setOnSeekChangeListener(new OnSeekChangeListener() {
            @Override
            public void onSeeking(SeekParams seekParams) {
                reports.add("seek " + seekParams.progress);
            }

            @Override
            public void onStartTrackingTouch(IndicatorSeekBar bar) {
                reports.add("start");
            }

            @Override
            public void onStopTrackingTouch(IndicatorSeekBar bar) {
                reports.add("stop " + bar.getProgress());
            }
        });
        // Pressing reports "start" and the first seek value. Releasing reports "stop" with the
        // progress and no new seek entry, since the value has not changed.
        drag(seekBar, 150, 900, 900);
        drag(seekBar, 150, -100, -100);

        CrystalSeekbar crystal = new CrystalSeekbar(context);
        crystal.setRangeMax(50L).setValue(20).apply();
        crystal.layout(0, 0, 300, 40);
        crystal.setOnSeekbarFinalValueListener(value -> reports.add("final " + (Long) value));
        // The crystal bar starts at 20 of 0 to 50 and has only a final listener. The drag
        // therefore adds one entry: 50, clamped at the maximum.
        drag(crystal, 150, 900, 900);

        assertEquals(List.of("start", "seek 6", "seek 10", "stop 10", "start", "seek 6", "seek 2", "stop 2", "final 50"),
                reports);
    }

}
