/*
 * Exercises the spelling section, which shows one letter at a time with a capital, a small letter
 * and two pictured items, after opening it from the home menu. Position runs from 0 to 25, and the
 * previous and next arrows step it by one and hide at the ends. Each step redraws every view and
 * plays the letter's spelling sound. Every new sound, and leaving the section by home or back,
 * must release the previous player, which the tests read straight from the section's mPlayer
 * field.
 */
package com.prisaria.nurserykids;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.media.MediaPlayer;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowMediaPlayer;

public class AlphabetsWithSpellingTest extends AppTest {

    /**
     * Fresh per test, since AppTest starts a new activity before each one.
     */
    AlphabetsWithSpelling section;

    @Before
    public void openSection() {
        open("alphabetsWithSpellings");
        section = (AlphabetsWithSpelling) shown();
    }

    View view(int id) {
        return section.getView().findViewById(id);
    }

    /**
     * Applies the view's transformation method when one is set, so assertions compare what the
     * screen shows rather than the stored characters.
     */
    String shownText(int id) {
        TextView text = (TextView) view(id);
        return text.getTransformationMethod() == null ? text.getText().toString()
                : text.getTransformationMethod().getTransformation(text.getText(), text).toString();
    }

    int image(int id) {
        return shadowOf(((ImageView) view(id)).getDrawable()).getCreatedFromResId();
    }

    int sound() {
        return shadowOf(section.mPlayer).getSourceResId();
    }

    void click(int id) {
        view(id).performClick();
    }

    @Test
    public void arrowsStepThroughTheLettersAndRedrawThePage() {
        // Opening the section already plays the spelling for a, before any tap.
        assertEquals(R.raw.aspell, sound());

        // Next from a redraws every view for b and makes previous visible again.
        click(R.id.next);
        assertEquals("B", shownText(R.id.capitalLetter));
        assertEquals("b", shownText(R.id.smallLetter));
        assertEquals(R.drawable.bat, image(R.id.item1));
        assertEquals(R.drawable.ball, image(R.id.item2));
        assertEquals("Bat", shownText(R.id.itemText1));
        assertEquals("Ball", shownText(R.id.itemText2));
        assertEquals(R.raw.bspell, sound());
        assertEquals(View.VISIBLE, view(R.id.previous).getVisibility());

        click(R.id.previous);
        assertEquals("a", shownText(R.id.smallLetter));
        assertEquals(R.raw.aspell, sound());
        // Previous is hidden again once position is back at 0.
        assertEquals(View.INVISIBLE, view(R.id.previous).getVisibility());
    }

    @Test
    public void arrowsHideAtTheEndsWhereTapsChangeNothing() {
        // assertSame on the player shows that a tap on a hidden end arrow starts no new sound.
        MediaPlayer player = section.mPlayer;
        click(R.id.previous);
        assertEquals(0, section.position);
        assertSame(player, section.mPlayer);

        // 25 presses from 0 reach position 25, the last letter, whose second item is the zebra.
        for (int i = 0; i < 25; i++)
            click(R.id.next);
        assertEquals(View.INVISIBLE, view(R.id.next).getVisibility());
        assertEquals(View.VISIBLE, view(R.id.previous).getVisibility());
        assertEquals("Zebra", shownText(R.id.itemText2));

        player = section.mPlayer;
        // Next at 25 leaves both position and player unchanged.
        click(R.id.next);
        assertEquals(25, section.position);
        assertSame(player, section.mPlayer);
    }

    @Test
    public void lettersReplayTheSpellingAndItemsPlayTheirOwnSound() {
        // Item taps play the item's own sound, while either letter view replays the letter's
        // spelling.
        click(R.id.next);
        click(R.id.item1);
        assertEquals(R.raw.bat, sound());
        click(R.id.capitalLetter);
        assertEquals(R.raw.bspell, sound());
        click(R.id.item2);
        assertEquals(R.raw.ball, sound());
        click(R.id.smallLetter);
        assertEquals(R.raw.bspell, sound());
    }

    @Test
    public void eachNewSoundReleasesTheFinishedOne() {
        // Covers an arrow, a letter and both items; finishSound runs first each round so the
        // player being replaced has ended, and the first round releases the one started when the
        // section opened.
        for (int id : new int[] {R.id.next, R.id.capitalLetter, R.id.item1, R.id.item2}) {
            finishSound();
            MediaPlayer player = section.mPlayer;
            click(id);
            assertEquals(ShadowMediaPlayer.State.END, shadowOf(player).getState());
        }
    }

    @Test
    public void homeButtonShowsAFreshMenuAndStopsTheSound() {
        MediaPlayer player = section.mPlayer;
        // The switch to HomePage only shows once the main looper is idled.
        click(R.id.navToHome);
        idle();
        assertTrue(shown() instanceof HomePage);
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(player).getState());

        // Opening a section afterwards shows that the rebuilt menu still takes taps.
        open("alphabets");
        assertTrue(shown() instanceof Alphabets);
    }

    @Test
    public void backStopsTheSound() {
        // Back also stops the sound by releasing the player.
        MediaPlayer player = section.mPlayer;
        back();
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(player).getState());
    }
}
