/*
 * Tests the account screens: the agreement pages opened from settings, changing the phone with an
 * SMS code, the version check and package download, feedback submission, and logout. Tests that
 * need a user sign in through the base class, start the screen with `start`, and read the results
 * from views, toasts, the intents started and the test server's records. `text` and `awaitToast`
 * keep those reads short.
 */
package com.braravio.datafactory.account;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.braravio.datafactory.AppTestCase;
import com.braravio.datafactory.R;
import com.braravio.datafactory.bean.CollectorsBean;
import com.braravio.datafactory.data.db.Task;
import com.braravio.datafactory.data.db.TaskDatabase;
import com.braravio.datafactory.home.ui.MainNavigationActivity;
import com.braravio.datafactory.home.ui.WebActivity;
import com.braravio.datafactory.manager.DataManager;
import com.braravio.datafactory.mine.ui.FeedbackActivity;
import com.braravio.datafactory.mine.ui.SettingActivity;
import com.braravio.datafactory.mine.ui.UpdatePhoneActivity;
import com.braravio.datafactory.mine.ui.VersionActivity;
import com.braravio.datafactory.util.GlobalState;
import com.braravio.datafactory.util.PrefsHelper;

import java.io.File;
import java.nio.file.Files;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AccountTest extends AppTestCase {

    /**
     * Builds an explicit intent for the class, so the screen starts as if launched from inside the
     * app.
     */
    private static <T extends Activity> T start(Class<T> type) {
        return startActivity(type, new Intent(RuntimeEnvironment.getApplication(), type));
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Polls, because toasts that follow a network reply appear only after the request completes.
     */
    private static void awaitToast(String text) {
        await(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void settingsOpenEachAgreementPage() {
        SettingActivity settings = start(SettingActivity.class);
        // Each row holds the view id as text, the expected page title and the URL the web view
        // must load; the id is stored as text only so that all three fit one String array, and it
        // is parsed back below.
        String[][] pages = {
                {"" + R.id.rl_user_agreement, "用户协议", "https://portal.example/site/privacy.html"},
                {"" + R.id.rl_yins_agreement, "隐私政策", "https://portal.example/site/priProtocol.html"}};
        for (String[] page : pages) {
            settings.findViewById(Integer.parseInt(page[0])).performClick();
            // Read without waiting, so the click must start the page before it returns.
            Intent intent = nextStarted();
            assertEquals(WebActivity.class.getName(), intent.getComponent().getClassName());
            WebActivity web = startActivity(WebActivity.class, intent);
            assertEquals(page[1], text(web, R.id.tv_web_title));
            // The shadow reports the last URL handed to the WebView.
            assertEquals(page[2], shadowOf((WebView) web.findViewById(R.id.webView)).getLastLoadedUrl());
        }
    }

    @Test
    public void changePhoneWithCodeAfterWrongCodeRefused() {
        String userId = signIn("13800000003").id;
        UpdatePhoneActivity screen = start(UpdatePhoneActivity.class);
        assertEquals("当前手机号：13800000003", text(screen, R.id.tv_current_phone));
        Button getCode = screen.findViewById(R.id.btn_get_code);
        Button sure = screen.findViewById(R.id.btn_update_phone);
        EditText code = screen.findViewById(R.id.edit_sms_code);
        // Confirming stays disabled until a code has been entered.
        assertFalse(sure.isEnabled());

        ((EditText) screen.findViewById(R.id.edit_update_phone)).setText("13900000009");
        getCode.performClick();
        await(() -> {
            // Runs the clock's scheduled tasks on each poll so the countdown's first tick can
            // disable the button.
            clock.triggerActions();
            return !getCode.isEnabled();
        });
        assertEquals("60秒后重新获取", getCode.getText().toString());

        code.setText("000000");
        sure.performClick();
        awaitToast("验证码错误或已过期");
        assertFalse(screen.isFinishing());
        // The refused code leaves no account on the new number on the server.
        assertNull(server.userIdOf("13900000009"));

        code.setText(server.lastSmsCode("13900000009"));
        sure.performClick();
        await(screen::isFinishing);
        assertEquals("手机号更换成功", ShadowToast.getTextOfLatestToast());
        // The same user id now owns the new number, so the phone was moved rather than a new
        // account made.
        assertEquals(userId, server.userIdOf("13900000009"));
    }

    @Test
    public void versionShowsUpdateOfferAndDownloadsThePackage() throws Exception {
        signIn("13800000001");
        VersionActivity screen = start(VersionActivity.class);
        assertEquals("当前版本：1.0.0", text(screen, R.id.tvVersionName));
        // The update text is filled only after the server's version reply arrives.
        await(() -> text(screen, R.id.tvUpdateInfo).length() > 0);
        assertEquals("新版本：2.0.0\n1. 优化录音体验\n2. 修复已知问题", text(screen, R.id.tvUpdateInfo));
        assertEquals("1. 优化录音体验\n2. 修复已知问题", text(screen, R.id.detailTvMessage));

        // Tapping the detail button starts the download and shows the advice to update on a
        // wireless network.
        screen.findViewById(R.id.detailButton).performClick();
        assertEquals("建议在无线网络下更新", text(screen, R.id.downloadTvMessage));
        Button button = screen.findViewById(R.id.downloadButton);
        // The button's label switches to the install label once the download has finished.
        await(() -> "安装".equals(button.getText().toString()));
        assertEquals("100%", text(screen, R.id.downloadTvProgress));
        // The file, named after the new version, in the app's external downloads folder must match
        // byte for byte the object the server serves.
        File apk = new File(screen.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "datafactory-2.0.0.apk");
        assertArrayEquals(server.object("datafactory/apk/datafactory-2.0.0.apk"), Files.readAllBytes(apk.toPath()));

        button.performClick();
        // Tapping install starts a view intent typed as an Android package.
        Intent install = nextStarted();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
    }

    @Test
    public void feedbackNeedsContentAndClosesOnlyOnSuccess() {
        signIn("13800000002");
        FeedbackActivity screen = start(FeedbackActivity.class);
        Button submit = screen.findViewById(R.id.btn_feedback_submit);
        EditText content = screen.findViewById(R.id.edit_feedback_content);
        ((EditText) screen.findViewById(R.id.edit_feedback_phone)).setText("13800000002");
        // Submitting stays disabled while the content is empty, even with the phone filled in.
        assertFalse(submit.isEnabled());

        // Blank content passes the length check, and the server refuses it.
        content.setText("  ");
        // Two spaces are enough to enable the button.
        assertTrue(submit.isEnabled());
        submit.performClick();
        awaitToast("反馈提交失败");
        assertFalse(screen.isFinishing());

        content.setText("录音页面偶尔卡顿");
        submit.performClick();
        await(screen::isFinishing);
        assertEquals("反馈提交成功", ShadowToast.getTextOfLatestToast());
        // The server holds exactly one feedback entry, so the refused blank one was not stored;
        // its fields are keyed "comment" and "mobile".
        List<Map<String, Object>> feedback = server.feedback();
        assertEquals(1, feedback.size());
        assertEquals("录音页面偶尔卡顿", feedback.get(0).get("comment"));
        assertEquals("13800000002", feedback.get(0).get("mobile"));
    }

    @Test
    public void logoutClearsEverythingAndShowsLoginHost() {
        signIn("13800000001");
        // Collectors info, a task and the team globals are all set beforehand, so that logout can
        // be seen to clear each one.
        DataManager.getInstance().saveCollectorsInfo(new CollectorsBean());
        Task task = new Task();
        task.setTaskId("3001");
        TaskDatabase.getInstance().getTaskDao().insert(task);
        GlobalState.teamName = "team";
        GlobalState.teamId = "2001";
        // Turned meanwhile: the screen that the turn destroyed is no longer one to close.
        ActivityController<SettingActivity> turned = Robolectric.buildActivity(SettingActivity.class).setup();
        SettingActivity beforeTurn = turned.get();
        SettingActivity settings = turned.recreate().get();

        settings.findViewById(R.id.btn_logout).performClick();
        // Only the live instance is finished by the logout tap.
        assertTrue(settings.isFinishing());
        assertFalse(beforeTurn.isFinishing());
        Intent login = nextStarted();
        assertEquals(MainNavigationActivity.class.getName(), login.getComponent().getClassName());
        // No destination extra: the host opens its login destination.
        assertFalse(login.hasExtra("nav_res_id"));
        assertNull(DataManager.getInstance().getLoginInfo());
        assertNull(DataManager.getInstance().getUserInfo());
        // Collectors info is written back as the literal text "null" rather than removed, so the
        // read does not fall back to its default.
        assertEquals("null", PrefsHelper.getInstance().getString("collectors_info", null));
        assertNull(TaskDatabase.getInstance().getTaskDao().getTask("3001"));
        assertNull(GlobalState.teamName);
        assertNull(GlobalState.teamId);
    }
}
