/*
 * The static block sets up, once, a headless libGDX whose GL, graphics, input and audio are
 * replaced, so the real MyGame can build its screens without a display. Each instance then clears
 * the MyDataD preferences and creates a game. Tests act only through stage(), which is whatever
 * the current screen set as input processor, so taps and drags always reach the live screen. Time
 * passes only through frames, each running the posted runnables and then one render of FRAME
 * seconds, so a given number of seconds always means the same work.
 */
package sk.dorlefen.narde;

import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.backends.headless.HeadlessApplication;
import com.badlogic.gdx.backends.headless.HeadlessApplicationConfiguration;
import com.badlogic.gdx.backends.headless.mock.audio.MockAudio;
import com.badlogic.gdx.backends.headless.mock.audio.MockMusic;
import com.badlogic.gdx.backends.headless.mock.audio.MockSound;
import com.badlogic.gdx.backends.headless.mock.graphics.MockGraphics;
import com.badlogic.gdx.backends.headless.mock.input.MockInput;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;

import java.lang.reflect.Proxy;
import java.nio.IntBuffer;

/**
 * Test helper: runs the game headless at 1280x720 with a GL that compiles every shader, an input
 * that keeps its processor, music that remembers whether it plays and a count of the sounds and
 * music not yet disposed. Taps go through the current screen's stage like a player's touch, and
 * frames through MyGame.render after the posted runnables, as the application loop does.
 */
public class GameHarness {

    static final int WIDTH = 1280, HEIGHT = 720;
    /**
     * Every frame reports this delta, so seconds(1) runs 30 frames and seconds(0.5f) runs 15.
     */
    static final float FRAME = 1 / 30f;

    static {
        HeadlessApplicationConfiguration config = new HeadlessApplicationConfiguration();
        // A negative rate keeps the headless loop from rendering, so frames happen only through
        // frames().
        config.updatesPerSecond = -1;
        new HeadlessApplication(new ApplicationAdapter() {}, config);
        Gdx.gl = Gdx.gl20 = (GL20) Proxy.newProxyInstance(GL20.class.getClassLoader(),
                new Class<?>[]{GL20.class}, (proxy, method, args) -> {
                    String name = method.getName();
                    // ShaderProgram reads these statuses, and reporting success lets every shader
                    // compile and link.
                    if ((name.equals("glGetShaderiv") || name.equals("glGetProgramiv"))
                            && ((int) args[1] == GL20.GL_COMPILE_STATUS || (int) args[1] == GL20.GL_LINK_STATUS)) {
                        ((IntBuffer) args[2]).put(0, 1);
                    }
                    Class<?> type = method.getReturnType();
                    // Int calls return 1, so created handles look valid.
                    if (type == int.class) return 1;
                    if (type == boolean.class) return false;
                    if (type == String.class) return "";
                    return null;
                });
        // A fixed screen size and frame delta make layout and animation timing repeatable.
        Gdx.graphics = new MockGraphics() {
            @Override public int getWidth() { return WIDTH; }
            @Override public int getHeight() { return HEIGHT; }
            @Override public int getBackBufferWidth() { return WIDTH; }
            @Override public int getBackBufferHeight() { return HEIGHT; }
            @Override public float getDeltaTime() { return FRAME; }
            @Override public GL20 getGL20() { return Gdx.gl20; }
        };
        Gdx.input = new MockInput() {
            // Keeps the processor the screen sets, because stage() reads it back.
            InputProcessor processor;
            @Override public void setInputProcessor(InputProcessor processor) { this.processor = processor; }
            @Override public InputProcessor getInputProcessor() { return processor; }
        };
        Gdx.audio = new MockAudio() {
            // Every creation counts up; PlayingMusic and the sound below count down when disposed.
            @Override public Music newMusic(FileHandle file) { liveAudio++; return new PlayingMusic(); }
            @Override public Sound newSound(FileHandle file) {
                liveAudio++;
                return new MockSound() {
                    @Override public void dispose() { liveAudio--; }
                };
            }
        };
    }

    /** Sounds and music made and not yet disposed. */
    static int liveAudio;

    /** Music that remembers whether it was last played or stopped. */
    static class PlayingMusic extends MockMusic {
        boolean playing;
        @Override public void play() { playing = true; }
        @Override public void stop() { playing = false; }
        @Override public boolean isPlaying() { return playing; }
        /**
         * Disposing also stops the music, so a disposed track never reports playing.
         */
        @Override public void dispose() { playing = false; liveAudio--; }
    }

    final Preferences prefs;
    final MyGame game;

    /** Starts the game as the launcher does, on empty MyDataD preferences. */
    GameHarness() {
        prefs = Gdx.app.getPreferences("MyDataD");
        // Clearing and flushing makes each harness start with no wins, losses or level keys.
        prefs.clear();
        prefs.flush();
        game = new MyGame(null);
        // create is called directly, as the backend would call it at start-up.
        game.create();
    }

    Stage stage() {
        return (Stage) Gdx.input.getInputProcessor();
    }

    <T extends Actor> T actor(String name) {
        // Searches the whole stage tree by actor name and gives null if the name is absent.
        return stage().getRoot().findActor(name);
    }

    /** Renders the given number of frames, as the application loop does. */
    void frames(int count) {
        for (int i = 0; i < count; i++) {
            ((HeadlessApplication) Gdx.app).executeRunnables();
            game.render();
        }
    }

    /** Renders frames for the given number of seconds. */
    void seconds(float seconds) {
        // Rounds to whole frames, so seconds(2) is 60 frames.
        frames(Math.round(seconds / FRAME));
    }

    /** Presses and releases the centre of the named actor, then lets its animation run. */
    void tap(String name) {
        Actor actor = actor(name);
        // The failure message names the screen, which shows where navigation went.
        if (actor == null) throw new AssertionError("no actor " + name + " on " + game.getScreen());
        tapAt(centre(actor));
        // One second lets the tap's animation or screen change finish.
        seconds(1);
    }

    /** Two taps on the named actor before any frame runs. */
    void doubleTap(String name) {
        // No frame runs between the taps, so anything that takes effect only in render has not yet
        // happened at the second tap.
        Vector2 centre = centre(actor(name));
        tapAt(centre);
        tapAt(centre);
    }

    /** The actor's centre in stage coordinates. */
    static Vector2 centre(Actor actor) {
        return actor.localToStageCoordinates(new Vector2(actor.getWidth() / 2, actor.getHeight() / 2));
    }

    /** Presses and releases the given stage point, without running any frame. */
    void tapAt(Vector2 stagePoint) {
        Stage stage = stage();
        Vector2 screen = stage.stageToScreenCoordinates(stagePoint.cpy());
        // Uses pointer 0 and button 0, the left mouse button.
        stage.touchDown((int) screen.x, (int) screen.y, 0, 0);
        stage.touchUp((int) screen.x, (int) screen.y, 0, 0);
    }

    /**
     * Drags a card by the given stage distance as a finger does: once the cards in flight have
     * landed (a new layout moves the hand), down where the card shows (the next card of a fanned
     * hand covers its right part), a few frames for it to be entered and lifted, moves in steps,
     * and up.
     */
    void drag(Actor card, float dx, float dy) {
        Stage stage = stage();
        // Waits up to 300 frames for every action in the tree to end, since a landing card or a
        // new layout shifts where the card sits.
        for (int i = 0; i < 300 && moving(stage.getRoot()); i++) frames(1);
        Vector2 grip = null;
        // Starts at the card's middle, 80% of its height up, and steps left by 0.02 of its width
        // until the stage hit test returns this card; if none does, the last point tried is used.
        for (float f = 0.5f; f > 0 && (grip == null || stage.hit(grip.x, grip.y, true) != card); f -= 0.02f) {
            grip = card.localToStageCoordinates(new Vector2(card.getWidth() * f, card.getHeight() * 0.8f));
        }
        Vector2 from = stage.stageToScreenCoordinates(grip);
        stage.touchDown((int) from.x, (int) from.y, 0, 0);
        frames(5);
        for (int step = 1; step <= 5; step++) {
            // Screen y grows downward, so subtracting dy moves the finger up the stage for a
            // positive dy.
            stage.touchDragged((int) (from.x + dx * step / 5), (int) (from.y - dy * step / 5), 0);
            frames(1);
        }
        stage.touchUp((int) (from.x + dx), (int) (from.y - dy), 0, 0);
        // One second for the drop to be handled and the card to settle.
        seconds(1);
    }

    static boolean moving(Actor actor) {
        // Recurses through groups and is true as soon as any descendant has an action.
        if (actor.hasActions()) return true;
        if (actor instanceof Group) for (Actor child : ((Group) actor).getChildren()) if (moving(child)) return true;
        return false;
    }
}
