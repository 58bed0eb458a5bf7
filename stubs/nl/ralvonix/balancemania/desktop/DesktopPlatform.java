package nl.ralvonix.balancemania.desktop;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.utils.Json;

import java.util.ArrayList;

import nl.ralvonix.balancemania.BalanceMania;
import nl.ralvonix.balancemania.IPlatform;
import nl.ralvonix.balancemania.LeaderboardData;
import nl.ralvonix.balancemania.Level;

/**
 * STAND-IN for the phone services behind IPlatform: ads, the offer wall that pays coins, the pro
 * purchase, the app store page, and the leaderboard with sign-in. None of them can be had on the
 * desktop, so each call logs what the phone would have done. The purchase stays unpaid and the
 * offer wall pays nothing. The leaderboard is a JSON file in LeaderboardData's shape:
 * stubs/leaderboard.json, or the file the system property "leaderboard.file" names.
 */
public class DesktopPlatform implements IPlatform {

	private static final String TAG = "Platform";

	@Override
	public void openAppStore() {
		Gdx.app.log(TAG, "open the app store page");
	}

	@Override
	public void setAd(int mode) {
		Gdx.app.log(TAG, "ad mode " + mode);
	}

	@Override
	public void showInterstitial() {
		Gdx.app.log(TAG, "show an interstitial ad");
	}

	@Override
	public void getTapjoyPoints(boolean updateDisplayPoints) {
		Gdx.app.log(TAG, "the offer wall has no new points");
	}

	@Override
	public void showTapjoyOffers() {
		Gdx.app.log(TAG, "open the offer wall");
	}

	@Override
	public void openBuyPro() {
		Gdx.app.log(TAG, "the pro purchase can't be made here; the game stays unpaid");
	}

	@Override
	public void uploadLevelCompleted(Level.Niveau niveau, int levelNr, int score) {
		Gdx.app.log(TAG, "upload score " + score + " of level " + (levelNr + 1) + " " + niveau);
	}

	/**
	 * The rank is 1 + the place of the player's entry on the board sorted by score. The Leaderboard
	 * button (activity true) also logs the board.
	 */
	@Override
	public void swarmInit(boolean activity) {
		FileHandle file = new FileHandle(System.getProperty("leaderboard.file", "stubs/leaderboard.json"));
		int rank = -1;
		try {
			LeaderboardData board = new Json().fromJson(LeaderboardData.class, file);
			ArrayList<LeaderboardData> entries = board.getData();
			for (int place = 1; place <= entries.size(); place++) {
				LeaderboardData entry = entries.get(place - 1);
				if (activity) Gdx.app.log(TAG, place + ". " + entry.getName() + " " + entry.getScore());
				if (rank == -1 && entry.getId().equals(board.getId())) rank = place;
			}
			if (rank == -1) Gdx.app.log(TAG, "the player is not on the leaderboard " + file.path());
		} catch (RuntimeException e) {
			Gdx.app.log(TAG, "the leaderboard " + file.path() + " can't be read: " + e);
		}
		BalanceMania.setLeaderboardRank(rank);
	}
}
