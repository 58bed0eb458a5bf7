/*
 * Main menu screen. It draws decorative textures between the shared background and the stage. It
 * also shows a centred column of MijnButton entries, a rate button, total-score and rank labels,
 * and a footer credit. Column buttons go through ButtonPressed, which ignores presses while the
 * dialog is visible. The rate button and all dialog buttons go to handle(). The back key opens an
 * exit confirmation, and each frame the rank label is refreshed once the game reports a rank other
 * than -1.
 */
package nl.ralvonix.balancemania.screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.scenes.scene2d.Event;
import com.badlogic.gdx.scenes.scene2d.EventListener;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputEvent.Type;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;

import nl.ralvonix.balancemania.Assets;
import nl.ralvonix.balancemania.BalanceMania;
import nl.ralvonix.balancemania.IPlatform;
import nl.ralvonix.balancemania.Level;
import nl.ralvonix.balancemania.Strings;

public class MenuScreen extends MyScreen implements EventListener {
	
	/**
	 * Identifies which menu button was pressed; each MijnButton carries one, and ButtonPressed
	 * switches on it.
	 */
	private enum ButtonID {
		START_GAME, LEADERBOARD, SOUND, NOADS, QUIT
	}
	
	private MyDialog myDialog;
	private Label labelRank;
	/**
	 * Created in show() and disposed in hide(), so it lives exactly as long as this screen is
	 * shown.
	 */
	private BitmapFont fontFooter;

	public MenuScreen(BalanceMania mijnSpel) {
		super(mijnSpel);
	}
	
	@Override
	public void render(float delta) {
		super.render(delta);
		
		// Drawn after super.render() has finished the background and before stage.draw(), so these
		// textures sit behind the UI.
		batch.begin();
		batch.draw(Assets.textureStaandeBalk, 215, 60);
		batch.draw(Assets.textureStaandeBalk, 450, 60);
		batch.draw(Assets.textureBalanceMania, 740, 380);
		batch.end();
		
		stage.draw();

		// While the key stays down, only the first frame opens the dialog, since later frames see
		// it visible.
		if(Gdx.input.isKeyPressed(Keys.BACK) && !myDialog.isVisible()) {
			myDialog.setTitle(Color.RED, Strings.exitSure);
			myDialog.addButton("exit", Strings.yes + "!");
			myDialog.addButton("cancel", Strings.no);
			myDialog.setBackgroundAlpha(0.8f);
			myDialog.show();
		}

		mijnSpel.checkForNewEarnedCoins(myDialog);
		
		// -1 means no rank is known yet, in which case the label keeps its "Rank: #?" placeholder.
		if(BalanceMania.getLeaderboardRank() != -1) {
			labelRank.setText("Rank: #" + BalanceMania.getLeaderboardRank());
		}

	}
	
	@Override
	public void resize(int width, int height) {
		super.resize(width, height);
	}
	
	@Override
	public void show() {
		super.show();
       
      Table table = new Table();
      // The Y position depends on the button count: 450 with the buy-pro button (five buttons),
      // 500 without it (four).
      table.setX(400);
      
      new MijnButton(Strings.startGame, Assets.textButtonStyle, ButtonID.START_GAME).addToTable(table);
      new MijnButton("Leaderboard", Assets.textButtonStyle, ButtonID.LEADERBOARD).addToTable(table);
      new MijnButton(mijnSpel.getSoundText(), Assets.textButtonStyle, ButtonID.SOUND).addToTable(table);
      if (!BalanceMania.proVersion) {
      	new MijnButton(Strings.buyPro, Assets.textButtonStyle, ButtonID.NOADS).addToTable(table);
      	table.setY(450);
      } else
      	table.setY(500);
      new MijnButton(Strings.quitGame, Assets.textButtonStyle, ButtonID.QUIT).addToTable(table);

      stage.addActor(table);
      
      //MyDialog defined after buttons, so it get rendered above them.
      myDialog = new MyDialog(mijnSpel, this);
		stage.addActor(myDialog);
       
      // Named "rate" and wired to this screen so that handle() can tell it apart from the dialog
      // buttons.
      ImageButton imageButtonRate = new ImageButton(Assets.imageButtonStyleRate);
      imageButtonRate.setPosition(camera.viewportWidth-180, 40);
      imageButtonRate.setName("rate");
      imageButtonRate.addListener(this);
      stage.addActor(imageButtonRate);
      
      Label.LabelStyle labelStyleSchilderGrotesk = new Label.LabelStyle(Assets.fontSchilderGrotesk, Color.WHITE);
		// Pads the score with leading zeros to at least five digits, for example 123 becomes
		// "00123"; longer scores stay as they are.
		String totalScore = "" + Level.calculateTotalScores();
		while(totalScore.length()<5) totalScore = "0" + totalScore;
      final Label labelTotalScore = new Label("Score: " + totalScore, labelStyleSchilderGrotesk);
      labelTotalScore.setPosition(camera.viewportWidth-215, camera.viewportHeight-70);
      stage.addActor(labelTotalScore);
      
      labelRank = new Label("Rank: #?", labelStyleSchilderGrotesk);
      labelRank.setPosition(camera.viewportWidth-215, camera.viewportHeight-115);
      stage.addActor(labelRank);
		
		// A new MenuScreen is shown each time the menu returns, so hide() frees this font.
		fontFooter = new BitmapFont();
		Label.LabelStyle labelStyle = new Label.LabelStyle(fontFooter, Color.LIGHT_GRAY);
      final Label labelFooter = new Label("Music by Kevin MacLeod", labelStyle);
      // Right-aligns the credit 5 units from the right edge using its measured width.
      labelFooter.setPosition(camera.viewportWidth-labelFooter.getWidth()-5, 0);
      stage.addActor(labelFooter);
		
      mijnSpel.getPlatform().getTapjoyPoints(false);
      // Here swarmInit gets false, while the LEADERBOARD button calls it with true.
      mijnSpel.getPlatform().swarmInit(false);
	}
	
	@Override
	public void hide() {
		super.hide();
		fontFooter.dispose();
	}
	
	@Override
	public void resume() {
		super.resume();
		
		mijnSpel.getPlatform().getTapjoyPoints(true);
	}
	
	@Override
	public void dispose() {
		super.dispose();
	}
	
	/**
	 * Menu button that plays the click sound on touchDown and calls ButtonPressed with its ID on
	 * touchUp. touchDown returns true, because an InputListener only receives touchUp after
	 * claiming the touchDown.
	 */
	private class MijnButton extends TextButton {
		
		public MijnButton(String text, TextButtonStyle textButtonStyle, final ButtonID buttonID) {
			super(text, textButtonStyle);
			
			addListener(new InputListener(){
				
				@Override
				public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
					if(mijnSpel.isSoundEnabled()) Assets.soundButtonClick.play(0.1f);
					return true;
				}

				@Override
				public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
					ButtonPressed(buttonID);
				}
				
			});
		}
		
    	/**
    	 * Each button occupies its own 400x100 row with 12 units of padding, so the column grows
    	 * downward in the order the buttons are added.
    	 */
    	public void addToTable(Table table) {
    		table.add(this).size(400, 100).pad(12);
    		table.row();
    	}
    	
    	private void ButtonPressed(ButtonID buttonID) {
			// Presses are ignored while the dialog is visible, so buttons under the dialog cannot
			// act.
			if(!myDialog.isVisible()) {
				switch(buttonID) {
				case START_GAME:
					mijnSpel.setScreen(new NiveauScreen(mijnSpel));
					break;
				case LEADERBOARD:
					mijnSpel.getPlatform().swarmInit(true);
					break;
				case SOUND:
					mijnSpel.setSoundEnabled(!mijnSpel.isSoundEnabled());
					// The button relabels itself from the new sound state after toggling.
					setText(mijnSpel.getSoundText());
					break;
				case NOADS:
					mijnSpel.getPlatform().openBuyPro();
					break;
				case QUIT:
					Gdx.app.exit();
					break;
				}
			}
    	}
	}

	@Override
	public boolean handle(Event e) {
		if(!(e instanceof InputEvent)) {
			return false; //false to let unhandled event continue to bubble up the hierarchy.
		}
			
		InputEvent event = (InputEvent) e;
		if(event.getType() == Type.touchUp) {
			if(mijnSpel.isSoundEnabled()) Assets.soundButtonClick.play(0.1f);
			if(event.getListenerActor().getName() == "rate") {
				myDialog.setTitle(Color.WHITE, Strings.rateText);
				myDialog.addButton("rateNow", Strings.yes + "!");
				myDialog.addButton("cancel", Strings.no);
				myDialog.setBackgroundAlpha(0.8f);
				myDialog.show();
			}
			if(event.getListenerActor().getName() == "cancel") {
					myDialog.hide(IPlatform.AD_HIDE);
			}
			if(event.getListenerActor().getName() == "exit") {
				Gdx.app.exit();
			}
			if(event.getListenerActor().getName() == "rateNow") {
				mijnSpel.getPlatform().openAppStore();
				myDialog.hide(IPlatform.AD_HIDE);
			}
		}
		
		return true; //true to stop Event bubbling.
	}

}
