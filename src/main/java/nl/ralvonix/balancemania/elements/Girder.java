/*
 * A kinematic platform whose box matches its 96x30 sprite. move starts or stops a horizontal slide
 * at moveSpeed metres per second, and draw reverses the slide at the edges.
 */
package nl.ralvonix.balancemania.elements;

import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.PolygonShape;
import com.badlogic.gdx.physics.box2d.World;

import nl.ralvonix.balancemania.Assets;

public class Girder extends GameElement {

	private static final int TEXTURE_WIDTH = 96;
	private static final int TEXTURE_HEIGHT = 30;

	private boolean move;
	private int moveSpeed = 3;

	public Girder(World worldBox2D, float posX, float posY) {
		super(worldBox2D, posX, posY);

		bodyGameElement.setType(BodyDef.BodyType.KinematicBody);

		PolygonShape box = new PolygonShape();
		// Half extents of 0.48 x 0.15 m equal 96 x 30 px.
		box.setAsBox(0.48f, 0.15f);
		bodyGameElement.createFixture(box, 0.0f);
		box.dispose();

		spriteGameElement = new Sprite(new TextureRegion(Assets.textureGirder, 0, 0, TEXTURE_WIDTH, TEXTURE_HEIGHT));
	}

	@Override
	public void draw(SpriteBatch batch) {
		super.draw(batch);

		// The bounce check lives in draw, so it only runs for girders that are drawn. Past 11.4 m
		// or below 1.4 m the speed flips sign and is reapplied through move, because velocity is
		// only set there.
		if (move) {
			if (bodyGameElement.getPosition().x > 11.4f) {
				moveSpeed = -3;
				move(true);
			} else if (bodyGameElement.getPosition().x < 1.4f) {
				moveSpeed = 3;
				move(true);
			}
		}
	}

	public void move(boolean move) {
		this.move = move;
		if (move) {
			bodyGameElement.setLinearVelocity(moveSpeed, 0.0f); // ~3x sprite
																// breedte
		} else {
			// moveSpeed is kept, so a later move(true) resumes the last direction.
			bodyGameElement.setLinearVelocity(0.0f, 0.0f);
		}
	}
}
