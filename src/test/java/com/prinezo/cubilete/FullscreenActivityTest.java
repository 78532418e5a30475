/*
 * Drives the dice board under Robolectric the way a player would, checking what the screen shows
 * after each step. Each test must call launch first: it clicks a player-count button on
 * StartActivity and builds FullscreenActivity from the intent that click fires, setting the shared
 * controller and board fields. The helpers then find rows, dice, tags and buttons by their child
 * position in the board's views. script replaces the board's random source so a test can fix the
 * faces, and tapOn sends touch events through the activity. The tests cover setup, rolling,
 * holding dice, staying, game over, ties, restarting, pause and resume, and dice size by screen
 * width.
 */
package com.prinezo.cubilete;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaPlayer;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.time.Duration;
import java.util.Random;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaPlayer;

@RunWith(RobolectricTestRunner.class)
public class FullscreenActivityTest {

    /**
     * Yellow marks the current player's name and the Stay button when it is on; black marks the
     * other players' names.
     */
    private static final int YELLOW = Color.parseColor("#FFFF00");
    private static final int BLACK = Color.parseColor("#000000");
    // getRandomBitmap's faces by the value of nextInt(6).
    private static final int A = 0, E = 2, J = 3, Q = 4, K = 5;

    /**
     * Kept so a test can drive the lifecycle, as with pause and resume.
     */
    private ActivityController<FullscreenActivity> controller;
    private FullscreenActivity board;

    @Before
    public void registerSounds() {
        // Each player the board creates gets a 100 ms clip with no preparation delay, whatever its
        // source, so the sound players can be created and started in tests.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(100, 0));
    }

    // Starts the launcher, picks the number of players there and opens the board it starts.
    private Intent launch(int players) {
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        // Relies on the start layout putting the button labelled n at child index n; the next
        // assertion checks that before clicking.
        ViewGroup choices = (ViewGroup) ((ViewGroup) start.findViewById(android.R.id.content)).getChildAt(0);
        Button choice = (Button) choices.getChildAt(players);
        assertEquals(String.valueOf(players), choice.getText().toString());
        choice.performClick();
        // The board is built from the launcher's own intent, so it reads the player count exactly
        // as a real launch would.
        Intent intent = shadowOf(start).getNextStartedActivity();
        controller = Robolectric.buildActivity(FullscreenActivity.class, intent).setup();
        board = controller.get();
        return intent;
    }

    private LinearLayout row(int player) {
        // Rows sit under R.id.frame in player order, so player 1 is child 0.
        return (LinearLayout) ((ViewGroup) board.findViewById(R.id.frame)).getChildAt(player - 1);
    }

    private TextView name(int player) {
        // In a row, child 0 is the name, children 1 to 5 are the dice (so a die's number is its
        // index), and child 6 is the winner's marker.
        return (TextView) row(player).getChildAt(0);
    }

    private ImageView die(int player, int die) {
        return (ImageView) row(player).getChildAt(die);
    }

    private String tag(int player, int die) {
        return die(player, die).getTag().toString();
    }

    private int marker(int player) {
        return row(player).getChildAt(6).getVisibility();
    }

    private Button roll() {
        return board.findViewById(R.id.roll);
    }

    private Button stay() {
        return board.findViewById(R.id.stay);
    }

    private String message() {
        return ((TextView) board.findViewById(R.id.message)).getText().toString();
    }

    // Presses a button as a person does: only an enabled one reacts.
    private void press(Button button) {
        // performClick calls the listener even on a disabled button, so this check is what keeps a
        // test from pressing a button a person could not.
        assertTrue(button.isEnabled());
        button.performClick();
    }

    private void assertLabel(int label, Button button) {
        assertEquals(board.getString(label), button.getText().toString());
    }

    private void assertBlank(int player) {
        // Before any roll, each of the five dice carries the tag "n".
        for (int d = 1; d <= 5; d++)
            assertEquals("n", tag(player, d));
    }

    private void assertStayOff() {
        assertFalse(stay().isEnabled());
        // A disabled Stay button is also greyed out with this background colour.
        assertEquals(Color.parseColor("#D8D8D8"), ((ColorDrawable) stay().getBackground()).getColor());
    }

    // A single tap on the middle of a view where the screen shows it, through the activity,
    // confirmed once the double-tap time has passed.
    private void tapOn(View view) {
        int[] at = new int[2];
        view.getLocationOnScreen(at);
        float x = at[0] + view.getWidth() / 2f, y = at[1] + view.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        board.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        board.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        // The 10 ms margin puts the clock past the double-tap timeout rather than on it, so the
        // delayed single-tap confirmation runs.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ViewConfiguration.getDoubleTapTimeout() + 10));
    }

    private Bitmap bitmap(ImageView die) {
        return ((BitmapDrawable) die.getDrawable()).getBitmap();
    }

    // Makes the dice show the given faces, one nextInt(6) each, in turn.
    private void script(int... faces) {
        // Faces wrap when used up: with three faces, the fourth call returns the first again.
        board.r = new Random() {
            int next;

            @Override
            public int nextInt(int bound) {
                return faces[next++ % faces.length];
            }
        };
    }

    @Test
    public void launcherOpensTheBoardForTheChosenPlayers() {
        Intent intent = launch(3);

        assertEquals(FullscreenActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(3, ((ViewGroup) board.findViewById(R.id.frame)).getChildCount());
        for (int p = 1; p <= 3; p++) {
            assertEquals("Player " + p, name(p).getText().toString());
            assertBlank(p);
        }
    }

    @Test
    public void boardIsSetUpForTheFirstTurn() {
        launch(2);

        assertEquals(YELLOW, name(1).getCurrentTextColor());
        assertEquals(BLACK, name(2).getCurrentTextColor());
        assertEquals(View.INVISIBLE, marker(1));
        assertEquals(View.INVISIBLE, marker(2));
        assertLabel(R.string.roll1, roll());
        assertStayOff();
        // Both sound players already exist after setup, before any sound is needed.
        assertTrue(board.mpTag != null && board.mpRolling != null);
    }

    @Test
    public void rollGivesFacesStepsTheLabelAndPassesTheTurnAfterThree() {
        launch(2);

        press(roll());
        for (int d = 1; d <= 5; d++)
            assertTrue("akqjes".contains(tag(1, d)));
        assertBlank(2);
        // Nothing advances the clock here, so the 100 ms clip is still playing.
        assertTrue(board.mpRolling.isPlaying());
        assertLabel(R.string.roll2, roll());
        assertTrue(stay().isEnabled());
        assertEquals(YELLOW, ((ColorDrawable) stay().getBackground()).getColor());

        press(roll());
        assertLabel(R.string.roll3, roll());
        press(roll());

        assertEquals(BLACK, name(1).getCurrentTextColor());
        assertEquals(YELLOW, name(2).getCurrentTextColor());
        assertLabel(R.string.roll1, roll());
        assertStayOff();
    }

    @Test
    public void tapHoldsAndFreesTheCurrentPlayersDie() {
        launch(3);
        tapOn(die(1, 2));
        assertEquals("n", tag(1, 2));

        // The first roll shows A, K, Q, J, E, so die 2 shows a K; every later face is an A.
        script(A, K, Q, J, E, A, A, A, A, A);
        press(roll());
        // The top-left pixel tells the free and the held pictures of a die apart.
        int free = bitmap(die(1, 2)).getPixel(0, 0);
        tapOn(die(1, 2));
        // Holding appends "t" to the face's tag, and releasing removes it.
        assertEquals("kt", tag(1, 2));
        assertNotEquals(free, bitmap(die(1, 2)).getPixel(0, 0));
        assertTrue(board.mpTag.isPlaying());

        press(roll());
        assertEquals("kt", tag(1, 2));
        // A held die keeps its face over a roll while free dice take new ones.
        assertEquals("a", tag(1, 3));

        tapOn(die(1, 2));
        assertEquals("k", tag(1, 2));
        assertEquals(free, bitmap(die(1, 2)).getPixel(0, 0));

        // Beside the dice: the marker's place in the current row, and another player's die.
        tapOn(row(1).getChildAt(6));
        tapOn(die(2, 3));
        assertEquals("k", tag(1, 2));
        assertEquals("n", tag(2, 3));
    }

    @Test
    public void stayEndsTheTurnAndLimitsLaterPlayersToAsManyRolls() {
        launch(3);

        press(roll());
        // Player 1 stays after two rolls, so players 2 and 3 get two rolls each; a second roll
        // passes the turn just as a third did before.
        press(roll());
        press(stay());
        assertEquals(YELLOW, name(2).getCurrentTextColor());
        assertLabel(R.string.roll1, roll());
        assertStayOff();

        press(roll());
        press(roll());
        assertEquals(BLACK, name(2).getCurrentTextColor());
        assertEquals(YELLOW, name(3).getCurrentTextColor());
        assertLabel(R.string.roll1, roll());
    }

    @Test
    public void gameOverShowsTheBestHandsMarker() {
        launch(2);
        // Player 1 rolls A, K, Q, J, E and stays after one roll, so player 2's single roll of K,
        // A, K, A, A ends the game, and that hand wins.
        script(A, K, Q, J, E, K, A, K, A, A);

        press(roll());
        press(stay());
        press(roll());

        assertEquals(board.getString(R.string.game_over), message());
        assertLabel(R.string.start_over, roll());
        assertStayOff();
        assertEquals(View.INVISIBLE, marker(1));
        assertEquals(View.VISIBLE, marker(2));
    }

    @Test
    public void aTieOfEqualHandsHeldOrNotGoesToTheLowerPlayer() {
        launch(2);
        // Both players end with two kings and three aces; holding player 1's first die does not
        // change how the hand is scored.
        script(K, A, A, K, A, A, A, K, K, A);

        press(roll());
        tapOn(die(1, 1));
        press(stay());
        press(roll());

        assertEquals("kt", tag(1, 1));
        assertEquals(View.VISIBLE, marker(1));
        assertEquals(View.INVISIBLE, marker(2));
    }

    @Test
    public void rollAfterGameOverStartsOver() {
        launch(2);
        // With two players, a stay after one roll makes player 2's single roll end the game; the
        // next press is the Start over button.
        press(roll());
        press(stay());
        press(roll());

        press(roll());

        assertBlank(1);
        assertBlank(2);
        assertEquals(View.INVISIBLE, marker(1));
        assertEquals(View.INVISIBLE, marker(2));
        assertEquals(YELLOW, name(1).getCurrentTextColor());
        assertLabel(R.string.roll1, roll());
        assertEquals("", message());
    }

    @Test
    public void pauseReleasesTheSoundsAndResumeRestartsTheGame() {
        launch(2);
        // Three rolls end player 1's turn and the fourth is player 2's first, so pausing happens
        // in the middle of a turn.
        for (int i = 0; i < 4; i++)
            press(roll());
        assertTrue(stay().isEnabled());
        MediaPlayer tag = board.mpTag;
        MediaPlayer rolling = board.mpRolling;

        controller.pause();
        // Pausing releases both players; after resume the board holds new ones and a fresh first
        // turn.
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(tag).getState());
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(rolling).getState());
        controller.resume();

        assertNotSame(tag, board.mpTag);
        assertNotSame(rolling, board.mpRolling);
        assertBlank(1);
        assertBlank(2);
        assertEquals(YELLOW, name(1).getCurrentTextColor());
        assertEquals(BLACK, name(2).getCurrentTextColor());
        assertLabel(R.string.roll1, roll());
        assertStayOff();
        press(roll());
        assertTrue(board.mpRolling.isPlaying());
    }

    @Test
    public void narrowScreenScalesTheDice() {
        launch(1);
        // Rolls first so the die shows a face bitmap whose width can be checked.
        press(roll());

        // The default screen is 320 px wide: 68 / (720 / 320) is 30 px.
        assertEquals(30, bitmap(die(1, 1)).getWidth());
    }

    @Test
    @Config(qualifiers = "w800dp")
    public void wideScreenKeepsTheDrawableSize() {
        launch(1);
        press(roll());

        assertEquals(68, bitmap(die(1, 1)).getWidth());
    }
}
