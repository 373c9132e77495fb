/*
 * Actor that shows one of eight images from the shared atlasRamka and ignores touches. The
 * constructor looks up all eight regions once, starts on the first, and sizes the actor as a
 * square one eighth of the screen height. Each ramkaTime method swaps in a new sprite for one
 * region and applies that size again. draw paints the current sprite with the actor's position,
 * transform and tint. GetTexture.atlasRamka must already be loaded when an instance is
 * constructed.
 */
package sk.dorlefen.narde;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;

public class RamkaTime extends Actor{

    float kvadratWidth;
    float kvadratHeight;
    float kvadratSize;

    float width;
    float height;

    GetTexture getTexture = new GetTexture();
    TextureAtlas textureAtlasRamka;
    TextureRegion[] textureRamka;
    Sprite ramkaTime;

    public RamkaTime() {
        textureAtlasRamka = GetTexture.atlasRamka;

        // Slot i holds region ramka_(i+1)_time_pic, so all eight slots 0 to 7 are filled.
        textureRamka = new TextureRegion[8];
        textureRamka[0] = textureAtlasRamka.findRegion("ramka_1_time_pic");
        textureRamka[1] = textureAtlasRamka.findRegion("ramka_2_time_pic");
        textureRamka[2] = textureAtlasRamka.findRegion("ramka_3_time_pic");
        textureRamka[3] = textureAtlasRamka.findRegion("ramka_4_time_pic");
        textureRamka[4] = textureAtlasRamka.findRegion("ramka_5_time_pic");
        textureRamka[5] = textureAtlasRamka.findRegion("ramka_6_time_pic");
        textureRamka[6] = textureAtlasRamka.findRegion("ramka_7_time_pic");
        textureRamka[7] = textureAtlasRamka.findRegion("ramka_8_time_pic");

        kvadratWidth = Gdx.graphics.getWidth()/15f;
        kvadratHeight = Gdx.graphics.getHeight()/2f;
        // Size unit of 1/64 of the screen height, so the 8-unit square is 1/8 of it, for example
        // 135 pixels on a 1080 high screen.
        kvadratSize = Gdx.graphics.getHeight() / 64f;

        ramkaTime = new Sprite(textureRamka[0]);

        setSize(kvadratSize*8f, kvadratSize*8f);
    }

    /**
     * ramkaTimeOdin uses slot 0, and each method after it uses the next slot, ending with
     * ramkaTimeVosem at slot 7.
     */
    public void ramkaTimeOdin (){
        ramkaTime = new Sprite(textureRamka[0]);
        // Resets any size set from outside back to the 8-unit square.
        setSize(kvadratSize*8f, kvadratSize*8f);
    }

    public void ramkaTimeDva (){
        ramkaTime = new Sprite(textureRamka[1]);
        setSize(kvadratSize*8f, kvadratSize*8f);
    }

    public void ramkaTimeTri (){
        ramkaTime = new Sprite(textureRamka[2]);
        setSize(kvadratSize*8f, kvadratSize*8f);
    }

    public void ramkaTimeCetire (){
        ramkaTime = new Sprite(textureRamka[3]);
        setSize(kvadratSize*8f, kvadratSize*8f);
    }

    public void ramkaTimePat (){
        ramkaTime = new Sprite(textureRamka[4]);
        setSize(kvadratSize*8f, kvadratSize*8f);
    }

    public void ramkaTimeSest (){
        ramkaTime = new Sprite(textureRamka[5]);
        setSize(kvadratSize*8f, kvadratSize*8f);
    }

    public void ramkaTimeSem (){
        ramkaTime = new Sprite(textureRamka[6]);
        setSize(kvadratSize*8f, kvadratSize*8f);
    }

    public void ramkaTimeVosem (){
        ramkaTime = new Sprite(textureRamka[7]);
        setSize(kvadratSize*8f, kvadratSize*8f);
    }

    @Override
    public Actor hit (float x, float y, boolean touchable) { // рамка не реагирует на касания
        // Returning null for every point lets touches fall through to the actors beneath.
        return null;
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {//  перерисовка рисунка
        Color color = getColor(); //чтоб работали действия с картинкой
        // Multiplying by parentAlpha makes fades on this actor or its parent group apply to the
        // image.
        batch.setColor(color.r, color.g, color.b, color.a * parentAlpha);
        // The sprite is drawn as a texture region, so only the actor's position, origin, size,
        // scale and rotation apply.
        batch.draw(ramkaTime, getX(), getY(),
                getOriginX(), getOriginY(),
                getWidth(), getHeight(),
                getScaleX(), getScaleY(),
                getRotation());
    }
}
