/*
 * Manages a collectable coin: a static sensor circle tagged "coin" that starts inactive.
 * setActive(true) places it at a random x on a fixed height and gives it a value from 1 to 3, and
 * animate makes its sprite pulse horizontally.
 */
package nl.ralvonix.balancemania.elements;

import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.CircleShape;
import com.badlogic.gdx.physics.box2d.World;

import nl.ralvonix.balancemania.Assets;

public class CoinElement extends GameElement {

	private static final float POS_Y = 420f;

	private boolean active;
	private float animateScale;
	private int value;

	public CoinElement(World worldBox2D) {
		// The position is in pixels and the base class scales it by 0.01, so the body starts at
		// (-0.01, 4.2) metres.
		super(worldBox2D, -1, POS_Y);
		active = false;
		animateScale = 1.0f;

		bodyGameElement.setType(BodyDef.BodyType.StaticBody);

		CircleShape circle = new CircleShape();
		circle.setRadius(0.21f); // rond
		bodyGameElement.createFixture(circle, 0.0f).setSensor(true);
		bodyGameElement.setUserData("coin");
		bodyGameElement.setActive(false);
		circle.dispose();

		spriteGameElement = new Sprite(new TextureRegion(Assets.textureCoin, value * 48 - 48, 0, 48, 48));
	}

	/**
	 * Called once per frame, it shrinks the X scale by 0.005 from 1.0 down to 0.8 and then grows
	 * it back, so one full cycle takes about 80 calls.
	 */
	public void animate() {
		if (spriteGameElement.getScaleX() >= 1.0f) {
			animateScale = -0.005f;
		} else if (spriteGameElement.getScaleX() <= 0.8f) {
			animateScale = 0.005f;
		}
		spriteGameElement.setScale(spriteGameElement.getScaleX() + animateScale, 1.0f);
	}

	public boolean isActive() {
		return active;
	}

	public void setActive(boolean active) {
		this.active = active;

		if (active) {
			final float randomX = getRandomX();

			// coins further from the centre are worth more
			if (randomX >= 935f || randomX <= 345f) {
				value = 3;
			} else if (randomX >= 790f || randomX <= 490f) {
				value = 2;
			} else {
				value = 1;
			}

			// Selects the 48-px column for the value, so value 2 starts at x=48.
			spriteGameElement.setRegion(value * 48 - 48, 0, 48, 48);

			bodyGameElement.setActive(true);
			// Converts pixels to metres at 100 per metre; 4.20 matches POS_Y of 420.
			bodyGameElement.setTransform(0.01f * randomX, 4.20f, 0.0f);
		}
	}

	private float getRandomX() {
		return (float) (Math.random() * 880.0f + 200.0f);
	}

	public int getValue() {
		return value;
	}
}
