/*
 * Checks the muhurat screen: it opens on the marriage type at today's month within a January 2023
 * to December 2024 window. It lists each day as weekday, date, time range, nakshatra and tithi,
 * and switches type with four buttons. A month without muhurats shows one placeholder row, and the
 * previous or next button hides at either end of the window.
 */
package com.veldalia.telugucalendar;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.veldalia.telugucalendar.Muhurat.MuhuratActivity;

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
public class MuhuratActivityTest {
    private MuhuratActivity screen;

    @Before
    public void setUp() throws Exception {
        screen = Start.open(Start.launch(), R.id.muhurthalu, MuhuratActivity.class);
    }

    private List<String> rows() {
        return Start.rows((RecyclerView) screen.findViewById(R.id.recycler_view));
    }

    @Test
    public void opensOnMarriageMuhuratsAndListsEachMonthsDays() {
        // Today lands in the window, in 2024 when the year is not 2023, and the rows are that month's.
        Calendar today = Calendar.getInstance();
        // A run in 2023 opens on its own month; a run in any other year opens on the same month of
        // 2024.
        String opened = screen.getResources().getStringArray(R.array.hindi_months)[today.get(Calendar.MONTH)] + " - "
                + (today.get(Calendar.YEAR) == 2023 ? 2023 : 2024);
        assertEquals(opened, Start.text(screen, R.id.title));
        assertEquals("వివాహ ముహూర్తాలు", Start.text(screen, R.id.muhuratTitle));
        List<String> openedRows = rows();
        Start.tap(screen, R.id.tv_previous, 1);
        Start.tap(screen, R.id.tv_next, 1);
        assertEquals(opened, Start.text(screen, R.id.title));
        assertEquals(openedRows, rows());

        Start.tap(screen, R.id.tv_previous, 24);
        assertEquals("జనవరి - 2023", Start.text(screen, R.id.title));
        // A day with a second nakshatra or tithi shows both joined by a comma, as in the third
        // row; without one only the first appears.
        assertEquals(Arrays.asList(
                "బుధవారం | జనవరి 4, 2023 | ముహూర్తం  జనవరి 4, 07:15 AM  నుండి  జనవరి 4, 11:40 AM | నక్షత్రం పుష్యమి | తిథి విదియ",
                "బుధవారం | జనవరి 11, 2023 | ముహూర్తం  జనవరి 11, 07:15 AM  నుండి  జనవరి 11, 11:40 AM | నక్షత్రం స్వాతి | తిథి తదియ",
                "గురువారం | జనవరి 19, 2023 | ముహూర్తం  జనవరి 19, 09:40 PM  నుండి  జనవరి 20, 05:50 AM | నక్షత్రం శ్రవణం, ధనిష్ఠ | తిథి చవితి"),
                rows());
        assertTrue(screen.findViewById(R.id.recycler_view).getHeight() > 0);

        screen.findViewById(R.id.iv_muhurat_close).performClick();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void typeButtonsSwitchTitleAndRows() {
        Start.tap(screen, R.id.tv_previous, 24);
        // The type buttons keep the month, so each list here is January 2023's for that type.
        screen.findViewById(R.id.gruha).performClick();
        assertEquals("గృహప్రవేశ ముహూర్తాలు", Start.text(screen, R.id.muhuratTitle));
        assertEquals(4, rows().size());
        assertEquals("బుధవారం | జనవరి 11, 2023 | ముహూర్తం  జనవరి 11, 07:15 AM  నుండి  జనవరి 11, 11:40 AM"
                + " | నక్షత్రం స్వాతి | తిథి నవమి, దశమి", rows().get(1));

        screen.findViewById(R.id.property).performClick();
        assertEquals("ఆస్తి కొనుగోలు ముహూర్తాలు", Start.text(screen, R.id.muhuratTitle));
        assertTrue(rows().get(0).contains("నక్షత్రం విశాఖ, అనూరాధ | తిథి తదియ"));

        screen.findViewById(R.id.vehicle).performClick();
        assertEquals("వాహన కొనుగోలు ముహూర్తాలు", Start.text(screen, R.id.muhuratTitle));
        // There are no vehicle days that month, so getMuhurats returns its single placeholder
        // PanchangDay and the list shows one row for the month.
        assertEquals(Arrays.asList("జనవరి నెలలో వాహన కొనుగోలు ముహూర్తాలు లేవు"), rows());

        screen.findViewById(R.id.vivah).performClick();
        assertEquals("వివాహ ముహూర్తాలు", Start.text(screen, R.id.muhuratTitle));
        // Switching back restores exactly the three marriage rows, so a type switch replaces the
        // rows rather than adding to them.
        assertEquals(3, rows().size());
    }

    @Test
    public void monthWithoutMuhuratsShowsOneRowAndTheWindowEndsHideTheirButton() {
        // Today sits in the 2023-2024 window as on the other screens: a later year at its end.
        Calendar today = Calendar.getInstance();
        // Offset counts months from January 2023, one step before today's position and clamped at
        // 0. For example, a run in March 2025 gives 12 + 2 - 1 = 13, which expects February 2024,
        // and a run in January 2023 gives 0, since the step back cannot leave the window.
        int offset = Math.max((today.get(Calendar.YEAR) == 2023 ? 0 : 12) + today.get(Calendar.MONTH) - 1, 0);
        Start.tap(screen, R.id.tv_previous, 1);
        assertEquals(screen.getResources().getStringArray(R.array.hindi_months)[offset % 12] + " - "
                + (offset > 11 ? 2024 : 2023), Start.text(screen, R.id.title));

        Start.tap(screen, R.id.tv_previous, 24);
        assertEquals(View.INVISIBLE, screen.findViewById(R.id.tv_previous).getVisibility());
        Start.tap(screen, R.id.tv_next, 1);
        // One step forward from January 2023 reaches February 2023, a month without marriage days.
        assertEquals("ఫిబ్రవరి - 2023", Start.text(screen, R.id.title));
        assertEquals(Arrays.asList("ఫిబ్రవరి నెలలో వివాహ ముహూర్తాలు లేవు"), rows());

        // Thirty steps forward stop at December 2024, which has two marriage days.
        Start.tap(screen, R.id.tv_next, 30);
        assertEquals("డిసెంబర్ - 2024", Start.text(screen, R.id.title));
        assertEquals(2, rows().size());
        assertEquals(View.INVISIBLE, screen.findViewById(R.id.tv_next).getVisibility());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.tv_previous).getVisibility());
    }
}
