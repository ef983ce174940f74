/*
 * Checks the festivals screen against the shipped festival data: the month it opens on, stepping
 * with the previous and next buttons inside a January 2023 to December 2024 window, the rows of
 * chosen months, and the close button. Each test starts from the launched home activity and
 * reaches the screen by the festivals button id.
 */
package com.veldalia.telugucalendar;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.veldalia.telugucalendar.Festival.FestActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class FestActivityTest {
    private FestActivity screen;
    private String[] months;

    @Before
    public void setUp() throws Exception {
        screen = Start.open(Start.launch(), R.id.festivals, FestActivity.class);
        // Month names as the title shows them, indexed by Calendar.MONTH, so index 0 is January.
        months = screen.getResources().getStringArray(R.array.hindi_months);
    }

    private List<String> rows() {
        return Start.rows((RecyclerView) screen.findViewById(R.id.recycler_view));
    }

    /** How many rows the list shows, as last laid out. */
    private int rowsShown() {
        // Counts laid-out child views, not adapter items, so it tells whether rows really reached
        // the screen.
        return ((RecyclerView) screen.findViewById(R.id.recycler_view)).getChildCount();
    }

    @Test
    public void listsTheFestivalsOfTheMonthInTheTitle() {
        // Today lands in the window, in 2024 when the year is not 2023, and the list is that month's.
        Calendar today = Calendar.getInstance();
        // For example, a run in March 2025 expects the March 2024 title, while a run in any month
        // of 2023 expects that month of 2023.
        String opened = months[today.get(Calendar.MONTH)] + " - " + (today.get(Calendar.YEAR) == 2023 ? 2023 : 2024);
        assertEquals(opened, Start.text(screen, R.id.title));
        List<String> openedRows = rows();
        // A step back then forward must give the same title and rows as opening did.
        Start.tap(screen, R.id.tv_previous, 1);
        Start.tap(screen, R.id.tv_next, 1);
        assertEquals(opened, Start.text(screen, R.id.title));
        assertEquals(openedRows, rows());

        // Twenty-four steps back reach January 2023 from any opening month, since the window has
        // 24 months and the screen stops at its start.
        Start.tap(screen, R.id.tv_previous, 24);
        assertEquals("జనవరి - 2023", Start.text(screen, R.id.title));
        assertEquals(Arrays.asList("14 | శనివారం | భోగి | పండుగ", "15 | ఆదివారం | మకర సంక్రాంతి | ప్రభుత్వ సెలవు",
                "16 | సోమవారం | కనుమ | పండుగ", "26 | గురువారం | గణతంత్ర దినోత్సవం | ప్రభుత్వ సెలవు",
                "28 | శనివారం | రథసప్తమి | పండుగ"), rows());
        assertTrue(rowsShown() > 0);
        assertTrue(screen.findViewById(R.id.recycler_view).getHeight() > 0);

        // Five steps forward from January reach June 2023, a month with no festivals, so no row is
        // laid out.
        Start.tap(screen, R.id.tv_next, 5);
        assertEquals("జూన్ - 2023", Start.text(screen, R.id.title));
        assertEquals(0, rowsShown());

        Start.tap(screen, R.id.tv_next, 1);
        assertEquals("జూలై - 2023", Start.text(screen, R.id.title));
        assertEquals(Arrays.asList("17 | సోమవారం | బోనాలు | పండుగ"), rows());
        assertEquals(1, rowsShown());

        screen.findViewById(R.id.iv_muhurat_close).performClick();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void previousHidesAtJanuary2023AndNextAtDecember2024() {
        // Thirty taps exceed the window in either direction, so the title must stop at the end and
        // only that end's button turn invisible.
        Start.tap(screen, R.id.tv_previous, 30);
        assertEquals("జనవరి - 2023", Start.text(screen, R.id.title));
        assertEquals(View.INVISIBLE, screen.findViewById(R.id.tv_previous).getVisibility());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.tv_next).getVisibility());

        Start.tap(screen, R.id.tv_next, 30);
        assertEquals("డిసెంబర్ - 2024", Start.text(screen, R.id.title));
        assertEquals(Arrays.asList("11 | బుధవారం | ముక్కోటి ఏకాదశి | పండుగ", "25 | బుధవారం | క్రిస్మస్ | ప్రభుత్వ సెలవు"), rows());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.tv_previous).getVisibility());
        assertEquals(View.INVISIBLE, screen.findViewById(R.id.tv_next).getVisibility());
    }
}
