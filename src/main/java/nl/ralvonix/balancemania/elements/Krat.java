/*
 * A crate: a dynamic 64-px box body that stores itself as the body's user data. It has a colour
 * sprite and an overlay showing how many touches remain, as digits for TARGET crates and dots for
 * NORMAL ones. Other code records crate-to-crate contacts through hasTouched and addKratTouched.
 * Each recorded touch lowers the count and shifts the overlay frame, and draw keeps the overlay
 * aligned on top of the main sprite.
 */
package nl.ralvonix.balancemania.elements;

import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.PolygonShape;
import com.badlogic.gdx.physics.box2d.World;

import java.util.ArrayList;

import nl.ralvonix.balancemania.Assets;

public class Krat extends GameElement {

	private static final int TEXTURE_WIDTH = 64;
	private static final int TEXTURE_HEIGHT = 64;

	public enum KratSoort {
		NORMAL, TARGET
	}

	public enum KratColor {
		BLAUW, GROEN, ROOD, PAARS, GEEL
	}

	private KratSoort kratSoort;
	private KratColor kratColor;
	private byte touchesLeft;
	private Sprite spriteTouchesLeft;

	/**
	 * Holds the crates already recorded as touched; hasTouched does a linear scan of this list
	 * using equals.
	 */
	private ArrayList<Krat> krattenTouched = new ArrayList<Krat>();

	public Krat(World worldBox2D, KratSoort kratSoort, KratColor kratColor, byte touches, float posX, float posY) {
		super(worldBox2D, posX, posY);

		PolygonShape base = new PolygonShape();
		base.setAsBox(0.32f, 0.32f); // halfwidth halfheight
		FixtureDef baseFixtureDef = new FixtureDef();
		baseFixtureDef.shape = base;
		baseFixtureDef.density = 2.0f;
		baseFixtureDef.friction = 0.5f;
		baseFixtureDef.restitution = 0.3f;
		bodyGameElement.createFixture(baseFixtureDef);
		bodyGameElement.setUserData(this);
		base.dispose();

		this.kratSoort = kratSoort;
		this.kratColor = kratColor;
		this.touchesLeft = touches;

		// The colour ordinal picks the column; for example ROOD is ordinal 2, so its region starts
		// at x=128.
		spriteGameElement = new Sprite(new TextureRegion(Assets.textureKratten, kratColor.ordinal() * TEXTURE_WIDTH, 0,
				TEXTURE_WIDTH, TEXTURE_HEIGHT));

		TextureRegion textureRegion;
		if (kratSoort == KratSoort.TARGET) {
			// A count of n touches selects column (n-1)*64, so 3 touches start at x=128.
			textureRegion = new TextureRegion(Assets.textureNumbers, touchesLeft * TEXTURE_WIDTH - TEXTURE_WIDTH, 0,
					TEXTURE_WIDTH, TEXTURE_HEIGHT);
		} else {
			textureRegion = new TextureRegion(Assets.textureDots, touchesLeft * TEXTURE_WIDTH - TEXTURE_WIDTH, 0,
					TEXTURE_WIDTH, TEXTURE_HEIGHT);
		}

		spriteTouchesLeft = new Sprite(textureRegion);
	}

	/**
	 * Defaults to 3 touches.
	 */
	public Krat(World worldBox2D, KratSoort kratSoort, KratColor kratColor, float posX, float posY) {
		this(worldBox2D, kratSoort, kratColor, (byte) 3, posX, posY);
	}

	@Override
	public void draw(SpriteBatch batch) {
		super.draw(batch);

		// Runs after super.draw so the overlay copies this frame's rotation and corner rather than
		// the previous frame's.
		spriteTouchesLeft.setRotation(spriteGameElement.getRotation());

		spriteTouchesLeft.setPosition(spriteGameElement.getX(), spriteGameElement.getY());
		spriteTouchesLeft.draw(batch);
	}

	public boolean hasTouched(Krat kratTouched) {
		boolean hasTouched = false;
		if (krattenTouched.contains(kratTouched))
			hasTouched = true;

		return hasTouched;
	}

	/**
	 * Each call costs one touch while any remain, whether or not that crate was already recorded.
	 */
	public void addKratTouched(Krat kratTouched) {
		krattenTouched.add(kratTouched);
		reduceTouchesLeft();
	}

	private void reduceTouchesLeft() {
		// The guard keeps touchesLeft from going below 0; once it is 0, further calls change
		// nothing.
		if (touchesLeft >= 1) {
			touchesLeft--;
			spriteTouchesLeft.setRegion(touchesLeft * TEXTURE_WIDTH - TEXTURE_WIDTH, 0, TEXTURE_WIDTH, TEXTURE_HEIGHT);
		}
	}

	public KratColor getKratColor() {
		return kratColor;
	}

	/**
	 * Returns touchesLeft boxed as a Byte.
	 */
	public Byte getDots() {
		return touchesLeft;
	}

	public KratSoort getKratSoort() {
		return kratSoort;
	}
}
