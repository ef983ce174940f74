/*
 * Checks the home screen: its date line and button labels, which screen each button starts and
 * which presses log an interstitial. It also checks the store and more-apps intents with the
 * preference each records, the toasts when no activity resolves them, the close dialog on back,
 * and the settings menu item.
 */
package com.veldalia.telugucalendar;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.text.format.DateFormat;
import android.view.Menu;
import android.widget.Button;

import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.veldalia.telugucalendar.Festival.FestActivity;
import com.veldalia.telugucalendar.Horoscope.HoroscopeActivity;
import com.veldalia.telugucalendar.Muhurat.MuhuratActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowInstrumentation;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.Date;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {
    private Activity home;

    @Before
    public void setUp() throws Exception {
        home = Start.launch();
    }

    private String preference(String key) {
        // Reads the activity's own preferences file, which getPreferences names after the activity
        // class; null means the key was never written.
        return home.getPreferences(Activity.MODE_PRIVATE).getString(key, null);
    }

    @Test
    public void launcherOpensHomeWithTodayAndItsButtons() {
        assertTrue(home instanceof HomeActivity);
        // The expected line ends with a space, because the format pattern has one after yyyy.
        assertEquals("Today : " + DateFormat.format("MMMM d, yyyy ", new Date().getTime()), Start.text(home, R.id.date));
        assertEquals("Calendar Horoscope Festivals Muhurthalu Rate app More apps", Start.text(home, R.id.calendar) + " "
                + Start.text(home, R.id.horoscope) + " " + Start.text(home, R.id.festivals) + " " + Start.text(home, R.id.muhurthalu) + " "
                + Start.text(home, R.id.rating) + " " + Start.text(home, R.id.moreapps));
    }

    @Test
    public void screenButtonsOpenTheirScreensAndCalendarAndMuhurthaluShowAnInterstitial() {
        int[] buttons = {R.id.calendar, R.id.horoscope, R.id.festivals, R.id.muhurthalu};
        // Paired by index with buttons: the i-th button must start the i-th screen class.
        Class<?>[] screens = {FullImage.class, HoroscopeActivity.class, FestActivity.class, MuhuratActivity.class};
        for (int i = 0; i < buttons.length; i++) {
            ShadowLog.clear();
            home.findViewById(buttons[i]).performClick();
            assertEquals(screens[i].getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
            // Only the calendar and muhurthalu presses, i = 0 and 3, must leave an interstitial
            // log line; the log is cleared before each press.
            assertEquals(i == 0 || i == 3, !ShadowLog.getLogsForTag(InterstitialAd.TAG).isEmpty());
            // Back from that screen, home resumes and loads its next ad.
            ShadowInstrumentation.getInstrumentation().callActivityOnPause(home);
            ShadowInstrumentation.getInstrumentation().callActivityOnResume(home);
        }
    }

    @Test
    public void rateAndMoreAppsSendTheirPagesAndRecordIt() {
        home.findViewById(R.id.rating).performClick();
        // getNextStartedActivity pops the recorded intent, so each later check sees only what the
        // next click starts.
        Intent rate = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=com.veldalia.telugucalendar", rate.getDataString());
        assertEquals("com.android.vending", rate.getPackage());
        // The preference is written only once the intent has started; the toast test shows it
        // stays unset when starting fails.
        assertEquals("yes", preference("ratedalready"));

        home.findViewById(R.id.moreapps).performClick();
        Intent more = shadowOf(home).getNextStartedActivity();
        assertEquals("https://play.google.com/store/apps/developer?id=ExampleDeveloper", more.getDataString());
        assertEquals("yes", preference("moreApps"));
    }

    @Test
    public void rateAndMoreAppsToastWhenNoAppTakesThePage() {
        // With activity checking on, Robolectric throws ActivityNotFoundException for an intent no
        // activity resolves, so both clicks take their failure path.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        home.findViewById(R.id.rating).performClick();
        assertEquals("Could not open Android market, please install the app from playstore.",
                ShadowToast.getTextOfLatestToast());
        assertNull(preference("ratedalready"));

        home.findViewById(R.id.moreapps).performClick();
        assertEquals("Currently More apps not available.Visit again", ShadowToast.getTextOfLatestToast());
        assertNull(preference("moreApps"));
    }

    @Test
    public void backOpensTheCloseDialogUntilRatedThenFinishes() {
        // The first back shows the close dialog instead of finishing, since the app has not been
        // rated yet.
        home.onBackPressed();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertFalse(home.isFinishing());

        // Rating from the dialog starts the store intent but leaves the activity running.
        dialog.findViewById(R.id.rateApp).performClick();
        assertEquals("com.android.vending", shadowOf(home).getNextStartedActivity().getPackage());
        assertFalse(home.isFinishing());

        // Once rated, the next back finishes the activity.
        home.onBackPressed();
        assertTrue(home.isFinishing());
    }

    @Test
    public void exitInTheCloseDialogFinishes() {
        home.onBackPressed();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((Button) dialog.findViewById(R.id.exit)).performClick();
        // Exit both dismisses the dialog and finishes, so no dialog is left showing on a finishing
        // activity.
        assertFalse(dialog.isShowing());
        assertTrue(home.isFinishing());
    }

    @Test
    public void optionsMenuHasSettings() {
        Menu menu = new RoboMenu(home);
        assertTrue(home.onCreateOptionsMenu(menu));
        // Both return true: the menu is shown and the settings item is consumed.
        assertTrue(home.onOptionsItemSelected(menu.findItem(R.id.action_settings)));
    }
}
