/*
 * A Table used as a pop-up dialog. setTitle clears earlier content and adds a title row, and
 * addButton appends named buttons whose events go to the listener given at construction. Each use
 * therefore calls setTitle before addButton. show() drops the dialog in from above with a small
 * bounce and asks the platform for a bottom-centre ad; hide() slides it back up, then hides it and
 * sets the ad position passed in.
 */
package nl.ralvonix.balancemania.screens;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.EventListener;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;

import nl.ralvonix.balancemania.Assets;
import nl.ralvonix.balancemania.BalanceMania;
import nl.ralvonix.balancemania.IPlatform;

public class MyDialog extends Table {
	
	BalanceMania mijnSpel;
	EventListener eventListener;
	
	/**
	 * Matches the 1280x800 camera that MyScreen sets up.
	 */
	private static final int SCREEN_WIDTH = 1280;
	private static final int SCREEN_HEIGHT = 800;
	
	public MyDialog(BalanceMania mijnSpel, EventListener eventListener) {
		this.mijnSpel = mijnSpel;
		this.eventListener = eventListener;
		
		top();
		
		// 1080 units wide; show() places it at x=100, leaving 100 units on each side.
		setSize(SCREEN_WIDTH-200, SCREEN_HEIGHT);
		setVisible(false);
		setBackgroundAlpha(0.6f);
	}
	
	public void setTitle(Color colorTitle, String title) {
		clear();
		
		Label.LabelStyle labelStyle = new Label.LabelStyle(Assets.fontOutline, colorTitle);
		final Label tableWindowLabel = new Label(title, labelStyle);
		// Titles over 100 characters get a smaller font and less padding. Shorter titles span
		// three columns so that up to three buttons can sit beneath them.
		if(title.length() > 100) {
			tableWindowLabel.setFontScale(0.8f);
			add(tableWindowLabel).pad(50,0,50,0);
		} else {
			add(tableWindowLabel).pad(100,0,150,0).colspan(3);
		}
		row();
	}
	
	public void addButton(String buttonName, String buttonText) {
		final TextButton textButton = new TextButton(buttonText, Assets.textButtonStyle);
		textButton.setName(buttonName);
		textButton.addListener(eventListener);
		add(textButton).height(100).pad(10);
	}
	
	public void setBackgroundAlpha(float alpha) {
		setBackground(Assets.skin.newDrawable("buttonWoodUp", 0,0,0, alpha));
	}
	
	public void show() {
		// Starts just above the top edge, at y=800.
		setPosition(100, SCREEN_HEIGHT);
		setVisible(true);
		toFront();
		// Falls to y=0 in 0.4s, overshoots to -30 in 0.05s, then settles back to 0 in 0.1s.
		addAction(Actions.sequence(
				Actions.moveTo(100, 0, 0.4f),
				Actions.moveTo(100, -30, 0.05f),
				Actions.moveTo(100, 0, 0.1f)));
		
		mijnSpel.getPlatform().setAd(IPlatform.AD_SHOWBOTTOMCENTER);
	}
	
	public void hide(int newAdPosition) {
		// The dialog becomes invisible only after the 0.1s slide, so isVisible() stays true while
		// it leaves.
		addAction(Actions.sequence(
				Actions.moveTo(70, SCREEN_HEIGHT, 0.1f),
				Actions.hide()));
		
		mijnSpel.getPlatform().setAd(newAdPosition);
	}

}
