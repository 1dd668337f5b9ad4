/*
 * Robolectric tests for MainActivity_Saxindo4, each run against a fresh activity built in start.
 * The helpers read state through shadows: the VideoView's URI and listeners, dialogs shown,
 * activities started, and the private mInterstitialAd by reflection. Media is never really
 * prepared, so tests fire the prepared and completion callbacks by hand with a bare MediaPlayer.
 * Ad timing comes from the InterstitialAd stub, which marks a load done one second later on the
 * main looper. Tests therefore advance the looper clock to load an ad, and idle it so the close
 * callback posted by show can run.
 */
package com.almenia.saxindo4;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.GridView;
import android.widget.TextView;
import android.widget.VideoView;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainActivity_Saxindo4Test {

	/**
	 * The text colour the tests expect on the highlighted grid cell; unhighlighted cells are
	 * white.
	 */
	private static final int AMBER = Color.parseColor("#FFC107");
	/** Music 1 to Music 8: the raw resource each plays and its title line. */
	private static final int[] SOURCES = {R.raw.saxophone_1, R.raw.violin_1, R.raw.electric_guitar,
			R.raw.saxophone_2, R.raw.violin_2, R.raw.harmonica, R.raw.trumpet, R.raw.acoustic_guitar};
	/**
	 * Kept in the same order as SOURCES and indexed by music number minus one: Music 3 gives index
	 * 2, R.raw.electric_guitar and "Electric guitar".
	 */
	private static final String[] TITLES = {"Saxophone 1", "Violin 1", "Electric guitar",
			"Saxophone 2", "Violin 2", "Harmonica", "Trumpet", "Acoustic guitar"};

	/**
	 * Kept so tests can drive later lifecycle steps such as pause, resume and destroy; the
	 * back-button test replaces it with a second activity.
	 */
	private ActivityController<MainActivity_Saxindo4> controller;
	private MainActivity_Saxindo4 activity;
	private VideoView video;
	private GridView grid;

	@Before
	public void start() {
		// setup() leaves the activity resumed, and idling runs what it posted before the views are
		// looked up.
		controller = Robolectric.buildActivity(MainActivity_Saxindo4.class).setup();
		activity = controller.get();
		ShadowLooper.idleMainLooper();
		video = activity.findViewById(R.id.video_view1);
		grid = activity.findViewById(R.id.gridView1);
	}

	/**
	 * Music numbers run from 1 to 8, and 0 or 9 indexes past the arrays. The expected URI embeds
	 * the raw resource's integer id, because SOURCES holds ids, not names.
	 */
	private void assertPlaying(int music) {
		assertEquals("android.resource://com.almenia.saxindo4/" + SOURCES[music - 1],
				shadowOf(video).getVideoURIString());
		assertEquals("Title : One call away - " + TITLES[music - 1],
				((TextView) activity.findViewById(R.id.tv_message)).getText().toString());
	}

	private TextView cell(int position) {
		// getChildAt counts only visible children, so the first visible position is subtracted.
		// With position 3 first on screen, position 7 is child 4. A position off screen gives
		// null.
		return (TextView) grid.getChildAt(position - grid.getFirstVisiblePosition());
	}

	private void tap(int position) {
		// The id is passed as the position, and the click reaches the grid's item-click listener.
		// Position n plays Music n, and position 0 restarts the play-all chain.
		grid.performItemClick(cell(position), position, position);
	}

	private MediaPlayer prepare() {
		MediaPlayer mp = new MediaPlayer();
		// Fires the prepared listener the activity set on the VideoView, so the activity can
		// configure the returned player (its looping flag) or the test can fire its completion
		// listener.
		shadowOf(video).getOnPreparedListener().onPrepared(mp);
		return mp;
	}

	private void loadAd() {
		// One second is exactly the delay the InterstitialAd stub waits before marking a load
		// done.
		ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
	}

	private InterstitialAd interstitial() {
		// Read by field name, so renaming the activity's field breaks every ad test.
		return ReflectionHelpers.getField(activity, "mInterstitialAd");
	}

	private void pressBack() {
		// Sends a full press, down then up, as the framework delivers it.
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
	}

	private AlertDialog exitDialog() {
		// getLatestDialog is the last dialog shown in the test, even one already dismissed. The
		// two-argument test passes only if the newest one is the exit dialog and is showing.
		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		assertEquals("ONE CALL AWAY", shadowOf(dialog).getTitle().toString());
		assertEquals("Do you want to EXIT or SHARE ?", shadowOf(dialog).getMessage().toString());
		return dialog;
	}

	private void clickButton(String word) {
		ArrayList<View> found = new ArrayList<View>();
		// The match is a case-insensitive substring over the activity window only, so a dialog's
		// buttons are never found. The size check fails if a label is ambiguous.
		activity.getWindow().getDecorView().findViewsWithText(found, word, View.FIND_VIEWS_WITH_TEXT);
		assertEquals(1, found.size());
		found.get(0).performClick();
	}

	private void assertShareChooser(Intent chooser) {
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		assertEquals("Share ONE CALL AWAY", chooser.getStringExtra(Intent.EXTRA_TITLE));
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals("text/plain", send.getType());
		assertEquals("https://play.google.com/store/apps/details?id=com.exampledev.one.call.away",
				send.getStringExtra(Intent.EXTRA_TEXT));
	}

	@Test
	public void opensOnMusic1WithTheNineCellsAndTheScreenKeptOn() {
		assertPlaying(1);
		assertEquals(9, grid.getChildCount());
		for (int i = 0; i < 9; i++) {
			assertEquals(MainActivity_Saxindo4.numbers[i], cell(i).getText().toString());
			assertEquals(Color.WHITE, cell(i).getCurrentTextColor());
		}
		assertTrue((activity.getWindow().getAttributes().flags
				& WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0);
	}

	@Test
	public void tappingAMusicCellPlaysItLoopingFromTheStartAndMovesTheHighlight() {
		tap(3);
		assertPlaying(3);
		assertTrue(prepare().isLooping());
		assertTrue(video.isPlaying());
		assertEquals(AMBER, cell(3).getCurrentTextColor());

		tap(5);
		assertPlaying(5);
		assertEquals(AMBER, cell(5).getCurrentTextColor());
		assertEquals(Color.WHITE, cell(3).getCurrentTextColor());

		// A height of two cell rows, with selection 8, leaves rows 3–5 and 6–8 on screen (first
		// visible position 3). This checks that the highlight follows the position and not the
		// child index.
		grid.getLayoutParams().height = cell(0).getHeight() * 2;
		grid.setSelection(8);
		ShadowLooper.idleMainLooper();
		assertEquals(3, grid.getFirstVisiblePosition());
		tap(7);
		assertEquals(AMBER, cell(7).getCurrentTextColor());
		assertEquals(Color.WHITE, cell(5).getCurrentTextColor());
	}

	@Test
	public void playAllRestartsTheChainAtMusic1WithoutLooping() {
		tap(6);
		tap(0);
		assertPlaying(1);
		MediaPlayer mp = prepare();
		assertFalse(mp.isLooping());
		shadowOf(mp).invokeCompletionListener();
		assertPlaying(2);
	}

	@Test
	public void playAllChainPlaysEachTitleInTurnAndWrapsToMusic1() {
		// The activity opens already in the chain. Each completion plays the next title, and the
		// one after Music 8 wraps back to Music 1.
		for (int music = 1; music <= 8; music++) {
			assertPlaying(music);
			shadowOf(prepare()).invokeCompletionListener();
		}
		assertPlaying(1);
	}

	@Test
	public void eachTitleHasItsOwnSourceAndTitleLine_unknownTextChangesNothing() {
		for (int music = 1; music <= 8; music++) {
			activity.playSaxo("Music " + music);
			assertPlaying(music);
		}
		// An unknown title leaves both the source and the title line as they were, so Music 8
		// stays.
		activity.playSaxo("Music 9");
		assertPlaying(8);
		activity.playAll("Music 9");
		assertPlaying(8);
	}

	@Test
	public void shareButtonOpensTheShareChooser() {
		clickButton("Share");
		assertShareChooser(shadowOf(activity).getNextStartedActivity());
	}

	@Test
	public void otherAppsButtonSearchesTheStore() {
		clickButton("Other apps");
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertEquals("market://search?q=exampledev", intent.getDataString());
	}

	@Test
	public void backShowsALoadedAdThenTheExitDialog_withoutAnAdTheDialogAtOnce() {
		loadAd();
		assertTrue(interstitial().isLoaded());
		pressBack();
		assertFalse(activity.isFinishing());
		assertFalse(interstitial().isLoaded());
		assertNull(ShadowDialog.getLatestDialog());
		ShadowLooper.idleMainLooper();
		exitDialog().cancel();
		loadAd();
		assertTrue(interstitial().isLoaded());

		controller = Robolectric.buildActivity(MainActivity_Saxindo4.class).setup();
		activity = controller.get();
		pressBack();
		exitDialog();
	}

	@Test
	public void exitDialogSharesExitsOrClosesAlone() {
		pressBack();
		exitDialog().cancel();
		ShadowLooper.idleMainLooper();
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
		assertFalse(activity.isFinishing());

		pressBack();
		AlertDialog dialog = exitDialog();
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		ShadowLooper.idleMainLooper();
		assertFalse(dialog.isShowing());
		assertShareChooser(shadowOf(activity).getNextStartedActivity());
		assertFalse(activity.isFinishing());

		pressBack();
		exitDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		ShadowLooper.idleMainLooper();
		assertTrue(activity.isFinishing());
	}

	@Test
	public void gridTapShowsALoadedAdAndPlaysOnWithoutTheExitDialog_withoutAnAdItOnlyPlays() {
		loadAd();
		tap(2);
		assertPlaying(2);
		assertFalse(interstitial().isLoaded());
		ShadowLooper.idleMainLooper();
		assertNull(ShadowDialog.getLatestDialog());
		assertPlaying(2);

		tap(4);
		assertPlaying(4);
		ShadowLooper.idleMainLooper();
		assertNull(ShadowDialog.getLatestDialog());
		loadAd();
		assertTrue(interstitial().isLoaded());
	}

	@Test
	public void bannersLoadPauseResumeAndAreDestroyedWithTheActivity() {
		int[] ids = {R.id.ad_view, R.id.ad_view2, R.id.ad_view3, R.id.ad_view4};
		AdView[] banners = new AdView[4];
		for (int i = 0; i < 4; i++) {
			banners[i] = activity.findViewById(ids[i]);
			// loaded, paused and destroyed are the AdView stub's flags. They record the calls the
			// activity made on each banner.
			assertTrue(banners[i].loaded);
		}
		controller.pause();
		for (AdView banner : banners) assertTrue(banner.paused);
		controller.resume();
		for (AdView banner : banners) assertFalse(banner.paused);
		controller.pause().stop().destroy();
		for (AdView banner : banners) assertTrue(banner.destroyed);
	}

	@Test
	@Config(qualifiers = "+hdpi")
	public void getPixelsFromDPsCutsOffTheFraction() {
		// At hdpi the density is 1.5, so 5 dp is 7.5 pixels. The expected 7 shows the fraction is
		// dropped, not rounded to 8.
		assertEquals(7, MainActivity_Saxindo4.getPixelsFromDPs(activity, 5));
	}
}
