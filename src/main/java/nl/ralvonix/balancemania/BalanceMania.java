/*
 * Entry point of the game: create loads assets and strings, opens the "settings" preferences,
 * restores the coin count and sound choice, then shows the menu. Coin totals are static so any
 * screen can change them. Every change is written and flushed to the preferences at once, which
 * requires create to have run first. Coins earned in play are also tallied separately until
 * checkForNewEarnedCoins announces them.
 */
package nl.ralvonix.balancemania;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.graphics.Color;

import nl.ralvonix.balancemania.screens.MenuScreen;
import nl.ralvonix.balancemania.screens.MyDialog;

public class BalanceMania extends Game {

	private static Preferences prefs;

	private IPlatform platform;

	public static boolean proVersion = false;

	private static int newEarnedCoins = 0;
	private static int coins = 0;
	public static int secondsNewCoin = 0;
	/**
	 * Stays -1 until setLeaderboardRank stores a rank.
	 */
	private static int leaderboardRank = -1;

	private boolean soundEnabled;

	public BalanceMania(IPlatform platform) {
		this.platform = platform;
	}

	@Override
	public void create() {
		Assets.load();
		Strings.load();
		// Must come before setSoundEnabled, which writes to prefs, and after Assets.load, because
		// that call starts or stops the background music.
		prefs = Gdx.app.getPreferences("settings");
		coins = prefs.getInteger("coins",0);
		setSoundEnabled(prefs.getBoolean("sound", true));
				
		setScreen(new MenuScreen(this));
	}

	@Override
	public void dispose() {
		super.dispose();
		getScreen().dispose();
	}

	@Override
	public void render() {
		super.render();
	}

	@Override
	public void resize(int width, int height) {
		super.resize(width, height);
	}

	@Override
	public void pause() {
		super.pause();
	}

	@Override
	public void resume() {
		super.resume();
	}
	
	public boolean isSoundEnabled() {
		return soundEnabled;
	}

	public void setSoundEnabled(boolean soundEnabled) {
		this.soundEnabled = soundEnabled;
		prefs.putBoolean("sound", soundEnabled);
		prefs.flush();
		if (soundEnabled)
			Assets.musicBackground.play();
		else
			Assets.musicBackground.stop();
	}
	
	public String getSoundText() {
		return isSoundEnabled() 
				?  Strings.sound + ": " + Strings.on
				: Strings.sound + ": " + Strings.off;
	}

	public IPlatform getPlatform() {
		return platform;
	}
	
	public static int getCoins() {
		return coins;
	}
	
	static public void setCoins(int newCoins) {
		coins = newCoins;
		prefs.putInteger("coins", coins);
		prefs.flush();
	}
	
	static public void addCoins(int extraCoins) {
		setCoins(getCoins() + extraCoins);
	}

	public static int getNewEarnedCoins() {
		return newEarnedCoins;
	}

	/**
	 * Adds to both the pending tally and the saved total: calls with 3 then 2 leave the tally at 5
	 * and raise coins by 5, flushing twice.
	 */
	public static void addNewEarnedCoins(int newEarnedCoins) {
		BalanceMania.newEarnedCoins += newEarnedCoins;
		addCoins(newEarnedCoins);
	}
	
	public static void resetNewEarnedCoins() {
		newEarnedCoins = 0;
	}
	
	/**
	 * Does nothing while the tally is 0. Otherwise it puts the count into the "$1" slot of the
	 * message (for example 5), shows the dialog and zeroes the tally so the same coins are not
	 * announced again.
	 */
	public void checkForNewEarnedCoins(MyDialog myDialog) {
		if (getNewEarnedCoins() > 0) {
			if(isSoundEnabled())
				Assets.soundCoin.play(0.5f);
			myDialog.setTitle(Color.GREEN, Strings.coinsEarnedNew.replace("$1", ""+getNewEarnedCoins()));
			myDialog.addButton("cancel", "Ok");
			myDialog.setBackgroundAlpha(0.9f);
			myDialog.show();
			resetNewEarnedCoins();
		}
	}
	
	public static int getLeaderboardRank() {
		return leaderboardRank;
	}

	public static void setLeaderboardRank(int leaderboardRank) {
		BalanceMania.leaderboardRank = leaderboardRank;
	}
	
}
