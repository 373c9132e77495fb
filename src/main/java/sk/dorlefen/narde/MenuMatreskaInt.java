/*
 * Builds and runs a libGDX menu screen: a village scene, a two-part doll that shows progress, a
 * level board, a sound toggle and buttons, all laid out on a grid unit of one sixty-fourth of the
 * screen height. The constructor creates a stage, routes input to it and calls createMenu. That
 * method reads the chosen game variant and its progress from preferences, loads the sounds, adds
 * the actors in back-to-front order and attaches one stage-level touch listener that acts on the
 * hit actor's name. Taps open one of seven game screens picked by the stored variant, go back to
 * the village menu, toggle sound, open an external page, or slide a win/loss board in and out.
 * render draws the stage and then overlays the level and statistics text; hiding the screen
 * disposes it.
 */
package sk.dorlefen.narde;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.viewport.ScreenViewport;

public class MenuMatreskaInt implements Screen {
    /**
     * Actor found by the last touch and its name, which the listener compares against the names
     * set when the actors were built.
     */
    Actor actor;
    String nameOfactor;
    final MyGame game;
    private Stage stageGame;
    /**
     * Grid unit and the screen size in pixels, taken once in createMenu; every size and position
     * below is a multiple of kvadratSize.
     */
    float kvadratSize, mainMenuWidth, mainMenuHeight;
    /**
     * showLevel and showTextStatistika decide which text render overlays; isMooving is set on the
     * first play tap and is not cleared in this class, so later play taps are ignored.
     */
    boolean menuMatreska, showLevel, isMooving, showTextStatistika;
    GetTexture loadTexture;
    /**
     * viborIgriI selects the game variant (1 to 7), which picks both the preference keys read in
     * createMenu and the screen opened by the play button.
     */
    int level, switchLevel, switchMatresku, viborIgriI;
    FonMainMenu fonMainMenu;
    KnopkiMainMenu brevno_igrat, doskaLevel, brevnoRejting, jabloko_nazad, jabloko_statistika, doskaStatistika;
    SendvicMenu soundKnopka;
    Matreska matreska_verch, matreska_niz;
    Music soundDerevna;
    Sound soundDlaKnopok;
    long soundDerevnaId;
    boolean soundOn;
    /**
     * Initialised with the field, before the constructor body runs, so createMenu can read it
     * straight away.
     */
    Preferences prefs = Gdx.app.getPreferences("MyDataD");
    /**
     * Counters read once in createMenu; render shows these copies, so changes stored elsewhere
     * appear only when the screen is rebuilt.
     */
    int win, lost;

    public MenuMatreskaInt(MyGame gam) {
        game = gam;
        stageGame = new Stage(new ScreenViewport());
        // Makes this stage the receiver of all touches until another screen sets its own
        // processor.
        Gdx.input.setInputProcessor(stageGame);
        createMenu();
    }

    public void createMenu() {
        loadTexture = new GetTexture();
        // The variant defaults to 1 when nothing is stored yet.
        viborIgriI = prefs.getInteger("viborIgriI", 1);
        // A viborIgriI outside 1..7 matches no case, leaving level, switchLevel and switchMatresku
        // at 0, so the doll gets no frames and the board shows level 0.
        switch (viborIgriI) {
            case 1:
                level = prefs.getInteger("levelI", 1);
                switchLevel = prefs.getInteger("switchLevelI", 1);
                // The doll stage defaults to the stored switchLevel, so with switchLevelI at 3 and
                // no doll key stored, switchMatresku is 3 and frames 4 and 5 are shown.
                switchMatresku = prefs.getInteger("switchMatreskuI", switchLevel);
                break;
            case 2:
                level = prefs.getInteger("levelPerevodnojI", 1);
                switchLevel = prefs.getInteger("switchLevelPerevodnojI", 1);
                switchMatresku = prefs.getInteger("switchMatreskuPerevodnojI", switchLevel);
                break;
            case 3:
                level = prefs.getInteger("levelDvuhkozirnojI", 1);
                switchLevel = prefs.getInteger("switchLevelDvuhkozirnojI", 1);
                switchMatresku = prefs.getInteger("switchMatreskuDvuhkozirnojI", switchLevel);
                break;
            case 4:
                level = prefs.getInteger("levelBezkozirnijI", 1);
                switchLevel = prefs.getInteger("switchLevelBezkozirnijI", 1);
                switchMatresku = prefs.getInteger("switchMatreskuBezkozirnijI", switchLevel);
                break;
            case 5:
                level = prefs.getInteger("levelPustojI", 1);
                switchLevel = prefs.getInteger("switchLevelPustojI", 1);
                switchMatresku = prefs.getInteger("switchMatreskuPustojI", switchLevel);
                break;
            case 6:
                level = prefs.getInteger("levelAlbanskijI", 1);
                switchLevel = prefs.getInteger("switchLevelAlbanskijI", 1);
                switchMatresku = prefs.getInteger("switchMatreskuAlbanskijI", switchLevel);
                break;
            case 7:
                level = prefs.getInteger("levelKozirnojI", 1);
                switchLevel = prefs.getInteger("switchLevelKozirnojI", 1);
                switchMatresku = prefs.getInteger("switchMatreskuKozirnojI", switchLevel);
                break;
        }
        // Both sound objects are created here and released in dispose.
        soundDerevna = Gdx.audio.newMusic(Gdx.files.internal("derevna.mp3"));
        soundDlaKnopok = Gdx.audio.newSound(Gdx.files.internal("buttonSound.mp3"));
        win = prefs.getInteger("win", 0);
        lost = prefs.getInteger("lost", 0);
        // Read before sozdaemSound and sozdaemKnopki, which both use it to set the button face and
        // to decide whether the music starts.
        soundOn = prefs.getBoolean("soundOn", true);
        mainMenuWidth = Gdx.graphics.getWidth();
        mainMenuHeight = Gdx.graphics.getHeight();
        menuMatreska = false;
        showLevel = false;
        // For example, a screen 1080 pixels tall gives 16.875, so a 10-unit button is about 169
        // pixels wide.
        kvadratSize = Gdx.graphics.getHeight() / 64f;
        fonMainMenu = new FonMainMenu();
        fonMainMenu.setName("fonMainMenu");
        fonMainMenu.setPosition(0, 0);
        // Added first so it is drawn behind everything; the scene2d stage draws actors in the
        // order they were added.
        stageGame.addActor(fonMainMenu);
        sozdaemDerevnu();
        sozdaemSun();
        sozdaemSound();
        sozdaemDoskuLevel();
        // The doll must exist before sozdaemKnopki, which places the two log buttons against
        // matreska_niz's position and width.
        sozdaemMatresku();
        menuMatreska = true;
        sozdaemKnopki();
        // A single listener on the stage handles every tap; x and y arrive in stage coordinates,
        // which is what hit expects.
        stageGame.addListener(new InputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                // Passing false makes hit test every actor regardless of its touchable flag, so
                // decorative actors can also be the result and then simply match no name below.
                actor = stageGame.hit(x, y, false);
                if (actor != null) {
                    nameOfactor = actor.getName();
                    if (nameOfactor.equals("brevnoRejting")) {
                        Gdx.net.openURI("https://play.google.com/store/apps/details?id=sk.dorlefen.durak.android");
                    }
                    // The isMooving check stops a second tap from queuing another transition while
                    // the first one is still running.
                    if (nameOfactor.equals("brevno_igrat")&&!isMooving){
                        isMooving = true;
                        if(soundOn){
                            soundDlaKnopok.play();
                        }
                        // Press pulse of 0.05 s down and 0.05 s back, then 0.2 s pause, so the
                        // screen changes about 0.3 s after the tap.
                        brevno_igrat.addAction(Actions.sequence(
                                Actions.scaleTo(0.9f, 0.9f, 0.05f),
                                Actions.scaleTo(1f, 1f, 0.05f),
                                Actions.delay(0.2f),
                                Actions.run(new Runnable() {
                                    @Override
                                    public void run() {
                                        // Music is stopped before the new screen takes over, since
                                        // this screen's Music object is disposed when it is
                                        // hidden.
                                        soundDerevna.stop();
                                        loadTexture.loadGame();
                                        // Opens the screen for the stored variant; any value
                                        // outside 1..7 leaves this menu showing.
                                        switch (viborIgriI){
                                            case 1:
                                                game.setScreen(new PodkidnojInt(game));
                                                break;
                                            case 2:
                                                game.setScreen(new Perevodnoj(game));
                                                break;
                                            case 3:
                                                game.setScreen(new Dvuhkozirnoj(game));
                                                break;
                                            case 4:
                                                game.setScreen(new Bezkozirnij(game));
                                                break;
                                            case 5:
                                                game.setScreen(new Pustoj(game));
                                                break;
                                            case 6:
                                                game.setScreen(new Albanskij(game));
                                                break;
                                            case 7:
                                                game.setScreen(new Kozirnoj(game));
                                                break;
                                        }
                                    }
                                }))
                        );
                    }
                    // Each tap flips the state, updates the button face and writes the flag with
                    // flush, so the next screen built reads the new value.
                    if (nameOfactor.equals("soundKnopka")) {
                        if (!soundOn) {
                            soundOn = true;
                            soundKnopka.soundOn();
                            prefs.putBoolean("soundOn", true);
                            prefs.flush();
                        } else {
                            soundKnopka.soundOff();
                            soundOn = false;
                            soundDerevna.stop();
                            prefs.putBoolean("soundOn", false);
                            prefs.flush();
                        }
                    }
                    // The branch is chosen when the pulse ends; because showTextStatistika becomes
                    // true only after the board finishes sliding in, a second tap during the slide
                    // builds the board again instead of closing it.
                    if (nameOfactor.equals("jabloko_statistika")) {
                        if(soundOn){
                            soundDlaKnopok.play();
                        }
                        jabloko_statistika.addAction(Actions.sequence(
                                Actions.scaleTo(0.9f, 0.9f, 0.05f),
                                Actions.scaleTo(1f, 1f, 0.05f),
                                Actions.run(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (!showTextStatistika) {
                                            sozdaemStatistiku();
                                        } else {
                                            showTextStatistika = false;
                                            doskaStatistika.remove();
                                        }
                                    }
                                }))
                        );
                    }
                    // hasActions blocks a second sequence from being queued while the first pulse
                    // and delay are still running.
                    if (nameOfactor.equals("jabloko_nazad") && !jabloko_nazad.hasActions()) {
                        jabloko_nazad.addAction(Actions.sequence(
                                Actions.scaleTo(0.9f, 0.9f, 0.05f),
                                Actions.scaleTo(1f, 1f, 0.05f),
                                Actions.delay(0.2f),
                                Actions.run(new Runnable() {
                                    @Override
                                    public void run() {
                                        game.setScreen(new MenuDerevna(game));
                                    }
                                }))
                        );
                    }
                }
                // Returning true claims the touch, so this listener also receives the touchUp and
                // drag events that follow.
                return true;
            }
        });
        // Runs every time the menu is built, after all actors and the listener are in place.
        showAd();
    }

    /**
     * Adds the village scenery from back to front: back fence, house, animal, hay, tree, apple,
     * then the two front fences that cover the lower edge of the items behind them.
     */
    public void sozdaemDerevnu() {
        KnopkiMainMenu zabor_back = new KnopkiMainMenu();
        zabor_back.zabor_back();
        zabor_back.setName("zabor_back");
        zabor_back.setSize(kvadratSize * 24, kvadratSize * 8);
        zabor_back.setPosition(mainMenuWidth / 2 - kvadratSize * 4, kvadratSize * 28);
        stageGame.addActor(zabor_back);
        KnopkiMainMenu dom = new KnopkiMainMenu();
        dom.dom();
        dom.setName("dom");
        dom.setSize(kvadratSize * 40, kvadratSize * 40);
        dom.setPosition(mainMenuWidth / 2 - kvadratSize * 40, kvadratSize * 20);
        stageGame.addActor(dom);
        Zveri zveri = new Zveri();
        // Picks one of the two animal looks at random, with equal chance, each time the menu is
        // built.
        if (Math.random() < 0.5) {
            zveri.pig();
        } else {
            zveri.baran();
        }
        zveri.setName("zveri");
        zveri.setSize(kvadratSize * 16, kvadratSize * 20);
        zveri.setPosition(0 + kvadratSize * 14, kvadratSize * 12);
        stageGame.addActor(zveri);
        // Repeats forever: wait 4.5 s, move 4 units right and up in 0.3 s, wait 2.5 s, move back
        // in 0.3 s, giving a 7.6 s cycle.
        zveri.addAction(Actions.forever(Actions.sequence(
                Actions.delay(4.5f),
                Actions.moveTo(0 + kvadratSize * 18, kvadratSize * 16, 0.3f),
                Actions.delay(2.5f),
                Actions.moveTo(0 + kvadratSize * 14, kvadratSize * 12, 0.3f))));
        KnopkiMainMenu seno = new KnopkiMainMenu();
        seno.seno();
        seno.setName("seno");
        seno.setSize(kvadratSize * 40, kvadratSize * 28);
        seno.setPosition(0 - kvadratSize * 10, kvadratSize * 12);
        stageGame.addActor(seno);
        KnopkiMainMenu derevo = new KnopkiMainMenu();
        derevo.derevo();
        derevo.setName("derevo");
        derevo.setSize(kvadratSize * 36, kvadratSize * 48);
        derevo.setPosition(mainMenuWidth / 2, kvadratSize * 12);
        stageGame.addActor(derevo);
        KnopkiMainMenu jabloko = new KnopkiMainMenu();
        jabloko.jabloko();
        jabloko.setName("jabloko");
        jabloko.setSize(kvadratSize * 6, kvadratSize * 6);
        jabloko.setPosition(mainMenuWidth / 2 + kvadratSize * 24, kvadratSize * 35);
        stageGame.addActor(jabloko);
        KnopkiMainMenu zabor_levo = new KnopkiMainMenu();
        zabor_levo.zabor_levo();
        zabor_levo.setName("zabor_levo");
        zabor_levo.setSize(kvadratSize * 44, kvadratSize * 20);
        zabor_levo.setPosition(0, kvadratSize * 6);
        stageGame.addActor(zabor_levo);
        KnopkiMainMenu zabor_pravo = new KnopkiMainMenu();
        zabor_pravo.zabor_pravo();
        zabor_pravo.setName("zabor_pravo");
        zabor_pravo.setSize(kvadratSize * 44, kvadratSize * 20);
        // Right-aligned: the left edge sits 44 units from the right side, so the fence ends
        // exactly at the screen edge.
        zabor_pravo.setPosition(mainMenuWidth - kvadratSize * 44, kvadratSize * 6);
        stageGame.addActor(zabor_pravo);
    }

    public void sozdaemSun() {
        KnopkiMainMenu sun = new KnopkiMainMenu();
        sun.sun();
        sun.setName("sun");
        sun.setSize(kvadratSize * 10, kvadratSize * 10);
        // Top-right corner: the 10-unit sun touches the top edge and leaves a gap of 4 units to
        // the right edge.
        sun.setPosition(mainMenuWidth - kvadratSize * 14, mainMenuHeight - kvadratSize * 10);
        stageGame.addActor(sun);
    }

    public void sozdaemSound() {
        soundKnopka = new SendvicMenu();
        soundKnopka.setName("soundKnopka");
        soundKnopka.setSize(kvadratSize * 8, kvadratSize * 8);
        soundKnopka.setPosition(kvadratSize * 2, kvadratSize * 2);
        stageGame.addActor(soundKnopka);
        // Shows the face that matches the stored flag read in createMenu.
        if (soundOn) {
            soundKnopka.soundOn();
        } else {
            soundKnopka.soundOff();
        }
    }

    public void sozdaemKnopki() {
        brevnoRejting = new KnopkiMainMenu();
        brevnoRejting.setName("brevnoRejting");
        brevnoRejting.setSize(kvadratSize * 30, kvadratSize * 10);
        // Right edge placed against the bottom doll's left edge; needs matreska_niz already
        // positioned.
        brevnoRejting.setPosition(matreska_niz.getX() - brevnoRejting.getWidth(), kvadratSize * 12);
        brevnoRejting.brevno_stars();
        stageGame.addActor(brevnoRejting);
        brevno_igrat = new KnopkiMainMenu();
        brevno_igrat.brevno_nacat();
        brevno_igrat.setName("brevno_igrat");
        brevno_igrat.setSize(kvadratSize * 30, kvadratSize * 10);
        // Starts exactly at the bottom doll's right edge, 4 units lower than the rating log.
        brevno_igrat.setPosition(matreska_niz.getX() + matreska_niz.getWidth(), kvadratSize * 8);
        stageGame.addActor(brevno_igrat);
        // The music starts 0.5 s after creation through a stage action, which runs during
        // stage.act in render, and only if sound is on at that moment.
        stageGame.addAction(Actions.sequence(
                Actions.delay(0.5f),
                Actions.run(new Runnable() {
                    @Override
                    public void run() {
                        if (soundOn) {
                            soundDerevna.play();
                        }
                    }
                }))
        );
        jabloko_nazad = new KnopkiMainMenu();
        jabloko_nazad.jabloko_nazad();
        jabloko_nazad.setName("jabloko_nazad");
        jabloko_nazad.setSize(kvadratSize * 8, kvadratSize * 8);
        // A centred origin makes the press pulse shrink toward the middle; actors left at the
        // default origin scale toward their bottom-left corner.
        jabloko_nazad.setOrigin(jabloko_nazad.getWidth() / 2, jabloko_nazad.getHeight() / 2);
        jabloko_nazad.setPosition(mainMenuWidth / 2 + kvadratSize * 6, kvadratSize * 48);
        stageGame.addActor(jabloko_nazad);
    }

    /**
     * Slides the statistics board in from the left and switches on its text once it arrives.
     */
    public void sozdaemStatistiku() {
        // Removes any earlier board first, so repeated calls leave only one on the stage.
        if (doskaStatistika != null) doskaStatistika.remove();
        doskaStatistika = new KnopkiMainMenu();
        doskaStatistika.doska();
        doskaStatistika.setName("doskaStatistika");
        doskaStatistika.setSize(kvadratSize * 30, kvadratSize * 18);
        // Starts fully off-screen: a 30-unit width at x of minus 30 units puts its right edge at
        // the screen's left edge.
        doskaStatistika.setPosition(0 - kvadratSize * 30, kvadratSize * 26);
        stageGame.addActor(doskaStatistika);
        doskaStatistika.addAction(Actions.sequence(
                Actions.moveTo(kvadratSize * 4, kvadratSize * 26, 0.5f, Interpolation.swing),
                Actions.run(new Runnable() {
                    @Override
                    public void run() {
                        // Set only after the 0.5 s slide, so the counters drawn in render at x 6
                        // and y 40 and 34 land inside the board's span of x 4 to 34 and y 26 to
                        // 44.
                        showTextStatistika = true;
                    }
                })
        ));
    }

    /**
     * Places the level board and the statistics button; the level number itself is drawn as text
     * in render.
     */
    public void sozdaemDoskuLevel() {
        doskaLevel = new KnopkiMainMenu();
        doskaLevel.doska();
        doskaLevel.setName("doskaLevel");
        doskaLevel.setSize(kvadratSize * 25, kvadratSize * 10);
        // The board covers x from width/2+15 to width/2+40 and y from 22 to 32 units, which holds
        // the level text drawn at width/2+19 and y 28.
        doskaLevel.setPosition(mainMenuWidth / 2 + kvadratSize * 15, kvadratSize * 22);
        stageGame.addActor(doskaLevel);
        // Lets render draw the level text from now on.
        showLevel = true;
        jabloko_statistika = new KnopkiMainMenu();
        jabloko_statistika.jabloko_statistika();
        jabloko_statistika.setName("jabloko_statistika");
        jabloko_statistika.setSize(kvadratSize * 10, kvadratSize * 10);
        jabloko_statistika.setOrigin(jabloko_statistika.getWidth() / 2, jabloko_statistika.getHeight() / 2);
        jabloko_statistika.setPosition(mainMenuWidth / 2 + kvadratSize * 20, kvadratSize * 50);
        stageGame.addActor(jabloko_statistika);
    }

    /**
     * Stacks two halves of the doll, each 25 by 20 units and centred horizontally: the bottom at y
     * 0 to 20 and the top at y 20 to 40.
     */
    public void sozdaemMatresku() {
        matreska_niz = new Matreska();
        matreska_niz.setName("matreska_niz");
        matreska_niz.setSize(kvadratSize * 25, kvadratSize * 20);
        matreska_niz.setPosition(mainMenuWidth / 2 - kvadratSize * 12.5f, 0);
        stageGame.addActor(matreska_niz);
        matreska_verch = new Matreska();
        matreska_verch.setName("matreska_verch");
        matreska_verch.setSize(kvadratSize * 25, kvadratSize * 20);
        matreska_verch.setPosition(mainMenuWidth / 2 - kvadratSize * 12.5f, kvadratSize * 20);
        stageGame.addActor(matreska_verch);
        // Applies the frames for the stage read from preferences; both halves must exist first.
        switchMatresku();
    }

    /**
     * Doll stage n shows frames 2n-2 (bottom) and 2n-1 (top), so 3 gives 4 and 5. Any value outside
     * 1..20 leaves both halves without a frame from this switch.
     */
    public void switchMatresku() {
        switch (switchMatresku) {
            case 1:
                matreska_niz.matreska_niz(0);
                matreska_verch.matreska_verch(1);
                break;
            case 2:
                matreska_niz.matreska_niz(2);
                matreska_verch.matreska_verch(3);
                break;
            case 3:
                matreska_niz.matreska_niz(4);
                matreska_verch.matreska_verch(5);
                break;
            case 4:
                matreska_niz.matreska_niz(6);
                matreska_verch.matreska_verch(7);
                break;
            case 5:
                matreska_niz.matreska_niz(8);
                matreska_verch.matreska_verch(9);
                break;
            case 6:
                matreska_niz.matreska_niz(10);
                matreska_verch.matreska_verch(11);
                break;
            case 7:
                matreska_niz.matreska_niz(12);
                matreska_verch.matreska_verch(13);
                break;
            case 8:
                matreska_niz.matreska_niz(14);
                matreska_verch.matreska_verch(15);
                break;
            case 9:
                matreska_niz.matreska_niz(16);
                matreska_verch.matreska_verch(17);
                break;
            case 10:
                matreska_niz.matreska_niz(18);
                matreska_verch.matreska_verch(19);
                break;
            case 11:
                matreska_niz.matreska_niz(20);
                matreska_verch.matreska_verch(21);
                break;
            case 12:
                matreska_niz.matreska_niz(22);
                matreska_verch.matreska_verch(23);
                break;
            case 13:
                matreska_niz.matreska_niz(24);
                matreska_verch.matreska_verch(25);
                break;
            case 14:
                matreska_niz.matreska_niz(26);
                matreska_verch.matreska_verch(27);
                break;
            case 15:
                matreska_niz.matreska_niz(28);
                matreska_verch.matreska_verch(29);
                break;
            case 16:
                matreska_niz.matreska_niz(30);
                matreska_verch.matreska_verch(31);
                break;
            case 17:
                matreska_niz.matreska_niz(32);
                matreska_verch.matreska_verch(33);
                break;
            case 18:
                matreska_niz.matreska_niz(34);
                matreska_verch.matreska_verch(35);
                break;
            case 19:
                matreska_niz.matreska_niz(36);
                matreska_verch.matreska_verch(37);
                break;
            case 20:
                matreska_niz.matreska_niz(38);
                matreska_verch.matreska_verch(39);
                break;
        }
    }

    @Override
    public void render(float delta) {
        // Clears to white each frame before the stage draws.
        Gdx.gl.glClearColor(1f, 1f, 1f, 1f);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
        // The no-argument act uses the frame's delta time capped at 1/30 s, and runs the actions
        // queued above, including the delayed music start and the screen-change runnables.
        stageGame.act();
        stageGame.draw();
        // Text is drawn with the game's shared batch after the stage, so it appears on top of the
        // boards.
        game.batch.begin();
        if (showLevel) {
            game.statistikaFont.draw(game.batch, "Уровень " + level, mainMenuWidth / 2 + kvadratSize * 19, kvadratSize * 28, 1, Align.left, false);
        }
        if (showTextStatistika) {
            game.statistikaFont.draw(game.batch, "Выиграл " + win, kvadratSize * 6, kvadratSize * 40, 1, Align.left, false);
            game.statistikaFont.draw(game.batch, "Проиграл " + lost, kvadratSize * 6, kvadratSize * 34, 1, Align.left, false);
        }
        game.batch.end();
    }

    @Override
    public void resize(int width, int height) {
        // Only updates the viewport and recentres the camera; positions computed from the
        // creation-time size stay as they were.
        stageGame.getViewport().update(width, height, true);
    }

    @Override
    public void show() {

    }

    @Override
    public void hide() {
        // libGDX's Game.setScreen calls hide on the outgoing screen, so leaving this menu frees
        // its stage and sounds here.
        dispose();
    }

    @Override
    public void pause() {

    }

    @Override
    public void resume() {

    }

    @Override
    public void dispose() {
        // Frees the stage and the two sounds created in createMenu.
        stageGame.dispose();
        soundDerevna.dispose();
        soundDlaKnopok.dispose();
    }

    public void showAd(){
        // Delegates to the game object, which decides how the interstitial is shown.
        game.showInterstitialAd();
    }
}
