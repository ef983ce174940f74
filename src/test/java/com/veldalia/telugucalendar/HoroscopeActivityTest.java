/*
 * Checks the horoscope screen: the month it opens on inside a January 2022 to December 2023
 * window, the reading for the selected sign and month, and which sign icon uses the focused
 * drawable. It also checks that the selected sign is kept while stepping months, and the close
 * button.
 */
package com.veldalia.telugucalendar;

import android.widget.ImageView;
import android.widget.TextView;

import com.veldalia.telugucalendar.Horoscope.HoroscopeActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Calendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class HoroscopeActivityTest {
    private HoroscopeActivity screen;

    @Before
    public void setUp() throws Exception {
        screen = Start.open(Start.launch(), R.id.horoscope, HoroscopeActivity.class);
    }

    private int icon(int id) {
        // Reads back the drawable resource id the image was created from, so a test can tell the
        // focused icon from the plain one.
        return shadowOf(((ImageView) screen.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    /** Title, heading, the start of the details and the four values: income, expense, greatness, humiliation. */
    private String reading() {
        String values = "";
        for (int section : new int[]{R.id.income, R.id.expense, R.id.greatness, R.id.humiliation}) {
            values += " " + ((TextView) screen.findViewById(section).findViewById(R.id.description_detail)).getText();
        }
        // Details are cut at the first colon, so only their heading part is compared. For example,
        // January 2022 for the first sign gives title, sign name, that heading, then 14 15 5 1.
        return Start.text(screen, R.id.title) + " | " + Start.text(screen, R.id.horoscope_heading_title) + " | "
                + Start.text(screen, R.id.horoscope_details).split(":")[0] + " |" + values;
    }

    @Test
    public void opensOnTheFirstSignAndShowsItsReading() {
        // Today lands in the window, in 2023 when the year is not 2022, and the reading is that month's.
        Calendar today = Calendar.getInstance();
        // A run in 2022 expects its own year and any other year expects 2023; the month is always
        // today's.
        assertEquals(screen.getResources().getStringArray(R.array.hindi_months)[today.get(Calendar.MONTH)] + " - "
                + (today.get(Calendar.YEAR) == 2022 ? 2022 : 2023), Start.text(screen, R.id.title));
        String opened = reading();
        // Stepping back and forward must give the same reading, because the reading follows the
        // title's month.
        Start.tap(screen, R.id.tv_previous, 1);
        Start.tap(screen, R.id.tv_next, 1);
        assertEquals(opened, reading());
        assertEquals("మేషం", Start.text(screen, R.id.horoscope_heading_title));
        assertEquals(R.drawable.aries_focused, icon(R.id.iv_aries));
        assertEquals(R.drawable.taurus, icon(R.id.iv_taurus));
        assertEquals("ఆదాయం", ((TextView) screen.findViewById(R.id.income).findViewById(R.id.description_title)).getText());

        // Twenty-four steps back reach January 2022 from any opening month in the window.
        Start.tap(screen, R.id.tv_previous, 24);
        assertEquals("జనవరి - 2022 | మేషం | మేషం రాశి - జనవరి 2022 | 14 15 5 1", reading());
        assertTrue(screen.findViewById(R.id.scrollview_horoscope).getHeight() > 0);

        screen.findViewById(R.id.iv_horoscope_close).performClick();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void tappingASignSelectsItAloneAndShowsItsReading() {
        Start.tap(screen, R.id.tv_previous, 24);
        // The month stays January 2022; only the sign, and so the reading, changes.
        screen.findViewById(R.id.iv_taurus).performClick();
        assertEquals("జనవరి - 2022 | వృషభం | వృషభం రాశి - జనవరి 2022 | 4 3 6 3", reading());
        assertEquals(R.drawable.taurus_focused, icon(R.id.iv_taurus));
        assertEquals(R.drawable.aries, icon(R.id.iv_aries));
    }

    @Test
    public void steppingAcrossTheYearShowsTheReadingOfTheTitlesMonth() {
        Start.tap(screen, R.id.tv_previous, 24);
        screen.findViewById(R.id.iv_taurus).performClick();
        // The selected sign survives month steps. Crossing from December 2022 into January 2023
        // changes the year in both title and reading, as the horoscope query matches sign, month
        // and year together.
        Start.tap(screen, R.id.tv_next, 11);
        assertEquals("డిసెంబర్ - 2022 | వృషభం | వృషభం రాశి - డిసెంబర్ 2022 | 15 10 5 7", reading());
        Start.tap(screen, R.id.tv_next, 1);
        assertEquals("జనవరి - 2023 | వృషభం | వృషభం రాశి - జనవరి 2023 | 5 4 7 4", reading());
        Start.tap(screen, R.id.tv_previous, 1);
        assertEquals("డిసెంబర్ - 2022 | వృషభం | వృషభం రాశి - డిసెంబర్ 2022 | 15 10 5 7", reading());
    }
}
