/*
 * Robolectric tests that drive the app's screens through their buttons, grids and dialogs, and
 * check what each one saves or starts. Every test begins with a stock keyboard as the system
 * default. enableKeyboard registers this app's SimpleIME as enabled and, when asked, as the chosen
 * one, which the home screen needs before it stays open. Screens are reached as a user reaches
 * them: openFromHome clicks a home button, reads the intent that was started and builds that
 * screen from it. Results are read back from the named preference files, the latest toast and
 * dialog, and the activity's finishing state.
 */
package com.lantavel.malayalamvoicetypingkeyboard.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.view.View;
import android.view.inputmethod.InputMethodInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.SeekBar;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.lantavel.malayalamvoicetypingkeyboard.R;
import com.lantavel.malayalamvoicetypingkeyboard.common.InputMethodChangedReceiver;
import com.lantavel.malayalamvoicetypingkeyboard.views.SimpleIME;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;
import java.util.concurrent.TimeUnit;

/**
 * The app's screens, each started as the app starts it.
 */
@RunWith(RobolectricTestRunner.class)
public class AppScreensTest {

    /**
     * Robolectric gives each test a fresh application, so preferences written in one test are not
     * seen by another.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /** The device's own keyboard is the default, as on a phone, until this one is enabled and chosen. */
    @Before
    public void stockKeyboardIsTheDefault() {
        // Runs before every test, so the keyboard counts as chosen only after
        // enableKeyboard(true).
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.DEFAULT_INPUT_METHOD,
                "com.android.inputmethod.latin/.LatinIME");
    }

    private void enableKeyboard(boolean chosen) {
        // Describes SimpleIME in this package the way the system lists an enabled keyboard.
        InputMethodInfo info = new InputMethodInfo(app.getPackageName(), SimpleIME.class.getName(), "keyboard", null);
        // Sets the enabled list to this keyboard alone.
        shadowOf(app.getSystemService(InputMethodManager.class)).setEnabledInputMethodInfoList(Collections.singletonList(info));
        if (chosen) {
            // Choosing is a separate step: the default input method is set to this component's
            // flattened short name.
            Settings.Secure.putString(app.getContentResolver(), Settings.Secure.DEFAULT_INPUT_METHOD,
                    new ComponentName(app, SimpleIME.class).flattenToShortString());
        }
    }

    /** The latest screen started, past the permission requests that a screen starts after it. */
    private Intent nextStarted() {
        Intent started;
        do {
            // Pops started intents in order; null means nothing more was started.
            started = shadowOf(app).getNextStartedActivity();
        } while (started != null && PackageManager.ACTION_REQUEST_PERMISSIONS.equals(started.getAction()));
        return started;
    }

    private void assertStarted(Class<?> screen) {
        assertEquals(screen.getName(), nextStarted().getComponent().getClassName());
    }

    /** Opens the home screen with the keyboard ready, and starts what one of its buttons opens. */
    private <T extends Activity> T openFromHome(int button, Class<T> screen) {
        // Enabled and chosen, so home does not divert to the setup screen before the button is
        // clicked.
        enableKeyboard(true);
        FirstMainActivity home = Robolectric.buildActivity(FirstMainActivity.class).setup().get();
        home.findViewById(button).performClick();
        // The intent the button fired is reused to build the screen, so whatever it carries
        // reaches the screen as it would in the app.
        Intent started = nextStarted();
        assertEquals(screen.getName(), started.getComponent().getClassName());
        // setup runs create, start and resume, so the screen's listeners are wired before the test
        // clicks.
        return Robolectric.buildActivity(screen, started).setup().get();
    }

    private void idle() {
        // Runs tasks a click has posted to the main looper but not yet run.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private Dialog latestDialog() {
        return ShadowDialog.getLatestDialog();
    }

    private SharedPreferences prefs(String name) {
        // Mode 0 is MODE_PRIVATE, the mode the screens open these files with.
        return app.getSharedPreferences(name, 0);
    }

    @Test
    public void splashOpensHomeAfterThreeSeconds() {
        Robolectric.buildActivity(SplashScreenActivity.class).setup();
        // After two seconds nothing has started; one more second makes three, when home is
        // expected.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertNull(nextStarted());

        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        Intent home = nextStarted();
        assertEquals(FirstMainActivity.class.getName(), home.getComponent().getClassName());
        FirstMainActivity screen = Robolectric.buildActivity(FirstMainActivity.class, home).setup().get();
        assertTrue(screen.findViewById(R.id.theme_recyclerview).isShown());
    }

    @Test
    public void homeOpensSetupUntilTheKeyboardIsEnabledAndChosen() {
        Robolectric.buildActivity(FirstMainActivity.class).setup();
        // Neither enabled nor chosen: home starts setup.
        assertStarted(KeyboardEnableActivity.class);

        enableKeyboard(false);
        Robolectric.buildActivity(FirstMainActivity.class).setup();
        // Enabled but not chosen still sends the user to setup.
        assertStarted(KeyboardEnableActivity.class);

        enableKeyboard(true);
        FirstMainActivity home = Robolectric.buildActivity(FirstMainActivity.class).setup().get();
        // With both done, home starts nothing and lists 10 themes.
        assertNull(nextStarted());
        assertEquals(10, ((RecyclerView) home.findViewById(R.id.theme_recyclerview)).getAdapter().getItemCount());
    }

    @Test
    public void homeButtonsOpenTheirScreens() {
        openFromHome(R.id.btn_theme, ThemeActivity.class);
        openFromHome(R.id.btn_background, BackgroundActivity.class);
        openFromHome(R.id.btn_color, CustomColorActivity.class);
        openFromHome(R.id.btn_fontstyle, FontStyleActivity.class);
        openFromHome(R.id.btn_setting, KeyboardSettingActivity.class);
        openFromHome(R.id.btn_howtouse, HowToUseActivity.class);
    }

    @Test
    public void themePickFromHomeIsSavedAndChecked() {
        enableKeyboard(true);
        FirstMainActivity home = Robolectric.buildActivity(FirstMainActivity.class).setup().get();
        RecyclerView themes = home.findViewById(R.id.theme_recyclerview);
        // Position 1 is the second theme; answering No must leave back_post unset.
        themes.findViewHolderForAdapterPosition(1).itemView.performClick();
        latestDialog().findViewById(R.id.txt_no).performClick();
        assertFalse(latestDialog().isShowing());
        assertFalse(prefs("YOUR_PREF_NAME").contains("back_post"));

        themes.findViewHolderForAdapterPosition(1).itemView.performClick();
        latestDialog().findViewById(R.id.txt_yes).performClick();
        idle();
        // Yes is expected to store theme position 1 as back_post 2, set the stated text colour,
        // and put -1 in both bg_color and bg_pos.
        assertEquals(2, prefs("YOUR_PREF_NAME").getInt("back_post", 0));
        assertEquals(0xFFFF6600, prefs("YOUR_PREF_NAME3").getInt("txt_color", 0));
        assertEquals(-1, prefs("YOUR_PREF_NAME10").getInt("bg_color", 0));
        assertEquals(-1, prefs("YOUR_PREF_NAME1").getInt("bg_pos", 0));
        assertTrue(PreferenceManager.getDefaultSharedPreferences(app).getBoolean("check_theme", false));
        // The list is measured and laid out by hand so its view holders are bound and their check
        // marks can be read.
        themes.measure(0, 0);
        themes.layout(0, 0, 1000, 300);
        assertEquals(View.VISIBLE, themes.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.img_themeselect).getVisibility());
        assertEquals(View.GONE, themes.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.img_themeselect).getVisibility());
    }

    @Test
    public void backgroundPickSavesPictureAndWhiteText() {
        BackgroundActivity screen = openFromHome(R.id.btn_background, BackgroundActivity.class);
        GridView grid = screen.findViewById(R.id.gv_bg);
        // One cell per entry of SimpleIME.bgResources.
        assertEquals(SimpleIME.bgResources.length, grid.getAdapter().getCount());
        grid.performItemClick(grid.getChildAt(1), 1, 1);
        latestDialog().findViewById(R.id.txt_no).performClick();
        assertFalse(prefs("YOUR_PREF_NAME1").contains("bg_pos"));

        grid.performItemClick(grid.getChildAt(1), 1, 1);
        latestDialog().findViewById(R.id.txt_yes).performClick();
        // A picture background is expected to record back_post 2, its grid index as bg_pos, white
        // text and bg_color -1, then show a toast and close.
        assertEquals(2, prefs("YOUR_PREF_NAME").getInt("back_post", 0));
        assertEquals(1, prefs("YOUR_PREF_NAME1").getInt("bg_pos", 0));
        assertEquals(0xFFFFFFFF, prefs("YOUR_PREF_NAME3").getInt("txt_color", 0));
        assertEquals(-1, prefs("YOUR_PREF_NAME10").getInt("bg_color", 0));
        assertEquals("Background Set Successfully...", ShadowToast.getTextOfLatestToast());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void colourPickSavesTheKeyboardBackground() {
        CustomColorActivity screen = openFromHome(R.id.btn_color, CustomColorActivity.class);
        GridView grid = screen.findViewById(R.id.gv_color);
        // One cell per entry of colorImages and colors.
        assertEquals(24, grid.getAdapter().getCount());
        // a recycled cell shows the colour of the position it is bound to
        View recycled = grid.getAdapter().getView(5, grid.getAdapter().getView(0, null, grid), grid);
        // The cell was first bound to position 0, yet it must show color6, the sixth swatch, once
        // bound to position 5.
        assertEquals(R.drawable.color6, shadowOf(((ImageView) recycled.findViewById(R.id.grid_image)).getDrawable()).getCreatedFromResId());
        // Cell 3 maps to colors[3]; after No, neither bg_color nor check_theme may be written.
        grid.performItemClick(grid.getChildAt(3), 3, 3);
        latestDialog().findViewById(R.id.txt_no).performClick();
        assertFalse(prefs("YOUR_PREF_NAME10").contains("bg_color"));
        assertFalse(PreferenceManager.getDefaultSharedPreferences(app).getBoolean("check_theme", false));

        grid.performItemClick(grid.getChildAt(3), 3, 3);
        latestDialog().findViewById(R.id.txt_yes).performClick();
        // The saved int is colors[3] parsed with alpha 0xFF.
        assertEquals(0xFF673AB7, prefs("YOUR_PREF_NAME10").getInt("bg_color", 0));
        assertTrue(PreferenceManager.getDefaultSharedPreferences(app).getBoolean("check_theme", false));
        assertTrue(screen.isFinishing());
    }

    @Test
    public void fontPickSavesItsPosition() {
        FontStyleActivity screen = openFromHome(R.id.btn_fontstyle, FontStyleActivity.class);
        RecyclerView fonts = screen.findViewById(R.id.rv_font);
        // The count comes from the files listed under assets/font_style.
        assertEquals(4, fonts.getAdapter().getItemCount());
        fonts.findViewHolderForAdapterPosition(2).itemView.performClick();

        // The clicked position is saved as fs_pos, and the screen shows a toast and closes.
        assertEquals(2, prefs("YOUR_PREF_NAME5").getInt("fs_pos", 0));
        assertEquals("Font Style Apply Successfully...", ShadowToast.getTextOfLatestToast());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void settingSavesOpacityAndOpensThePreview() {
        KeyboardSettingActivity screen = openFromHome(R.id.btn_setting, KeyboardSettingActivity.class);
        ((SeekBar) screen.findViewById(R.id.sb_opacity)).setProgress(100);
        // setProgress alone fires the listener, so both the file and the static field change.
        assertEquals(100, prefs("YOUR_PREF_NAME2").getInt("opacity", 255));
        assertEquals(100, SimpleIME.opacity);

        screen.findViewById(R.id.btn_preview).performClick();
        assertStarted(KeyboardPreviewActivity.class);
    }

    @Test
    public void previewBackClearsTheFieldAndClosesTheKeyboardPopup() {
        KeyboardPreviewActivity screen = Robolectric.buildActivity(KeyboardPreviewActivity.class).setup().get();
        EditText field = screen.findViewById(R.id.edtkeyboardtest);
        field.setText("നമസ്കാരം");
        // The static popup is set and shown directly, as voice typing leaves it, so the back
        // button's dismissal can be checked.
        SimpleIME.popupWindow_t = new PopupWindow(new View(screen), 10, 10);
        SimpleIME.popupWindow_t.showAtLocation(field, 0, 0, 0);

        screen.findViewById(R.id.btn_back).performClick();
        // Back is expected to empty the test field, close the popup and finish.
        assertEquals("", field.getText().toString());
        assertFalse(SimpleIME.popupWindow_t.isShowing());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void howToUseShowsFourPagesWithFourDots() {
        HowToUseActivity screen = openFromHome(R.id.btn_howtouse, HowToUseActivity.class);
        ViewPager pager = screen.findViewById(R.id.viewPager);
        TabLayout dots = screen.findViewById(R.id.tab_layout);
        // One dot per page, and moving the pager moves the selected dot.
        assertEquals(4, pager.getAdapter().getCount());
        assertEquals(4, dots.getTabCount());

        pager.setCurrentItem(2);
        assertEquals(2, dots.getSelectedTabPosition());
    }

    @Test
    public void setupFinishesOnceTheKeyboardIsEnabledAndChosen() {
        ActivityController<KeyboardEnableActivity> controller = Robolectric.buildActivity(KeyboardEnableActivity.class).setup();
        KeyboardEnableActivity setup = controller.get();
        // The setup screen is driven through window focus changes, and each one re-checks the
        // keyboard's state.
        setup.onWindowFocusChanged(true);
        // Not enabled yet, so the enable step shows.
        assertEquals(View.VISIBLE, setup.findViewById(R.id.enablelayout).getVisibility());

        enableKeyboard(false);
        setup.onWindowFocusChanged(true);
        // Enabled but not chosen: the enable step hides, the switch step shows, and setup stays
        // open.
        assertEquals(View.GONE, setup.findViewById(R.id.enablelayout).getVisibility());
        assertEquals(View.VISIBLE, setup.findViewById(R.id.switchlayout).getVisibility());
        assertFalse(setup.isFinishing());

        enableKeyboard(true);
        setup.onWindowFocusChanged(true);
        // Once chosen as well, setup ends with RESULT_OK.
        assertTrue(setup.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(setup).getResultCode());
    }

    @Test
    public void setupBackBeforeTheKeyboardIsReadyClosesTheApp() {
        KeyboardEnableActivity setup = Robolectric.buildActivity(KeyboardEnableActivity.class).setup().get();
        // Back before the keyboard is ready is expected to finish setup.
        setup.onBackPressed();
        assertTrue(setup.isFinishing());
    }

    @Test
    public void settingsPollReopensHomeOnceTheKeyboardIsEnabled() {
        // the app's own task and process stay behind the system settings
        ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
        task.topActivity = new ComponentName(app, KeyboardEnableActivity.class);
        ActivityManager.RunningAppProcessInfo process = new ActivityManager.RunningAppProcessInfo(app.getPackageName(), 1, null);
        // IMPORTANCE_CACHED marks this process as sitting in the background.
        process.importance = ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED;
        shadowOf(app.getSystemService(ActivityManager.class)).setTasks(Collections.singletonList(task));
        shadowOf(app.getSystemService(ActivityManager.class)).setProcesses(Collections.singletonList(process));
        // With nothing enabled, the check starts nothing.
        new InputMethodChangedReceiver(app, true).run();
        assertNull(nextStarted());

        enableKeyboard(false);
        new InputMethodChangedReceiver(app, true).run();
        // Once enabled, home is started in a new task that clears the old one.
        Intent home = nextStarted();
        assertEquals(FirstMainActivity.class.getName(), home.getComponent().getClassName());
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, home.getFlags());
    }

    @Test
    public void exitDialogNoStaysAndYesCloses() {
        enableKeyboard(true);
        FirstMainActivity home = Robolectric.buildActivity(FirstMainActivity.class).setup().get();
        // Back on home asks first: No keeps the screen, and Yes finishes it.
        home.onBackPressed();
        latestDialog().findViewById(R.id.txt_no).performClick();
        assertFalse(latestDialog().isShowing());
        assertFalse(home.isFinishing());

        home.onBackPressed();
        latestDialog().findViewById(R.id.txt_yes).performClick();
        assertTrue(home.isFinishing());
    }

    private void moreMenu(Activity screen, int item) {
        screen.findViewById(R.id.btn_more).performClick();
        // The menu is the latest popup the app showed; choosing an item must close it.
        PopupWindow menu = shadowOf(app).getLatestPopupWindow();
        menu.getContentView().findViewById(item).performClick();
        assertFalse(menu.isShowing());
    }

    @Test
    public void moreMenuSharesTheStoreLink() {
        ThemeActivity screen = openFromHome(R.id.btn_theme, ThemeActivity.class);
        moreMenu(screen, R.id.btn_Shareapp);
        Intent chooser = nextStarted();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser carries NEW_TASK, which ConstantClass adds because it may be started from
        // the application context.
        assertTrue((chooser.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT)
                .contains("https://play.google.com/store/apps/details?id=com.lantavel.malayalamvoicetypingkeyboard"));
    }

    private void answers(String uri) {
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new ActivityInfo();
        // Registers a viewer for exactly this URI, so only that URI resolves; the package name is
        // built from its scheme.
        info.activityInfo.packageName = "app.for." + Uri.parse(uri).getScheme();
        info.activityInfo.name = "Viewer";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(uri)), info);
    }

    @Test
    public void moreMenuRatesInTheStoreOrElseInTheBrowser() {
        String market = "market://details?id=com.lantavel.malayalamvoicetypingkeyboard";
        String web = "https://play.google.com/store/apps/details?id=com.lantavel.malayalamvoicetypingkeyboard";
        BackgroundActivity screen = openFromHome(R.id.btn_background, BackgroundActivity.class);
        // With checkActivities on, starting an intent that nothing answers throws
        // ActivityNotFoundException, which is what sends doRate to its fallback.
        shadowOf(app).checkActivities(true);
        answers(web);
        moreMenu(screen, R.id.btn_Ratus);
        // Only the web address resolves, so the market intent fails and the web address is started
        // instead.
        assertEquals(web, nextStarted().getDataString());

        answers(market);
        moreMenu(screen, R.id.btn_Ratus);
        // Once the market URI resolves too, it is started directly and no fallback happens.
        assertEquals(market, nextStarted().getDataString());
    }
}
