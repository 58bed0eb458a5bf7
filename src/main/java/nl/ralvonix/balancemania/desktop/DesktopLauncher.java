package nl.ralvonix.balancemania.desktop;

import com.badlogic.gdx.backends.lwjgl.LwjglApplication;
import com.badlogic.gdx.backends.lwjgl.LwjglApplicationConfiguration;

import nl.ralvonix.balancemania.BalanceMania;

// Starts the game in a desktop window, with the stand-in for the phone services.
public class DesktopLauncher {

	public static void main(String[] args) {
		LwjglApplicationConfiguration config = new LwjglApplicationConfiguration();
		// The fixed view that MyScreen and MyDialog assume.
		config.width = 1280;
		config.height = 800;
		// GL20, because the textures are not powers of two.
		config.useGL20 = true;
		new LwjglApplication(new BalanceMania(new DesktopPlatform()), config);
	}
}
