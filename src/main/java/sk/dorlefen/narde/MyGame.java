/*
 * Sets up the game once at start and hands rendering to whichever screen is current. create
 * configures the ad service, loads the menu textures, and builds two fonts from one TTF with a
 * shared parameter object. It then lowers each font's scale step by step until a fixed caption
 * fits a box derived from the screen width, and opens MenuDerevna. Screens get this object and
 * read its public batch and fonts, so create must run before they draw. showInterstitialAd shows
 * an ad only when one is loaded, and dispose frees the batch, both fonts and the generator.
 */
package sk.dorlefen.narde;

import com.appodeal.gdx.GdxAppodeal;
import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.freetype.FreeTypeFontGenerator;

public class MyGame extends Game {

    /**
     * The full glyph set the generated fonts can draw: Cyrillic and Latin letters, digits and the
     * listed symbols. Text with any other character cannot be drawn with sTelFont or
     * statistikaFont.
     */
    private static final String FONT_CHARACTERS = "абвгдеёжзийклмнопрстуфхцчшщъыьэюяАБВГДЕЁЖЗИЙКЛМНОПРСТУФХЦЧШЩЪЫЬЭЮЯ" +
            "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ" +
            "0123456789][_!$%#@|\\/?-+=()*&.;,{}\"´`'<>";

    float screenWidth; // хранение размеров окна устройства
    float screenHeight;
    public SpriteBatch batch;
    public BitmapFont sTelFont;// шрифт "с Телефоном"
    public BitmapFont statistikaFont;// шрифт текст Статистика
    GlyphLayout layoutStel; // класс для подсчета длины и высоты текста
    GlyphLayout layoutStatistika;// класс для подсчета длины и высоты текста
    float scCoofH;// коэфициент высоты экрана
    float scCoofW;// коифициент ширины экрана
    float scaleFont;// скаляр размера шрифта
    float kvadratGameWidth;// длина для игрового квадрата
    float kvadratGameHeight;// высота для игрового квадрата
    float labelDlaMenuWidth;// ширина для надписей
    float labelDlaMenuHeight;// высота для надпиесей
    FreeTypeFontGenerator generator;// класс для работы с шрифтами
    FreeTypeFontGenerator.FreeTypeFontParameter param;// параметры для шрифта

    public AdsController adsController;

    /**
     * A null controller is replaced with DummyAdsController, so adsController is never null after
     * construction.
     */
    public MyGame (AdsController adsController) {
        if (adsController != null) {
            this.adsController = adsController;
        } else {
            this.adsController = new DummyAdsController();
        }
    }


    GetTexture loadTexture;// класс для загрузки текстур

    @Override
    public void create () {//Метод настройки фреймворка
        String appKey = "YOUR_APPODEAL_APP_KEY";
        GdxAppodeal.disableLocationPermissionCheck();
        GdxAppodeal.disableNetwork("adcolony");
        GdxAppodeal.initialize(appKey, 3);
        loadTexture = new GetTexture();
        loadTexture.loadMenu();
        // The generator stays open until dispose because both fonts below are generated from it
        // with the same param object.
        generator = new FreeTypeFontGenerator(Gdx.files.internal("CyrillicOld.ttf"));
        param = new FreeTypeFontGenerator.FreeTypeFontParameter();
        param.characters = FONT_CHARACTERS;
        // Keeps the back key from closing the application, so the screens can handle it
        // themselves.
        Gdx.input.setCatchBackKey(true);
        batch = new SpriteBatch();

        // Layout units from the current window size. For example, a 1920x1080 screen gives a game
        // square of 128x540 and a menu label box of 320x128.
        kvadratGameWidth = Gdx.graphics.getWidth() / 15f;
        kvadratGameHeight = Gdx.graphics.getHeight() / 2f;
        labelDlaMenuWidth = Gdx.graphics.getWidth() / 6f;
        labelDlaMenuHeight = Gdx.graphics.getWidth() / 15f;
        screenWidth = Gdx.graphics.getWidth();
        screenHeight = Gdx.graphics.getHeight();
        scaleFont = 1f;
        // Fonts are rasterised at 200 pixels and afterwards only scaled down.
        param.size = 200;// размер шрифта
        scaleFont = 1f;
        param.color = Color.WHITE;
        sTelFont = generator.generateFont(param); // создали шрифт
        layoutStel = new GlyphLayout();
        layoutStel.setText(sTelFont, "с Телефоном");// уменьшение размера шрифта под заданные размеры
        // Each pass lowers the scale by 0.01 and measures the caption again. On a 1920 wide screen
        // the loop stops once the text is at most 320*1.5 = 480 pixels wide.
        while (layoutStel.width > labelDlaMenuWidth * 1.5f){
            scaleFont -= 0.01f;
            sTelFont.getData().setScale(scaleFont);
            layoutStel.setText(sTelFont, "с Телефоном");
        }
        // Leaves layoutStel holding the caption measured at the final scale, for code that
        // positions this text.
        layoutStel.setText(sTelFont, "с Телефоном"); // с телефоном
        // The scale is reset so the second font starts again at its full generated size.
        scaleFont = 1f;
        param.color = Color.BLACK;
        // Same param as the first font with only the colour changed, so statistikaFont shares the
        // 200 pixel size and character set.
        statistikaFont = generator.generateFont(param); // создали шрифт
        layoutStatistika = new GlyphLayout();
        layoutStatistika.setText(statistikaFont, "Статистика");
        // Both limits must hold here: a width of at most 1.4 label widths and a height of at most
        // one label height, which is 128 pixels on a 1920 wide screen.
        while (layoutStatistika.width > labelDlaMenuWidth * 1.4f || layoutStatistika.height > labelDlaMenuHeight){
            scaleFont -= 0.01f;
            statistikaFont.getData().setScale(scaleFont);
            layoutStatistika.setText(statistikaFont, "Статистика");
        }
        layoutStatistika.setText(statistikaFont, "Статистика");

        // The menu screen receives this object so it can reach the batch, fonts and layout values
        // set above.
        setScreen(new MenuDerevna(this));// переключение на MenuDerevna
    }

    /**
     * Does nothing when no ad is ready, so calling it never waits for loading.
     */
    public void showInterstitialAd() {
        if (GdxAppodeal.isLoaded(3)) {
            GdxAppodeal.show(3);
        }
    }

    @Override
    public void render () {//метод рендеринга
        super.render();
    }
	
    @Override
    public void dispose () {
        // super.dispose lets the current screen hide before the batch and fonts it draws with are
        // freed.
        super.dispose();
        batch.dispose();
        sTelFont.dispose();
        statistikaFont.dispose();
        generator.dispose();
    }
}
