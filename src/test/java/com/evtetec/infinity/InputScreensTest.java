/*
 * Opens the engine's native input and video screens through InfinityNativeActivity's static show
 * and play calls and checks what each returns. open() takes the intent the program started for a
 * result, builds that screen as a device would, and checks the input state is INPUT_PENDING. After
 * the test works the screen, close() hands its result code and intent back to the program's
 * activity. The tests then read the input state, text, date or list position that the program
 * exposed.
 */
package com.evtetec.infinity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.text.InputType;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.VideoView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The input and video screens, opened by the engine's statics from the program's start. */
@RunWith(RobolectricTestRunner.class)
public class InputScreensTest {

    private InfinityNativeActivity main;

    /** The screen the program opened last, created as the device would. */
    private <T extends Activity> T open(Class<T> screen) {
        // Peeks so the started intent stays queued; close() later consumes it to route the result.
        Intent intent = shadowOf(main).peekNextStartedActivityForResult().intent;
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        assertEquals(InfinityNativeActivity.INPUT_PENDING, InfinityNativeActivity.getInputState());
        // setup() runs the screen through create, start and resume with the program's own intent.
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** Hands the screen's result back to the program. */
    private void close(Activity screen) {
        // A result is only handed back once the screen has finished itself.
        assertTrue(screen.isFinishing());
        shadowOf(main).receiveResult(shadowOf(main).getNextStartedActivityForResult().intent,
                shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
    }

    @Test
    public void textEntryGivesTheTypedText() {
        main = ProgramStart.start().get();
        // The 6 is the text limit and false selects a plain text field.
        InfinityNativeActivity.showKeyboardInput("Name", "Your name", "OK", 6, false);
        KeyboardInputActivity screen = open(KeyboardInputActivity.class);
        assertEquals("Name", screen.getTitle());
        assertEquals("OK", ((Button) screen.findViewById(R.id.btnKeyboardInput)).getText().toString());
        screen.mEdit.setText("player one");
        screen.findViewById(R.id.btnKeyboardInput).performClick();
        close(screen);

        assertEquals(InfinityNativeActivity.INPUT_DONE, InfinityNativeActivity.getInputState());
        // Input is capped at 6 characters, so "player one" comes back as "player".
        assertEquals("player", InfinityNativeActivity.getInputText());
        // A text entry leaves the date as three zeros and its text empty.
        assertArrayEquals(new int[3], InfinityNativeActivity.getInputDate());
        assertEquals("", InfinityNativeActivity.getInputDateText());
    }

    @Test
    public void passwordLayoutAndClosingWithoutAResult() {
        main = ProgramStart.start().get();
        InfinityNativeActivity.showKeyboardInput("Password", "", "OK", 20, true);
        KeyboardInputActivity screen = open(KeyboardInputActivity.class);
        // The password flag gives a text field with the password variation.
        assertEquals(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD, screen.mEdit.getInputType());
        // Backing out finishes the screen without an OK, which the program reads as
        // INPUT_CANCELED.
        screen.onBackPressed();
        close(screen);
        assertEquals(InfinityNativeActivity.INPUT_CANCELED, InfinityNativeActivity.getInputState());
    }

    /** The date screen's keys are all hidden as "": only the date goes in, only the text comes back. */
    @Test
    public void dateEntryStopsAtItsHiddenKeys() {
        main = ProgramStart.start().get();
        // Arguments are day, month, year; the 12 shows as picker month 11 because DatePicker
        // months count from 0.
        InfinityNativeActivity.showDateInput("Birthday", "Set", 24, 12, 2023);
        DatePickerInputActivity screen = open(DatePickerInputActivity.class);
        assertEquals(2023, screen.picker.getYear());
        assertEquals(11, screen.picker.getMonth());
        assertEquals(24, screen.picker.getDayOfMonth());
        // Month 1 is February, and 29 is valid because 2024 is a leap year.
        screen.picker.updateDate(2024, 1, 29);
        screen.findViewById(R.id.btnChangeDate).performClick();
        close(screen);

        assertEquals(InfinityNativeActivity.INPUT_DONE, InfinityNativeActivity.getInputState());
        assertNull(InfinityNativeActivity.getInputDate());
        assertEquals("", InfinityNativeActivity.getInputDateText());

        // All-zero arguments make the picker open on today's date.
        InfinityNativeActivity.showDateInput("Birthday", "Set", 0, 0, 0);
        screen = open(DatePickerInputActivity.class);
        // A new DatePicker defaults to the current date, giving the expected values.
        DatePicker today = new DatePicker(screen);
        assertEquals(today.getYear(), screen.picker.getYear());
        assertEquals(today.getMonth(), screen.picker.getMonth());
        assertEquals(today.getDayOfMonth(), screen.picker.getDayOfMonth());
    }

    @Test
    public void listPickGivesThePosition() {
        main = ProgramStart.start().get();
        InfinityNativeActivity.showListInput(new String[] {"Easy", "Normal", "Hard"});
        ScrollListInputActivity screen = open(ScrollListInputActivity.class);
        assertEquals(3, screen.getListAdapter().getCount());
        // Position 2 is "Hard"; the program gets back the index, not the text.
        screen.getListView().performItemClick(null, 2, 2);
        close(screen);
        assertEquals(InfinityNativeActivity.INPUT_DONE, InfinityNativeActivity.getInputState());
        assertEquals(2, InfinityNativeActivity.getInputPosition());
    }

    @Test
    public void videoClosesWhenPlaybackCompletes() {
        main = ProgramStart.start().get();
        InfinityNativeActivity.playVideo("/sdcard/intro.mp4");
        // The video screen is started without a result request, so it is taken from the plain
        // started-activity queue.
        Intent intent = shadowOf(main).getNextStartedActivity();
        VideoPlayerActivity screen = Robolectric.buildActivity(VideoPlayerActivity.class, intent).setup().get();
        VideoView video = screen.findViewById(R.id.video_view);
        assertEquals("/sdcard/intro.mp4", shadowOf(video).getVideoPath());
        assertFalse(screen.isFinishing());
        // Completion with a null player still finishes the screen.
        shadowOf(video).getOnCompletionListener().onCompletion(null);
        assertTrue(screen.isFinishing());
    }
}
