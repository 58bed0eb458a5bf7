package nl.ralvonix.balancemania;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;

/**
 * A number drawn on a star. It takes the star's size, so it can be put on the stage with
 * setPosition as well as into a cell.
 */
public class ScoreStar extends Table {

	private Label label;

	public ScoreStar(int score) {
		this("star", score);
	}

	/**
	 * ScoreCoin draws the number on the coin instead.
	 */
	protected ScoreStar(String drawableName, int score) {
		setBackground(Assets.skin.getDrawable(drawableName));
		label = new Label("" + score, new Label.LabelStyle(Assets.fontNormal, Color.BLACK));
		add(label);
		pack();
	}

	public void setScore(int score) {
		label.setText("" + score);
	}

	public void setTextColor(Color color) {
		label.getStyle().fontColor = color;
	}

	public void setFontScale(float fontScale) {
		label.setFontScale(fontScale);
	}
}
