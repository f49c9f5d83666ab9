/*
 * Personal center screen that reflects the login state and update availability, and routes to the
 * login, password change, feedback, about and upgrade screens. refreshAccountState runs on every
 * onResume and after logout. That way the account row, the menus and the new-version label are
 * redrawn whenever the user comes back here. An update check first uses the latest version the
 * account manager already holds, and only asks the server when that version is not newer. The
 * server reply arrives in an ErrandMsgCallback that hides the progress dialog and then either
 * opens UpgradeActivity or shows a toast.
 */
package com.belviren.idphoto.ui.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.belviren.idphoto.App;
import com.belviren.idphoto.R;
import com.belviren.idphoto.core.AccountManager;
import com.belviren.idphoto.core.CommonUtils;
import com.belviren.idphoto.core.model.AppVersion;
import com.belviren.idphoto.ui.utils.ToastUtils;
import com.belviren.idphoto.ui.view.TitleBarView;

public class PersonalCenterActivity extends AppBaseActivity {

    private TitleBarView titleBar;
    private TextView accountView;
    private View accountArrow;
    private View modifyPasswordMenu;
    private TextView checkUpdateView;
    private View logoutButton;

    /**
     * Read by the progress dialog's dismiss listener in checkUpdate. It is set to false before the
     * request is sent and again when the reply arrives.
     */
    boolean checkingUpdate;

    private View.OnClickListener clickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.buttonLogin: {
                    LoginActivity.start(PersonalCenterActivity.this);
                    break;
                }

                case R.id.buttonModifyPassword: {
                    ModifyPasswordActivity.start(PersonalCenterActivity.this);
                    break;
                }

                case R.id.buttonCheckUpdate: {
                    onCheckUpdateClicked();
                    break;
                }

                case R.id.buttonFeedback: {
                    FeedbackActivity.start(PersonalCenterActivity.this);
                    break;
                }

                case R.id.buttonAbout: {
                    AboutUsActivity.start(PersonalCenterActivity.this);
                    break;
                }

                case R.id.buttonLogout: {
                    showLogoutDialog();
                    break;
                }

                default:
                    break;
            }
        }
    };

    /**
     * When logged in, shows the username plus the password and logout entries, and hides the
     * arrow; when logged out, does the reverse. The account view uses INVISIBLE so it keeps its
     * space in the row, while the menu and logout button use GONE and collapse.
     */
    final void refreshAccountState() {
        AccountManager am = App.getInstance().getAccountManager();

        if (am.isLogin()) {
            accountView.setVisibility(View.VISIBLE);
            accountView.setText(am.getUser().username);

            accountArrow.setVisibility(View.INVISIBLE);
            modifyPasswordMenu.setVisibility(View.VISIBLE);
            logoutButton.setVisibility(View.VISIBLE);
        } else {
            accountView.setVisibility(View.INVISIBLE);

            accountArrow.setVisibility(View.VISIBLE);
            modifyPasswordMenu.setVisibility(View.GONE);
            logoutButton.setVisibility(View.GONE);
        }

        // version.versionName is read only when hasNewVersion returns true for that version;
        // otherwise the label is made invisible.
        AppVersion version = App.getInstance().getAccountManager().getLatestVersion();
        if (CommonUtils.hasNewVersion(this, version)) {
            // show text for new version
            String content = getString(R.string.formatNewVersion, version.versionName);
            checkUpdateView.setText(content);
            checkUpdateView.setVisibility(View.VISIBLE);
        } else {
            checkUpdateView.setVisibility(View.INVISIBLE);
        }
    }

    public static void start(Context context) {
        context.startActivity(new Intent(context,
                PersonalCenterActivity.class));
    }

    /**
     * Skips the network request when the cached latest version is already newer than the installed
     * one; otherwise checkUpdate asks the server.
     */
    final void onCheckUpdateClicked() {
        AppVersion version = App.getInstance().getAccountManager().getLatestVersion();
        if (CommonUtils.hasNewVersion(this, version)) {
            UpgradeActivity.start(this);
        } else {
            checkUpdate();
        }
    }

    private void checkUpdate() {
        ErrandMsgCallback callback = new ErrandMsgCallback(this) {

            @Override
            public void onMsgReceived(int what, Object o) {
                hidePgs();

                checkingUpdate = false;
                if (what == App.ACTION_CHECK_UPGRADE_SUCCESS) {
                    // Refreshes the screen first, then decides from the version carried in the
                    // reply; on success o is cast to AppVersion.
                    refreshAccountState();

                    AppVersion version = (AppVersion) o;
                    if (CommonUtils.hasNewVersion(PersonalCenterActivity.this, version)) {
                        UpgradeActivity.start(PersonalCenterActivity.this);
                    } else {
                        ToastUtils.show(PersonalCenterActivity.this, R.string.promptNoNewVersion);
                    }
                } else {
                    // On failure o is cast to a String message, and a null or empty message falls
                    // back to checkUpdateFailure.
                    String errmsg = (String) o;
                    if (TextUtils.isEmpty(errmsg)) {
                        // use default err msg
                        errmsg = getString(R.string.checkUpdateFailure);
                    }
                    ToastUtils.showText(PersonalCenterActivity.this, errmsg);
                }
            }
        };

        checkingUpdate = false;
        // The listener runs on every dismissal of this progress dialog. Whenever checkingUpdate is
        // false at that moment, it calls checkUpgrade with a null callback.
        showProgress(R.string.newVersionChecking, new DialogInterface.OnDismissListener() {

            @Override
            public void onDismiss(DialogInterface dialog) {
                if (!checkingUpdate) {
                    App.getInstance().getAccountManager().checkUpgrade(null);
                }
            }
        });

        // Sent after the progress dialog is shown, so the callback's hidePgs always has a dialog
        // to hide.
        App.getInstance().getAccountManager().checkUpgrade(callback);
    }

    final void showLogoutDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        // set dialog content
        builder.setTitle(R.string.tip).setMessage(R.string.queryLogout);

        // set button
        builder.setNegativeButton(R.string.confirm, new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog,
                            int which) {
                        // close dialog
                        dialog.dismiss();

                        logout();
                    }
                });
        builder.setPositiveButton(R.string.cancel, null);

        // make dialog for showing
        builder.setCancelable(true).show();
    }

    /**
     * Clears the session through the account manager, then redraws at once so the logout and
     * password entries disappear without waiting for onResume.
     */
    final void logout() {
        App.getInstance().getAccountManager().logout();

        refreshAccountState();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personal_center);

        titleBar = (TitleBarView) findViewById(R.id.viewTitleBar);
        titleBar.setTitleText(R.string.personalCenter);
        titleBar.setLeftText(R.string.back);
        titleBar.setOnLeftButtonClickListener(new ErrandClickListener(this) {
            
            @Override
            public void handle(View v) {
                finish();
            }
        });
        titleBar.setRightVisible(false);

        findViewById(R.id.buttonLogin).setOnClickListener(clickListener);

        accountView = (TextView) findViewById(R.id.viewAccount);
        accountArrow = findViewById(R.id.viewAccountArrow);

        modifyPasswordMenu = findViewById(R.id.viewMenuModifyPassword);
        findViewById(R.id.buttonModifyPassword).setOnClickListener(clickListener);

        findViewById(R.id.buttonCheckUpdate).setOnClickListener(clickListener);
        checkUpdateView = (TextView) findViewById(R.id.viewCheckUpdate);

        findViewById(R.id.buttonFeedback).setOnClickListener(clickListener);
        findViewById(R.id.buttonAbout).setOnClickListener(clickListener);

        logoutButton = findViewById(R.id.buttonLogout);
        logoutButton.setOnClickListener(clickListener);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Redrawn on every resume, not only in onCreate, so state changed on screens started from
        // here shows when the user returns.
        refreshAccountState();
    }

}
