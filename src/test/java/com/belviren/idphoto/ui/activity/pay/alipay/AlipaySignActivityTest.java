/*
 * Checks the Alipay signing flow from the user model down to the screen that hands off to Alipay.
 * alipaySign starts AlipaySignActivity, which opens the order info as a VIEW intent. Returning to
 * that screen without signing ends in a failure callback carrying the subscribe-failed message,
 * and the screen finishes. The RxJava computation scheduler is swapped for a TestScheduler, so the
 * timed subscription checks run only when the test advances the clock. tearDown resets the plugins
 * so that later tests get real schedulers again.
 */
package com.belviren.idphoto.ui.activity.pay.alipay;

import static com.belviren.idphoto.AppTestSupport.login;
import static com.belviren.idphoto.AppTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.belviren.idphoto.R;
import com.belviren.idphoto.api.model.UserModel;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.concurrent.TimeUnit;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

@RunWith(RobolectricTestRunner.class)
public class AlipaySignActivityTest {

    @After
    public void tearDown() {
        RxJavaPlugins.reset();
    }

    @Test
    public void theSignRequestOpensAlipayAndAnUnsignedReturnIsReportedAsNotSubscribed() throws Exception {
        login("13600136001");
        TestScheduler clock = new TestScheduler();
        RxJavaPlugins.setComputationSchedulerHandler(scheduler -> clock);
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        // A one-element array lets the anonymous listener record the outcome, since any local
        // variable it captures must be effectively final.
        String[] outcome = new String[1];
        UserModel.getInstance().alipaySign(caller, 2, new UserModel.OnSignResultListener() {
            @Override
            public void onSuccess() {
                outcome[0] = "subscribed";
            }

            @Override
            public void onFailure(String msg) {
                outcome[0] = msg;
            }
        });
        waitUntil("signing screen", () -> shadowOf(caller).peekNextStartedActivity() != null);
        Intent signing = shadowOf(caller).getNextStartedActivity();

        ActivityController<AlipaySignActivity> controller = Robolectric.buildActivity(AlipaySignActivity.class, signing).setup();
        Intent alipay = shadowOf(controller.get()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, alipay.getAction());
        // The signing screen passes the order info string straight through as the intent's data,
        // so Alipay receives it unchanged.
        assertEquals(signing.getStringExtra("EXTRA_ORDER_INFO"), alipay.getDataString());

        // back from Alipay without signing: the app checks the subscription five times, then gives up
        controller.pause().resume();
        // Fifteen seconds of virtual time are enough for every check scheduled on the computation
        // scheduler to run, with no real sleeping in the test.
        clock.advanceTimeBy(15, TimeUnit.SECONDS);
        waitUntil("sign result", () -> outcome[0] != null);

        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.toast_premium_subscribe_fail), outcome[0]);
        assertTrue(controller.get().isFinishing());
    }
}
