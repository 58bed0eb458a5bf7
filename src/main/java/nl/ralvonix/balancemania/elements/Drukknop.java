/*
 * Models a pressure button: a dynamic body built from three stacked boxes, plus a girder that the
 * button owns and draws. The thin top box is a sensor that carries this object as its user data.
 * push keeps a count of contacts on the button. While that count is non-zero the sprite shows the
 * pressed frame and the girder moves; at zero both go back to rest.
 */
package nl.ralvonix.balancemania.elements;

import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.PolygonShape;
import com.badlogic.gdx.physics.box2d.World;

import nl.ralvonix.balancemania.Assets;

public class Drukknop extends GameElement {

	private static final int TEXTURE_WIDTH = 64;
	private static final int TEXTURE_HEIGHT = 64;

	private int aantalKrattenMetContact = 0;

	private Girder girder;

	public Drukknop(World worldBox2D, float posX, float posY, float posXgirder, float posYgirder) {
		super(worldBox2D, posX, posY);

		// A posY of -9 in pixels marks a button that is not placed: the body gets no fixtures and
		// is deactivated, but the sprite and the girder are still built.
		if (posY == -9.0f) {
			// plaats de drukknop niet
			bodyGameElement.setActive(false);
		} else {
			PolygonShape boxBottom = new PolygonShape();
			boxBottom.setAsBox(0.32f, 0.085f, new Vector2(0.0f, -0.24f), 0.0f);
			bodyGameElement.createFixture(boxBottom, 4.0f);
			boxBottom.dispose();

			PolygonShape boxMiddle = new PolygonShape();
			boxMiddle.setAsBox(0.16f, 0.02f, new Vector2(0.0f, -0.13f), 0.0f);
			bodyGameElement.createFixture(boxMiddle, 4.0f);
			boxMiddle.dispose();

			PolygonShape boxTop = new PolygonShape();
			boxTop.setAsBox(0.12f, 0.01f, new Vector2(0.0f, 0.01f), 0.0f);
			FixtureDef topFixtureDef = new FixtureDef();
			topFixtureDef.shape = boxTop;
			topFixtureDef.density = 2.0f;
			topFixtureDef.isSensor = true;
			// As a sensor it reports contacts without pushing bodies back. The fixture holds this
			// as user data, not the body.
			bodyGameElement.createFixture(topFixtureDef).setUserData(this);
			boxTop.dispose();
		}

		spriteGameElement = new Sprite(new TextureRegion(Assets.textureDrukknop, 0, 0, TEXTURE_WIDTH, TEXTURE_HEIGHT));

		girder = new Girder(worldBox2D, posXgirder, posYgirder);
	}

	@Override
	public void draw(SpriteBatch batch) {
		super.draw(batch);

		girder.draw(batch);
	}

	/**
	 * Counts overlapping contacts instead of toggling. For example, two presses and one release
	 * leave 1 and keep the girder moving; only the last release reaches 0.
	 */
	public void push(boolean push) {
		if (push) {
			aantalKrattenMetContact++;
		} else {
			aantalKrattenMetContact--;
		}

		if (aantalKrattenMetContact == 0) {
			// Frame rows: y 0 is the released frame and y 64 is the pressed frame.
			spriteGameElement.setRegion(0, 0, TEXTURE_WIDTH, TEXTURE_HEIGHT);

			girder.move(false);

		} else {
			spriteGameElement.setRegion(0, TEXTURE_HEIGHT, TEXTURE_WIDTH, TEXTURE_HEIGHT);

			girder.move(true);
		}
	}

	public Girder getGirder() {
		return girder;
	}
}
