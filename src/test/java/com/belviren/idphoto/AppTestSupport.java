package com.belviren.idphoto;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belviren.idphoto.api.model.AppBaseDataModel;

import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import server.BackendServer;

/** Shared test helpers: the backend stand-in the app is pointed at, and waiting on the main looper. */
public final class AppTestSupport {
    private static BackendServer server;

    private AppTestSupport() {
    }

    /** Starts the backend stand-in once per class loader and points the app's server setting at it. */
    public static synchronized BackendServer server() throws IOException {
        if (server == null) {
            server = BackendServer.start();
            System.setProperty("idphoto.server", server.baseUrl());
        }
        return server;
    }

    /** Loads the app's base data (home page, channel prices, configs) from the stand-in, as the start does. */
    public static void loadAppData() throws IOException {
        server();
        AppBaseDataModel.getInstance().fetchAppBaseData().blockingFirst();
    }

    /** Runs the main looper, letting background work post back, until the condition holds. */
    public static void waitUntil(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                fail("timed out waiting for " + what);
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    public static View showingDialogView() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing() ? dialog.getWindow().getDecorView() : null;
    }

    /** The first visible view under root whose text is the given text, or null. */
    public static TextView findText(View root, String text) {
        if (root == null || root.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                TextView found = findText(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
