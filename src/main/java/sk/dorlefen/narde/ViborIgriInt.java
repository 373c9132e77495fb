/*
 * Builds the screen for choosing a game variant: a backdrop, a village scene, a rules board and
 * its buttons, all placed on one Stage and sized in squares of one sixty-fourth of the screen
 * height. viborIgriI holds the chosen variant, from 1 to 7. The arrow handlers step it and wrap it
 * round, and switchDoskuPravila swaps the board image to match. A single stage-wide touchDown
 * listener looks up the topmost actor and acts by its name. The play button saves the index to
 * Preferences before opening the next screen, and the speaker button flips and saves the sound
 * setting.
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
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.utils.viewport.ScreenViewport;

// экран выбора вида игры (листание досок с правилами)

public class ViborIgriInt implements Screen {
    /**
     * Shared game object, used to switch screens and to reach the ads controller.
     */
    final MyGame game;
    GetTexture loadTexture;
    private Stage stageGame;
    boolean soundOn;//буулева перем да или нет когда используешь вкл и выкл

    // Сохранение состояния через объект Preferences
    Preferences prefs = Gdx.app.getPreferences("MyDataD");

////////////////////////////////////////////////////////////////////////////////
    float mainMenuWidth;
    float mainMenuHeight;
    /**
     * Layout unit, set in createMenu; for example, a height of 1080 gives 16.875 pixels per
     * square.
     */
    float kvadratSize;

    FonMainMenu fonMainMenu;//подложка

    // КНОПКИ
    KnopkiMainMenu jabloko_nazad;
    KnopkiMainMenu doska_pravilo;
    KnopkiMainMenu strelka_levo;
    KnopkiMainMenu strelka_pravo;
    KnopkiMainMenu brevno_igrat;

    /**
     * Only switchDoskuPravila wraps it back into 1..7, so it must run after every change to this
     * value.
     */
    int viborIgriI;//меняем правил

    Sound soundDlaKnopok;

    /**
     * Set on each touchDown to the topmost actor under the touch, or null when nothing is hit.
     */
    Actor actor;
    String nameOfactor;//какой актор выбран

    SendvicMenu soundKnopka;



    /**
     * The stage is created and made the input processor before createMenu adds actors and its
     * touch listener.
     */
    public ViborIgriInt(MyGame gam) {
        this.game = gam;
        stageGame = new Stage(new ScreenViewport());
        Gdx.input.setInputProcessor(stageGame);
        createMenu();
    }

    /**
     * Actors are added in draw order, backdrop first, so later ones are drawn on top and win hit
     * tests where they overlap.
     */
    public void createMenu() {
        loadTexture = new GetTexture();

        soundDlaKnopok = Gdx.audio.newSound(Gdx.files.internal("buttonSound.mp3"));

        // Each visit starts on variant 1; the saved viborIgriI is only written here, never read
        // back.
        viborIgriI = 1;

        // Defaults to on when nothing is stored yet; sozdaemSound reads this to set the speaker
        // icon, so it must come first.
        soundOn = prefs.getBoolean("soundOn", true);

        mainMenuWidth    = Gdx.graphics.getWidth(); // ширина рабочего пространства
        mainMenuHeight   = Gdx.graphics.getHeight(); // высота рабочего пространства
        // Positions and sizes are worked out once from the size at construction, and resize does
        // not recompute them.
        kvadratSize   = Gdx.graphics.getHeight() /64f; // высота рабочего пространства, деленная на 64 клетки

        // ПОДЛОЖКА
        fonMainMenu = new FonMainMenu();
        fonMainMenu.setName("fonMainMenu");
        fonMainMenu.setPosition(0,0);
        stageGame.addActor(fonMainMenu);

        //ДЕРЕВНЯ
        sozdaemDerevnu();

        sozdaemSun();

        sozdaemDoskuPravila();
        // Must follow sozdaemDoskuPravila, because it calls methods on doska_pravilo.
        switchDoskuPravila();


        sozdaemSound();

        // The listener sits on the stage itself, so it sees every touch and dispatches by the name
        // of the hit actor.
        stageGame.addListener(new InputListener() {
            @Override
            public boolean touchDown (InputEvent event, float x, float y, int pointer, int button) {

                // Returns the topmost actor at stage coordinates. This listener sees
                // every touchDown on the stage.
                actor = stageGame.hit(x,y,false);//элемент под пальцем или курсором

                // Taps on empty space do nothing but are still consumed.
                if(actor!=null) {
                    nameOfactor = actor.getName();//название актора

                    // The hasActions check drops repeat taps while the press animation runs, so
                    // the screen switch is queued only once.
                    if (nameOfactor.equals("brevno_igrat") && !brevno_igrat.hasActions()) {
                        if (soundOn) {
                            soundDlaKnopok.play();
                        }
                        // Squeezes the button to 90% for 0.05 s, restores it over 0.05 s, then
                        // runs the saving step.
                        brevno_igrat.addAction(Actions.sequence(
                                Actions.scaleTo(0.9f, 0.9f, 0.05f),
                                Actions.scaleTo(1f, 1f, 0.05f),

                                Actions.run(new Runnable() {
                                    @Override
                                    public void run() {
                                        // Saves the variant shown when the animation finishes.
                                        prefs.putInteger("viborIgriI", viborIgriI);
                                        prefs.flush();
                                        // Setting a new screen hides this one, and hide disposes
                                        // this screen's stage and sound.
                                        game.setScreen(new MenuMatreskaInt(game));
                                    }
                                })

                        ));
                    }

                    if (nameOfactor.equals("strelka_pravo")) {
                        if (soundOn) {
                            // stop() silences all playing instances of the sound first, so quick
                            // taps restart it instead of layering copies.
                            soundDlaKnopok.stop();
                            soundDlaKnopok.play();
                        }
                        strelka_pravo.addAction(Actions.sequence(
                                Actions.scaleTo(0.9f, 0.9f, 0.05f),
                                Actions.scaleTo(1f, 1f, 0.05f),

                                Actions.run(new Runnable() {
                                    @Override
                                    public void run() {
                                        // The step happens only after the press animation, and
                                        // each tap queues its own sequence, so three quick taps
                                        // move forward three variants.
                                        viborIgriI++;
                                        switchDoskuPravila();
                                    }
                                })

                        ));

                    }

                    if (nameOfactor.equals("strelka_levo")) {
                        if (soundOn) {
                            soundDlaKnopok.stop();
                            soundDlaKnopok.play();
                        }
                        strelka_levo.addAction(Actions.sequence(
                                Actions.scaleTo(0.9f, 0.9f, 0.05f),
                                Actions.scaleTo(1f, 1f, 0.05f),

                                Actions.run(new Runnable() {
                                    @Override
                                    public void run() {
                                        // Going left from 1 gives 0, which switchDoskuPravila
                                        // wraps to 7.
                                        viborIgriI--;
                                        switchDoskuPravila();
                                    }
                                })

                        ));

                    }

                    // No click sound here; the 0.2 s pause after the squeeze delays leaving the
                    // screen.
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
                                })

                        ));
                    }
                    // Toggles both the field and the icon and saves the new value right away, so
                    // the choice carries to other screens and later runs.
                    if (nameOfactor.equals("soundKnopka")) {
                        if (!soundOn) {  // если звук выключен, то
                            soundOn = true;
                            soundKnopka.soundOn();
                            prefs.putBoolean("soundOn", true);
                            prefs.flush();
                        } else {//если звук включен то
                            soundKnopka.soundOff();
                            soundOn = false;
                            prefs.putBoolean("soundOn", false);
                            prefs.flush();
                        }
                    }
                }

                // Returning true claims the touch for this listener, even when no named button was
                // hit.
                return true;
            }
        });

    }

    /**
     * Scenery that only decorates the screen; none of these names is handled by the touch
     * listener.
     */
    public void sozdaemDerevnu (){

        KnopkiMainMenu zabor_back = new KnopkiMainMenu();
        zabor_back.zabor_back();
        zabor_back.setName("zabor_back");
        zabor_back.setSize(kvadratSize*24, kvadratSize*8);
        // Positions are offsets from the screen centre, so the scene stays grouped around the
        // middle on wide screens.
        zabor_back.setPosition(mainMenuWidth / 2f - kvadratSize * 4, kvadratSize * 28);
        stageGame.addActor(zabor_back);

        KnopkiMainMenu dom = new KnopkiMainMenu();
        dom.dom();
        dom.setName("dom");
        dom.setSize(kvadratSize*40, kvadratSize*40);
        dom.setPosition(mainMenuWidth /2f - kvadratSize*40, kvadratSize*20);
        stageGame.addActor(dom);

        // Picks the pig or the ram with equal chance each time the screen is built.
        Zveri zveri = new Zveri(); // случайно свинья или баран
        if (Math.random()<0.5) {
            zveri.pig();
        } else {
            zveri.baran();
        }
        zveri.setName("zveri");
        zveri.setSize(kvadratSize*16, kvadratSize*20);
        // This is the hidden rest position; the loop below moves the animal 4 squares right and up
        // over 0.3 s, holds it 2.5 s, then brings it back, in a 7.6 s cycle that repeats forever.
        zveri.setPosition(0+kvadratSize*14 , kvadratSize*12);
        stageGame.addActor(zveri);

        // зверь периодически выглядывает и прячется обратно
        zveri.addAction(Actions.forever(Actions.sequence(
                Actions.delay(4.5f),
                Actions.moveTo(0+kvadratSize*18, kvadratSize*16, 0.3f),
                Actions.delay(2.5f),
                Actions.moveTo(0+kvadratSize*14 , kvadratSize*12, 0.3f)
        )));

        KnopkiMainMenu seno = new KnopkiMainMenu();
        seno.seno();
        seno.setName("seno");
        seno.setSize(kvadratSize*40, kvadratSize*28);
        seno.setPosition(0-kvadratSize*10 , kvadratSize*12);
        stageGame.addActor(seno);

        KnopkiMainMenu derevo = new KnopkiMainMenu();
        derevo.derevo();
        derevo.setName("derevo");
        derevo.setSize(kvadratSize*36, kvadratSize*48);
        derevo.setPosition(mainMenuWidth/2, kvadratSize*12);
        stageGame.addActor(derevo);

        KnopkiMainMenu jabloko = new KnopkiMainMenu();
        jabloko.jabloko();
        jabloko.setName("jabloko");
        jabloko.setSize(kvadratSize*6, kvadratSize*6);
        jabloko.setPosition(mainMenuWidth/2 + kvadratSize*24, kvadratSize*35);
        stageGame.addActor(jabloko);

        KnopkiMainMenu zabor_levo = new KnopkiMainMenu();
        zabor_levo.zabor_levo();
        zabor_levo.setName("zabor_levo");
        zabor_levo.setSize(kvadratSize*44, kvadratSize*20);
        zabor_levo.setPosition(0, kvadratSize*6);
        stageGame.addActor(zabor_levo);

        KnopkiMainMenu zabor_pravo = new KnopkiMainMenu();
        zabor_pravo.zabor_pravo();
        zabor_pravo.setName("zabor_pravo");
        zabor_pravo.setSize(kvadratSize*44, kvadratSize*20);
        zabor_pravo.setPosition(mainMenuWidth - kvadratSize*44, kvadratSize*6);
        stageGame.addActor(zabor_pravo);

    }

    /**
     * The sun is placed 14 squares from the right edge and touches the top edge.
     */
    public void sozdaemSun (){
        KnopkiMainMenu sun = new KnopkiMainMenu();
        sun.sun();
        sun.setName("sun");
        sun.setSize(kvadratSize*10, kvadratSize*10);
        sun.setPosition(mainMenuWidth-kvadratSize*14, mainMenuHeight-kvadratSize*10);
        stageGame.addActor(sun);
    }

    /**
     * Placed in the bottom-left corner; its icon is set from the soundOn value loaded earlier.
     */
    public void sozdaemSound (){
        soundKnopka = new SendvicMenu();
        soundKnopka.setName("soundKnopka");
        soundKnopka.setSize(kvadratSize*8, kvadratSize*8);
        soundKnopka.setPosition(kvadratSize*2, kvadratSize*2);
        stageGame.addActor(soundKnopka);
        if(soundOn){
            soundKnopka.soundOn();
        }else{
            soundKnopka.soundOff();
        }
    }

    /**
     * Maps the index to a board image; 8 wraps to 1 and 0 wraps to 7, so any single step keeps it
     * in range.
     */
    public void switchDoskuPravila (){// переключение по кругу от 1 до 7
        if(viborIgriI>7) viborIgriI = 1;
        if(viborIgriI<1) viborIgriI = 7;
        switch (viborIgriI){
            case 1:
                doska_pravilo.pravila_podkidnoi();
                break;
            case 2:
                doska_pravilo.pravila_perevodnoi();
                break;
            case 3:
                doska_pravilo.pravila_dvuchkozyrnoi();
                break;
            case 4:
                doska_pravilo.pravila_bezkozyrnyi();
                break;
            case 5:
                doska_pravilo.pravila_pustoi();
                break;
            case 6:
                doska_pravilo.pravila_albanskii();
                break;
            case 7:
                doska_pravilo.pravila_kozyrnoi();
                break;
            default:
                doska_pravilo.pravila_podkidnoi();
                break;
        }
    }

    /**
     * Creates the rules board, both arrows, the play log and the back apple, and keeps them in
     * fields for the listener.
     */
    public void sozdaemDoskuPravila(){
        doska_pravilo = new KnopkiMainMenu();
        doska_pravilo.pravila_podkidnoi();
        doska_pravilo.setName("doska_pravilo");
        // The board is a square of height minus two squares; at 1920x1080 that is 1046.25 pixels.
        doska_pravilo.setSize(mainMenuHeight-kvadratSize*2, mainMenuHeight-kvadratSize*2);
        // The left edge is at width/2 − height/2, which is 420 at 1920x1080, and the bottom is
        // raised by one square.
        doska_pravilo.setPosition(mainMenuWidth/2-mainMenuHeight/2, kvadratSize);
        stageGame.addActor(doska_pravilo);
        strelka_levo = new KnopkiMainMenu();
        strelka_levo.knopka_strelka_levo();
        strelka_levo.setName("strelka_levo");
        strelka_levo.setSize(kvadratSize*10, kvadratSize*10);
        strelka_levo.setPosition(mainMenuWidth/2-kvadratSize*27, kvadratSize*4);
        strelka_pravo = new KnopkiMainMenu();
        strelka_pravo.knopka_strelka_pravo();
        strelka_pravo.setName("strelka_pravo");
        strelka_pravo.setSize(kvadratSize*10, kvadratSize*10);
        strelka_pravo.setPosition(mainMenuWidth/2+kvadratSize*17, kvadratSize*4);

        brevno_igrat = new KnopkiMainMenu();
        brevno_igrat.brevno_vybrat();
        brevno_igrat.setName("brevno_igrat");
        brevno_igrat.setSize(kvadratSize*30, kvadratSize*10);
        // Centred: 30 squares wide and shifted left by 15.
        brevno_igrat.setPosition(mainMenuWidth/2-kvadratSize*15, kvadratSize*4);
        stageGame.addActor(brevno_igrat);


        jabloko_nazad =  new KnopkiMainMenu();
        jabloko_nazad.jabloko_nazad();
        jabloko_nazad.setName("jabloko_nazad");
        jabloko_nazad.setSize(kvadratSize*8, kvadratSize*8);
        // Bottom-right corner, mirroring the sound button on the left.
        jabloko_nazad.setPosition(mainMenuWidth -kvadratSize*10, kvadratSize*2);
        stageGame.addActor(jabloko_nazad);

    }



    @Override
    public void render(float delta) {

        // Clears the frame to opaque white before the stage draws.
        Gdx.gl.glClearColor(1.0f, 1.0f, 1.0f, 1.0f);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

        // act() runs the queued actions, such as press animations and the animal's loop, before
        // draw() renders them.
        stageGame.act();
        stageGame.draw();

        game.batch.begin();

        game.batch.end();
    }

    @Override
    public void show() {
    }



    @Override
    public void resize(int width, int height) {
        // Passing true centres the camera; with a ScreenViewport one world unit stays one pixel.
        stageGame.getViewport().update(width, height, true);
    }

    @Override
    public void pause() {
    }

    @Override
    public void resume() {
    }

    @Override
    public void hide() {
        //             This method is called when another screen replaces this one.
        dispose();
    }

    @Override
    public void dispose() {
        // Runs from hide, so the screen cannot be shown again after another screen replaces it.
        stageGame.dispose();
        soundDlaKnopok.dispose();

    }

    /**
     * Logs a line, then asks the ads controller for an interstitial ad.
     */
    public void showAd() {
        Gdx.app.log("showAd()2",  "log");
        // The callback is empty, so nothing follows when the ad closes.
        game.adsController.showInterstitialAd(new Runnable() {
            @Override
            public void run() {
                // Do nothing.
            }
        });
    }
}
