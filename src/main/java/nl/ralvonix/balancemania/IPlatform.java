/*
 * Hooks for platform-specific features that BalanceMania receives through its constructor: store
 * pages, ads, offers, the pro purchase and level score uploads. The AD_ constants are the mode
 * values passed to setAd.
 */
package nl.ralvonix.balancemania;

// Interface passed to the game to be platform independent
public interface IPlatform {
	public final static int AD_HIDE = 0;
	public final static int AD_SHOWTOPRIGHT = 1;
	public final static int AD_SHOWBOTTOMCENTER = 2;
	public final static int AD_SHOWBOTTOMRIGHT = 3;
	public final static int AD_LOAD = 4;

	void openAppStore();

	void setAd(int mode);

	void showInterstitial();

	void getTapjoyPoints(boolean updateDisplayPoints);

	void showTapjoyOffers();

	void openBuyPro();

	void uploadLevelCompleted(Level.Niveau niveau, int moves, int time);

	void swarmInit(boolean activity);

}
