/*
 * Checks the home menu hosted by MainActivity: it starts full-screen without an action bar, its
 * tagged buttons open sections, back returns to it, and back on the menu itself finishes the
 * activity.
 */
package com.prisaria.nurserykids;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.WindowManager;

import org.junit.Test;

public class HomeMenuTest extends AppTest {

    @Test
    public void startsFullScreenOnTheHomeMenu() {
        assertTrue(shown() instanceof HomePage);
        int fullScreen = WindowManager.LayoutParams.FLAG_FULLSCREEN;
        // Masking with the flag lets the check pass whatever other window flags are set.
        assertEquals(fullScreen, activity.getWindow().getAttributes().flags & fullScreen);
        assertFalse(activity.getSupportActionBar().isShowing());

        back();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void buttonsOpenTheirSectionsAndBackReturnsToTheMenu() {
        open("alphabets");
        assertTrue(shown() instanceof Alphabets);
        // currentFragmentTag follows the shown fragment and switches to HOME after back.
        assertEquals("alphabets", activity.currentFragmentTag);

        back();
        assertTrue(shown() instanceof HomePage);
        assertEquals("HOME", activity.currentFragmentTag);

        open("alphabetsWithSpellings");
        assertTrue(shown() instanceof AlphabetsWithSpelling);
    }

    @Test
    public void tapsAreIgnoredWhileASectionShows() {
        // The other button is fetched before the section opens and tapped while the section shows;
        // the section stays, and the back stack keeps only the single entry the first open added.
        View other = menuButton("alphabetsWithSpellings");
        open("alphabets");
        other.performClick();
        idle();

        assertTrue(shown() instanceof Alphabets);
        assertEquals("alphabets", activity.currentFragmentTag);
        assertEquals(1, activity.getSupportFragmentManager().getBackStackEntryCount());
    }
}
