package com.belviren.idphoto;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belviren.idphoto.api.ApiClient;
import com.belviren.idphoto.api.ApiRetMapperFunction;
import com.belviren.idphoto.api.ApiService;
import com.belviren.idphoto.api.bean.UserAccount;
import com.belviren.idphoto.api.model.AccountModel;
import com.belviren.idphoto.api.model.AppBaseDataModel;
import com.belviren.idphoto.api.params.UserAccountVerifyCodeLoginParams;
import com.belviren.idphoto.api.params.VerifyCodeGetParams;

import org.robolectric.RuntimeEnvironment;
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
            // Robolectric creates a manifest provider on first use only; on a device utilcode's
            // provider starts with the app and initialises the library before any background use.
            RuntimeEnvironment.getApplication().getContentResolver()
                    .acquireContentProviderClient("com.belviren.idphoto.utilcode.fileprovider").close();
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

    /**
     * Logs in through the app's API with the code the stand-in issued, and keeps the account as the
     * SMS-code screen does on success. For jobs that need a logged-in user.
     */
    public static UserAccount login(String phone) throws IOException {
        BackendServer backend = server();
        ApiService api = ApiClient.getInstance().getApiService();
        api.getVerifyCode(new VerifyCodeGetParams(phone, 1)).map(ApiRetMapperFunction.create()).blockingFirst();
        UserAccount user = api.loginByVerifyCode(new UserAccountVerifyCodeLoginParams(phone, backend.lastCodeFor(phone)))
                .map(ApiRetMapperFunction.create()).blockingFirst();
        AccountModel.getInstance().setUserAccount(user);
        return user;
    }

    /**
     * Runs the main looper, letting background work post back, until the condition holds. The limit
     * is wide: the machines that run the suite are shared and at times slow.
     */
    public static void waitUntil(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 120_000;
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
