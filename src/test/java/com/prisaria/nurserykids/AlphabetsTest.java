/*
 * Drives the alphabet grid section through Robolectric after opening it from the home menu,
 * checking taps, paging and sound cleanup. The helpers read state back from the views: image gives
 * the resource a tile's drawable was created from, and sound gives the resource loaded into the
 * section's current player. The assertions fix the paging arithmetic: eight tiles per page, a
 * position that steps by eight, and 26 letters ending on a two-letter page.
 */
package com.prisaria.nurserykids;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.media.MediaPlayer;
import android.os.SystemClock;
import android.support.v7.widget.GridLayout;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowMediaPlayer;

public class AlphabetsTest extends AppTest {

    Alphabets section;

    @Before
    public void openSection() {
        open("alphabets");
        section = (Alphabets) shown();
    }

    /**
     * Slot is the child index in the grid, 0 to 7 on a full page; the last page still has all
     * eight children but hides the spare ones.
     */
    ImageView tile(int slot) {
        GridLayout grid = section.getView().findViewById(R.id.alphabetGridLayout);
        return (ImageView) grid.getChildAt(slot);
    }

    int image(int slot) {
        return shadowOf(tile(slot).getDrawable()).getCreatedFromResId();
    }

    int sound() {
        return shadowOf(section.mPlayer).getSourceResId();
    }

    void click(int id) {
        section.getView().findViewById(id).performClick();
    }

    /** A fast horizontal fling across the empty middle of the page. */
    void swipe(float dx) {
        View page = section.getView().findViewById(R.id.alphabetRelativeLayout);
        // Down, a midway move and up share one down time and span 100 ms at a fixed height, so
        // only dx differs; swipe(0) puts all three events on one point and acts as a tap.
        long t = SystemClock.uptimeMillis();
        page.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 150, 300, 0));
        page.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 150 + dx / 2, 300, 0));
        page.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 150 + dx, 300, 0));
    }

    @Test
    public void tapPlaysTheLetterAndShowsItsObjectThenTheLetterAgain() {
        // Tile 1 on the first page is b: the first tap plays its sound, swaps in its picture and
        // starts a scale animation, and the second tap turns it back to the letter.
        tile(1).performClick();
        assertEquals(R.raw.b, sound());
        assertEquals(R.drawable.bus, image(1));
        assertTrue(tile(1).getAnimation() instanceof ScaleAnimation);

        tile(1).performClick();
        assertEquals(R.drawable.b, image(1));
    }

    @Test
    public void tappingAnotherTileTurnsTheLastOneBack() {
        // Opening tile 3 (d) restores tile 0 to its letter, so the earlier tile does not keep its
        // picture.
        tile(0).performClick();
        tile(3).performClick();
        assertEquals(R.drawable.a, image(0));
        assertEquals(R.drawable.dog, image(3));
    }

    @Test
    public void buttonsAndSwipesTurnThePages() {
        // One press moves the first slot from a to i, eight letters on; slot 2 then holds k, index
        // 10.
        click(R.id.nextButton);
        assertEquals(R.drawable.i, image(0));
        tile(2).performClick();
        assertEquals(R.raw.k, sound());

        // A rightward fling of 200 pixels pages forward like next (i to q), and a leftward one
        // pages back.
        swipe(200);
        assertEquals(R.drawable.q, image(0));
        swipe(-200);
        assertEquals(R.drawable.i, image(0));
        click(R.id.previousButton);
        assertEquals(R.drawable.a, image(0));
    }

    @Test
    public void aTapOnThePageReachesOnClickPerformed() {
        View page = section.getView().findViewById(R.id.alphabetRelativeLayout);
        View[] tapped = new View[1];
        // The replacement listener is built on the same page view; its onClickPerformed override
        // records which view a tap is reported for.
        page.setOnTouchListener(new OnSwipeTouchListener(activity, page) {
            @Override
            public void onClickPerformed(View v) {
                tapped[0] = v;
            }
        });
        // A zero-distance gesture must be treated as a tap rather than as a swipe.
        swipe(0);
        assertSame(page, tapped[0]);
    }

    @Test
    public void theNextTapReleasesAFinishedSound() {
        tile(0).performClick();
        // The old player is kept before the next tap because that tap swaps in a new one; END is
        // the state a released player enters.
        finishSound();
        MediaPlayer player = section.mPlayer;
        tile(1).performClick();
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(player).getState());
    }

    @Test
    public void lastPageHidesTheSpareSlotsAndPagingStopsAtBothEnds() {
        click(R.id.previousButton);
        assertEquals(0, section.position);

        // Four presses from 0 reach 8, 16 and 24, and the fourth leaves position at 24 because 24
        // is the last page start.
        for (int i = 0; i < 4; i++)
            click(R.id.nextButton);
        assertEquals(24, section.position);
        assertEquals(R.drawable.z, image(1));
        // Page 24 holds only y and z, so slots 2 to 7 are hidden rather than removed.
        for (int slot = 2; slot < 8; slot++)
            assertEquals(View.INVISIBLE, tile(slot).getVisibility());

        // Going back to 16 shows q to x again and makes slot 7 visible, so visibility is restored
        // when a page is redrawn.
        click(R.id.previousButton);
        assertEquals(R.drawable.x, image(7));
        assertEquals(View.VISIBLE, tile(7).getVisibility());
    }
}
