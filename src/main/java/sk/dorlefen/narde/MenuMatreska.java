/*
 * Builds and runs the main menu screen as a scene2d Stage. The constructor opens the preferences
 * and makes the stage the input processor; createMenu then reads the progress of the chosen
 * variant and loads the audio. It adds the background, village, sun, sound button, level board,
 * doll pair and buttons in the order they are drawn, and attaches one stage listener that
 * dispatches touches by actor name. render draws the stage, then the level and win/loss text on
 * top with the game's batch. Every size and position is a multiple of kvadratSize, one
 * sixty-fourth of the screen height.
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

import static com.badlogic.gdx.scenes.scene2d.actions.Actions.delay;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.forever;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.moveTo;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.run;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.scaleTo;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.sequence;

public class MenuMatreska implements Screen {

    Matreska matreska_niz;
    Matreska matreska_verch;
    Preferences prefs;
    /**
     * Unit for all layout: screen height divided by 64, so a 1080-pixel-high screen gives 16.875
     * pixels per unit and 64 units span the full height.
     */
    float kvadratSize;
    /**
     * Set when a screen change has been started, so repeated taps on play or back don't queue more
     * transitions; nothing here resets it, because the screen is replaced.
     */
    boolean isMooving;
    float mainMenuWidth, mainMenuHeight;
    private Stage stageGame;
    final MyGame game;
    /**
     * Selected game variant, read from preferences with default 1. It picks both the preference
     * keys for progress and the screen that play opens; only values 1 to 7 are handled.
     */
    int viborIgri;
    Actor actor;
    String nameOfactor;
    boolean menuMatreska;
    GetTexture loadTexture;
    boolean soundOn;
    FonMainMenu fonMainMenu;
    KnopkiMainMenu jabloko_nazad;
    KnopkiMainMenu brevno_igrat;
    KnopkiMainMenu brevnoRejting;
    Sound soundDlaKnopok;
    Music soundDerevna;
    long soundDerevnaId;
    SendvicMenu soundKnopka;
    KnopkiMainMenu doskaLevel;
    KnopkiMainMenu doskaStatistika;
    KnopkiMainMenu jabloko_statistika;
    int level;
    /**
     * Doll pair index passed to switchMatresku; the handled range there is 1 to 20.
     */
    int switchMatresku;
    int switchLevel;
    int win;
    int lost;
    /**
     * Read every frame by render to decide whether the level text is drawn.
     */
    boolean showLevel;
    /**
     * Becomes true only after the statistics board finishes sliding in, and false when the board
     * is removed; render draws the win/loss text while it is true.
     */
    boolean showTextStatistika;

    public MenuMatreska(final MyGame gam) {
        // All values read and written by this screen live in this one Preferences store, including
        // per-variant progress, win/lost counts and the sound flag.
        prefs = Gdx.app.getPreferences("MyDataD");
        game = gam;
        stageGame = new Stage(new ScreenViewport());
        // Replacing the input processor with this stage is what lets the stage listener added in
        // createMenu receive touches at all.
        Gdx.input.setInputProcessor(stageGame);  // что бы сцене работать надо ее подключить к процессору
        createMenu();
    }

    /**
     * Builds the whole menu from preferences; it relies on prefs and stageGame already being set
     * by the constructor.
     */
    public void createMenu(){
        loadTexture = new GetTexture();
        viborIgri=prefs.getInteger("viborIgri",1);
        switch (viborIgri){
            case 1:
                level=prefs.getInteger("level",1);
                switchLevel=prefs.getInteger("switchLevel",1);
                // When no doll index is stored yet, it falls back to the stored level switch. For
                // example, with switchLevel 3 and no switchMatresku key, the dolls later get
                // frames 4 and 5.
                switchMatresku=prefs.getInteger("switchMatresku",switchLevel);
                break;
            case 2:
                level=prefs.getInteger("levelPerevodnoj",1);
                switchLevel=prefs.getInteger("switchLevelPerevodnoj",1);
                switchMatresku=prefs.getInteger("switchMatreskuPerevodnoj",switchLevel);
                break;
            case 3:
                level=prefs.getInteger("levelDvuhkozirnoj",1);
                switchLevel=prefs.getInteger("switchLevelDvuhkozirnoj",1);
                switchMatresku=prefs.getInteger("switchMatreskuDvuhkozirnoj",switchLevel);
                break;
            case 4:
                level=prefs.getInteger("levelBezkozirnij",1);
                switchLevel=prefs.getInteger("switchLevelBezkozirnij",1);
                switchMatresku=prefs.getInteger("switchMatreskuBezkozirnij",switchLevel);
                break;
            case 5:
                level=prefs.getInteger("levelPustoj",1);
                switchLevel=prefs.getInteger("switchLevelPustoj",1);
                switchMatresku=prefs.getInteger("switchMatreskuPustoj",switchLevel);
                break;
            case 6:
                level=prefs.getInteger("levelAlbanskij",1);
                switchLevel=prefs.getInteger("switchLevelAlbanskij",1);
                switchMatresku=prefs.getInteger("switchMatreskuAlbanskij",switchLevel);
                break;
            case 7:
                level=prefs.getInteger("levelKozirnoj",1);
                switchLevel=prefs.getInteger("switchLevelKozirnoj",1);
                switchMatresku=prefs.getInteger("switchMatreskuKozirnoj",switchLevel);
                break;
        }
        // Both audio objects are created here and released in dispose, so each new menu instance
        // loads them again.
        soundDerevna = Gdx.audio.newMusic(Gdx.files.internal("derevna.mp3"));
        soundDlaKnopok = Gdx.audio.newSound(Gdx.files.internal("buttonSound.mp3"));
        win=prefs.getInteger("win",0);
        lost=prefs.getInteger("lost",0);
        soundOn=prefs.getBoolean("soundOn",true);
        mainMenuWidth = Gdx.graphics.getWidth();
        mainMenuHeight = Gdx.graphics.getHeight();
        menuMatreska=false;
        showLevel=false;
        // Taken from the real window height, not the viewport, so the layout is fixed at creation
        // time.
        kvadratSize=Gdx.graphics.getHeight()/64f;

        fonMainMenu = new FonMainMenu();
        fonMainMenu.setName("fonMainMenu");
        fonMainMenu.setPosition(0,0);
        stageGame.addActor(fonMainMenu);

        // Actors are drawn in the order they are added (and hit-tested in reverse), so the
        // background goes first and later pieces overlap earlier ones.
        sozdaemDerevnu();
        sozdaemSun();
        sozdaemSound();
        sozdaemDoskuLevel();
        sozdaemMatresku();
        menuMatreska=true;  // обозначаю что создаю кнопки
        // Must run after sozdaemMatresku, because the logs are placed relative to matreska_niz's
        // position and width.
        sozdaemKnopki();

        stageGame.addListener(new InputListener(){
            @Override   // нажатие тача
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                // Coordinates are stage coordinates. hit returns the topmost actor at the point,
                // which is the one added last, so a tap where the back apple overlaps the tree
                // yields the apple. Passing false also lets actors that are not touchable be hit.
                actor = stageGame.hit(x,y,false);  // поиск нажатого актера
                if(actor != null) {
                    nameOfactor = actor.getName();
                    // Opens an external store page through Gdx.net on every tap, with no press
                    // animation or sound.
                    if (nameOfactor.equals("brevnoRejting")){
                        Gdx.net.openURI("https://play.google.com/store/apps/details?id=sk.dorlefen.durak.android");
                    }
                    // The first tap on the play log or the back apple sets isMooving, so later
                    // taps on either are ignored while the screen changes.
                    if (nameOfactor.equals("brevno_igrat") && !isMooving){
                        isMooving=true;
                        if (soundOn) soundDlaKnopok.play();
                        // Press feedback: shrink to 90% over 0.05 s, restore over 0.05 s, wait 0.2
                        // s, then switch screens, so about 0.3 s passes before the new screen
                        // appears.
                        brevno_igrat.addAction(sequence(scaleTo(0.9f,0.9f,0.05f), scaleTo(1f,1f,0.05f),delay(0.2f),run(new Runnable() {
                            @Override
                            public void run() {
                                // Music is stopped before the textures for the game are loaded and
                                // the variant screen is created.
                                soundDerevna.stop();
                                loadTexture.loadGame();
                                // Maps the variant number to its game screen. For any other value
                                // no screen is set, while isMooving stays true, so later taps on
                                // play and back do nothing.
                                switch (viborIgri){
                                    case 1:
                                        game.setScreen(new Podkidnoj(game));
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
                        })));
                    }
                    // The new state is flushed at once so it survives a restart. Turning sound
                    // back on starts the village music again.
                    if (nameOfactor.equals("soundKnopka")) {
                        // Toggles the sound flag, the button image and the village music together,
                        // and flushes the new flag at once so the choice survives a restart.
                        if (!soundOn){
                            soundOn=true;
                            soundKnopka.soundOn();
                            soundDerevna.play();
                            prefs.putBoolean("soundOn",true);
                            prefs.flush();
                        } else {
                            soundKnopka.soundOff();
                            soundOn=false;
                            soundDerevna.stop();
                            prefs.putBoolean("soundOn",false);
                            prefs.flush();
                        }
                    }
                    // This button has no isMooving guard, and the toggle runs only after the 0.1 s
                    // press animation.
                    if (nameOfactor.equals("jabloko_statistika")){
                        if (soundOn) soundDlaKnopok.play();
                        jabloko_statistika.addAction(sequence(scaleTo(0.9f,0.9f,0.05f), scaleTo(1f,1f,0.05f),run(new Runnable() {
                            @Override
                            public void run() {
                                // The flag turns true only when the slide ends, so a tap during
                                // the slide calls sozdaemStatistiku again, which removes the
                                // moving board and starts a fresh one.
                                if (!showTextStatistika) sozdaemStatistiku();
                                else {
                                    showTextStatistika=false;
                                    // Clearing the flag first also stops render from drawing the
                                    // win/loss text, which would otherwise float without its
                                    // board.
                                    doskaStatistika.remove();
                                }
                            }
                        })));
                    }
                    if (nameOfactor.equals("jabloko_nazad") && !isMooving){
                        isMooving=true;
                        // Same press-and-wait sequence as the play button, so the choice screen
                        // appears after about 0.3 s.
                        jabloko_nazad.addAction(sequence(scaleTo(0.9f,0.9f,0.05f), scaleTo(1f,1f,0.05f),delay(0.2f),run(new Runnable() {
                            @Override
                            public void run() {
                                game.setScreen(new ViborIgri(game));
                            }
                        })));
                    }
                }
                // Returning true claims the touch, so the stage keeps sending the rest of this
                // gesture (drag, touch up) to this listener.
                return true;
            }

        });
        showAd();
    }

    /**
     * Adds the decorative village. Add order sets overlap: the back fence sits behind the house,
     * the house behind the hay, and the side fences in front of everything added before them.
     */
    public void sozdaemDerevnu(){
        KnopkiMainMenu zabor_back = new KnopkiMainMenu();
        zabor_back.zabor_back();
        zabor_back.setName("zabor_back");
        zabor_back.setSize(kvadratSize*24,kvadratSize*8);
        zabor_back.setPosition(mainMenuWidth/2-kvadratSize*4,kvadratSize*28);
        stageGame.addActor(zabor_back);

        KnopkiMainMenu dom = new KnopkiMainMenu();
        dom.dom();
        dom.setName("dom");
        dom.setSize(kvadratSize*40,kvadratSize*40);
        dom.setPosition(mainMenuWidth/2-kvadratSize*40,kvadratSize*20);
        stageGame.addActor(dom);

        Zveri zveri = new Zveri();
        // A 50/50 pick between the pig and ram images each time the menu is built.
        if (Math.random() < 0.5) zveri.pig(); else zveri.baran();
        zveri.setName("zveri");
        zveri.setSize(kvadratSize*16,kvadratSize*20);
        zveri.setPosition(0+kvadratSize*14,kvadratSize*12);
        stageGame.addActor(zveri);
        // Endless loop: hold 4.5 s, move 4 units right and 4 up in 0.3 s, hold 2.5 s, return in
        // 0.3 s, giving one full cycle every 7.6 s.
        zveri.addAction(forever(sequence(delay(4.5f),moveTo(0+kvadratSize*18,kvadratSize*16,0.3f),delay(2.5f),moveTo(0+kvadratSize*14,kvadratSize*12,0.3f))));

        KnopkiMainMenu seno = new KnopkiMainMenu();
        seno.seno();
        seno.setName("seno");
        seno.setSize(kvadratSize*40,kvadratSize*28);
        seno.setPosition(0-kvadratSize*10,kvadratSize*12);
        stageGame.addActor(seno);

        KnopkiMainMenu derevo = new KnopkiMainMenu();
        derevo.derevo();
        derevo.setName("derevo");
        derevo.setSize(kvadratSize*36,kvadratSize*48);
        derevo.setPosition(mainMenuWidth/2,kvadratSize*12);
        stageGame.addActor(derevo);

        KnopkiMainMenu jabloko = new KnopkiMainMenu();
        jabloko.jabloko();
        jabloko.setName("jabloko");
        jabloko.setSize(kvadratSize*6,kvadratSize*6);
        jabloko.setPosition(mainMenuWidth/2+kvadratSize*24,kvadratSize*35);
        stageGame.addActor(jabloko);

        KnopkiMainMenu zabor_levo = new KnopkiMainMenu();
        zabor_levo.zabor_levo();
        zabor_levo.setName("zabor_levo");
        zabor_levo.setSize(kvadratSize*44,kvadratSize*20);
        zabor_levo.setPosition(0,kvadratSize*6);
        stageGame.addActor(zabor_levo);

        KnopkiMainMenu zabor_pravo = new KnopkiMainMenu();
        zabor_pravo.zabor_pravo();
        zabor_pravo.setName("zabor_pravo");
        zabor_pravo.setSize(kvadratSize*44,kvadratSize*20);
        // The x value is the screen width minus the fence's 44-unit width, so the right fence ends
        // flush with the right edge.
        zabor_pravo.setPosition(mainMenuWidth-kvadratSize*44,kvadratSize*6);
        stageGame.addActor(zabor_pravo);
    }

    public void sozdaemSun(){
        KnopkiMainMenu sun = new KnopkiMainMenu();
        sun.sun();
        sun.setName("sun");
        sun.setSize(kvadratSize*10,kvadratSize*10);
        // Placed 4 units in from the right, with its 10-unit height reaching exactly to the top
        // edge.
        sun.setPosition(mainMenuWidth-kvadratSize*14,mainMenuHeight-kvadratSize*10);
        stageGame.addActor(sun);
    }

    public void sozdaemSound(){
        soundKnopka = new SendvicMenu();
        soundKnopka.setName("soundKnopka");
        soundKnopka.setSize(kvadratSize*8,kvadratSize*8);
        soundKnopka.setPosition(kvadratSize*2,kvadratSize*2);
        stageGame.addActor(soundKnopka);
        // The initial image follows the stored flag, so the button matches whether music will
        // start.
        if (soundOn) soundKnopka.soundOn();
        else soundKnopka.soundOff();
    }

    public void sozdaemKnopki(){
        brevnoRejting = new KnopkiMainMenu();
        brevnoRejting.setName("brevnoRejting");
        brevnoRejting.setSize(kvadratSize*30,kvadratSize*10);
        // The rating log ends exactly at the lower doll's left edge, while the play log starts at
        // its right edge, 4 units lower.
        brevnoRejting.setPosition(matreska_niz.getX()-brevnoRejting.getWidth(),kvadratSize*12);
        brevnoRejting.brevno_stars();
        stageGame.addActor(brevnoRejting);

        brevno_igrat = new KnopkiMainMenu();
        brevno_igrat.brevno_nacat();
        brevno_igrat.setName("brevno_igrat");
        brevno_igrat.setSize(kvadratSize*30,kvadratSize*10);
        brevno_igrat.setPosition(matreska_niz.getX()+matreska_niz.getWidth(),kvadratSize*8);
        stageGame.addActor(brevno_igrat);
        // The music starts 0.5 s after creation through a stage action; soundOn is checked when
        // the action fires, not when it is queued.
        stageGame.addAction(Actions.sequence(Actions.delay(0.5f),Actions.run(new Runnable() {
            @Override
            public void run() {
                if (soundOn) soundDerevna.play();
            }
        })));

        jabloko_nazad = new KnopkiMainMenu();
        jabloko_nazad.jabloko_nazad();
        jabloko_nazad.setName("jabloko_nazad");
        jabloko_nazad.setSize(kvadratSize*8,kvadratSize*8);
        // Centering the origin makes the press animation scale around the apple's middle instead
        // of its bottom-left corner.
        jabloko_nazad.setOrigin(jabloko_nazad.getWidth()/2,jabloko_nazad.getHeight()/2);
        jabloko_nazad.setPosition(mainMenuWidth/2+kvadratSize*6,kvadratSize*48);
        stageGame.addActor(jabloko_nazad);

    }

    public void sozdaemStatistiku(){
        // Removing the previous board first keeps at most one statistics board on the stage.
        if (doskaStatistika != null) doskaStatistika.remove();
        doskaStatistika = new KnopkiMainMenu();
        doskaStatistika.doska();
        doskaStatistika.setName("doskaStatistika");
        doskaStatistika.setSize(kvadratSize*30,kvadratSize*18);
        // Starts fully off-screen: its x of minus 30 units equals its width. It then slides to x =
        // 4 units in 0.5 s with swing interpolation, which overshoots slightly before settling.
        doskaStatistika.setPosition(0-kvadratSize*30,kvadratSize*26);
        stageGame.addActor(doskaStatistika);
        doskaStatistika.addAction(Actions.sequence(Actions.moveTo(kvadratSize*4,kvadratSize*26,0.5f,Interpolation.swing),Actions.run(new Runnable() {
            @Override
            public void run() {
                // Setting the flag only once the board is in place keeps the win/loss text from
                // appearing before the board arrives.
                showTextStatistika=true;
            }
        })));
    }

    public void sozdaemDoskuLevel(){
        doskaLevel = new KnopkiMainMenu();
        doskaLevel.doska();
        doskaLevel.setName("doskaLevel");
        doskaLevel.setSize(kvadratSize*30,kvadratSize*12);
        // The board spans from the center plus 15 units to plus 45 units across, and from 22 to 34
        // units up; render draws the level text inside it, at the center plus 19 units and a
        // height of 28 units.
        doskaLevel.setPosition(mainMenuWidth/2+kvadratSize*15,kvadratSize*22);
        stageGame.addActor(doskaLevel);
        showLevel=true;

        jabloko_statistika = new KnopkiMainMenu();
        jabloko_statistika.jabloko_statistika();
        jabloko_statistika.setName("jabloko_statistika");
        jabloko_statistika.setSize(kvadratSize*10,kvadratSize*10);
        jabloko_statistika.setOrigin(jabloko_statistika.getWidth()/2,jabloko_statistika.getHeight()/2);
        jabloko_statistika.setPosition(mainMenuWidth/2+kvadratSize*20,kvadratSize*50);
        stageGame.addActor(jabloko_statistika);

    }

    public void sozdaemMatresku(){
        matreska_niz = new Matreska();
        matreska_niz.setName("matreska_niz");
        matreska_niz.setSize(kvadratSize*25, kvadratSize*20);
        // Centered horizontally by subtracting half of its 25-unit width; the upper doll sits
        // directly on top, starting 20 units up, the height of the lower one.
        matreska_niz.setPosition(mainMenuWidth/2-kvadratSize*12.5f,0);
        stageGame.addActor(matreska_niz);

        matreska_verch = new Matreska();
        matreska_verch.setName("matreska_verch");
        matreska_verch.setSize(kvadratSize*25, kvadratSize*20);
        matreska_verch.setPosition(mainMenuWidth/2-kvadratSize*12.5f,kvadratSize*20);
        stageGame.addActor(matreska_verch);

        // Picks the doll frames from the index read in createMenu.
        switchMatresku();
    }

    /**
     * Index n gives the lower doll frame 2n−2 and the upper doll frame 2n−1; for example, 3 gives
     * frames 4 and 5. Indexes outside 1 to 20 leave both frames unset by this method.
     */
    public void switchMatresku(){
        switch (switchMatresku){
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
        // Clears to opaque white before the stage is drawn.
        Gdx.gl.glClearColor(1, 1, 1, 1);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

        // act advances every queued action (press animations, slides, the animal loop, the delayed
        // music) using the frame time from Gdx.graphics.
        stageGame.act();
        stageGame.draw();

        // The text is drawn with the game's own batch after the stage, so it appears above all
        // actors. Its coordinates are screen pixels, which match the stage's ScreenViewport.
        game.batch.begin();
        if (showLevel) game.statistikaFont.draw(game.batch, "Уровень " + level, mainMenuWidth / 2 + kvadratSize * 19, kvadratSize * 28, 1, Align.left, false);
        if (showTextStatistika) {
            // Win and loss counts are read once in createMenu, so the text shows the values stored
            // when this menu was built.
            game.statistikaFont.draw(game.batch, "Выйграл " + win, kvadratSize * 6, kvadratSize * 40, 1, Align.left, false);
            game.statistikaFont.draw(game.batch, "Проиграл " + lost, kvadratSize * 6, kvadratSize * 34, 1, Align.left, false);
        }
        game.batch.end();
    }

    @Override
    public void resize(int width, int height) {
        // Only the viewport is updated; actor positions were computed from the size at creation
        // time and are not laid out again.
        stageGame.getViewport().update(width, height, true);
    }

    @Override
    public void show() {

    }

    @Override
    public void hide() {
        // Hiding releases the stage and audio, so this instance can't be shown again; returning to
        // the menu needs a new MenuMatreska.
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
        // Releases the stage and both audio objects created in createMenu.
        stageGame.dispose();
        soundDerevna.dispose();
        soundDlaKnopok.dispose();
    }

    public void showAd(){
    }
}
