package nl.ralvonix.balancemania;

public final class BuildConfig {
	  public static final boolean DEBUG = true;
}
