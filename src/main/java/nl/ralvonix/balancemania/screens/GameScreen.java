/*
 * Runs one level of a physics balancing game. show() builds a Box2D world with a static stone
 * under a dynamic beam, loads the level's Krat and Drukknop elements and registers a contact
 * listener. While the state is RUNNING, render() steps the world once per frame, counts the score
 * down each second after the first placement and drops a new Krat where the player taps inside the
 * drop field. Same-coloured Krat contacts queue dot-less Krats, which render later sinks below the
 * world so its fall-off check removes them and counts finished targets. setGameState opens the
 * pause, game-over or completed dialog, whose buttons return through handle().
 */
package nl.ralvonix.balancemania.screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.Contact;
import com.badlogic.gdx.physics.box2d.ContactImpulse;
import com.badlogic.gdx.physics.box2d.ContactListener;
import com.badlogic.gdx.physics.box2d.Fixture;
import com.badlogic.gdx.physics.box2d.Manifold;
import com.badlogic.gdx.physics.box2d.PolygonShape;
import com.badlogic.gdx.physics.box2d.World;
import com.badlogic.gdx.scenes.scene2d.Event;
import com.badlogic.gdx.scenes.scene2d.EventListener;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

import java.util.ArrayList;
import java.util.Iterator;

import nl.ralvonix.balancemania.Assets;
import nl.ralvonix.balancemania.BalanceMania;
import nl.ralvonix.balancemania.IPlatform;
import nl.ralvonix.balancemania.Level;
import nl.ralvonix.balancemania.ScoreCoin;
import nl.ralvonix.balancemania.ScoreStar;
import nl.ralvonix.balancemania.Strings;
import nl.ralvonix.balancemania.elements.CoinElement;
import nl.ralvonix.balancemania.elements.Drukknop;
import nl.ralvonix.balancemania.elements.Krat;

public class GameScreen extends MyScreen implements EventListener {
	/**
	 * Box2D works in its own units: 100 screen units make 1 Box2D unit, so a height of 80 becomes
	 * 0.8.
	 */
	static final float WORLD_TO_BOX = 0.01f;
	static final float BOX_TO_WORLD = 100f;
	/**
	 * One fixed step is taken per rendered frame, whatever the frame's delta, so the simulation
	 * advances 1/120 s each frame.
	 */
	static final float BOX_STEP = 1/120f;
	static final int BOX_VELOCITY_ITERATIONS = 8;
	static final int BOX_POSITION_ITERATIONS = 3;
	
	/**
	 * Replaced in show() by the level's own list; render() drops an entry once its body sinks to y
	 * <= -1.
	 */
	ArrayList<Krat> kratten = new ArrayList<Krat>();
	/**
	 * Filled by the contact listener during world.step and emptied at the end of render(). The
	 * deferral is needed because Box2D locks the world while it fires contact callbacks.
	 */
	ArrayList<Krat> krattenToBeRemoved = new ArrayList<Krat>();
	ArrayList<Drukknop> drukknoppen = new ArrayList<Drukknop>();
	World world = new World(new Vector2(0.0f, -20.0f), true);
		
	/**
	 * Starts at 1.0 so the first tap is accepted at once; after that, taps less than 0.2 s after
	 * the last placement are ignored.
	 */
	private float lastNewKratTimer = 1.0f;	
	/**
	 * Reset to zero rather than reduced by one second, so any fraction past the second is dropped.
	 */
	private float secondsTimer = 0;
	
	/**
	 * Set to the number of Krats the level loads. It drops when a TARGET Krat with no dots leaves
	 * the world, and reaching zero completes the level.
	 */
	private int aantalTargetKratten;
	
	/**
	 * Drops by one per running second and stops at zero, so the best possible result is 60.
	 */
	private int score = 60;
	/**
	 * Stays false until the first Krat is placed. Until then score and coin timers are frozen and
	 * hit sounds are silent, while Krat touches are still recorded.
	 */
	private boolean timerRunning = false;
	GameState gameState = GameState.RUNNING;

	private MyDialog myDialog;
	
    TextureRegion nextKratRegion;
    Krat.KratColor nextKratColor;

    CoinElement coin = new CoinElement(world);
    
    /*
     * elements
     */
    Body balkBody;
    Sprite spriteBalk;
    Sprite spriteStone;
    Level level;
    
    /*
     * UI elements
     */
    ScoreStar scoreStar;
    ScoreCoin scoreCoin;

    Button buttonPause;
    
    /**
     * Drop field in virtual coordinates: it starts at x=150, is viewportWidth-300 wide, and spans
     * from 300 to 30 below the top edge. It matches the nine-patch drawn in render().
     */
    Rectangle drukveldRectangle;

	public GameScreen(BalanceMania mijnSpel, Level level) {
		super(mijnSpel);
		this.level = level;
		drawFooter = false;
	}

	/**
	 * Converts screen units to Box2D units; for example, a width of 480 gives 4.8.
	 */
	float ConvertToBox(float wereldUnit) {
		return WORLD_TO_BOX * wereldUnit;
	}

	float ConvertToWorld(float boxUnit) {
		return BOX_TO_WORLD * boxUnit;
	}
	
	@Override
	public void show() {
		super.show();
		mijnSpel.getPlatform().setAd(IPlatform.AD_SHOWTOPRIGHT);
		mijnSpel.getPlatform().setAd(IPlatform.AD_LOAD);
		
		scoreStar = new ScoreStar(score);
		scoreStar.setPosition(5, camera.viewportHeight-182);
		scoreStar.setTextColor(new Color(0.0f, 0.6f, 0.0f, 1));
		stage.addActor(scoreStar);

		scoreCoin = new ScoreCoin(BalanceMania.getCoins());
		// The coin counter, like the coin itself in render(), appears only when proVersion is
		// false.
		if (!BalanceMania.proVersion) {
			scoreCoin.setPosition(10, camera.viewportHeight-276);
			scoreCoin.setTextColor(new Color(0.0f, 0.6f, 0.0f, 1));
			stage.addActor(scoreCoin);
		}
		
		// create steen
		BodyDef steenBodyDef = new BodyDef();
		// No body type is set, so the stone is a static body, centred horizontally 50 units above
		// the bottom.
		steenBodyDef.position.set(new Vector2(ConvertToBox(camera.viewportWidth) * 0.5f, ConvertToBox(50)));
		Body steenBody = world.createBody(steenBodyDef);

		PolygonShape steenShape = new PolygonShape();
		
		int steenWidth;
		int steenTextureSrcX;
		
		// EASY levels get a 48-wide stone instead of 32; steenTextureSrcX selects the matching
		// strip of the stone texture.
		if (level.getNiveau() == Level.Niveau.EASY) {
			steenWidth= 48;
			steenTextureSrcX = 32;
		}
		else {
			steenWidth = 32;
			steenTextureSrcX = 0;			
		}
		
		// setAsBox takes half extents: on EASY, 48/2=24 gives a half width of 0.24 and 16 gives
		// 0.16, so the box is 48 by 32 screen units.
		steenShape.setAsBox(ConvertToBox(steenWidth/2), ConvertToBox(16));
		steenBody.createFixture(steenShape, 0.0f);
		steenShape.dispose();
		
		spriteStone = new Sprite(Assets.textureStones, steenTextureSrcX, 0, steenWidth, 20);
		spriteStone.setPosition(steenBodyDef.position.x * BOX_TO_WORLD - steenWidth/2, steenBodyDef.position.y * BOX_TO_WORLD - 2);		
		
		// create balk
		BodyDef balkBodyDef = new BodyDef();
		// The beam is a 1000 by 30 dynamic box with density 10, centred 80 units up. It rests on
		// the stone and tilts freely, because nothing in this code joins the two bodies.
		balkBodyDef.type = BodyDef.BodyType.DynamicBody;
		balkBodyDef.position.set(new Vector2(ConvertToBox(camera.viewportWidth) * 0.5f, ConvertToBox(80)));
		balkBody = world.createBody(balkBodyDef);

		PolygonShape groundBox = new PolygonShape();
		groundBox.setAsBox(ConvertToBox(1000 /2 ), ConvertToBox(30/2));
		
		balkBody.createFixture(groundBox, 10.0f);
		groundBox.dispose();
		
		spriteBalk = new Sprite(Assets.textureBalk);

		/*
		 *  set UI
		 */
		buttonPause = new Button(Assets.skin.getDrawable("pauseUp"), Assets.skin.getDrawable("pauseDown"));
		// The name "pause" is what handle() matches to open the pause dialog.
		buttonPause.setBounds(20, 28, 64, 64);
		buttonPause.setName("pause");
		buttonPause.addListener(this);
		stage.addActor(buttonPause);

		myDialog = new MyDialog(mijnSpel, this);
		stage.addActor(myDialog);

		drukveldRectangle = new Rectangle();
		drukveldRectangle.set(150, camera.viewportHeight-300, camera.viewportWidth-300, 270);
		
		// The help dialog opens while gameState stays RUNNING, so the world keeps stepping behind
		// it. Its Ok button reuses the "resume" action, which hides the dialog through
		// setGameState(RUNNING).
		if (level.getNiveau() == Level.Niveau.EASY && level.getLevelNr() == 0) {
			myDialog.setTitle(Color.WHITE, Strings.helpLevel1);
			myDialog.addButton("resume", "Ok");
			myDialog.show();
		}

		// Must run before kratten and drukknoppen are read and before pickNextKratColor(), which
		// chooses only among colours already present.
		level.loadLevel(world);
		kratten = level.getKratten();
		drukknoppen = level.getDrukknoppen();
		
		aantalTargetKratten = kratten.size();
		 
        world.setContactListener( new ContactListener() 
        {
        	// If both fixtures carry a Drukknop, fixture B wins. Only sensor fixtures change the
        	// button's pushed state. When a body is destroyed, its fixtures come back null in
        	// endContact; they are passed over and the other fixture is still looked at.
        	private void checkForDrukknopContact(Contact contact, boolean setPush) {
                Fixture fixtureContact = null;
                if (contact.getFixtureA() != null && contact.getFixtureA().getUserData() instanceof Drukknop) {
                	fixtureContact = contact.getFixtureA();                	
                }
                if (contact.getFixtureB() != null && contact.getFixtureB().getUserData() instanceof Drukknop) {
                	fixtureContact = contact.getFixtureB();                	
                }

                if (fixtureContact != null) {
                	Drukknop drukknopContact = (Drukknop)fixtureContact.getUserData();
                	if (fixtureContact.isSensor()) {
                		drukknopContact.push(setPush);
                	}
                }        		
        	}
        	
			@Override
            public void beginContact(Contact contact) {
				// A same-coloured pair counts only once, because hasTouched turns true after both
				// sides record each other. After that, either Krat whose getDots() is 0 is queued,
				// at most once, for removal.
				if (contact.getFixtureA().getBody().getUserData() instanceof Krat
						&& contact.getFixtureB().getBody().getUserData() instanceof Krat) {
					Krat kratA = (Krat)contact.getFixtureA().getBody().getUserData();
					Krat kratB = (Krat)contact.getFixtureB().getBody().getUserData();
					
	               	if (kratA.getKratColor() == kratB.getKratColor()
	               			&& kratA.hasTouched(kratB) == false) {
	               		// Hits during the initial settle, before the timer runs, make no sound.
	               		if (mijnSpel.isSoundEnabled() && timerRunning)
	               			Assets.soundHit.play();
	               		
	               		kratA.addKratTouched(kratB);
	               		kratB.addKratTouched(kratA);
	               		
	               		if (kratA.getDots() == 0) {
		                	if (krattenToBeRemoved.contains(kratA) == false) {
		        	        	krattenToBeRemoved.add(kratA);	               			
		                	}
	               		}
	               		
	               		if (kratB.getDots() == 0) {
	               			if (krattenToBeRemoved.contains(kratB) == false) {
	               				krattenToBeRemoved.add(kratB);
	               			}
	               		}
	               	}
				}

               	// Collects the coin when either body carries the "coin" user data while the coin
               	// is active. setActive(false) happens at once, so further contacts in the same
               	// step cannot count it again.
               	if ((contact.getFixtureA().getBody().getUserData() == "coin" || contact.getFixtureB().getBody().getUserData() == "coin") &&
               			coin.isActive() == true) {
               		if (mijnSpel.isSoundEnabled())
               			Assets.soundCoin.play(0.3f);
               		// Picks the 48-pixel column of the coin texture for this value; for example, a
               		// value of 2 starts at x=48.
               		Image coinAnimation = new Image(new TextureRegion(Assets.textureCoin, coin.getValue() * 48 - 48 , 0, 48, 48));
               		coinAnimation.setPosition(coin.getBodyGameElement().getPosition().x * BOX_TO_WORLD - 24, coin.getBodyGameElement().getPosition().y * BOX_TO_WORLD - 24);
               		// The image flies to the coin counter in 0.5 s. Only then are the coins added
               		// and the counter updated, after which the image removes itself.
               		coinAnimation.addAction(Actions.sequence(Actions.moveTo(30, camera.viewportHeight-300, 0.5f), Actions.run(new Runnable() {
						
						@Override
						public void run() {
							BalanceMania.addCoins(coin.getValue());
	               			scoreCoin.setScore(BalanceMania.getCoins());
						}
					}), Actions.removeActor()));
               		
               		stage.addActor(coinAnimation);
               		coin.setActive(false);
               	}
               	// Runs for every contact, including Krat and coin contacts, so any fixture
               	// touching a Drukknop sensor presses it.
               	checkForDrukknopContact(contact, true);
	 	   }
        	
	 	   @Override
	 	   public void endContact(Contact contact) {
	 		   checkForDrukknopContact(contact, false);
	 	   }

	 	   @Override
	 	   public void preSolve(Contact contact, Manifold oldManifold) { }

	 	   @Override
	 	   public void postSolve(Contact contact, ContactImpulse impulse) { }
		});
                
		pickNextKratColor();
	}
	
	@Override
	public void hide() {
		super.hide();
		mijnSpel.getPlatform().setAd(IPlatform.AD_HIDE);
	}
	
	@Override
	public void dispose() {
		super.dispose();
		Assets.dispose();
		world.dispose();
	}

	@Override
	public void render(float delta) {
		super.render(delta);
		
		// Physics, timers and input run only while RUNNING. Drawing below runs in every state, so
		// the frozen scene stays visible behind a dialog.
		if (gameState == GameState.RUNNING) {
			/*
			 *  physics
			 */
			world.step(BOX_STEP, BOX_VELOCITY_ITERATIONS, BOX_POSITION_ITERATIONS);
			
			// update game timers
			if (timerRunning) {
				secondsTimer += delta;
				if (secondsTimer >= 1.0f) {
					secondsTimer = 0;
					
					// Reached on the 21st tick after the timer starts, when the score has counted
					// down from 60 to 40.
					if (score == 40)
						mijnSpel.getPlatform().setAd(IPlatform.AD_HIDE);
	
					if (score > 0) {
						score--;
						scoreStar.setScore(score);
						// Red marks the point where the level's highscore can no longer be beaten,
						// since a new highscore needs a score strictly above it.
						if (score == level.getHighscore())
							scoreStar.setTextColor(new Color(0.8f, 0.0f, 0.0f, 1));
					}
					
					// secondsNewCoin is static, so the 120-second count toward a new coin carries
					// over between GameScreen instances.
					if (coin.isActive() == false) {
						if (BalanceMania.proVersion == false) {
							BalanceMania.secondsNewCoin++;
							if (BalanceMania.secondsNewCoin == 120) {
								BalanceMania.secondsNewCoin = 0;
								coin.setActive(true);							
							}
						}
					}
				}
			}
			
			/*
			 *  Input
			 */
			lastNewKratTimer += delta;
	        if (Gdx.input.justTouched() && lastNewKratTimer >= 0.2f) {
	        	// Maps pixels to virtual units and flips y, because input y grows downward. With a
	        	// 1080-pixel-wide screen and a 540-wide viewport, a tap at x=540 gives 270.
	        	float virtualX = Gdx.input.getX() * (camera.viewportWidth / Gdx.graphics.getWidth());
	        	float virtualY = camera.viewportHeight - Gdx.input.getY() * (camera.viewportHeight / Gdx.graphics.getHeight());
	
	        	// The first accepted tap starts the timer. The new Krat uses the colour shown in
	        	// the preview, and a new colour is picked at once.
	        	if (drukveldRectangle.overlaps(new Rectangle(virtualX, virtualY, 1, 1)) == true) {
			        timerRunning = true;
			        kratten.add(new Krat(world, Krat.KratSoort.NORMAL, nextKratColor, virtualX, virtualY));
			        pickNextKratColor();
			        lastNewKratTimer = 0;		        	
	        	}
	        }
	        // Once PAUSE is set, this block stops running, so holding the key does not reopen the
	        // dialog.
	        if (Gdx.input.isKeyPressed(Keys.BACK)) {
	        	setGameState(GameState.PAUSE);
	        }
		}
        
		/*
		 *  Render
		 */
		batch.begin();
		
		// Draw Drukveld achtergrond
		Assets.ninePatchDrukveld.draw(batch, 150, camera.viewportHeight-300, camera.viewportWidth-300, 270);
		
		// Draw munten
		if (BalanceMania.proVersion == false) {
			// The coin's body is switched off every frame while the coin is inactive, so it takes
			// no part in contacts.
			if (coin.isActive() == true) {
				coin.animate();
				coin.draw(batch);
			}
			else
				coin.getBodyGameElement().setActive(false);
		}
		
		// Draw drukknoppen
		for (Drukknop drukknop : drukknoppen)
			drukknop.draw(batch);
		
		// draw alle kratten, inclusief target
		Iterator<Krat> kratIterator = kratten.iterator();
		while (kratIterator.hasNext()) {
			Krat krat = kratIterator.next();
			krat.draw(batch);
			
			// y <= -1 is 100 screen units below the bottom. A TARGET that falls with dots left
			// ends the game. The body is destroyed outside world.step, and removal goes through
			// the iterator so the loop stays valid.
			if (krat.getBodyGameElement().getPosition().y <= -1) {
				if (krat.getKratSoort() == Krat.KratSoort.TARGET) { 
					if (krat.getDots() > 0)
						setGameState(GameState.GAMEOVER);
					else {
						aantalTargetKratten--;
						if (aantalTargetKratten == 0) 
							setGameState(GameState.COMPLETED);
					}
				}
				world.destroyBody(krat.getBodyGameElement());
				kratIterator.remove();
			}
		}
		
		// draw steen
		spriteStone.draw(batch);
		
		// draw balk
		float angle = balkBody.getAngle() * MathUtils.radiansToDegrees;
		spriteBalk.setRotation(angle);
		spriteBalk.setPosition(balkBody.getPosition().x * BOX_TO_WORLD - 500, balkBody.getPosition().y * BOX_TO_WORLD - 22);
		spriteBalk.draw(batch);
		
		// New Krat Teken
		batch.draw(nextKratRegion, 20, camera.viewportHeight-70);
		
		batch.end();
		
		// draw UI
		stage.draw();
		
		// Move dot-less kratten below the world so they get removed
		for (Krat removeKrat : krattenToBeRemoved) {
			// Moving the body to exactly y=-1 meets the <= -1 test on the next frame, so these
			// Krats are destroyed and counted by the same fall-off path.
			removeKrat.getBodyGameElement().setTransform(0, -1, 0);
		}
		krattenToBeRemoved.clear();
	}
	
	@Override
	public void pause() {
		super.pause();
		// Only a running game is paused, so losing focus does not replace a game-over or completed
		// dialog.
		if (gameState == GameState.RUNNING)
			setGameState(GameState.PAUSE);
	}

	@Override
	public void resize(int width, int height) {
		super.resize(width, height);
	}
	
	/**
	 * Chooses uniformly among the distinct colours in kratten; with three colours the index is
	 * (int)(3*random), in 0..2. kratten must not be empty, or get on the empty list throws.
	 */
	private void pickNextKratColor() {
		ArrayList<Krat.KratColor> aanwezigeKleuren = new ArrayList<Krat.KratColor>();
		for (Krat krat : kratten) {
			if (aanwezigeKleuren.contains(krat.getKratColor()) == false)
				aanwezigeKleuren.add(krat.getKratColor());
		}	
		nextKratColor = aanwezigeKleuren.get((int)(aanwezigeKleuren.size() * Math.random()));
		// The preview region is the 64-pixel column at the colour's ordinal.
		nextKratRegion = new TextureRegion(Assets.textureKratten, nextKratColor.ordinal() * 64, 0, 64, 64);
	}
	
	/**
	 * Each state other than RUNNING adds dialog buttons whose names handle() matches, and hides
	 * the pause button while the dialog is up.
	 */
	private void setGameState(GameState newGameState) {
		gameState = newGameState;
		switch (newGameState) {
		case RUNNING:
			myDialog.hide(IPlatform.AD_SHOWTOPRIGHT);
			buttonPause.setVisible(true);
			break;
		case PAUSE:
			myDialog.setTitle(Color.CYAN, Strings.paused + "...");
			myDialog.addButton("resume", Strings.resume);
			myDialog.addButton("restart", Strings.restart);
			myDialog.addButton("quit", Strings.quit);
			myDialog.show();
			buttonPause.setVisible(false);
			break;
		case GAMEOVER:
			myDialog.setTitle(Color.RED, "Game over!");
			myDialog.addButton("restart", Strings.tryAgain);
			myDialog.addButton("quit", Strings.quit);
			myDialog.show();
			buttonPause.setVisible(false);
			break;
		case COMPLETED:
			if (mijnSpel.isSoundEnabled())
				Assets.soundLevelCompleted.play(0.3f);
			String stringCompleted;
			// A new highscore needs a score strictly above the stored one and above zero; with a
			// highscore of 35 and a score of 42, the title reads the highscore text followed by ":
			// 42!". Level numbers are zero-based, hence the +1.
			if (score > level.getHighscore() && score > 0) {
				stringCompleted = Strings.newHighscore + ": " + score + "!";	
			} else {
				stringCompleted = "Level " + (level.getLevelNr() + 1) + " " + Strings.completed + "!";
			}
			myDialog.setTitle(Color.GREEN, stringCompleted);
			myDialog.addButton("restart", Strings.playAgain);
			myDialog.addButton("quit", Strings.quit);
			Level nextLevel = new Level(level.getNiveau(), level.getLevelNr() + 1);
			// The next-level button appears only when that level costs no coins and its number is
			// below the level count for this Niveau.
			if (nextLevel.getLevelCostCoins() == 0 && nextLevel.getLevelNr() < Level.getAantalLevels(level.getNiveau()))
				myDialog.addButton("nextlevel", Strings.nextLevel);
			myDialog.show();
			buttonPause.setVisible(false);
			
			// The score is uploaded only when updateHighscore reports that it stored a new best.
			if (level.updateHighscore(score))
				mijnSpel.getPlatform().uploadLevelCompleted(level.getNiveau(), level.getLevelNr(), score);
			break;
		default:
			break;
		}
	}

	@Override
	public boolean handle(Event event) {
		// Every InputEvent is reported as handled, but only touchUp acts, matched by the name of
		// the actor the listener sits on.
		if (event instanceof InputEvent) {
			InputEvent inputEvent = (InputEvent)event;

			if (inputEvent.getType() == InputEvent.Type.touchUp) {
				if (mijnSpel.isSoundEnabled())
					Assets.soundButtonClick.play(0.1f);
				
				if (inputEvent.getListenerActor().getName() == "pause") {
					setGameState(GameState.PAUSE);
				}
				if (inputEvent.getListenerActor().getName() == "resume") {
					setGameState(GameState.RUNNING);
				} 
				if (inputEvent.getListenerActor().getName() == "restart") {
	                // Restart builds a fresh screen with a new world around the same Level object.
	                mijnSpel.setScreen(new GameScreen(mijnSpel, level));
				}
				if (inputEvent.getListenerActor().getName() == "quit") {
					mijnSpel.setScreen(new LevelScreen(mijnSpel, level.getNiveau()));
					mijnSpel.getPlatform().showInterstitial();
				}
				if (inputEvent.getListenerActor().getName() == "nextlevel") {
					mijnSpel.setScreen(new GameScreen(mijnSpel, new Level(level.getNiveau(), level.getLevelNr() + 1)));
                }
			}
			return true;
		}
		else
			return false;
	}
	
	enum GameState {
		RUNNING,
		PAUSE,
		GAMEOVER,
		COMPLETED
	}

}
