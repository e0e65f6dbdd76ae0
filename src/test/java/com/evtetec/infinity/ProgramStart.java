package com.evtetec.infinity;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.evtetec.infinity.application.InfinityApplication;
import com.evtetec.infinity.service.ScheduleService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;

import app.billing.DelayedPopup;

/**
 * The program's start, as a device makes it: the application, then the launcher activity through
 * create, start and resume. Robolectric plays the host; the log goes to standard output.
 * Run alone, it is the README's start command.
 */
@RunWith(RobolectricTestRunner.class)
public class ProgramStart {

    /** Starts the program and runs its main looper until the splash has had time to end. */
    public static ActivityController<InfinityNativeActivity> start() {
        ShadowLog.stream = System.out;
        // As a device does, the host creates ScheduleService and hands its binder to the client
        Intent schedule = new Intent(RuntimeEnvironment.getApplication(), ScheduleService.class);
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindServiceForIntent(
                schedule, schedule.getComponent(), Robolectric.setupService(ScheduleService.class).onBind(schedule));
        ActivityController<InfinityNativeActivity> controller =
                Robolectric.buildActivity(InfinityNativeActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        return controller;
    }

    /** A thread in the given state whose stack runs code of a class named with the prefix, or null. */
    public static Thread threadIn(String classNamePrefix, Thread.State state) {
        for (java.util.Map.Entry<Thread, StackTraceElement[]> thread : Thread.getAllStackTraces().entrySet()) {
            for (StackTraceElement frame : thread.getValue()) {
                if (frame.getClassName().startsWith(classNamePrefix) && thread.getKey().getState() == state) {
                    return thread.getKey();
                }
            }
        }
        return null;
    }

    @Test
    public void startsAndShowsThenDismissesTheSplash() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof InfinityApplication);
        InfinityNativeActivity activity = start().get();
        DelayedPopup splash = InfinityNativeActivity.getSplash(activity);
        assertTrue("splash shown", DelayedPopup.getPopup(splash).isShowing());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertNull("splash dismissed", DelayedPopup.getPopup(splash));
        assertFalse(activity.isFinishing());
        System.out.println("program started; splash shown and dismissed");
    }
}
