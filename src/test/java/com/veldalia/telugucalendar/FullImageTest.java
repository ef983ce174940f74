/*
 * Checks the calendar image screen: the date line and the month index it opens on, and stepping
 * the static FullImage.currentIndex between 0 and 12 with the right and left buttons. It also
 * checks that each step loads a new page into the web view, that a banner ad is shown, how often
 * an interstitial is logged, and the options menu.
 */
package com.veldalia.telugucalendar;

import android.view.Menu;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.interstitial.InterstitialAd;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowWebView;

import java.util.Calendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class FullImageTest {
    private FullImage screen;

    @Before
    public void setUp() throws Exception {
        screen = Start.open(Start.launch(), R.id.calendar, FullImage.class);
        // Clears the log after opening, so interstitials() counts only lines logged by presses in
        // the test body.
        ShadowLog.clear();
    }

    private ShadowWebView.LoadDataWithBaseURL page() {
        // Returns the last loadDataWithBaseURL call the shadow recorded; a different object after
        // a press means the page was loaded again.
        return shadowOf((WebView) screen.findViewById(R.id.myWebView)).getLastLoadDataWithBaseURL();
    }

    private int interstitials() {
        return ShadowLog.getLogsForTag(InterstitialAd.TAG).size();
    }

    @Test
    public void opensOnTodaysMonthAndStepsThroughTheMonths() {
        Calendar today = Calendar.getInstance();
        int month = today.get(Calendar.MONTH);
        String date = screen.getResources().getStringArray(R.array.hindi_months)[month] + " "
                + today.get(Calendar.DAY_OF_MONTH) + ", " + today.get(Calendar.YEAR) + " ";
        assertEquals("ఈరోజు  : " + date, ((TextView) screen.findViewById(R.id.date)).getText().toString());
        // Index 0 is December 2023 and month + 1 counts the months of 2024. For example, a run in
        // March of any year expects index 3, and a run in December 2023 expects 0.
        int index = today.get(Calendar.YEAR) == 2023 && month == Calendar.DECEMBER ? 0 : month + 1;
        assertEquals(index, FullImage.currentIndex);
        assertTrue(page().data.contains("<img src="));
        assertTrue(((FrameLayout) screen.findViewById(R.id.adView_container)).getChildAt(0) instanceof AdView);

        ShadowWebView.LoadDataWithBaseURL before = page();
        screen.findViewById(R.id.rightButton).performClick();
        // Right steps one month back and stops at 0, so from index 0 it stays at 0.
        assertEquals(index == 0 ? 0 : index - 1, FullImage.currentIndex);
        assertNotSame(before, page());
        assertEquals(1, interstitials());

        before = page();
        screen.findViewById(R.id.leftButton).performClick();
        // Left steps forward. If the right press left the index at 0, it becomes 1; otherwise it
        // returns to the opening index.
        assertEquals(Math.max(index, 1), FullImage.currentIndex);
        assertNotSame(before, page());
        assertEquals(1, interstitials());

        screen.findViewById(R.id.leftButton).performClick();
        screen.findViewById(R.id.leftButton).performClick();
        assertEquals(1, interstitials());
        screen.findViewById(R.id.leftButton).performClick();
        // Of the five presses so far, an interstitial is logged on the first and the fifth only.
        assertEquals(2, interstitials());

        Menu menu = new RoboMenu(screen);
        screen.onCreateOptionsMenu(menu);
        assertNotNull(menu.findItem(R.id.action_settings));
    }

    @Test
    public void indexStopsAtDecember2024AndAtDecember2023() {
        // Fourteen presses exceed the twelve steps between the ends from any start, so the index
        // must stop at 12 and then at 0.
        for (int i = 0; i < 14; i++) {
            screen.findViewById(R.id.leftButton).performClick();
        }
        assertEquals(12, FullImage.currentIndex);
        for (int i = 0; i < 14; i++) {
            screen.findViewById(R.id.rightButton).performClick();
        }
        assertEquals(0, FullImage.currentIndex);
    }
}
