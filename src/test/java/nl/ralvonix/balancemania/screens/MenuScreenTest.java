/*
 * Checks the main menu as start() leaves it: its buttons and labels, the sound switch, the Back
 * key, the rate dialog, the pro purchase and earned coins. Platform calls are checked through the
 * lines DesktopPlatform logs, with platformLog() called first to drop older lines.
 */
package nl.ralvonix.balancemania.screens;

import static nl.ralvonix.balancemania.screens.GameDriver.*;
import static org.junit.Assert.*;

import com.badlogic.gdx.Gdx;

import org.junit.Before;
import org.junit.Test;

import nl.ralvonix.balancemania.Assets;
import nl.ralvonix.balancemania.BalanceMania;

public class MenuScreenTest {

	@Before
	public void startGame() {
		start();
	}

	@Test
	public void gameOpensOnTheMenu() {
		assertTrue(screen() instanceof MenuScreen);
		for (String text : new String[] { "Start game", "Leaderboard", "Sound: on", "Buy pro", "Quit game" })
			assertNotNull(text, button(text));
		// With no scores stored, the total shows as zero padded to five digits.
		assertEquals("Score: 00000", label("Score:"));
		// start() clears leaderboard.file, so this rank comes from stubs/leaderboard.json.
		assertEquals("Rank: #3", label("Rank:"));
	}

	@Test
	public void soundButtonFlipsAndSavesTheChoice() {
		tap("Sound: on");
		assertNotNull(button("Sound: off"));
		assertFalse(on(() -> Assets.musicBackground.isPlaying()));
		// Each read passes the opposite of the expected value as its default, so the check passes
		// only if the choice was written.
		assertFalse(on(() -> Gdx.app.getPreferences("settings").getBoolean("sound", true)));

		tap("Sound: off");
		assertNotNull(button("Sound: on"));
		assertTrue(on(() -> Assets.musicBackground.isPlaying()));
		assertTrue(on(() -> Gdx.app.getPreferences("settings").getBoolean("sound", false)));
	}

	@Test
	public void backKeyAsksBeforeLeavingAndNoStays() {
		pressBack();
		assertNotNull(dialog());
		tap("No");
		waitForDialogToHide();
		assertTrue(screen() instanceof MenuScreen);
	}

	@Test
	public void rateDialogOpensTheAppStore() {
		platformLog();
		// The first shown ImageButton in drawing order is the one that opens the rate dialog.
		tap(actors(com.badlogic.gdx.scenes.scene2d.ui.ImageButton.class).get(0));
		assertNotNull(dialog());
		tap("Yes!");
		assertTrue(platformLog().contains("open the app store page"));
		waitForDialogToHide();
	}

	@Test
	public void buyProStaysUnpaid() {
		platformLog();
		tap("Buy pro");
		assertTrue(platformLog().contains("pro purchase"));
		assertFalse(BalanceMania.proVersion);
		on(() -> { game.setScreen(new MenuScreen(game)); return null; });
		frames(2);
		assertNotNull(button("Buy pro"));
	}

	@Test
	public void earnedCoinsAreAddedAndAnnouncedOnce() {
		on(() -> { BalanceMania.addNewEarnedCoins(30); return null; });
		frames(2);
		assertEquals(30, BalanceMania.getCoins());
		assertNotNull(dialog());
		tap("Ok");
		waitForDialogToHide();
		// Closing the dialog must not add the 30 coins a second time.
		assertEquals(30, BalanceMania.getCoins());
	}
}
