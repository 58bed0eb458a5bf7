/*
 * Shows a scrollable grid of level buttons for one difficulty tier, with a header, the tier's star
 * total, the coin total (non-pro builds only), a back button and, outside the pro build, an
 * earn-coins button. Tapping an unlocked level starts a GameScreen. Tapping a locked level with a
 * coin cost opens a MyDialog that offers either a purchase or earning coins. The dialog's buttons
 * report to handle() on this screen, which applies a purchase and rebuilds the screen. The
 * myDialog and scroll fields are only assigned in show(), so render() and the level listeners rely
 * on show() having run first.
 */
package nl.ralvonix.balancemania.screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Event;
import com.badlogic.gdx.scenes.scene2d.EventListener;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputEvent.Type;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;

import nl.ralvonix.balancemania.Assets;
import nl.ralvonix.balancemania.BalanceMania;
import nl.ralvonix.balancemania.IPlatform;
import nl.ralvonix.balancemania.Level;
import nl.ralvonix.balancemania.Level.Niveau;
import nl.ralvonix.balancemania.ScoreCoin;
import nl.ralvonix.balancemania.ScoreStar;
import nl.ralvonix.balancemania.Strings;

public class LevelScreen extends MyScreen implements EventListener {

	/**
	 * Always created in show(), even when not added to the stage, because handle() refreshes it
	 * after every dialog button.
	 */
	private ScoreCoin coinTotalScore;
	/**
	 * The level offered in the purchase dialog. It is set only when the player can afford it, and
	 * read by handle() on "yesbuy".
	 */
	private Level buyLevel;
	private MyDialog myDialog;
	private ScrollPane scroll;
	/**
	 * The tier whose levels are listed; it is passed on again when the screen is rebuilt after a
	 * purchase.
	 */
	private Level.Niveau niveau;

	public LevelScreen(BalanceMania mijnSpel, Niveau niveau) {
		super(mijnSpel);
		this.niveau = niveau;
	}

	@Override
	public void resize(int width, int height) {
		super.resize(width, height);
	}

	@Override
	public void render(float delta) {
		super.render(delta);
		stage.draw();

		// Polled every frame. While the dialog is open, the back key is ignored so the dialog is
		// not bypassed.
		if(Gdx.input.isKeyPressed(Keys.BACK) && !myDialog.isVisible()) {
			mijnSpel.setScreen(new NiveauScreen(mijnSpel));
		}
		
		mijnSpel.checkForNewEarnedCoins(myDialog);
	}

	@Override
	public void show() {
		super.show();
		myDialog = new MyDialog(mijnSpel, this);
		stage.addActor(myDialog);
		
		// Declared final so the anonymous listeners below can capture each level.
		final Level[] levels = Level.initLevels(niveau);
		
		Table table = new Table();
		table.setFillParent(true);
		// The grid is anchored top-left, and the top padding keeps the first row below the header
		// labels placed at viewportHeight-80.
		table.left().top();
		table.padTop(100);
		
		Label.LabelStyle labelStyle = new Label.LabelStyle(Assets.fontOutline, Color.WHITE);
		final Label label = new Label(Strings.selectLevel, labelStyle);
		label.setPosition(25, camera.viewportHeight-80);
		stage.addActor(label);
		
		String niveauTitle;
		Color niveauColor;
		if(niveau == Niveau.EASY) {
			niveauTitle = Strings.easy;
			niveauColor = Color.GREEN;
		} else if(niveau == Niveau.HARD) {
			niveauTitle = Strings.hard;
			niveauColor = Color.ORANGE;
		} else {
			niveauTitle = "Pro";
			niveauColor = Color.RED;
		}
		
		Label.LabelStyle labelStyleNiveau = new Label.LabelStyle(Assets.fontOutline, niveauColor);
		Label labelNiveau = new Label(niveauTitle, labelStyleNiveau);
		labelNiveau.setFontScale(0.8f);
		labelNiveau.setPosition((camera.viewportWidth/2)-50, camera.viewportHeight-87);
		stage.addActor(labelNiveau);
		
		for(final Level iterLevel : levels) {
			Button buttonLevel = iterLevel.getButton();
			// Locked levels with no coin cost get no listener at all, so tapping them does
			// nothing, not even the click sound.
			if(!iterLevel.getLocked() || iterLevel.getLevelCostCoins() > 0) {
				buttonLevel.addListener(new InputListener(){
					
					@Override
					public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
						if(mijnSpel.isSoundEnabled()) Assets.soundButtonClick.play(0.1f);
						return true;
					}

					@Override
					public void touchUp(InputEvent event, float x, float y, int pointer,
							int button) {
						// A drag of the scroll pane that ends over a button does not count as a
						// tap, and no level reacts while the dialog is shown.
						if(scroll.isPanning() == false && !myDialog.isVisible()) {
							if(!iterLevel.getLocked()) {
								mijnSpel.setScreen(new GameScreen(mijnSpel, iterLevel));
							} else {
								if(iterLevel.getLevelCostCoins() > 0) {
									// Equal amounts count as affordable, for example a cost of 50
									// with 50 coins opens the buy dialog.
									if(iterLevel.getLevelCostCoins() <= BalanceMania.getCoins()) {
										// The dialog shows level numbers one higher than
										// getLevelNr(), so levelNr 4 appears as level 5.
										myDialog.setTitle(Color.CYAN, Strings.coinsWantToBuy.replace("$1", ""+(iterLevel.getLevelNr()+1)).replace("$2", ""+iterLevel.getLevelCostCoins()));
										myDialog.addButton("yesbuy", Strings.yes);
										myDialog.addButton("cancel", Strings.no);
										buyLevel = iterLevel;
									} else {
										myDialog.setTitle(Color.RED, Strings.coinsNotEnough);
										myDialog.addButton("yesearncoins", Strings.yes + "!");
										myDialog.addButton("cancel", Strings.no + ", thanks!");
									}
									myDialog.setBackgroundAlpha(0.9f);
									myDialog.show();
								}
							}
						}
					}
					
				});
			}
			
			// Every level takes a 128x128 cell, whether or not it has a listener.
			table.add(buttonLevel ).size(128,128).pad(9).padBottom(15);
			
			// Breaks the row after levelNr 9 and 19, giving rows of ten: levels 0–9, then 10–19,
			// then all remaining levels on one row.
			if(iterLevel.getLevelNr() == 9 || iterLevel.getLevelNr() == 19) {
				table.row();
			}
		}
		
		// The table goes inside the scroll pane, which fills the stage; the level listeners read
		// this field only when touched.
		scroll = new ScrollPane(table);
		scroll.setFillParent(true);
		stage.addActor(scroll);
		
		ScoreStar starTotalScore = new ScoreStar(Level.getTotalScore(niveau));
		starTotalScore.setFontScale(0.6f);
		starTotalScore.setPosition(camera.viewportWidth-120, camera.viewportHeight-100);
		stage.addActor(starTotalScore);
		
		coinTotalScore = new ScoreCoin(BalanceMania.getCoins());
		// In the pro build the coin total is created but never shown.
		if(!BalanceMania.proVersion) {
			coinTotalScore.setPosition(camera.viewportWidth-230, camera.viewportHeight-97);
			stage.addActor(coinTotalScore);
		}
		
		TextButton buttonBack = new TextButton(Strings.back, Assets.textButtonStyle);
		buttonBack.setBounds(25, 30, 200, 100);
		buttonBack.addListener(new InputListener(){
			
			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				if(mijnSpel.isSoundEnabled()) Assets.soundButtonClick.play(0.1f);
				return true;
			}

			@Override
			public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
				mijnSpel.setScreen(new NiveauScreen(mijnSpel));
			}
			
		});
		stage.addActor(buttonBack);
		
		if(!BalanceMania.proVersion) {
			TextButton buttonEarnCoins = new TextButton(Strings.coinsEarn, Assets.textButtonStyle);
			buttonEarnCoins.setBounds(250, 30, 490, 100);
			buttonEarnCoins.addListener(new InputListener(){
				
				@Override
				public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
					if(mijnSpel.isSoundEnabled()) Assets.soundButtonClick.play(0.1f);
					return true;
				}
	
				@Override
				public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
					mijnSpel.getPlatform().showTapjoyOffers();
				}
				
			});
			stage.addActor(buttonEarnCoins);
		}
		
		if(niveau == Niveau.PRO) {
			Label.LabelStyle labelStyleMore = new Label.LabelStyle(Assets.fontOutline, Color.WHITE);
			Label labelMore = new Label("More levels coming soon...", labelStyleMore);
			labelMore.setPosition(28,200);
			labelMore.setFontScale(0.7f);
			stage.addActor(labelMore);
		}
		
		mijnSpel.getPlatform().getTapjoyPoints(false);
	}

	@Override
	public boolean handle(Event e) {
		if(!(e instanceof InputEvent)) {
			return false; //false to let unhandled event continue to bubble up the hierarchy.
		}
			
		InputEvent event = (InputEvent) e;
		if(event.getType() == Type.touchUp) {
			if(mijnSpel.isSoundEnabled()) Assets.soundButtonClick.play(0.1f);
			if(event.getListenerActor().getName() == "yesearncoins") {
				mijnSpel.getPlatform().showTapjoyOffers();
			}
			if(event.getListenerActor().getName() == "yesbuy") {
				if(mijnSpel.isSoundEnabled()) Assets.soundCoin.play(0.5f);
				// Affordability was checked when the dialog opened, so the cost is subtracted here
				// without a further check.
				BalanceMania.setCoins(BalanceMania.getCoins() - buyLevel.getLevelCostCoins());
				buyLevel.buyLevel();
				// The screen is rebuilt so the bought level is listed again with its new state and
				// listener.
				mijnSpel.setScreen(new LevelScreen(mijnSpel, niveau));
			}
			
			// This runs for every dialog button, including cancel. The dialog always hides with the
			// ad hidden.
			coinTotalScore.setScore(BalanceMania.getCoins());
			myDialog.hide(IPlatform.AD_HIDE);
		}
		
		return true; //true to stop Event bubbling.
	}
	
	@Override
	public void dispose() {
		super.dispose();
	}

	@Override
	public void hide() {
		super.hide();
	}

	@Override
	public void resume() {
		super.resume();
		
		// On resume, getTapjoyPoints is called with true, whereas show() passes false.
		mijnSpel.getPlatform().getTapjoyPoints(true);
	}

}
