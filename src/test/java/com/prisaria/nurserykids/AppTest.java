package com.prisaria.nurserykids;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;

import java.time.Duration;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;

/**
 * Starts MainActivity as the launcher does and lets a test tap through its home menu.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    MainActivity activity;

    @Before
    public void startApp() {
        // Host configuration: Robolectric's MediaPlayer.create gives null for media it does not know.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets the one-second sounds play to their end. */
    void finishSound() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    Fragment shown() {
        return activity.getSupportFragmentManager().findFragmentById(R.id.fragment_place);
    }

    View menuButton(String tag) {
        return activity.findViewById(R.id.mainPageButtonsContainer).findViewWithTag(tag);
    }

    void open(String tag) {
        menuButton(tag).performClick();
        idle();
    }

    void back() {
        activity.onBackPressed();
        idle();
    }
}
