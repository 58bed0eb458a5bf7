/*
 * Checks how the rank on the menu and difficulty screens follows a leaderboard JSON file. board
 * writes the JSON to a temporary file and points the "leaderboard.file" property at it, which
 * DesktopPlatform.swarmInit reads. start() clears that property before each test. openMenu builds
 * a new MenuScreen so the rank label is filled again.
 */
package nl.ralvonix.balancemania.screens;

import static nl.ralvonix.balancemania.screens.GameDriver.*;
import static org.junit.Assert.*;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

import org.junit.Before;
import org.junit.Test;

public class LeaderboardTest {

	@Before
	public void startGame() {
		start();
	}

	private static void board(String json) throws IOException {
		File file = File.createTempFile("leaderboard", ".json");
		file.deleteOnExit();
		FileWriter writer = new FileWriter(file);
		writer.write(json);
		writer.close();
		System.setProperty("leaderboard.file", file.getPath());
	}

	private static void openMenu() {
		on(() -> { game.setScreen(new MenuScreen(game)); return null; });
		frames(2);
	}

	@Test
	public void menuAndDifficultyScreenShowTheRankFromTheBoard() throws IOException {
		// Listed out of order; the player ties with Cid and was listed first, so keeps the place.
		board("{\"user\":{\"name\":\"Me\",\"id\":\"7\"},\"data\":["
				+ "{\"user\":{\"name\":\"Bob\",\"id\":\"3\"},\"score\":100},"
				+ "{\"user\":{\"name\":\"Me\",\"id\":\"7\"},\"score\":300},"
				+ "{\"user\":{\"name\":\"Ann\",\"id\":\"2\"},\"score\":420},"
				+ "{\"user\":{\"name\":\"Cid\",\"id\":\"4\"},\"score\":300}]}");
		openMenu();
		assertEquals("Rank: #2", label("Rank:"));

		platformLog();
		tap("Leaderboard");
		// (?s) lets .* span line breaks; the four entries must be logged from the highest score
		// down, with Me before Cid at the tie.
		assertTrue(platformLog().matches("(?s).*1\\. Ann 420\\s+.*2\\. Me 300\\s+.*3\\. Cid 300\\s+.*4\\. Bob 100.*"));

		tap("Start game");
		assertTrue(screen() instanceof NiveauScreen);
		assertEquals("Rank: #2", label("Rank:"));
	}

	@Test
	public void boardWithoutThePlayerOrNoBoardLeavesTheRankUnknown() throws IOException {
		board("{\"user\":{\"name\":\"Me\",\"id\":\"7\"},\"data\":[{\"user\":{\"name\":\"Ann\",\"id\":\"2\"},\"score\":420}]}");
		openMenu();
		// A rank of -1 shows as "#?".
		assertEquals("Rank: #?", label("Rank:"));
		assertTrue(platformLog().contains("not on the leaderboard"));

		// A missing file makes the JSON read throw, and that too leaves the rank at -1.
		System.setProperty("leaderboard.file", "no-such-board.json");
		openMenu();
		assertEquals("Rank: #?", label("Rank:"));
		assertTrue(platformLog().contains("can't be read"));
	}
}
