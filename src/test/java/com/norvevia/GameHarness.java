package com.norvevia;

import static org.mockito.ArgumentMatchers.any;
import static org.mockito.ArgumentMatchers.anyInt;
import static org.mockito.ArgumentMatchers.eq;
import static org.mockito.Mockito.doAnswer;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.when;

import aurelienribon.tweenengine.Tween;

import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Graphics;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.backends.headless.HeadlessApplication;
import com.badlogic.gdx.backends.headless.HeadlessApplicationConfiguration;
import com.badlogic.gdx.graphics.GL20;
import com.norvevia.dontscream.DontScream;
import com.norvevia.game.GameWorld;
import com.norvevia.objects.Enemy;
import com.norvevia.screens.GameScreen;

import java.nio.IntBuffer;

import org.mockito.stubbing.Answer;

/**
 * Starts DontScream as the desktop start does, on the headless backend with a GL20 mock that
 * reports shaders compiled and linked, and plays it frame by frame at 60 frames a second. Touches
 * go to the screen's input multiplexer in window pixels of a 450x800 window.
 */
public class GameHarness {

	public static final float FRAME = 1 / 60f;

	public final RecordingResolver resolver = new RecordingResolver();
	public final DontScream game = new DontScream(resolver);
	public final GameScreen screen;
	public final GameWorld world;

	/** A first launch: the stored preferences are cleared. */
	public GameHarness() {
		boot();
		prefs().clear();
		prefs().flush();
		game.create();
		while (!(game.getScreen() instanceof GameScreen))
			game.render();
		screen = (GameScreen) game.getScreen();
		game.resize(450, 800);
		world = field(screen, "world");
		frames(1);
	}

	/** Reads a private field, where the game has no getter for it. */
	@SuppressWarnings("unchecked")
	public static <T> T field(Object owner, String name) {
		try {
			java.lang.reflect.Field f = owner.getClass().getDeclaredField(name);
			f.setAccessible(true);
			return (T) f.get(owner);
		} catch (ReflectiveOperationException e) {
			throw new AssertionError(e);
		}
	}

	public static Preferences prefs() {
		return Gdx.app.getPreferences("dataDS");
	}

	private static boolean booted;

	/** The headless backend with the GL mock, for tests that need textures and fonts alone. */
	public static void boot() {
		if (booted)
			return;
		booted = true;
		HeadlessApplicationConfiguration config = new HeadlessApplicationConfiguration();
		// No loop of its own: the tests call render.
		config.updatesPerSecond = -1;
		config.preferencesDirectory = ".prefs/dontscream-tests/";
		new HeadlessApplication(new ApplicationAdapter() {
		}, config);

		GL20 gl = mock(GL20.class);
		when(gl.glCreateShader(anyInt())).thenReturn(1);
		when(gl.glCreateProgram()).thenReturn(1);
		Answer<Void> ok = invocation -> {
			((IntBuffer) invocation.getArgument(2)).put(0, 1);
			return null;
		};
		doAnswer(ok).when(gl).glGetShaderiv(anyInt(), eq(GL20.GL_COMPILE_STATUS), any(IntBuffer.class));
		doAnswer(ok).when(gl).glGetProgramiv(anyInt(), eq(GL20.GL_LINK_STATUS), any(IntBuffer.class));
		Gdx.gl = gl;
		Gdx.gl20 = gl;

		Graphics graphics = mock(Graphics.class);
		when(graphics.getWidth()).thenReturn(450);
		when(graphics.getHeight()).thenReturn(800);
		when(graphics.getDeltaTime()).thenReturn(FRAME);
		when(graphics.getGL20()).thenReturn(gl);
		Gdx.graphics = graphics;
	}

	public void frames(int n) {
		for (int i = 0; i < n; i++)
			game.render();
	}

	public void seconds(float s) {
		frames(Math.round(s / FRAME));
	}

	/** Plays in real time, for what a Timer decides. */
	public void realSeconds(float s) throws InterruptedException {
		long end = System.currentTimeMillis() + (long) (s * 1000);
		while (System.currentTimeMillis() < end) {
			game.render();
			Thread.sleep(16);
		}
	}

	/** Waits for the menu slide to end, so the requested screen state is the current one. */
	public void settle() {
		seconds(1.1f);
	}

	private InputProcessor input() {
		return screen.getInput();
	}

	/** A tap at a point of the 225x400 game view. */
	public void tap(float x, float y) {
		input().touchDown(px(x), px(y), 0, 0);
		input().touchUp(px(x), px(y), 0, 0);
	}

	/** A drag from a point of the game view by (dx, dy), in a few steps. */
	public void swipe(float x, float y, float dx, float dy) {
		input().touchDown(px(x), px(y), 0, 0);
		for (int i = 1; i <= 4; i++)
			input().touchDragged(px(x + dx * i / 4), px(y + dy * i / 4), 0);
		input().touchUp(px(x + dx), px(y + dy), 0, 0);
	}

	/** Holds an enemy at a point of the game view with a long tween, as its own tweens hold it. */
	public void hold(Enemy e, float x, float y) {
		world.getTweenManager().killTarget(e.getPositionVector2());
		e.getPositionVector2().set(x, y);
		Tween.to(e.getPositionVector2(), 0, 60).target(x, y).start(world.getTweenManager());
		frames(2);
	}

	/** Moves an enemy onto the player, where the next frames find the hit. */
	public void onPlayer(Enemy e) {
		hold(e, world.getPlayer().getBounds().x, world.getPlayer().getBounds().y);
	}

	/** From the menu to survival play. */
	public void survival() {
		tap(112, 306);
		settle();
	}

	/** From the menu to a record run: mode 0 to 3 is delusion, window, corridor, milk. */
	public void record(int mode) {
		tap(112, 281);
		settle();
		tap(25 + 60 * mode, 85);
		settle();
	}

	public void back() {
		input().keyDown(Keys.BACKSPACE);
	}

	private static int px(float gameUnits) {
		return Math.round(gameUnits * 2);
	}
}
