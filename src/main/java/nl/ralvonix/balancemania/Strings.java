package nl.ralvonix.balancemania;

// Contains all texts the screens show
public abstract class Strings {

	static public String back, buyPro, coinsEarn, coinsEarnedNew, coinsNotEnough, coinsWantToBuy, completed, easy,
			exitSure, hard, helpLevel1, newHighscore, nextLevel, no, off, on, paused, playAgain, quit, quitGame,
			rateText, restart, resume, selectLevel, selectNiveau, sound, startGame, tryAgain, unlockHard, yes;

	// Load all texts
	static public void load() {
		back = "Back";
		buyPro = "Buy pro";
		coinsEarn = "Earn coins";
		// $1 is replaced by the amount.
		coinsEarnedNew = "You earned $1 coins!";
		coinsNotEnough = "You don't have enough coins.\nDo you want to earn more?";
		// $1 is replaced by the level number and $2 by the price.
		coinsWantToBuy = "Buy level $1 for $2 coins?";
		completed = "completed";
		easy = "Easy";
		exitSure = "Do you really want to quit?";
		hard = "Hard";
		helpLevel1 = "Touch the field at the top to drop a crate of the colour shown.\n"
				+ "Crates of one colour that touch lose a dot each.\n"
				+ "Clear the numbered crates, and don't let one fall off the beam!";
		newHighscore = "New highscore";
		nextLevel = "Next level";
		no = "No";
		off = "off";
		on = "on";
		paused = "Paused";
		playAgain = "Play again";
		quit = "Quit";
		quitGame = "Quit game";
		rateText = "Do you like this game?\nPlease rate it!";
		restart = "Restart";
		resume = "Resume";
		selectLevel = "Select level";
		selectNiveau = "Select difficulty";
		sound = "Sound";
		startGame = "Start game";
		tryAgain = "Try again";
		// Shown under both the locked Hard and Pro buttons.
		unlockHard = "Score 500 on the\ndifficulty before";
		yes = "Yes";
	}
}
