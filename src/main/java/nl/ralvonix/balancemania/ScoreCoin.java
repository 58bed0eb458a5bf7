package nl.ralvonix.balancemania;

/**
 * A number drawn on a coin, such as the coin balance or a level's price.
 */
public class ScoreCoin extends ScoreStar {

	public ScoreCoin(int score) {
		super("coin", score);
	}
}
