/*
 * Shows a screen where the player steps through seven game variants with arrow buttons, sees a
 * rules board for the selected one, and then either starts or goes back. Every actor sits on one
 * Stage, which is also the input processor, and a single touchDown listener on that stage finds
 * the tapped actor and acts on its name. The selected variant and the sound flag are read from
 * Preferences when the screen is built and written back when they change. createMenu must build
 * the rules board before it calls switchDoskuPravila, because switching pages calls methods on
 * doska_pravilo.
 */
package sk.dorlefen.narde;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.utils.viewport.ScreenViewport;

import static com.badlogic.gdx.scenes.scene2d.actions.Actions.delay;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.forever;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.moveTo;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.run;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.scaleTo;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.sequence;

public class ViborIgri implements Screen {

    /**
     * Класс будет отвечать за выбор режима
     */
    final MyGame game;
    /**
     * The actor found by the latest tap; it is overwritten on every touchDown.
     */
    Actor actor;
    String nameOfactor; // имя актора, по которому определяем нажатие
    private Stage stageGame;
    // создаем группу объектов Stage
    GetTexture loadTexture;
    Sound soundDlaKnopok;

    // менюшка
    KnopkiMainMenu strelka_levo;
    KnopkiMainMenu doska_pravilo;
    KnopkiMainMenu strelka_pravo;
    KnopkiMainMenu jabloko_nazad;
    KnopkiMainMenu brevno_igrat;
    FonMainMenu fonMainMenu;
    SendvicMenu soundKnopka;
    /**
     * switchDoskuPravila wraps this value back into the range 1 to 7 after each arrow step.
     */
    int viborIgri; // выбранный режим игры (1-7)
    float mainMenuWidth; // ширина экрана мейн меню и остальных)
    float mainMenuHeight; // высота экрана мейн меню и остальных)
    /**
     * Layout unit: the screen height divided into 64 parts, so every size and position scales with
     * the height.
     */
    float kvadratSize;

    /**
     * Keys read and written by this screen are "viborIgri" and "soundOn".
     */
    Preferences prefs = Gdx.app.getPreferences("MyDataD"); // создаем экземпляр локального хранилища
    boolean soundOn;

    public ViborIgri(final MyGame gam) {
        game = gam;
        stageGame = new Stage(new ScreenViewport());
        // The stage must be the input processor, or its touchDown listener never receives taps.
        Gdx.input.setInputProcessor(stageGame);
        createMenu();
    }

    public void createMenu() {
        loadTexture = new GetTexture();
        soundDlaKnopok = Gdx.audio.newSound(Gdx.files.internal("buttonSound.mp3"));
        // A default of 1 is used when no choice has been saved yet.
        viborIgri = prefs.getInteger("viborIgri", 1);
        soundOn = (prefs.getBoolean("soundOn", true)); // свойство которое отвечает, по умолчанию на открытии игры должен быть включен звук


        mainMenuWidth = Gdx.graphics.getWidth();
        mainMenuHeight = Gdx.graphics.getHeight();
        // For example, a screen 1280 px high gives a unit of 20 px, so a 10-unit arrow is 200 px
        // square.
        kvadratSize = Gdx.graphics.getHeight() / 64f;

        fonMainMenu = new FonMainMenu(); // фон меню
        fonMainMenu.setName("fonMainMenu"); // дадим имя изображению фона)
        fonMainMenu.setPosition(0, 0); // расположение фона
        // Actors are drawn in the order they are added, so the background goes first and
        // everything added later draws over it.
        stageGame.addActor(fonMainMenu);

        // sozdaemDoskuPravila must run before switchDoskuPravila, because the switch calls methods
        // on doska_pravilo and that field is null until it is created.
        sozdaemDerevnu();
        sozdaemSun();
        sozdaemDoskuPravila();
        switchDoskuPravila();
        sozdaemSound();
        showAd();

        stageGame.addListener(new InputListener() { // слушатель будет все обрабатывать
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {

                // Passing false makes hit() ignore touchability, so it can return the background
                // or any scenery actor; names that match no branch below do nothing.
                actor = stageGame.hit(x, y, false);

                // hit() returns null when the tap lands on no actor.
                if (actor == null) return true; // так бывает

                nameOfactor = actor.getName(); // имя актора
                // The hasActions check drops repeated taps while the press animation runs, so only
                // one screen switch is queued.
                if (nameOfactor.equals("brevno_igrat") && !brevno_igrat.hasActions()) {
                    if (soundOn) soundDlaKnopok.play();
                    // The button shrinks for 0.05 s and grows back for 0.05 s; only then is the
                    // choice saved and the screen changed.
                    brevno_igrat.addAction(sequence(scaleTo(0.9f, 0.9f, 0.05f), scaleTo(1, 1, 0.05f), run(new Runnable() {
                        public void run() {
                            prefs.putInteger("viborIgri", viborIgri);
                            prefs.flush();
                            game.setScreen(new MenuMatreska(game));
                        }
                    })));
                }
                // The arrows have no hasActions guard, so each tap queues its own step and rapid
                // taps move several variants.
                if (nameOfactor.equals("strelka_pravo")) {
                    // Stopping first restarts the click sound instead of layering a new copy over
                    // the one still playing.
                    if (soundOn) {
                        soundDlaKnopok.stop();
                        soundDlaKnopok.play();
                    }
                    strelka_pravo.addAction(sequence(scaleTo(0.9f, 0.9f, 0.05f), scaleTo(1, 1, 0.05f), run(new Runnable() {
                        public void run() {
                            // The index may pass 7 here; switchDoskuPravila turns 8 back into 1.
                            viborIgri++;
                            switchDoskuPravila();
                        }
                    })));
                }
                if (nameOfactor.equals("strelka_levo")) {
                    if (soundOn) {
                        soundDlaKnopok.stop();
                        soundDlaKnopok.play();
                    }
                    strelka_levo.addAction(sequence(scaleTo(0.9f, 0.9f, 0.05f), scaleTo(1, 1, 0.05f), run(new Runnable() {
                        public void run() {
                            viborIgri--;
                            switchDoskuPravila();
                        }
                    })));
                }
                // The back button plays no click sound and waits an extra 0.2 s after its press
                // animation before leaving.
                if (nameOfactor.equals("jabloko_nazad") && !jabloko_nazad.hasActions()) {
                    jabloko_nazad.addAction(sequence(scaleTo(0.9f, 0.9f, 0.05f), scaleTo(1, 1, 0.05f), delay(0.2f), run(new Runnable() {
                        public void run() {
                            game.setScreen(new MenuDerevna(game));
                        }
                    })));
                }
                // Each tap flips the flag, updates the button icon and saves the new value right
                // away.
                if (nameOfactor.equals("soundKnopka")) {
                    if (!soundOn) {
                        soundOn = true;
                        soundKnopka.soundOn();
                        prefs.putBoolean("soundOn", true);
                        prefs.flush();
                    } else {
                        soundKnopka.soundOff();
                        soundOn = false;
                        prefs.putBoolean("soundOn", false);
                        prefs.flush();
                    }
                }
                return true;
            }
        });
    }

    /**
     * Scenery is placed in kvadratSize units relative to the centre or the edges, and the order of
     * addActor decides which pieces overlap which.
     */
    public void sozdaemDerevnu() {
        // ЗАБОР ВЕРХНИЙ
        KnopkiMainMenu zabor_back = new KnopkiMainMenu();
        zabor_back.zabor_back();
        zabor_back.setName("zabor_back"); // дадим имя изображению)
        zabor_back.setSize(kvadratSize * 24, kvadratSize * 8); // размеры изображения
        zabor_back.setPosition(mainMenuWidth / 2 - kvadratSize * 4, kvadratSize * 28); // расположение изображения
        stageGame.addActor(zabor_back);

        // домик
        KnopkiMainMenu dom = new KnopkiMainMenu();
        dom.dom();
        dom.setName("dom"); // дадим имя изображению)
        dom.setSize(kvadratSize * 40, kvadratSize * 40); // размеры изображения
        dom.setPosition(mainMenuWidth / 2 - kvadratSize * 40, kvadratSize * 20); // расположение изображения
        stageGame.addActor(dom);

        // зверушка бегучая
        final Zveri zveri = new Zveri();
        // The animal is picked at random each time the screen is built, with even odds.
        if (Math.random() < 0.5) {
            zveri.pig();
        } else {
            zveri.baran();
        }
        zveri.setName("zveri"); // дадим имя изображению)
        zveri.setSize(kvadratSize * 16, kvadratSize * 20); // размеры изображения
        zveri.setPosition(0 + kvadratSize * 14, kvadratSize * 12); // расположение изображения
        stageGame.addActor(zveri);
        // зверюшку будем двигать периодически
        zveri.addAction(forever(sequence(delay(4.5f), moveTo((0 + kvadratSize * 18), kvadratSize * 16, 0.3f), delay(2.5f),
                moveTo(0 + kvadratSize * 14, kvadratSize * 12, 0.3f))));

        // сено
        KnopkiMainMenu seno = new KnopkiMainMenu();
        seno.seno();
        seno.setName("seno"); // дадим имя изображению)
        seno.setSize(kvadratSize * 40, kvadratSize * 28); // размеры изображения
        // The hay starts 10 units left of the screen, so part of it is cut off.
        seno.setPosition(0 - kvadratSize * 10, kvadratSize * 12); // расположение изображения
        stageGame.addActor(seno);

        // дерево
        KnopkiMainMenu derevo = new KnopkiMainMenu();
        derevo.derevo();
        derevo.setName("derevo"); // дадим имя изображению)
        derevo.setSize(kvadratSize * 36, kvadratSize * 48); // размеры изображения
        derevo.setPosition(mainMenuWidth / 2, kvadratSize * 12); // расположение изображения
        stageGame.addActor(derevo);

        // яблоко
        KnopkiMainMenu jabloko = new KnopkiMainMenu();
        jabloko.jabloko();
        jabloko.setName("jabloko"); // дадим имя изображению)
        jabloko.setSize(kvadratSize * 6, kvadratSize * 6); // размеры изображения
        jabloko.setPosition(mainMenuWidth / 2 + kvadratSize * 24, kvadratSize * 35); // расположение изображения
        stageGame.addActor(jabloko);

        // забор левый
        KnopkiMainMenu zabor_levo = new KnopkiMainMenu();
        zabor_levo.zabor_levo();
        zabor_levo.setName("zabor_levo"); // дадим имя изображению)
        zabor_levo.setSize(kvadratSize * 44, kvadratSize * 20); // размеры изображения
        zabor_levo.setPosition(0, kvadratSize * 6); // расположение изображения
        stageGame.addActor(zabor_levo);

        // забор правый
        KnopkiMainMenu zabor_pravo = new KnopkiMainMenu();
        zabor_pravo.zabor_pravo();
        zabor_pravo.setName("zabor_pravo"); // дадим имя изображению)
        zabor_pravo.setSize(kvadratSize * 44, kvadratSize * 20); // размеры изображения
        zabor_pravo.setPosition(mainMenuWidth - kvadratSize * 44, kvadratSize * 6); // расположение изображения
        stageGame.addActor(zabor_pravo);
    }

    public void sozdaemSun() {

        // солнышко
        KnopkiMainMenu sun = new KnopkiMainMenu();
        sun.sun();
        sun.setName("sun"); // дадим имя изображению)
        sun.setSize(kvadratSize * 10, kvadratSize * 10); // размеры изображения
        // With a height of 10 units and y set to the height minus 10 units, the sun's top edge
        // lines up with the top of the screen.
        sun.setPosition(mainMenuWidth - kvadratSize * 14, mainMenuHeight - kvadratSize * 10); // расположение изображения
        stageGame.addActor(sun);
    }

    public void sozdaemSound() {

        soundKnopka = new SendvicMenu();
        soundKnopka.setName("soundKnopka"); // дадим имя изображению)
        soundKnopka.setSize(kvadratSize * 8, kvadratSize * 8); // размеры изображения
        soundKnopka.setPosition(kvadratSize * 2, kvadratSize * 2); // расположение изображения
        stageGame.addActor(soundKnopka);
        // The icon is set from the flag loaded from Preferences so it matches the saved state.
        if (soundOn) {
            soundKnopka.soundOn();
        } else {
            soundKnopka.soundOff();
        }
    }

    /**
     * Values above 7 become 1 and values below 1 become 7, so 0 gives 7; after these two checks
     * the default branch cannot be reached.
     */
    public void switchDoskuPravila() {
        if (viborIgri > 7) viborIgri = 1;
        if (viborIgri < 1) viborIgri = 7;
        switch (viborIgri) {
            case 1: // обычно играем
                doska_pravilo.pravila_podkidnoi();
                break;
            case 2:  // перводной
                doska_pravilo.pravila_perevodnoi();
                break;
            case 3:  // двухкозрный
                doska_pravilo.pravila_dvuchkozyrnoi();
                break;
            case 4:  // бкозырный
                doska_pravilo.pravila_bezkozyrnyi();
                break;
            case 5:  // пустой 
                doska_pravilo.pravila_pustoi();
                break;
            case 6:  // албанский
                doska_pravilo.pravila_albanskii();
                break;
            case 7:  // козырный
                doska_pravilo.pravila_kozyrnoi();
                break;
            default: // обычно играем
                doska_pravilo.pravila_podkidnoi();
                break;
        }
    }

    /**
     * The board is a square of height minus 2 units, i.e. 62 units, from 1 unit above the bottom;
     * its left edge is 32 units left of the centre, so it spans centre-32 to centre+30.
     */
    public void sozdaemDoskuPravila() {
        doska_pravilo = new KnopkiMainMenu();
        // This first page is replaced at once by switchDoskuPravila in createMenu, which applies
        // the saved choice.
        doska_pravilo.pravila_podkidnoi();
        doska_pravilo.setName("doska_pravilo"); // дадим имя изображению)
        doska_pravilo.setSize(mainMenuHeight - kvadratSize * 2, mainMenuHeight - kvadratSize * 2); // размеры изображения
        doska_pravilo.setPosition(mainMenuWidth / 2 - mainMenuHeight / 2, kvadratSize); // расположение изображения
        stageGame.addActor(doska_pravilo);

        // The arrows (centre-27 to -17 and centre+17 to +27) and the start log (centre-15 to +15)
        // lie over the board at heights 4 to 14 units; being added later, they draw on top and
        // hit() finds them first.
        strelka_levo = new KnopkiMainMenu();
        strelka_levo.knopka_strelka_levo();
        strelka_levo.setName("strelka_levo"); // дадим имя изображению)
        strelka_levo.setSize(kvadratSize * 10, kvadratSize * 10); // размеры изображения
        strelka_levo.setPosition(mainMenuWidth / 2 - kvadratSize * 27, kvadratSize * 4); // расположение изображения
        stageGame.addActor(strelka_levo);

        strelka_pravo = new KnopkiMainMenu();
        strelka_pravo.knopka_strelka_pravo();
        strelka_pravo.setName("strelka_pravo"); // дадим имя изображению)
        strelka_pravo.setSize(kvadratSize * 10, kvadratSize * 10); // размеры изображения
        strelka_pravo.setPosition(mainMenuWidth / 2 + kvadratSize * 17, kvadratSize * 4); // расположение изображения
        stageGame.addActor(strelka_pravo);

        brevno_igrat = new KnopkiMainMenu();
        brevno_igrat.brevno_vybrat();
        brevno_igrat.setName("brevno_igrat"); // дадим имя изображению)
        brevno_igrat.setSize(kvadratSize * 30, kvadratSize * 10); // размеры изображения
        brevno_igrat.setPosition(mainMenuWidth / 2 - kvadratSize * 15, kvadratSize * 4); // расположение изображения
        stageGame.addActor(brevno_igrat);

        jabloko_nazad = new KnopkiMainMenu();
        jabloko_nazad.jabloko_nazad();
        jabloko_nazad.setName("jabloko_nazad"); // дадим имя изображению)
        jabloko_nazad.setSize(kvadratSize * 8, kvadratSize * 8); // размеры изображения
        // The back button sits 10 units from the right edge, mirroring the sound button in the
        // left corner.
        jabloko_nazad.setPosition(mainMenuWidth - kvadratSize * 10, kvadratSize * 2); // расположение изображения
        stageGame.addActor(jabloko_nazad);
    }

    public void render(float delta) {
        Gdx.gl.glClearColor(1, 1, 1, 1);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
        // act() advances every queued action, including the press animations and the run() steps
        // that change the screen.
        stageGame.act();
        stageGame.draw();
        game.batch.begin();
        game.batch.end();
    }

    public void resize(int width, int height) {
        // Passing true recentres the camera; actor positions were computed once from the size at
        // creation and are not recalculated here.
        stageGame.getViewport().update(width, height, true);
    }

    public void pause() {
    }

    public void resume() {
    }

    public void show() {
    }

    /**
     * Game.setScreen calls hide on the outgoing screen, so leaving this screen frees its stage and
     * click sound.
     */
    public void hide() {
        dispose();
    }

    public void dispose() {
        stageGame.dispose();
        soundDlaKnopok.dispose();
    }

    /**
     * Asks the game object to show an interstitial ad; it is called once, while the menu is being
     * built.
     */
    public void showAd() {
        game.showInterstitialAd();
    }
}
