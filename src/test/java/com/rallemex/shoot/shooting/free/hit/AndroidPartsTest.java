/*
 * Runs the Android-side pieces under Robolectric without starting libGDX. The launcher tests
 * follow one path: a first launch opens MainActivity, and returning from the game shows the rating
 * dialog. Each of that dialog's three buttons then leads somewhere different: the offer wall and
 * finish, a mail chooser, or the store. The file also checks the widget tap, the live wallpaper's
 * drawing and the install-referrer receiver. Offer walls are counted from log entries rather than
 * from UI state, and dialog clicks idle the main looper so that posted work finishes before the
 * asserts run.
 */
package com.rallemex.shoot.shooting.free.hit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ServiceInfo;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.service.wallpaper.WallpaperService;

import com.inmobi.adtracker.androidsdk.IMAdTracker;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class AndroidPartsTest {

	private final Application app = RuntimeEnvironment.getApplication();

	@Before
	public void setUp() {
		// startCount is static, so without this reset a count left by an earlier test in the same
		// class loader would carry into the next launch.
		StrtActivity.startCount = 0;
	}

	private ActivityController<StrtActivity> launch() {
		// This is the intent a home screen would send, taken from the manifest's launcher entry.
		// It is null if no such entry exists.
		Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		return Robolectric.buildActivity(StrtActivity.class, launcher).setup();
	}

	/** Launches, leaves for the game and comes back from it. */
	private ActivityController<StrtActivity> returnFromGame() {
		ActivityController<StrtActivity> launcher = launch();
		// The pause, stop, restart and resume calls act out leaving for the game and coming back.
		// The resume after restart is where the rating dialog is expected.
		launcher.pause().stop().restart().resume();
		return launcher;
	}

	private void click(int button) {
		ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
		// The click may post work to the main looper, and idling runs that work before the test
		// asserts.
		shadowOf(Looper.getMainLooper()).idle();
	}

	private int offerWalls() {
		// An offer wall leaves one log entry under the "MobileCore" tag, so the entry count is the
		// number of walls shown.
		return ShadowLog.getLogsForTag("MobileCore").size();
	}

	@Test
	public void launcherOpensTheGameThenAsksForARating() {
		ActivityController<StrtActivity> launcher = launch();
		Intent game = shadowOf(launcher.get()).getNextStartedActivity();
		assertEquals(MainActivity.class.getName(), game.getComponent().getClassName());
		assertNull(ShadowAlertDialog.getLatestAlertDialog());

		// Leaving on the first launch must not finish the launcher, or there would be nothing to
		// return to.
		launcher.pause().stop();
		assertFalse(launcher.get().isFinishing());
		launcher.restart().resume();
		assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
		assertNull(shadowOf(launcher.get()).getNextStartedActivity());

		// Once the dialog has been shown, leaving again finishes the launcher.
		launcher.pause().stop();
		assertTrue(launcher.get().isFinishing());
	}

	@Test
	public void laterShowsTheOfferWallThenFinishes() {
		StrtActivity activity = returnFromGame().get();
		click(DialogInterface.BUTTON_NEGATIVE);
		assertEquals(1, offerWalls());
		assertTrue(activity.isFinishing());
	}

	@Test
	public void offlineFinishesWithoutTheOfferWall() {
		StrtActivity activity = returnFromGame().get();
		ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
		// With no active network the device reads as offline, and the Later button finishes
		// without an offer wall.
		shadowOf(connectivity).setActiveNetworkInfo(null);
		click(DialogInterface.BUTTON_NEGATIVE);
		assertEquals(0, offerWalls());
		assertTrue(activity.isFinishing());
	}

	@Test
	public void needsWorkOpensAMailChooser() {
		StrtActivity activity = returnFromGame().get();
		click(DialogInterface.BUTTON_NEUTRAL);
		Intent chooser = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		// The chooser carries the real mail intent as its EXTRA_INTENT; the recipient is the first
		// entry of EXTRA_EMAIL.
		Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals("contact@mail.example", mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
	}

	@Test
	public void loveItOpensTheStoreAndIsNotAskedAgain() {
		StrtActivity activity = returnFromGame().get();
		click(DialogInterface.BUTTON_POSITIVE);
		assertEquals("market://details?id=com.rallemex.shoot.shooting.free.hit",
				shadowOf(activity).getNextStartedActivity().getDataString());
		// Rating keeps the launcher open and shows no offer wall.
		assertFalse(activity.isFinishing());
		assertEquals(0, offerWalls());

		AlertDialog asked = ShadowAlertDialog.getLatestAlertDialog();
		// After a rating, asking again shows no new dialog (the latest stays the same). It shows
		// the offer wall and finishes instead.
		RateMyApp.showRateDialogenew(activity);
		assertEquals(asked, ShadowAlertDialog.getLatestAlertDialog());
		assertEquals(1, offerWalls());
		assertTrue(activity.isFinishing());
	}

	@Test
	public void withFirstTimeUnsetTheOfferWallComesAtOnce() {
		StrtActivity activity = launch().get();
		// On a plain launch with no return from the game, the dialog is skipped and the offer wall
		// comes at once.
		RateMyApp.showRateDialogenew(activity);
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
		assertEquals(1, offerWalls());
		assertTrue(activity.isFinishing());
	}

	@Test
	public void everyFifthResultScreenShowsTheOfferWall() {
		// call() uses this activity without a check, so it is set first. Five calls bring the
		// counter from 0 to 5; only the fifth gives 5 % 5 == 0, so one wall is shown.
		AtEveryFiveActivity.activity = Robolectric.buildActivity(Activity.class).setup().get();
		for (int i = 0; i < 5; i++) {
			AtEveryFiveActivity.call();
		}
		assertEquals(1, offerWalls());
	}

	@Test
	public void widgetTapOpensTheLauncher() {
		AppWidgetManager manager = AppWidgetManager.getInstance(app);
		// Id 7 is bound to WatchWidget so that the update broadcast below reaches its provider.
		shadowOf(manager).bindAppWidgetId(7, new ComponentName(app, WatchWidget.class));
		app.sendBroadcast(new Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE).setPackage(app.getPackageName())
				.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, new int[] { 7 }));
		// The broadcast is delivered on the main looper, so idling runs the provider's update
		// before the view is read.
		shadowOf(Looper.getMainLooper()).idle();

		// Clicking the widget's webview fires the pending intent set on it.
		shadowOf(manager).getViewFor(7).findViewById(R.id.webview).performClick();
		Intent opened = shadowOf(app).getNextStartedActivity();
		assertEquals(StrtActivity.class.getName(), opened.getComponent().getClassName());
		// The widget id is no flag: the tap's intent is the plain one for the launcher.
		PendingIntent tap = PendingIntent.getActivity(app, 0, new Intent(app, StrtActivity.class), PendingIntent.FLAG_NO_CREATE);
		// FLAG_NO_CREATE returns the pending intent the widget already made. Flags of 0 show it
		// was made with no extra flags.
		assertEquals(0, shadowOf(tap).getFlags());
	}

	@Test
	public void wallpaperDrawsTheBackgroundScreenSized() {
		// The service is resolved from the manifest by the wallpaper action, which checks both its
		// class name and its bind permission.
		ServiceInfo registered = app.getPackageManager().resolveService(new Intent(WallpaperService.SERVICE_INTERFACE)
				.setPackage(app.getPackageName()), 0).serviceInfo;
		assertEquals(SampleLiveWallpaperService.class.getName(), registered.name);
		assertEquals(Manifest.permission.BIND_WALLPAPER, registered.permission);
		SampleLiveWallpaperService service = Robolectric.setupService(SampleLiveWallpaperService.class);
		SampleLiveWallpaperService.BackgroundEngine engine = (SampleLiveWallpaperService.BackgroundEngine) service.onCreateEngine();
		// The engine's background bitmap matches the display's width and height in pixels.
		assertEquals(app.getResources().getDisplayMetrics().widthPixels, engine.background.getWidth());
		assertEquals(app.getResources().getDisplayMetrics().heightPixels, engine.background.getHeight());
		// The wallpaper host allows drawing once it has attached the engine's surface.
		ReflectionHelpers.setField(engine, "mDrawingAllowed", true);
		// An offset change makes the engine draw. The shadow canvas's description records what was
		// drawn and the width it was scaled to.
		engine.onOffsetsChanged(0.5f, 0, 0.25f, 0, 100, 0);
		String drawn = shadowOf(engine.getSurfaceHolder().lockCanvas()).getDescription();
		assertTrue(drawn.contains("sl_challenge_settings_background_image scaled to " + engine.background.getWidth()));
	}

	@Test
	public void installReferrerReachesTheTrackerEncoded() {
		// The referrer reaches the tracker URL-encoded: "=" becomes %3D and "&" becomes %26,
		// giving a%3D1%26b%3D2.
		app.sendBroadcast(new Intent("com.android.vending.INSTALL_REFERRER").setPackage(app.getPackageName())
				.putExtra("referrer", "a=1&b=2"));
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("a%3D1%26b%3D2", IMAdTracker.getInstance().getReferrer());

		// A different action is ignored, so the referrer from the first broadcast stays as it was.
		new MyReciever().onReceive(app, new Intent("com.example.OTHER").putExtra("referrer", "c=3"));
		assertEquals("a%3D1%26b%3D2", IMAdTracker.getInstance().getReferrer());
	}
}
