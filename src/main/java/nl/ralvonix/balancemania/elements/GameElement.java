/*
 * Base class for elements that pair a Box2D body with a sprite. The constructor creates a dynamic
 * body from pixel coordinates at 100 px per metre, and draw copies the body's angle and position
 * back onto the sprite. Subclasses must set spriteGameElement before draw runs, and they may
 * change the body type afterwards.
 */
package nl.ralvonix.balancemania.elements;

import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.World;

public abstract class GameElement {
	Sprite spriteGameElement;
	Body bodyGameElement;

	public GameElement(World worldBox2D, float posX, float posY) {
		BodyDef bodyDef = new BodyDef();
		bodyDef.type = BodyDef.BodyType.DynamicBody;
		bodyDef.position.set(posX * 0.01f, 0.01f * posY);
		this.bodyGameElement = worldBox2D.createBody(bodyDef);
	}

	public void draw(SpriteBatch batch) {
		float rotate = bodyGameElement.getAngle() * MathUtils.radiansToDegrees;

		spriteGameElement.setRotation(rotate);
		// Centres the sprite on the body: a body at (4.2, 4.2) with a 48-px sprite is drawn at
		// (396, 396).
		spriteGameElement.setPosition(bodyGameElement.getPosition().x * 100.0f - spriteGameElement.getWidth() / 2,
				bodyGameElement.getPosition().y * 100.0f - spriteGameElement.getHeight() / 2);
		spriteGameElement.draw(batch);
	}

	public Body getBodyGameElement() {
		return bodyGameElement;
	}
}
