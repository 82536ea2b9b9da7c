/*
 * Robolectric tests that send a crash message straight to the main ActivityThread's mH handler.
 * They check that the hook installed at application start swallows a system crash and reports it,
 * while other exceptions still reach the caller.
 */
package com.telvora.daisy.word.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.os.Handler;
import android.os.Message;

import com.android.internal.os.SomeArgs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class CrashHookTest {
    private static final int SCHEDULE_CRASH = 134;
    /**
     * Robolectric runs WordSearchApplication.onCreate before each test, so this handler has
     * already been hooked.
     */
    private final Handler mH = ReflectionHelpers.getField(RuntimeEnvironment.getActivityThread(), "mH");

    @Test
    public void systemCrashIsSwallowedAndReported() {
        SomeArgs args = SomeArgs.obtain();
        args.arg1 = "boom";
        // arg1 5: a RemoteServiceException subclass
        mH.dispatchMessage(Message.obtain(mH, SCHEDULE_CRASH, 5, 0, args));

        // The report is read from Robolectric's captured log under this tag; the dispatch above
        // returning normally already shows that the crash was swallowed.
        Throwable reported = ShadowLog.getLogsForTag("FirebaseCrashlytics").get(0).throwable;
        assertEquals("HookCustomCrash: boom", reported.getMessage());
        // startsWith, so a nested subclass, whose name adds a $ part, also passes.
        assertTrue(reported.getCause().getClass().getName().startsWith("android.app.RemoteServiceException"));
    }

    @Test
    public void otherExceptionIsRethrownUnreported() {
        // With no args object the handler fails with a NullPointerException that no hook claims,
        // so it reaches the caller and nothing is logged.
        assertThrows(NullPointerException.class, () -> mH.dispatchMessage(Message.obtain(mH, SCHEDULE_CRASH)));
        assertTrue(ShadowLog.getLogsForTag("FirebaseCrashlytics").isEmpty());
    }
}
