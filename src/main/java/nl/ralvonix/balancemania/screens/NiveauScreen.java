/*
 * Shows the difficulty-choice screen, where the player picks easy, hard or pro and sees a total
 * score and leaderboard rank. show() builds everything once: it initialises the levels of all
 * three tiers, then adds fixed labels, a row of wooden tier buttons inside a ScrollPane, and a
 * back button to the stage inherited from MyScreen. Hard opens only when the easy total reaches
 * 500, and pro only when the hard total reaches 500; a locked button is greyed out and gets no
 * listener. render() draws the stage, polls the Android BACK key, and fills in the rank once the
 * leaderboard reports one.
 */
package nl.ralvonix.balancemania.screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;

import nl.ralvonix.balancemania.Assets;
import nl.ralvonix.balancemania.BalanceMania;
import nl.ralvonix.balancemania.Level;
import nl.ralvonix.balancemania.ScoreStar;
import nl.ralvonix.balancemania.Strings;

// ======================================================================
// Screen voor het kiezen van een niveau (easy, hard, pro)
// ======================================================================
public class NiveauScreen extends MyScreen {

    /**
     * Created in show() and rewritten from render() each frame, so render relies on show having
     * run first.
     */
    private Label labelRank;
    /**
     * Assigned near the end of show(), after the tier listeners are attached; those listeners read
     * it only on touchUp, by which time it is set.
     */
    private ScrollPane scroll;

    // ======================================================================

    public NiveauScreen(BalanceMania mijnSpel) {
        super(mijnSpel);
    }

    // ======================================================================
    // Als het scherm wordt geresized
    @Override
    public void resize(int width, int height) {

        super.resize(width, height);
    }

    // ======================================================================
    // Alle programma logica wordt hieronder uitgevoerd
    @Override
    public void render(float delta) {

        super.render(delta);    // MyScreen

        // Drawn before the input checks below, so the frame that triggers a screen switch is still
        // fully rendered.
        stage.draw();

        // Android phones hebben geen escape knop...
        if (Gdx.input.isKeyPressed(Input.Keys.BACK)) {
            mijnSpel.setScreen(new MenuScreen(mijnSpel));
        }

        // -1 means no rank is known yet, so the label keeps its placeholder "Rank: #?" until a
        // real rank arrives.
        if (BalanceMania.getLeaderboardRank() != -1) {
            labelRank.setText("Rank: #"+BalanceMania.getLeaderboardRank());
        }
    }

    // ======================================================================
    // Laad de levels en bouw de niveau-knoppen op
    @Override
    public void show() {
        super.show(); // MyScreen

        // All three tiers are initialised here, before any of the score lookups further down in
        // this method.
        Level.initLevels(Level.Niveau.EASY);
        Level.initLevels(Level.Niveau.HARD);
        Level.initLevels(Level.Niveau.PRO);

        Table table = new Table();
        table.setFillParent(true);
        // The table is anchored top-left, and the 60 px top pad keeps the buttons clear of the
        // heading label.
        table.left().top();
        table.padTop(60);

        Label.LabelStyle stijlSelectLevel = new Label.LabelStyle(Assets.fontOutline, Color.WHITE);
        Label labelSelectLevel = new Label(Strings.selectNiveau, stijlSelectLevel);
        labelSelectLevel.setPosition(25, camera.viewportHeight - 80);
        stage.addActor(labelSelectLevel);

        Button.ButtonStyle butStijl = new Button.ButtonStyle();
        butStijl.up = Assets.skin.getDrawable("buttonWoodUp");
        butStijl.down = Assets.skin.getDrawable("buttonWoodDown");

        Label.LabelStyle labelStijlScore = new Label.LabelStyle(Assets.fontSchilderGrotesk, Color.WHITE);
        // The total is left-padded with zeros to five digits, so 42 becomes "00042"; a total of
        // five or more digits is left unchanged.
        String score = "" + Level.calculateTotalScores();
        while(score.length() < 5) {
            score = "0" + score;
        }
        Label labelScore = new Label("Score: "+score, labelStijlScore);
        // Placed 215 px in from the right edge of the viewport; the rank label sits 45 px lower
        // (115 versus 70 from the top).
        labelScore.setPosition(camera.viewportWidth - 215, camera.viewportHeight - 70);
        stage.addActor(labelScore);
        labelRank = new Label("Rank: #?", labelStijlScore);
        labelRank.setPosition(camera.viewportWidth - 215, camera.viewportHeight - 115);
        stage.addActor(labelRank);

        Button butEasy = new Button(butStijl);
        butEasy.addListener(new InputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                if (mijnSpel.isSoundEnabled()) {
                    Assets.soundButtonClick.play(0.1f);
                }
                return true;
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                // A drag that begins on a button scrolls the pane; checking isPanning keeps a
                // swipe from also opening the tier.
                if (scroll.isPanning() == false) {
                    mijnSpel.setScreen(new LevelScreen(mijnSpel, Level.Niveau.EASY));
                }
            }
        });
        Label.LabelStyle labelStijlEasy = new Label.LabelStyle(Assets.fontOutline, Color.GREEN);
        Label labelEasy = new Label(Strings.easy, labelStijlEasy);
        // The title spans both columns of the next row, which holds an empty 230x1 spacer cell
        // followed by the stars, pushing the stars to the right.
        butEasy.add(labelEasy).padTop(90).height(100).colspan(2);
        butEasy.row();
        ScoreStar starsEasy = new ScoreStar(Level.getTotalScore(Level.Niveau.EASY));
        starsEasy.setFontScale(1.0f);
        butEasy.add().size(230, 1);
        butEasy.add(starsEasy).size(256).pad(16);
        // Each cell takes 400 px plus 80 px padding on each side, so the three buttons need 3 ×
        // 560 = 1680 px across, which the scroll pane lets the player pan through.
        table.add(butEasy).size(400, 282).pad(80);

        Button butHard = new Button(butStijl);
        Label.LabelStyle labelStijlHard = new Label.LabelStyle(Assets.fontOutline, Color.ORANGE);
        Label labelHard = new Label(Strings.hard, labelStijlHard);
        butHard.add(labelHard).padTop(90).height(100).colspan(2);
        butHard.row();

        // Check of we hard level toegankelijk mogen maken
        if (Level.getTotalScore(Level.Niveau.EASY) >= 500) {
            butHard.addListener(new InputListener() {
                @Override
                public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                    if (mijnSpel.isSoundEnabled()) {
                        Assets.soundButtonClick.play(0.1f);
                    }
                    return true;
                }

                @Override
                public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                    if (scroll.isPanning() == false) {
                        mijnSpel.setScreen(new LevelScreen(mijnSpel, Level.Niveau.HARD));
                    }
                }
            });

            ScoreStar starsHard = new ScoreStar(Level.getTotalScore(Level.Niveau.HARD));
            starsHard.setFontScale(1.0f);
            butHard.add().size(230, 1);
            butHard.add(starsHard).size(256).pad(16);
        }
        else {
            // Grey tint with 0.6 alpha marks the button as locked.
            butHard.setColor(0.4f, 0.4f, 0.4f, 0.6f);
            Image lock = new Image(Assets.textureLock);
            butHard.add(lock).size(128).padTop(15).padBottom(20);
            butHard.row();
            Label labelUnlock = new Label(Strings.unlockHard, labelStijlHard);
            butHard.add(labelUnlock).padTop(30);
        }
        table.add(butHard).size(400, 282).pad(80);

        Button butPro = new Button(butStijl);
        Label.LabelStyle labelStijlPro = new Label.LabelStyle(Assets.fontOutline, Color.RED);
        Label labelPro = new Label("Pro", labelStijlPro);
        butPro.add(labelPro).padTop(90).height(100).colspan(2);
        butPro.row();

        // Check of we pro level toegankelijk mogen maken
        if (Level.getTotalScore(Level.Niveau.HARD) >= 500) {
            butPro.addListener(new InputListener() {
                @Override
                public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                    if (mijnSpel.isSoundEnabled()) {
                        Assets.soundButtonClick.play(0.1f);
                    }
                    return true;
                }

                @Override
                public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                    if (scroll.isPanning() == false) {
                        mijnSpel.setScreen(new LevelScreen(mijnSpel, Level.Niveau.PRO));
                    }
                }
            });

            ScoreStar starsPro = new ScoreStar(Level.getTotalScore(Level.Niveau.PRO));
            starsPro.setFontScale(1.0f);
            butPro.add().size(230, 1);
            butPro.add(starsPro).size(256).pad(16);
        }
        else {
            butPro.setColor(0.4f, 0.4f, 0.4f, 0.6f);
            Image lock = new Image(Assets.textureLock);
            butPro.add(lock).size(128).padTop(15).padBottom(20);
            butPro.row();
            Label labelUnlock = new Label(Strings.unlockHard, labelStijlPro);
            butPro.add(labelUnlock).padTop(30);
        }
        table.add(butPro).size(400, 282).pad(80);

        // The pane wraps the table and fills the stage, so it handles the dragging that the tier
        // listeners test with isPanning().
        scroll = new ScrollPane(table);
        scroll.setFillParent(true);
        stage.addActor(scroll);

        // Maak een back knop om terug naar main menu te gaan met standaard stijl
        TextButton butBack = new TextButton(Strings.back, Assets.textButtonStyle);
        butBack.setBounds(25, 30, 200, 100);
        butBack.addListener(new InputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                if (mijnSpel.isSoundEnabled()) {
                    Assets.soundButtonClick.play(0.1f);
                }
                return true;
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                mijnSpel.setScreen(new MenuScreen(mijnSpel));
            }
        });
        stage.addActor(butBack);
    }

    // ======================================================================
    // Ruim de assets op als ze niet meer nodig zijn
    @Override
    public void dispose() {
        // Only delegates to MyScreen; the widgets all live on the inherited stage.
        super.dispose();
    }

    // ======================================================================
    // Als deze screen mag worden weggegooid
    @Override
    public void hide() {
        // Only delegates to MyScreen; every widget is rebuilt on the next show(), because each
        // visit creates a new NiveauScreen.
        super.hide();
    }

}
