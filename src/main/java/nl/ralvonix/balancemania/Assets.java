/*
 * Loads every texture, sound, music track, font and button style once into static fields so any
 * screen can use them without passing references around. load must run after the libGDX backend is
 * up, as BalanceMania.create does, and before any field is read. Within load, loadSkin has to come
 * before loadButtonStyles, which adds textures to the skin that loadSkin creates. dispose releases
 * the native textures, audio and fonts at shutdown and only works after load, since every field
 * starts out null.
 */
package nl.ralvonix.balancemania;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.Texture.TextureFilter;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton.ImageButtonStyle;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton.TextButtonStyle;

// Contains all gfx and sound assets
public abstract class Assets {

	// Gfx
	static public Texture textureBackground;
	static public Texture textureBackgroundFooter;
	static public Texture textureBackgroundClouds;
	static public Texture textureBalanceMania;
	static public Texture textureStaandeBalk;
	static public Texture textureKratten;
	static public Texture textureDots;
	static public Texture textureNumbers;
	static public Texture textureStones;
	static public Texture textureBalk;
	static public Texture textureLock;
	static public Texture textureDrukknop;
	static public Texture textureGirder;
	static public Texture textureCoin;
	static public NinePatch ninePatchDrukveld;

	// Sounds
	static public Sound soundHit;
	static public Sound soundButtonClick;
	static public Sound soundLevelCompleted;
	static public Sound soundCoin;
	static public Music musicBackground;

	// Fonts
	static public BitmapFont fontOutline;
	static public BitmapFont fontNormal;
	static public BitmapFont fontSchilderGrotesk;

	// Style
	static public Skin skin;
	static public TextButtonStyle textButtonStyle;
	static public ImageButtonStyle imageButtonStyleRate;

	// Load all assets
	static public void load() {

		// Load gfx
		textureBackground = new Texture(Gdx.files.internal("backgroundback.png"));
		textureBackgroundFooter = new Texture(Gdx.files.internal("backgroundfooter.png"));
		textureBackgroundClouds = new Texture(Gdx.files.internal("backgroundclouds.png"));
		textureBalanceMania = new Texture(Gdx.files.internal("balancemania.png"));
		textureStaandeBalk = new Texture(Gdx.files.internal("staandebalk.png"));
		textureKratten = new Texture(Gdx.files.internal("kratten.png"));
		textureDots = new Texture(Gdx.files.internal("dots.png"));
		textureNumbers = new Texture(Gdx.files.internal("numbers.png"));
		textureStones = new Texture(Gdx.files.internal("stones.png"));
		textureBalk = new Texture(Gdx.files.internal("balk.png"));
		textureLock = new Texture(Gdx.files.internal("lock.png"));
		textureDrukknop = new Texture(Gdx.files.internal("drukknop.png"));
		textureGirder = new Texture(Gdx.files.internal("girder.png"));
		textureCoin = new Texture(Gdx.files.internal("coinpoints.png"));
		// The four 8-pixel borders (left, right, top, bottom) keep their size while the middle
		// stretches, so a field of any size keeps crisp edges. The texture is only reachable
		// through the nine-patch, which is why dispose reaches it with getTexture.
		ninePatchDrukveld = new NinePatch(new Texture(Gdx.files.internal("drukveld.png")), 8, 8, 8, 8);

		// Load sounds
		soundHit = Gdx.audio.newSound(Gdx.files.internal("sounds/hit.wav"));
		soundButtonClick = Gdx.audio.newSound(Gdx.files.internal("sounds/buttonclick.wav"));
		soundLevelCompleted = Gdx.audio.newSound(Gdx.files.internal("sounds/levelcompleted.ogg"));
		soundCoin = Gdx.audio.newSound(Gdx.files.internal("sounds/coin.ogg"));
		// If opening the track throws, the code falls back to the short hit sound at volume 0.
		// musicBackground is then never left null, and the play and stop calls in
		// BalanceMania.setSoundEnabled still work, silently. The fallback is not set to loop.
		try {
			musicBackground = Gdx.audio.newMusic(Gdx.files.internal("sounds/findingthebalance.mp3"));
			// Volume runs from 0 to 1, so 0.6 plays at 60 percent; looping restarts the track when
			// it ends instead of leaving silence.
			musicBackground.setVolume(0.6f);
			musicBackground.setLooping(true);
		} catch (Exception e) {
			musicBackground = Gdx.audio.newMusic(Gdx.files.internal("sounds/hit.wav"));
			musicBackground.setVolume(0.0f);
		}

		// Load Fonts
		fontOutline = new BitmapFont(Gdx.files.internal("fonts/wobbly.fnt"), false);
		// Linear filtering blends neighbouring texels when glyphs are drawn scaled, avoiding the
		// blocky look of nearest sampling; each font gets the same setting.
		fontOutline.getRegion().getTexture().setFilter(TextureFilter.Linear, TextureFilter.Linear);

		fontNormal = new BitmapFont(Gdx.files.internal("fonts/duepuntozeronumbers.fnt"), false);
		fontNormal.getRegion().getTexture().setFilter(TextureFilter.Linear, TextureFilter.Linear);

		fontSchilderGrotesk = new BitmapFont(Gdx.files.internal("fonts/schildergrotesk.fnt"), false);
		fontSchilderGrotesk.getRegion().getTexture().setFilter(TextureFilter.Linear, TextureFilter.Linear);

		// Load skin
		loadSkin();

		// Load button styles
		loadButtonStyles();

	}

	// Load skin
	private static void loadSkin() {
		Texture textureButtonWoodUp = new Texture(Gdx.files.internal("buttonwoodup.png"));
		textureButtonWoodUp.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		Texture textureButtonWoodDown = new Texture(Gdx.files.internal("buttonwooddown.png"));

		Texture textureStar = new Texture(Gdx.files.internal("star.png"));
		textureStar.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		Texture textureCoin3D = new Texture(Gdx.files.internal("coin3d.png"));
		textureCoin3D.setFilter(TextureFilter.Linear, TextureFilter.Linear);

		Texture texturePause = new Texture(Gdx.files.internal("pause.png"));
		// pause.png holds two 64 by 64 frames side by side: x 0 to 63 is the normal state and x 64
		// to 127 the pressed one.
		TextureRegion regionPauseUp = new TextureRegion(texturePause, 0, 0, 64, 64);
		TextureRegion regionPauseDown = new TextureRegion(texturePause, 64, 0, 64, 64);

		// The skin stores resources by name and type, and its dispose frees every Disposable it
		// holds, so textures added here are released when Assets.dispose calls skin.dispose.
		skin = new Skin();
		skin.add("buttonWoodUp", textureButtonWoodUp, Texture.class);
		skin.add("buttonWoodDown", textureButtonWoodDown, Texture.class);
		skin.add("star", textureStar, Texture.class);
		skin.add("coin", textureCoin3D, Texture.class);
		skin.add("pauseUp", regionPauseUp, TextureRegion.class);
		skin.add("pauseDown", regionPauseDown, TextureRegion.class);
		// The regions are not freed by the skin, so their texture is added to be freed with it.
		skin.add("pause", texturePause, Texture.class);
	}

	// Load button styles
	private static void loadButtonStyles() {

		// Left and right borders of 32 pixels, top 48 and bottom 51 stay fixed while the centre
		// stretches to fit the button's text.
		NinePatch ninePatchButton = new NinePatch(new Texture(Gdx.files.internal("buttonwoodupninepatch.png")), 32, 32, 48, 51);
		NinePatch ninePatchButtonDown = new NinePatch(new Texture(Gdx.files.internal("buttonwooddownninepatch.png")), 32, 32, 48, 51);

		// A skin for just this method
		Skin buttonSkin = new Skin();
		buttonSkin.add("ninePatchButton", ninePatchButton);
		buttonSkin.add("ninePatchButtonDown", ninePatchButtonDown);
		// Nine-patches are not freed by a skin, so their textures go in the main skin, which
		// Assets.dispose frees.
		skin.add("buttonWoodUpNinePatch", ninePatchButton.getTexture(), Texture.class);
		skin.add("buttonWoodDownNinePatch", ninePatchButtonDown.getTexture(), Texture.class);

		// Button style
		textButtonStyle = new TextButtonStyle();
		// getDrawable wraps the stored nine-patch in a drawable the style can draw at any button
		// size.
		textButtonStyle.up = buttonSkin.getDrawable("ninePatchButton");
		textButtonStyle.down = buttonSkin.getDrawable("ninePatchButtonDown");
		// While pressed, the label moves 2 pixels down so the button looks pushed in.
		textButtonStyle.pressedOffsetY = -2;
		textButtonStyle.font = Assets.fontOutline;
		// An opaque red: red 0.8, green 0.1, blue 0, alpha 1.
		textButtonStyle.fontColor = new Color(0.8f, 0.1f, 0.0f, 1f);

		// rate button
		buttonSkin.add("buttonRate", new Texture(Gdx.files.internal("buttonrate.png")));
		imageButtonStyleRate = new ImageButtonStyle();
		imageButtonStyleRate.up = buttonSkin.getDrawable("buttonRate");

		// Done; get rid of the skin
		buttonSkin.dispose();
	}

	// Dispose all assets
	static public void dispose() {

		// Textures, sounds and fonts hold native memory that the garbage collector does not free,
		// so each is disposed explicitly; calling this before load throws a NullPointerException
		// on the first null field.
		textureBackground.dispose();
		textureBackgroundFooter.dispose();
		textureBackgroundClouds.dispose();
		textureBalanceMania.dispose();
		textureStaandeBalk.dispose();
		textureKratten.dispose();
		textureDots.dispose();
		textureNumbers.dispose();
		textureStones.dispose();
		textureBalk.dispose();
		textureLock.dispose();
		textureDrukknop.dispose();
		textureGirder.dispose();
		textureCoin.dispose();
		ninePatchDrukveld.getTexture().dispose();

		soundHit.dispose();
		soundButtonClick.dispose();
		soundLevelCompleted.dispose();
		soundCoin.dispose();
		musicBackground.dispose();

		fontOutline.dispose();
		fontNormal.dispose();
		fontSchilderGrotesk.dispose();

		// Also frees the textures registered in loadSkin and loadButtonStyles, which have no field
		// of their own.
		skin.dispose();
	}
}
