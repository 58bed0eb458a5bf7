/*
 * Models the game's levels per difficulty tier and keeps their progress in one shared libGDX
 * Preferences store. A Level's constructor reads that store to decide three things: whether the
 * level is locked, whether it carries a coin price, and its best score. The constructor also adds
 * that score to a static total for the tier. initLevels builds the whole array for a tier,
 * loadLevel places the level's crates and push buttons into a Box2D World, and getButton builds
 * the scene2d menu button from the lock, price and score state. buyLevel and updateHighscore write
 * back to the store under keys made of the tier name and level index, with a "paid" prefix for
 * purchases.
 */
package nl.ralvonix.balancemania;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.physics.box2d.World;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;

import java.util.ArrayList;

import nl.ralvonix.balancemania.elements.Drukknop;
import nl.ralvonix.balancemania.elements.Krat;
import nl.ralvonix.balancemania.elements.Krat.KratColor;
import nl.ralvonix.balancemania.elements.Krat.KratSoort;

public class Level {
    /**
     * Level counts per tier; initLevels uses them to size its arrays, and getAantalLevels and
     * calculateTotalScores use them to bound their loops, so changing one changes how many levels
     * are built and summed.
     */
    private static final int AANTAL_LEVELS_EASY = 30;
    private static final int AANTAL_LEVELS_HARD = 30;
    private static final int AANTAL_LEVELS_PRO = 6;
    /**
     * Running score totals shared by every Level of a tier; constructors add to them, while
     * initLevels and calculateTotalScores reset or overwrite them.
     */
    private static int totalScoreEasy = 0;
    private static int totalScoreHard = 0;
    private static int totalScorePro = 0;
    /**
     * One store shared by all instances and static methods, opened lazily by setPrefs; it stays
     * null until setPrefs is first called.
     */
    private static Preferences prefs = null;
    /**
     * Starts locked; the constructor clears it by progress and can set it again for an unpaid
     * level, so the pay wall wins over progress.
     */
    private boolean locked = true;
    /**
     * Zero means there is no price for this level; a positive value is the number of coins shown
     * on the button and forces locked.
     */
    private int levelCostCoins = 0;
    /**
     * Both lists are filled only by loadLevel and are the same objects the getters hand out.
     */
    private ArrayList<Krat> kratten = new ArrayList<Krat>();
    private ArrayList<Drukknop> drukknoppen = new ArrayList<Drukknop>();
    private Niveau niveau;
    private int levelNr;
    /**
     * Best score read from the store, or -1 when no score was ever saved for this level.
     */
    private int highscore;

    /**
     * Runs in a fixed order: open the store, apply progress unlocking, apply the pay wall, then
     * read the highscore and add it to the tier total.
     */
    public Level(final Niveau niveau, int levelNr) {
        // Must come first, because every prefs call below would fail on a null store.
        setPrefs();

        this.niveau = niveau;
        this.levelNr = levelNr;

        // ontgrendelen bij gehaalde score vorig level of vrij level
        if (levelNr == 0 || prefs.getInteger(niveau.name() + (levelNr - 1), -1) >= 0) {
            // A stored score of 0 or more for the previous index unlocks this level, and the -1
            // default means that level was never finished; level 0 is always open, and levelNr - 1
            // is never read for it.
            locked = false;
        }

        // slot voor betaalsysteem
        if (!BalanceMania.proVersion) {
            // Easy & Hard betaalbare levels
            if ((niveau != Niveau.PRO) && (levelNr >= 25)) {
                // ontgrendelen als gekocht (paid)
                if (!prefs.getBoolean("paid" + niveau.name() + levelNr, false)) {
                    // Prices rise by 50 per level from 100 at level 25 up to 300 at level 29; for
                    // example, unbought HARD level 27 gets 200 and ends up locked even if level 26
                    // has a score.
                    switch (levelNr) {
                        case 25:
                            levelCostCoins = 100;
                            break;
                        case 26:
                            levelCostCoins = 150;
                            break;
                        case 27:
                            levelCostCoins = 200;
                            break;
                        case 28:
                            levelCostCoins = 250;
                            break;
                        case 29:
                            levelCostCoins = 300;
                            break;
                    }
                }
            }
            // PRO betaalbare levels
            else if ((niveau == Niveau.PRO) && (levelNr >= 1)) {
                // ontgrendelen als gekocht (paid)
                if (!prefs.getBoolean("paid" + niveau.name() + levelNr, false)) {
                    // Every PRO level from index 1 on has the flat price of 50 until its "paid"
                    // flag is stored; PRO level 0 matches neither branch and stays free.
                    levelCostCoins = 50;
                }
            }
            // payWall slot
            if (levelCostCoins > 0) {
                // A price therefore overrides the unlock from progress; once the level is bought,
                // cost stays 0 and only the previous level's score decides.
                locked = true;
            }
        }

        // The key is the tier name followed by the index, which is the same key that
        // updateHighscore writes.
        highscore = prefs.getInteger(niveau.name() + levelNr, -1);
        // telling totaalScore
        if (highscore > 0) {
            // Only positive scores are added, so the -1 default for an unplayed level never lowers
            // the total.
            if (niveau == Niveau.EASY) {
                totalScoreEasy += highscore;
            }
            if (niveau == Niveau.HARD) {
                totalScoreHard += highscore;
            }
            if (niveau == Niveau.PRO) {
                totalScorePro += highscore;
            }
        }
    }

    // levels vullen
    public static Level[] initLevels(Niveau niveau) {
        // Builds one Level per index for a tier; each constructor reads its state from the store
        // and adds to the static total.
        Level[] levels;
        // Each case zeroes its tier's total before the loop, because the constructors add to it;
        // without the reset, a second call with two levels scoring 3 would report 12 instead of 6.
        switch (niveau) {
            case EASY:
                totalScoreEasy = 0;
                levels = new Level[AANTAL_LEVELS_EASY];
                break;
            case HARD:
                totalScoreHard = 0;
                levels = new Level[AANTAL_LEVELS_HARD];
                break;
            case PRO:
                totalScorePro = 0;
                levels = new Level[AANTAL_LEVELS_PRO];
                break;
            // Needed so that levels is definitely assigned for the compiler; for any other tier
            // value the result is an empty array.
            default:
                levels = new Level[0];
        }
        // Level i gets levelNr i, so array index and level index always match.
        for (int i = 0; i < levels.length; i++) {
            levels[i] = new Level(niveau, i);
        }
        return levels;
    }

    // levels opbouwen
    public void loadLevel(World world) {
        // Drops the references from any earlier load so calling loadLevel again does not stack a
        // second set of objects into the lists.
        kratten.clear();
        drukknoppen.clear();

        // PRO levels
        if (niveau == Niveau.PRO) {
            // PRO layouts are chosen by index 0 to 5; an index with no case leaves both lists
            // empty.
            switch (levelNr) {
                case 0:
                    // Crates are spaced on a grid of 66 units: rows sit at y 132, 198, 264 and so
                    // on, and neighbouring crates in a row are 66 apart in x, so 574 and 640 here
                    // sit side by side with 607 centred above them.
                    kratten.add(new Krat(world, KratSoort.TARGET, KratColor.GROEN, (byte) 3, 574, 132));
                    kratten.add(new Krat(world, KratSoort.TARGET, KratColor.GEEL, (byte) 3, 640, 132));
                    kratten.add(new Krat(world, KratSoort.TARGET, KratColor.ROOD, (byte) 2, 607, 198));
                    kratten.add(new Krat(world, KratSoort.TARGET, KratColor.GEEL, (byte) 2, 607, 264));
                    kratten.add(new Krat(world, KratSoort.TARGET, KratColor.GROEN, (byte) 2, 607, 330));

                    // Push buttons take the world plus four numbers whose use is defined by
                    // Drukknop; they are added to their own list alongside the crates.
                    drukknoppen.add(new Drukknop(world, 739, 132, 508, 300));
                    drukknoppen.add(new Drukknop(world, 442, 132, 508, 250));
                    break;

                case 1:
                    kratten.add(new Krat(world, KratSoort.TARGET, KratColor.GROEN, (byte) 2, 376, 132));
                    kratten.add(new Krat(world, KratSoort.TARGET, KratColor.PAARS, (byte) 3, 409, 198));
                    kratten.add(new Krat(world, KratSoort.TARGET, KratColor.GROEN, (byte) 2, 409, 264));
                    kratten.add(new Krat(world, KratSoort.TARGET, KratColor.PAARS, (byte) 3, 409, 330));
                    kratten.add(new Krat(world, KratSoort.TARGET, KratColor.GROEN, (byte) 2, 409, 396));
                    kratten.add(new Krat(world, KratSoort.TARGET, KratColor.GEEL, (byte) 5, 904, 132));
                    break;

                case 2:
                    kratten.add(new Krat(world, KratSoort.TARGET, KratColor.BLAUW, (byte) 5, 640, 198));
                    kratten.add(new Krat(world, KratSoort.TARGET, KratColor.GEEL, (byte) 2, 442, 198));
                    kratten.add(new Krat(world, KratSoort.TARGET, KratColor.ROOD, (byte) 2, 838, 198));

                    // Level 2 interleaves buttons and crates; the order of adds only changes list
                    // order, which is the order getKratten and getDrukknoppen return.
                    drukknoppen.add(new Drukknop(world, 640, 132, 541, 300));
                    drukknoppen.add(new Drukknop(world, 442, 132, 640, 350));
                    drukknoppen.add(new Drukknop(world, 838, 132, 706, 400));

                    kratten.add(new Krat(world, KratSoort.TARGET, KratColor.GEEL, (byte) 2, 640, 400));
                    kratten.add(new Krat(world, KratSoort.TARGET, KratColor.GEEL, (byte) 2, 541, 132));
                    kratten.add(new Krat(world, KratSoort.TARGET, KratColor.ROOD, (byte) 2, 739, 132));
                    kratten.add(new Krat(world, KratSoort.TARGET, KratColor.GEEL, (byte) 3, 343, 132));
                    kratten.add(new Krat(world, KratSoort.TARGET, KratColor.ROOD, (byte) 3, 937, 132));
                    break;

                case 3:
                    // Level 3 stacks four rows at y 132, 231, 330 and 429, 99 units apart, each
                    // row one crate shorter and shifted by 33 so it sits centred on the row below.
                    kratten.add(new Krat(world, KratSoort.TARGET, KratColor.BLAUW, (byte) 2, 409, 132));
                    kratten.add(new Krat(world, KratSoort.TARGET, KratColor.BLAUW, (byte) 3, 475, 132));
                    kratten.add(new Krat(world, KratSoort.TARGET, KratColor.BLAUW, (byte) 3, 541, 132));
                    kratten.add(new Krat(world, KratSoort.TARGET, KratColor.BLAUW, (byte) 3, 607, 132));
                    kratten.add(new Krat(world, KratSoort.TARGET, KratColor.BLAUW, (byte) 3, 673, 132));
                    kratten.add(new Krat(world, KratSoort.TARGET, KratColor.BLAUW, (byte) 3, 739, 132));
                    kratten.add(new Krat(world, KratSoort.TARGET, KratColor.BLAUW, (byte) 3, 805, 132));
                    kratten.add(new Krat(world, KratSoort.TARGET, KratColor.BLAUW, (byte) 2, 871, 132));

                    kratten.add(new Krat(world, KratSoort.TARGET, KratColor.GEEL, (byte) 2, 442, 231));
                    kratten.add(new Krat(world, KratSoort.TARGET, KratColor.GEEL, (byte) 3, 508, 231));
                    kratten.add(new Krat(world, KratSoort.TARGET, KratColor.GEEL, (byte) 3, 574, 231));
                    kratten.add(new Krat(world, KratSoort.TARGET, KratColor.GROEN, (byte) 1, 640, 231));
                    kratten.add(new Krat(world, KratSoort.TARGET, KratColor.GEEL, (byte) 3, 706, 231));
                    kratten.add(new Krat(world, KratSoort.TARGET, KratColor.GEEL, (byte) 3, 772, 231));
                    kratten.add(new Krat(world, KratSoort.TARGET, KratColor.GEEL, (byte) 2, 838, 231));

                    kratten.add(new Krat(world, KratSoort.TARGET, KratColor.PAARS, (byte) 2, 475, 330));
                    kratten.add(new Krat(world, KratSoort.TARGET, KratColor.PAARS, (byte) 3, 541, 330));
                    kratten.add(new Krat(world, KratSoort.TARGET, KratColor.PAARS, (byte) 3, 607, 330));
                    kratten.add(new Krat(world, KratSoort.TARGET, KratColor.PAARS, (byte) 3, 673, 330));
                    kratten.add(new Krat(world, KratSoort.TARGET, KratColor.PAARS, (byte) 3, 739, 330));
                    kratten.add(new Krat(world, KratSoort.TARGET, KratColor.PAARS, (byte) 2, 805, 330));

                    kratten.add(new Krat(world, KratSoort.TARGET, KratColor.GROEN, (byte) 2, 508, 429));
                    kratten.add(new Krat(world, KratSoort.TARGET, KratColor.GROEN, (byte) 2, 574, 429));
                    kratten.add(new Krat(world, KratSoort.TARGET, KratColor.GEEL, (byte) 3, 640, 429));
                    kratten.add(new Krat(world, KratSoort.TARGET, KratColor.GROEN, (byte) 2, 706, 429));
                    kratten.add(new Krat(world, KratSoort.TARGET, KratColor.GROEN, (byte) 2, 772, 429));
                    break;

                case 4:
                    drukknoppen.add(new Drukknop(world, 640, 132, 541, 350));
                    drukknoppen.add(new Drukknop(world, 805, 132, 739, 300));
                    kratten.add(new Krat(world, KratSoort.TARGET, KratColor.ROOD, (byte) 4, 805, 198));
                    kratten.add(new Krat(world, KratSoort.TARGET, KratColor.BLAUW, (byte) 4, 640, 198));
                    kratten.add(new Krat(world, KratSoort.TARGET, KratColor.GEEL, (byte) 3, 640, 264));
                    kratten.add(new Krat(world, KratSoort.TARGET, KratColor.ROOD, (byte) 2, 640, 330));

                    kratten.add(new Krat(world, KratSoort.TARGET, KratColor.ROOD, (byte) 3, 211, 132));
                    // This crate is given a fractional x of 560.8, unlike the whole-number grid
                    // used elsewhere.
                    kratten.add(new Krat(world, KratSoort.TARGET, KratColor.ROOD, (byte) 2, 560.8f, 132));
                    break;

                case 5:
                    kratten.add(new Krat(world, KratSoort.TARGET, KratColor.PAARS, (byte) 1, 442, 132));
                    kratten.add(new Krat(world, KratSoort.TARGET, KratColor.ROOD, (byte) 1, 442, 198));
                    kratten.add(new Krat(world, KratSoort.TARGET, KratColor.PAARS, (byte) 1, 442, 264));
                    kratten.add(new Krat(world, KratSoort.TARGET, KratColor.ROOD, (byte) 1, 442, 330));
                    kratten.add(new Krat(world, KratSoort.TARGET, KratColor.PAARS, (byte) 1, 442, 396));
                    kratten.add(new Krat(world, KratSoort.TARGET, KratColor.ROOD, (byte) 1, 442, 462));

                    kratten.add(new Krat(world, KratSoort.TARGET, KratColor.PAARS, (byte) 1, 904, 132));
                    kratten.add(new Krat(world, KratSoort.TARGET, KratColor.ROOD, (byte) 1, 904, 198));
                    kratten.add(new Krat(world, KratSoort.TARGET, KratColor.PAARS, (byte) 1, 904, 264));
                    kratten.add(new Krat(world, KratSoort.TARGET, KratColor.ROOD, (byte) 1, 904, 330));
                    kratten.add(new Krat(world, KratSoort.TARGET, KratColor.PAARS, (byte) 1, 904, 396));
                    kratten.add(new Krat(world, KratSoort.TARGET, KratColor.ROOD, (byte) 1, 904, 462));

                    // A second coordinate of -9 also appears in EASY/HARD levels 10, 13 and 23.
                    drukknoppen.add(new Drukknop(world, 640, -9, 640, 250));
                    kratten.add(new Krat(world, KratSoort.TARGET, KratColor.GROEN, (byte) 3, 640, 132));
                    break;
            }
        }

// EASY + HARD levels
        else {
            // EASY and HARD share these layouts by index; only levels 0, 1 and 2 differ, where
            // HARD adds extra crates.
            switch (levelNr) {
                case 0:
                    kratten.add(new Krat(world, KratSoort.TARGET, KratColor.BLAUW, (byte) 2, 607, 132));
                    kratten.add(new Krat(world, KratSoort.TARGET, KratColor.ROOD, (byte) 2, 673, 132));
                    // The extra crates are added for HARD only, since PRO never reaches this
                    // branch.
                    if (niveau != Niveau.EASY) {
                        kratten.add(new Krat(world, KratSoort.TARGET, KratColor.BLAUW, (byte) 4, 607, 198));
                        kratten.add(new Krat(world, KratSoort.TARGET, KratColor.ROOD, (byte) 4, 673, 198));
                        kratten.add(new Krat(world, KratSoort.TARGET, KratColor.BLAUW, (byte) 3, 409, 132));
                        kratten.add(new Krat(world, KratSoort.TARGET, KratColor.ROOD, (byte) 3, 871, 132));
                    }
                    break;
                case 1:
                    kratten.add(new Krat(world, KratSoort.TARGET, KratColor.GEEL, (byte) 4, 508, 132));
                    kratten.add(new Krat(world, KratSoort.TARGET, KratColor.GROEN, (byte) 4, 772, 132));
                    if (niveau != Niveau.EASY) {
                        kratten.add(new Krat(world, KratSoort.TARGET, KratColor.GEEL, (byte) 5, 508, 198));
                        kratten.add(new Krat(world, KratSoort.TARGET, KratColor.GROEN, (byte) 5, 772, 198));
                        kratten.add(new Krat(world, KratSoort.TARGET, KratColor.GEEL, (byte) 4, 508, 264));
                        kratten.add(new Krat(world, KratSoort.TARGET, KratColor.GROEN, (byte) 4, 772, 264));
                    }
                    break;
                case 2:
                    kratten.add(new Krat(world, KratSoort.TARGET, KratColor.PAARS, (byte) 3, 310, 132));
                    kratten.add(new Krat(world, KratSoort.TARGET, KratColor.BLAUW, (byte) 3, 970, 132));
                    if (niveau != Niveau.EASY) {
                        kratten.add(new Krat(world, KratSoort.TARGET, KratColor.BLAUW, (byte) 2, 310, 198));
                        kratten.add(new Krat(world, KratSoort.TARGET, KratColor.PAARS, (byte) 2, 970, 198));
                    }
                    break;
                case 3:
                    kratten.add(new Krat(world, KratSoort.TARGET, KratColor.GROEN, (byte) 3, 508, 132));
                    kratten.add(new Krat(world, KratSoort.TARGET, KratColor.ROOD, (byte) 3, 772, 132));
                    // From level 3 on, EASY and HARD get identical content, so the tiers differ
                    // there only in lock state, prices and stored scores.
                    drukknoppen.add(new Drukknop(world, 640, 132, 508, 300));
                    break;
                case 4:
                    kratten.add(new Krat(world, KratSoort.TARGET, KratColor.BLAUW, (byte) 3, 574, 132));
                    kratten.add(new Krat(world, KratSoort.TARGET, KratColor.ROOD, (byte) 3, 640, 132));
                    kratten.add(new Krat(world, KratSoort.TARGET, KratColor.BLAUW, (byte) 3, 706, 132));
                    kratten.add(new Krat(world, KratSoort.TARGET, KratColor.GEEL, (byte) 2, 607, 198));
                    kratten.add(new Krat(world, KratSoort.TARGET, KratColor.PAARS, (byte) 2, 673, 198));
                    kratten.add(new Krat(world, KratSoort.TARGET, KratColor.ROOD, (byte) 2, 640, 264));
                    break;
                case 5:
                    kratten.add(new Krat(world, KratSoort.TARGET, KratColor.GEEL, (byte) 3, 343, 132));
                    kratten.add(new Krat(world, KratSoort.TARGET, KratColor.GROEN, (byte) 3, 409, 132));
                    kratten.add(new Krat(world, KratSoort.TARGET, KratColor.ROOD, (byte) 2, 376, 198));
                    break;
                case 6:
                    kratten.add(new Krat(world, KratSoort.TARGET, KratColor.BLAUW, (byte) 2, 310, 132));
                    kratten.add(new Krat(world, KratSoort.TARGET, KratColor.GEEL, (byte) 2, 376, 132));
                    kratten.add(new Krat(world, KratSoort.TARGET, KratColor.ROOD, (byte) 3, 343, 198));

                    kratten.add(new Krat(world, KratSoort.TARGET, KratColor.BLAUW, (byte) 2, 970, 132));
                    kratten.add(new Krat(world, KratSoort.TARGET, KratColor.GEEL, (byte) 2, 904, 132));
                    kratten.add(new Krat(world, KratSoort.TARGET, KratColor.ROOD, (byte) 3, 937, 198));
                    break;
                case 7:
                    kratten.add(new Krat(world, KratSoort.TARGET, KratColor.BLAUW, (byte) 2, 772, 132));
                    kratten.add(new Krat(world, KratSoort.TARGET, KratColor.GEEL, (byte) 2, 838, 132));
                    kratten.add(new Krat(world, KratSoort.TARGET, KratColor.GROEN, (byte) 3, 772, 198));
                    kratten.add(new Krat(world, KratSoort.TARGET, KratColor.ROOD, (byte) 3, 838, 198));
                    drukknoppen.add(new Drukknop(world, 475, 132, 805, 300));
                    break;
                case 8:
                    kratten.add(new Krat(world, KratSoort.TARGET, KratColor.GROEN, (byte) 3, 541, 132));
                    kratten.add(new Krat(world, KratSoort.TARGET, KratColor.GROEN, (byte) 3, 739, 132));
                    kratten.add(new Krat(world, KratSoort.TARGET, KratColor.ROOD, (byte) 3, 574, 198));
                    kratten.add(new Krat(world, KratSoort.TARGET, KratColor.ROOD, (byte) 3, 706, 198));
                    kratten.add(new Krat(world, KratSoort.TARGET, KratColor.PAARS, (byte) 3, 607, 264));
                    kratten.add(new Krat(world, KratSoort.TARGET, KratColor.PAARS, (byte) 3, 673, 264));
                    kratten.add(new Krat(world, KratSoort.TARGET, KratColor.GEEL, (byte) 2, 640, 330));
                    break;
                case 9:
                    kratten.add(new Krat(world, KratSoort.TARGET, KratColor.BLAUW, (byte) 2, 442, 132));
                    kratten.add(new Krat(world, KratSoort.TARGET, KratColor.PAARS, (byte) 2, 442, 198));
                    kratten.add(new Krat(world, KratSoort.TARGET, KratColor.ROOD, (byte) 2, 442, 264));
                    kratten.add(new Krat(world, KratSoort.TARGET, KratColor.BLAUW, (byte) 2, 838, 132));
                    kratten.add(new Krat(world, KratSoort.TARGET, KratColor.PAARS, (byte) 2, 838, 198));
                    kratten.add(new Krat(world, KratSoort.TARGET, KratColor.ROOD, (byte) 2, 838, 264));
                    break;
                case 10:
                    kratten.add(new Krat(world, KratSoort.TARGET, KratColor.BLAUW, (byte) 3, 508, 132));
                    kratten.add(new Krat(world, KratSoort.TARGET, KratColor.BLAUW, (byte) 3, 772, 132));
                    kratten.add(new Krat(world, KratSoort.TARGET, KratColor.ROOD, (byte) 4, 640, 366));
                    drukknoppen.add(new Drukknop(world, 640, 132, 640, 300));
                    drukknoppen.add(new Drukknop(world, 640, -9, 640, 410));
                    break;
                case 11:
                    kratten.add(new Krat(world, KratSoort.TARGET, KratColor.PAARS, (byte) 2, 310, 132));
                    kratten.add(new Krat(world, KratSoort.TARGET, KratColor.PAARS, (byte) 2, 970, 132));
                    kratten.add(new Krat(world, KratSoort.TARGET, KratColor.GROEN, (byte) 3, 541, 132));
                    kratten.add(new Krat(world, KratSoort.TARGET, KratColor.GROEN, (byte) 3, 739, 132));
                    kratten.add(new Krat(world, KratSoort.TARGET, KratColor.GEEL, (byte) 3, 178, 366));
                    drukknoppen.add(new Drukknop(world, 640, 132, 178, 300));
                    break;
                case 12:
                    kratten.add(new Krat(world, KratSoort.TARGET, KratColor.GEEL, (byte) 5, 607, 132));
                    kratten.add(new Krat(world, KratSoort.TARGET, KratColor.PAARS, (byte) 5, 673, 132));
                    kratten.add(new Krat(world, KratSoort.TARGET, KratColor.ROOD, (byte) 4, 607, 198));
                    kratten.add(new Krat(world, KratSoort.TARGET, KratColor.GROEN, (byte) 4, 673, 198));
                    break;
                case 13:
                    kratten.add(new Krat(world, KratSoort.TARGET, KratColor.BLAUW, (byte) 3, 607, 132));
                    kratten.add(new Krat(world, KratSoort.TARGET, KratColor.GEEL, (byte) 3, 673, 132));
                    drukknoppen.add(new Drukknop(world, 640, -9, 592, 300));
                    drukknoppen.add(new Drukknop(world, 640, -9, 688, 300));
                    // The upper crates at y 366 are placed only after the two buttons above them
                    // are added.
                    kratten.add(new Krat(world, KratSoort.TARGET, KratColor.BLAUW, (byte) 3, 574, 366));
                    kratten.add(new Krat(world, KratSoort.TARGET, KratColor.GEEL, (byte) 3, 706, 366));
                    break;
                case 14:
                    kratten.add(new Krat(world, KratSoort.TARGET, KratColor.BLAUW, (byte) 2, 640, 132));
                    kratten.add(new Krat(world, KratSoort.TARGET, KratColor.GROEN, (byte) 3, 574, 132));
                    kratten.add(new Krat(world, KratSoort.TARGET, KratColor.PAARS, (byte) 3, 706, 132));
                    kratten.add(new Krat(world, KratSoort.TARGET, KratColor.ROOD, (byte) 3, 640, 198));
                    drukknoppen.add(new Drukknop(world, 310, 132, 574, 300));
                    drukknoppen.add(new Drukknop(world, 970, 132, 706, 340));
                    break;
                case 15:
                    kratten.add(new Krat(world, KratSoort.TARGET, KratColor.GROEN, (byte) 3, 343, 132));
                    kratten.add(new Krat(world, KratSoort.TARGET, KratColor.GROEN, (byte) 4, 409, 132));
                    kratten.add(new Krat(world, KratSoort.TARGET, KratColor.GROEN, (byte) 4, 475, 132));
                    kratten.add(new Krat(world, KratSoort.TARGET, KratColor.GROEN, (byte) 4, 541, 132));
                    kratten.add(new Krat(world, KratSoort.TARGET, KratColor.GROEN, (byte) 4, 607, 132));
                    kratten.add(new Krat(world, KratSoort.TARGET, KratColor.GROEN, (byte) 4, 673, 132));
                    kratten.add(new Krat(world, KratSoort.TARGET, KratColor.GROEN, (byte) 4, 739, 132));
                    kratten.add(new Krat(world, KratSoort.TARGET, KratColor.GROEN, (byte) 4, 805, 132));
                    kratten.add(new Krat(world, KratSoort.TARGET, KratColor.GROEN, (byte) 4, 871, 132));
                    kratten.add(new Krat(world, KratSoort.TARGET, KratColor.GROEN, (byte) 3, 937, 132));

                    kratten.add(new Krat(world, KratSoort.TARGET, KratColor.ROOD, (byte) 2, 376, 198));
                    kratten.add(new Krat(world, KratSoort.TARGET, KratColor.ROOD, (byte) 3, 442, 198));
                    kratten.add(new Krat(world, KratSoort.TARGET, KratColor.ROOD, (byte) 3, 508, 198));
                    kratten.add(new Krat(world, KratSoort.TARGET, KratColor.ROOD, (byte) 3, 574, 198));
                    kratten.add(new Krat(world, KratSoort.TARGET, KratColor.ROOD, (byte) 3, 640, 198));
                    kratten.add(new Krat(world, KratSoort.TARGET, KratColor.ROOD, (byte) 3, 706, 198));
                    kratten.add(new Krat(world, KratSoort.TARGET, KratColor.ROOD, (byte) 3, 772, 198));
                    kratten.add(new Krat(world, KratSoort.TARGET, KratColor.ROOD, (byte) 3, 838, 198));
                    kratten.add(new Krat(world, KratSoort.TARGET, KratColor.ROOD, (byte) 2, 904, 198));
                    break;
                case 16:
                    kratten.add(new Krat(world, KratSoort.TARGET, KratColor.BLAUW, (byte) 5, 640, 132));
                    kratten.add(new Krat(world, KratSoort.TARGET, KratColor.GEEL, (byte) 3, 178, 366));
                    drukknoppen.add(new Drukknop(world, 541, 132, 178, 300));

                    // This crate and the button after it use x 1102, the largest x in any layout
                    // here.
                    kratten.add(new Krat(world, KratSoort.TARGET, KratColor.ROOD, (byte) 3, 1102, 406));
                    drukknoppen.add(new Drukknop(world, 739, 132, 1102, 340));
                    break;
                case 17:
                    kratten.add(new Krat(world, KratSoort.TARGET, KratColor.PAARS, (byte) 3, 607, 132));
                    kratten.add(new Krat(world, KratSoort.TARGET, KratColor.ROOD, (byte) 3, 607, 198));
                    kratten.add(new Krat(world, KratSoort.TARGET, KratColor.GROEN, (byte) 3, 607, 264));
                    kratten.add(new Krat(world, KratSoort.TARGET, KratColor.PAARS, (byte) 3, 607, 330));
                    drukknoppen.add(new Drukknop(world, 706, 132, 508, 200));
                    break;
                case 18:
                    kratten.add(new Krat(world, KratSoort.TARGET, KratColor.GEEL, (byte) 2, 640, 132));
                    drukknoppen.add(new Drukknop(world, 574, 132, 574, 250));
                    drukknoppen.add(new Drukknop(world, 706, 132, 706, 300));
                    kratten.add(new Krat(world, KratSoort.TARGET, KratColor.GEEL, (byte) 3, 574, 316));
                    kratten.add(new Krat(world, KratSoort.TARGET, KratColor.GROEN, (byte) 3, 574, 382));
                    kratten.add(new Krat(world, KratSoort.TARGET, KratColor.GEEL, (byte) 3, 706, 366));
                    kratten.add(new Krat(world, KratSoort.TARGET, KratColor.GROEN, (byte) 3, 706, 432));
                    break;
                case 19:
                    kratten.add(new Krat(world, KratSoort.TARGET, KratColor.PAARS, (byte) 3, 508, 132));
                    kratten.add(new Krat(world, KratSoort.TARGET, KratColor.PAARS, (byte) 3, 640, 132));
                    kratten.add(new Krat(world, KratSoort.TARGET, KratColor.PAARS, (byte) 3, 772, 132));
                    kratten.add(new Krat(world, KratSoort.TARGET, KratColor.ROOD, (byte) 2, 541, 198));
                    kratten.add(new Krat(world, KratSoort.TARGET, KratColor.BLAUW, (byte) 2, 607, 198));
                    kratten.add(new Krat(world, KratSoort.TARGET, KratColor.ROOD, (byte) 2, 673, 198));
                    kratten.add(new Krat(world, KratSoort.TARGET, KratColor.BLAUW, (byte) 2, 739, 198));
                    kratten.add(new Krat(world, KratSoort.TARGET, KratColor.PAARS, (byte) 2, 574, 264));
                    kratten.add(new Krat(world, KratSoort.TARGET, KratColor.PAARS, (byte) 2, 706, 264));
                    kratten.add(new Krat(world, KratSoort.TARGET, KratColor.BLAUW, (byte) 3, 607, 330));
                    kratten.add(new Krat(world, KratSoort.TARGET, KratColor.BLAUW, (byte) 3, 673, 330));
                    kratten.add(new Krat(world, KratSoort.TARGET, KratColor.ROOD, (byte) 2, 640, 396));
                    break;
                case 20:
                    kratten.add(new Krat(world, KratSoort.TARGET, KratColor.GROEN, (byte) 2, 640, 132));
                    kratten.add(new Krat(world, KratSoort.TARGET, KratColor.GEEL, (byte) 3, 607, 198));
                    kratten.add(new Krat(world, KratSoort.TARGET, KratColor.GEEL, (byte) 3, 673, 198));
                    kratten.add(new Krat(world, KratSoort.TARGET, KratColor.BLAUW, (byte) 3, 574, 264));
                    kratten.add(new Krat(world, KratSoort.TARGET, KratColor.BLAUW, (byte) 3, 706, 264));
                    kratten.add(new Krat(world, KratSoort.TARGET, KratColor.GROEN, (byte) 2, 541, 330));
                    kratten.add(new Krat(world, KratSoort.TARGET, KratColor.GROEN, (byte) 2, 739, 330));
                    kratten.add(new Krat(world, KratSoort.TARGET, KratColor.BLAUW, (byte) 3, 508, 264));
                    kratten.add(new Krat(world, KratSoort.TARGET, KratColor.BLAUW, (byte) 3, 772, 264));
                    kratten.add(new Krat(world, KratSoort.TARGET, KratColor.GEEL, (byte) 2, 475, 198));
                    kratten.add(new Krat(world, KratSoort.TARGET, KratColor.GEEL, (byte) 2, 805, 198));
                    kratten.add(new Krat(world, KratSoort.TARGET, KratColor.GROEN, (byte) 2, 442, 132));
                    kratten.add(new Krat(world, KratSoort.TARGET, KratColor.GROEN, (byte) 2, 838, 132));
                    break;
                case 21:
                    kratten.add(new Krat(world, KratSoort.TARGET, KratColor.GEEL, (byte) 3, 640, 132));
                    drukknoppen.add(new Drukknop(world, 244, 132, 574, 300));
                    drukknoppen.add(new Drukknop(world, 1036, 132, 706, 340));
                    kratten.add(new Krat(world, KratSoort.TARGET, KratColor.PAARS, (byte) 3, 673, 406));
                    kratten.add(new Krat(world, KratSoort.TARGET, KratColor.ROOD, (byte) 3, 739, 406));
                    kratten.add(new Krat(world, KratSoort.TARGET, KratColor.ROOD, (byte) 3, 607, 366));
                    kratten.add(new Krat(world, KratSoort.TARGET, KratColor.PAARS, (byte) 3, 541, 366));
                    break;
                case 22:
                    drukknoppen.add(new Drukknop(world, 640, 132, 178, 200));
                    kratten.add(new Krat(world, KratSoort.TARGET, KratColor.BLAUW, (byte) 4, 541, 132));
                    kratten.add(new Krat(world, KratSoort.TARGET, KratColor.BLAUW, (byte) 4, 475, 132));
                    kratten.add(new Krat(world, KratSoort.TARGET, KratColor.GROEN, (byte) 3, 508, 198));
                    kratten.add(new Krat(world, KratSoort.TARGET, KratColor.BLAUW, (byte) 4, 739, 132));
                    kratten.add(new Krat(world, KratSoort.TARGET, KratColor.BLAUW, (byte) 4, 805, 132));
                    kratten.add(new Krat(world, KratSoort.TARGET, KratColor.GROEN, (byte) 3, 772, 198));
                    break;
                case 23:
                    drukknoppen.add(new Drukknop(world, 574, -9, 541, 300));
                    drukknoppen.add(new Drukknop(world, 640, -9, 640, 300));
                    drukknoppen.add(new Drukknop(world, 706, -9, 739, 300));
                    kratten.add(new Krat(world, KratSoort.TARGET, KratColor.GROEN, (byte) 2, 640, 132));
                    kratten.add(new Krat(world, KratSoort.TARGET, KratColor.ROOD, (byte) 3, 409, 132));
                    kratten.add(new Krat(world, KratSoort.TARGET, KratColor.ROOD, (byte) 3, 871, 132));
                    kratten.add(new Krat(world, KratSoort.TARGET, KratColor.GROEN, (byte) 3, 541, 366));
                    kratten.add(new Krat(world, KratSoort.TARGET, KratColor.ROOD, (byte) 3, 640, 366));
                    kratten.add(new Krat(world, KratSoort.TARGET, KratColor.GROEN, (byte) 3, 739, 366));
                    break;
                case 24:
                    kratten.add(new Krat(world, KratSoort.TARGET, KratColor.PAARS, (byte) 2, 409, 132));
                    kratten.add(new Krat(world, KratSoort.TARGET, KratColor.GROEN, (byte) 4, 541, 132));
                    kratten.add(new Krat(world, KratSoort.TARGET, KratColor.GROEN, (byte) 4, 739, 132));
                    kratten.add(new Krat(world, KratSoort.TARGET, KratColor.PAARS, (byte) 2, 871, 132));
                    drukknoppen.add(new Drukknop(world, 640, 132, 640, 300));
                    kratten.add(new Krat(world, KratSoort.TARGET, KratColor.GEEL, (byte) 5, 640, 366));
                    break;
                case 25:
                    kratten.add(new Krat(world, KratSoort.TARGET, KratColor.GROEN, (byte) 3, 508, 132));
                    kratten.add(new Krat(world, KratSoort.TARGET, KratColor.ROOD, (byte) 3, 574, 132));
                    kratten.add(new Krat(world, KratSoort.TARGET, KratColor.PAARS, (byte) 3, 640, 132));
                    kratten.add(new Krat(world, KratSoort.TARGET, KratColor.BLAUW, (byte) 3, 706, 132));
                    kratten.add(new Krat(world, KratSoort.TARGET, KratColor.GEEL, (byte) 3, 772, 132));
                    break;
                case 26:
                    kratten.add(new Krat(world, KratSoort.TARGET, KratColor.GROEN, (byte) 1, 442, 132));
                    kratten.add(new Krat(world, KratSoort.TARGET, KratColor.PAARS, (byte) 1, 541, 132));
                    kratten.add(new Krat(world, KratSoort.TARGET, KratColor.ROOD, (byte) 1, 640, 132));
                    kratten.add(new Krat(world, KratSoort.TARGET, KratColor.BLAUW, (byte) 1, 739, 132));
                    kratten.add(new Krat(world, KratSoort.TARGET, KratColor.GEEL, (byte) 1, 838, 132));

                    // The second row sits halfway between the crates of the first, e.g. (442 +
                    // 541) / 2 = 491.5, which is why these x values are fractional.
                    kratten.add(new Krat(world, KratSoort.TARGET, KratColor.GEEL, (byte) 1, 491.5f, 198));
                    kratten.add(new Krat(world, KratSoort.TARGET, KratColor.BLAUW, (byte) 1, 590.5f, 198));
                    kratten.add(new Krat(world, KratSoort.TARGET, KratColor.GROEN, (byte) 1, 689.5f, 198));
                    kratten.add(new Krat(world, KratSoort.TARGET, KratColor.PAARS, (byte) 1, 788.5f, 198));

                    kratten.add(new Krat(world, KratSoort.TARGET, KratColor.ROOD, (byte) 1, 541, 264));
                    kratten.add(new Krat(world, KratSoort.TARGET, KratColor.ROOD, (byte) 1, 739, 264));
                    break;
                case 27:
                    drukknoppen.add(new Drukknop(world, 640, 132, 640, 300));
                    drukknoppen.add(new Drukknop(world, 508, 132, 640, 350));
                    drukknoppen.add(new Drukknop(world, 772, 132, 640, 400));
                    kratten.add(new Krat(world, KratSoort.TARGET, KratColor.ROOD, (byte) 4, 574, 132));
                    kratten.add(new Krat(world, KratSoort.TARGET, KratColor.ROOD, (byte) 4, 706, 132));
                    kratten.add(new Krat(world, KratSoort.TARGET, KratColor.GROEN, (byte) 4, 442, 132));
                    kratten.add(new Krat(world, KratSoort.TARGET, KratColor.GROEN, (byte) 4, 838, 132));
                    break;
                case 28:
                    kratten.add(new Krat(world, KratSoort.TARGET, KratColor.PAARS, (byte) 2, 508, 132));
                    kratten.add(new Krat(world, KratSoort.TARGET, KratColor.GEEL, (byte) 2, 574, 132));
                    kratten.add(new Krat(world, KratSoort.TARGET, KratColor.GROEN, (byte) 2, 508, 198));
                    kratten.add(new Krat(world, KratSoort.TARGET, KratColor.ROOD, (byte) 2, 574, 198));

                    kratten.add(new Krat(world, KratSoort.TARGET, KratColor.PAARS, (byte) 2, 871, 132));
                    kratten.add(new Krat(world, KratSoort.TARGET, KratColor.GEEL, (byte) 2, 805, 132));
                    kratten.add(new Krat(world, KratSoort.TARGET, KratColor.GROEN, (byte) 2, 871, 198));
                    kratten.add(new Krat(world, KratSoort.TARGET, KratColor.ROOD, (byte) 2, 805, 198));
                    break;
                case 29:
                    kratten.add(new Krat(world, KratSoort.TARGET, KratColor.BLAUW, (byte) 1, 640, 132));
                    kratten.add(new Krat(world, KratSoort.TARGET, KratColor.GEEL, (byte) 2, 640, 198));
                    kratten.add(new Krat(world, KratSoort.TARGET, KratColor.ROOD, (byte) 2, 739, 132));
                    drukknoppen.add(new Drukknop(world, 475, 132, 640, 300));
                    drukknoppen.add(new Drukknop(world, 541, 132, 574, 350));
                    drukknoppen.add(new Drukknop(world, 805, 132, 706, 400));
                    kratten.add(new Krat(world, KratSoort.TARGET, KratColor.BLAUW, (byte) 1, 640, 366));
                    kratten.add(new Krat(world, KratSoort.TARGET, KratColor.GEEL, (byte) 2, 574, 416));
                    kratten.add(new Krat(world, KratSoort.TARGET, KratColor.ROOD, (byte) 2, 706, 466));
                    // Level 29 is the last EASY/HARD case; like the PRO switch, an index without a
                    // case leaves the lists empty.
                    break;
            }
        }
    }

    // getters
    public ArrayList<Krat> getKratten() {
        // Returns the live list, not a copy, so changes by the caller are seen here and vice
        // versa.
        return kratten;
    }

    public ArrayList<Drukknop> getDrukknoppen() {
        return drukknoppen;
    }

    /**
     * Builds a new Button on every call; the result reflects locked, levelCostCoins and highscore
     * as they are at that moment.
     */
    public Button getButton() {
        // hout-gat styling
        Button.ButtonStyle buttonStyle = new Button.ButtonStyle();
        // Both drawables are looked up by name in Assets.skin, so the skin must be loaded before
        // any button is built.
        buttonStyle.up = Assets.skin.getDrawable("buttonWoodUp");
        buttonStyle.down = Assets.skin.getDrawable("buttonWoodDown");
        Button buttonMain = new Button(buttonStyle);

        // The tint tells two lock kinds apart: grey and translucent for a level locked by
        // progress, solid orange for one locked by a price.
        if (locked) {
            if (levelCostCoins == 0) {
                buttonMain.setColor(0.4f, 0.4f, 0.4f, 0.6f);
            } else {
                buttonMain.setColor(0.9f, 0.3f, 0.0f, 1.0f);
            }
        }

        // levelnummer
        Label.LabelStyle labelStyle = new Label.LabelStyle(Assets.fontNormal, Color.BLACK);
        // The + operators run left to right, so the int addition happens before the string join;
        // index 0 shows as "1".
        Label label = new Label(levelNr + 1 + "", labelStyle);
        // colspan(2) lets the number span both cells of the row below, which holds a spacer plus
        // an icon.
        buttonMain.add(label).padTop(32).height(45).colspan(2);
        buttonMain.row();

        // unlock icon (slot)
        if (locked) {
            // A priced level shows a ScoreCoin with the price, pushed right by a 54 by 96 empty
            // cell.
            if (levelCostCoins > 0) {
                ScoreCoin tableCoin = new ScoreCoin(levelCostCoins);
                buttonMain.add().size(54f, 96f);
                buttonMain.add(tableCoin).size(88f);
            } else {
                // A level locked only by progress shows the lock texture with a 32 spacer on its
                // own row, so the button keeps roughly the same height as the other variants.
                Image slot = new Image(Assets.textureLock);
                buttonMain.add(slot).size(64f);
                buttonMain.row();
                buttonMain.add().size(32f);
            }
            // highscore icon (sterren)
        } else if (highscore >= 0) {
            // Open levels with a stored score of 0 or more show a ScoreStar built from that score
            // after a 74-wide spacer; a score of 0 still shows.
            ScoreStar tableStar = new ScoreStar(highscore);
            buttonMain.add().size(74f, 1f);
            buttonMain.add(tableStar).size(96f);
        } else {
            // An open level that has never been played gets just an empty 96 cell, so its button
            // matches the height of the scored ones.
            buttonMain.add().size(96f);
        }
        return buttonMain;
    }

    public Niveau getNiveau() {
        return niveau;
    }

    public int getLevelNr() {
        return levelNr;
    }

    /**
     * Reflects the value set when the Level was built; buyLevel does not change it.
     */
    public boolean getLocked() {
        return locked;
    }

    public int getLevelCostCoins() {
        return levelCostCoins;
    }

    public int getHighscore() {
        return highscore;
    }

    // levels betalen
    public void buyLevel() {
        // Only the price and the stored flag change; locked is left as it is, and a Level built
        // afterwards reads the flag and skips the pay wall.
        levelCostCoins = 0;
        // Uses the same "paid" + tier + index key that the constructor checks, and the flush
        // writes the change to storage at once.
        prefs.putBoolean("paid" + getNiveau().name() + getLevelNr(), true);
        prefs.flush();
    }

    // highscore opslaan
    public boolean updateHighscore(int score) {
        boolean updated = false;
        // Strictly greater, so an equal score is not rewritten; with the -1 default, any first
        // score of 0 or more is saved.
        if (score > highscore) {
            updated = true;
            highscore = score;
            // The static tier totals are not updated here; they change only when initLevels or
            // calculateTotalScores runs again.
            prefs.putInteger(niveau.name() + levelNr, score);
            prefs.flush();
        }
        return updated;
    }

    // totaal score
    public static int getTotalScore(Niveau niveau) {
        // Returns whatever the last initLevels or calculateTotalScores call left for the tier, and
        // 0 for null.
        int returnScore = 0;
        if (niveau == Niveau.EASY) {
            returnScore = totalScoreEasy;
        }
        if (niveau == Niveau.HARD) {
            returnScore = totalScoreHard;
        }
        if (niveau == Niveau.PRO) {
            returnScore = totalScorePro;
        }
        return returnScore;
    }

    // aantal levels
    public static int getAantalLevels(Niveau niveau) {
        // Any tier outside the three cases, including null, yields 0.
        int returnAantal = 0;
        if (niveau == Niveau.EASY) {
            returnAantal = AANTAL_LEVELS_EASY;
        }
        if (niveau == Niveau.HARD) {
            returnAantal = AANTAL_LEVELS_HARD;
        }
        if (niveau == Niveau.PRO) {
            returnAantal = AANTAL_LEVELS_PRO;
        }
        return returnAantal;
    }

    // highscore tellen uit preferences
    public static int calculateTotalScores() {
        // Opens the store itself, since this can run before any Level has been built.
        setPrefs();
        int returnScore = 0;

        for (Niveau niveau : Niveau.values()) {
            int scoreNiveau = 0;
            for (int t = 0; t < getAantalLevels(niveau); t++) {
                // Missing keys read as 0 here rather than -1 as in the constructor, so unplayed
                // levels add nothing to either sum.
                int currentScore = prefs.getInteger(niveau.name() + t, 0);
                returnScore += currentScore;
                scoreNiveau += currentScore;
            }

            // Overwrites the statics instead of adding to them, so repeated calls give the same
            // totals; the return value is the sum over all three tiers.
            switch (niveau) {
                case EASY:
                    totalScoreEasy = scoreNiveau;
                    break;
                case HARD:
                    totalScoreHard = scoreNiveau;
                    break;
                case PRO:
                    totalScorePro = scoreNiveau;
                    break;
            }
        }
        return returnScore;
    }

    // inlezen preferences (highscores)
    private static void setPrefs() {
        // lees bestand van opgeslagen preferences/instellingen
        if (prefs == null) {
            // The file is chosen once, on first use; the pro and free builds keep separate
            // progress and purchases, and a later change to proVersion does not switch files.
            if (BalanceMania.proVersion) {
                prefs = Gdx.app.getPreferences("GameScoresPro");
            } else {
                prefs = Gdx.app.getPreferences("GameScores");
            }
        }
    }

    // levels niveaus
    public enum Niveau {
        /**
         * The constant names are used verbatim in every preference key, so renaming one orphans
         * its saved scores and purchases.
         */
        EASY,
        HARD,
        PRO
    }
}
