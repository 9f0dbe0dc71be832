package com.velrozo.ui.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.belrovio.entity.eventbus.EventBusBean;
import com.belrovio.manager.UserManager;
import com.belrovio.widget.TimeButton;
import com.belrovio.widget.TitleBar;
import com.velrozo.R;
import com.velrozo.TestBackend;
import com.velrozo.manager.PageManager;
import com.velrozo.ui.mine.activity.NormalFAQArticleDetailActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/**
 * Drives the login screens as a user would, against the server held by the TestBackend rule.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginScreensTest {

    @Rule
    public TestBackend backend = new TestBackend();

    /**
     * Holds the type of every EventBusBean posted while this test is registered. Tests check for
     * "login", or that nothing was posted.
     */
    public final List<String> events = new ArrayList<>();

    @Subscribe
    public void onEvent(EventBusBean event) {
        events.add(event.getType());
    }

    @Before
    public void register() {
        EventBus.getDefault().register(this);
    }

    /**
     * Without unregistering, the default bus would keep earlier test instances as subscribers.
     */
    @After
    public void unregister() {
        EventBus.getDefault().unregister(this);
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    private static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        // Runs what the click posted to the main looper, so the next step sees its effect.
        ShadowLooper.idleMainLooper();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static void waitForToast(String text) throws Exception {
        // Replies arrive asynchronously, so this polls until the latest toast has the text.
        // Earlier toasts are not looked at.
        TestBackend.waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Phone, code from the server's SMS, agreement, login: as a user does on the login entry. */
    private LoginActivity loginBySms(String phone) throws Exception {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(activity, R.id.et_phone, phone);
        click(activity, R.id.tb_get_code);
        TimeButton getCode = activity.findViewById(R.id.tb_get_code);
        TestBackend.waitFor(() -> getCode.getStatus() == 1);
        // The code is the one the backend recorded for this phone, so it can only be read after
        // the send request.
        type(activity, R.id.et_captcha, backend.server().lastSmsCode(phone));
        // Ticks the agreement. Without it, login is refused with a toast.
        click(activity, R.id.ll_service_layout);
        click(activity, R.id.tv_login);
        // Finishing alone does not mean logged in: when an invite code is required, the screen
        // also closes and opens the invite page.
        TestBackend.waitFor(activity::isFinishing);
        return activity;
    }

    private static void assertLoggedIn(String phone) {
        assertTrue(UserManager.getInstance().isLogin());
        assertEquals(phone, UserManager.getInstance().getUserInfo().getMobile());
    }

    @Test
    public void loginBySmsCodeKeepsTheUserAndCloses() throws Exception {
        loginBySms("13700000011");
        assertLoggedIn("13700000011");
        assertTrue(events.contains("login"));
    }

    /** The article page that the activity opened last, once its text is shown: its title. */
    private static String openedArticleTitle(Activity from) throws Exception {
        // getNextStartedActivity takes the intent off Robolectric's queue, so each call returns
        // the page opened after the one before.
        Intent intent = shadowOf(from).getNextStartedActivity();
        NormalFAQArticleDetailActivity article = Robolectric.buildActivity(NormalFAQArticleDetailActivity.class, intent).setup().get();
        // Waits until the article body has been loaded into the WebView before reading the title.
        TestBackend.waitFor(() -> shadowOf((WebView) article.findViewById(R.id.webview)).getLastLoadDataWithBaseURL() != null);
        return ((TitleBar) article.findViewById(R.id.mytitlebar)).getTitleView().getText().toString();
    }

    @Test
    public void agreementPrivacyAndHelpLinksOpenTheirArticles() throws Exception {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // The asserted order assumes getSpans returns the agreement link before the privacy link.
        Spanned service = (Spanned) ((TextView) activity.findViewById(R.id.tv_service)).getText();
        List<String> titles = new ArrayList<>();
        for (ClickableSpan link : service.getSpans(0, service.length(), ClickableSpan.class)) {
            // Calls the span directly, as a tap on the text would.
            link.onClick(activity.findViewById(R.id.tv_service));
            titles.add(openedArticleTitle(activity));
        }
        click(activity, R.id.tv_help);
        titles.add(openedArticleTitle(activity));
        assertEquals(Arrays.asList("用户协议", "隐私政策", "登录遇到问题"), titles);
    }

    @Test
    public void invalidPhoneIsRefusedBeforeAnyRequest() throws Exception {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(activity, R.id.et_phone, "13700000012");
        assertTrue(activity.findViewById(R.id.tb_get_code).isEnabled());
        // Eleven digits enable the button. Removing one, leaving 10 digits, disables it.
        type(activity, R.id.et_phone, "1370000001");
        assertFalse(activity.findViewById(R.id.tb_get_code).isEnabled());
        // performClick still reaches the listener of a disabled view, so the screen itself must
        // refuse the number.
        click(activity, R.id.tb_get_code);
        assertEquals("手机号格式不正确", ShadowToast.getTextOfLatestToast());
        // No SMS was recorded, so no request reached the server.
        assertNull(backend.server().lastSmsCode("1370000001"));
    }

    @Test
    public void loginNeedsTheAgreementAndASentCode() throws Exception {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(activity, R.id.et_phone, "13700000013");
        type(activity, R.id.et_captcha, "123456");
        // No wait follows these clicks, so both refusals must be shown during the click's
        // main-looper work, with the agreement checked first.
        click(activity, R.id.tv_login);
        assertEquals("登录需要同意用户协议", ShadowToast.getTextOfLatestToast());
        click(activity, R.id.ll_service_layout);
        click(activity, R.id.tv_login);
        assertEquals("验证码不正确", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        assertFalse(UserManager.getInstance().isLogin());
    }

    @Test
    public void loginByPasswordShowsTheServersRefusalThenLogsIn() throws Exception {
        LoginActivity entry = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(entry, R.id.title_bar_action);
        Intent intent = shadowOf(entry).getNextStartedActivity();
        LoginByPwdActivity activity = Robolectric.buildActivity(LoginByPwdActivity.class, intent).setup().get();
        type(activity, R.id.phone_login_et_phone, "13800000001");
        type(activity, R.id.phone_login_pwd, "velrozo12");
        // The server refuses this password, and the screen must stay open for another try.
        click(activity, R.id.tv_goto_login);
        waitForToast("密码错误");
        assertFalse(activity.isFinishing());
        type(activity, R.id.phone_login_pwd, "velrozo123");
        click(activity, R.id.tv_goto_login);
        TestBackend.waitFor(activity::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertLoggedIn("13800000001");
        assertTrue(events.contains("login"));
    }

    @Test
    public void bindPhoneLogsTheWechatUserInByPhone() throws Exception {
        LoginActivity entry = Robolectric.buildActivity(LoginActivity.class).setup().get();
        PageManager.startBindPhonePage(entry, "{\"unionid\":\"wx-1\"}");
        Intent intent = shadowOf(entry).getNextStartedActivity();
        LoginBindPhoneActivity activity = Robolectric.buildActivity(LoginBindPhoneActivity.class, intent).setup().get();
        type(activity, R.id.phone_login_et_phone, "13700000014");
        click(activity, R.id.timeBtn_get_sms_code);
        TimeButton getCode = activity.findViewById(R.id.timeBtn_get_sms_code);
        TestBackend.waitFor(() -> getCode.getStatus() == 1);
        type(activity, R.id.phone_login_et_sms_code, backend.server().lastSmsCode("13700000014"));
        click(activity, R.id.tv_edit);
        TestBackend.waitFor(activity::isFinishing);
        assertLoggedIn("13700000014");
        assertTrue(events.contains("login"));
    }

    @Test
    public void countryPickerReturnsTheChosenDiallingCode() {
        LoginBindPhoneActivity activity = Robolectric.buildActivity(LoginBindPhoneActivity.class).setup().get();
        click(activity, R.id.phone_login_choose_country_code);
        // Activities built separately are not linked by Robolectric, so the chooser's result is
        // handed back through receiveResult.
        ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
        CountryChooseActivity chooser = Robolectric.buildActivity(CountryChooseActivity.class, request.intent).setup().get();
        ListView list = chooser.findViewById(R.id.user_list_country);
        assertEquals("中国香港  +852", list.getAdapter().getItem(1));
        // Picks position 1, the entry asserted above.
        list.performItemClick(null, 1, 1);
        assertTrue(chooser.isFinishing());
        shadowOf(activity).receiveResult(request.intent, shadowOf(chooser).getResultCode(), shadowOf(chooser).getResultIntent());
        assertEquals("+852", text(activity, R.id.phone_login_choose_country_code));
    }

    @Test
    public void smsLoginShowsTheChosenDiallingCode() {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        assertEquals("+86", text(activity, R.id.tv_country_code));
        click(activity, R.id.tv_country_code);
        ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
        CountryChooseActivity chooser = Robolectric.buildActivity(CountryChooseActivity.class, request.intent).setup().get();
        ((ListView) chooser.findViewById(R.id.user_list_country)).performItemClick(null, 1, 1);
        shadowOf(activity).receiveResult(request.intent, shadowOf(chooser).getResultCode(), shadowOf(chooser).getResultIntent());
        assertEquals("+852", text(activity, R.id.tv_country_code));
    }

    @Test
    public void newPhoneCompletesLoginWithAnInviteCode() throws Exception {
        backend.server().users().setInviteRequired(true);
        LoginActivity entry = loginBySms("13700000015");
        // The SMS step alone neither logs in nor posts any event while the invite code is pending.
        assertFalse(UserManager.getInstance().isLogin());
        assertTrue(events.isEmpty());

        Intent intent = shadowOf(entry).getNextStartedActivity();
        CustomInviteCodeActivity activity = Robolectric.buildActivity(CustomInviteCodeActivity.class, intent).setup().get();
        assertEquals("手机号：13700000015", text(activity, R.id.user_tv_invite_mobile));
        type(activity, R.id.user_et_invite_code, "V09999");
        click(activity, R.id.user_tv_invite_submit);
        waitForToast("邀请码不存在");
        type(activity, R.id.user_et_invite_code, "V00001");
        click(activity, R.id.user_tv_invite_submit);
        TestBackend.waitFor(activity::isFinishing);
        assertLoggedIn("13700000015");
        assertTrue(events.contains("login"));
    }

    @Test
    public void serviceWechatShowsAndCopiesTheNumber() throws Exception {
        backend.login("13800000001");
        ServiceWechatActivity activity = Robolectric.buildActivity(ServiceWechatActivity.class).setup().get();
        TestBackend.waitFor(() -> "velrozo_service".equals(text(activity, R.id.tv_wx)));
        assertEquals(View.GONE, activity.findViewById(R.id.pageLoading).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.tv_save_pic_tips).getVisibility());
        click(activity, R.id.bt_copy_and_goto_wx);
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("velrozo_service", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }
}
