/*
 * KartaVibor is a square scene2d actor that shows one of three atlas regions picked by slot index.
 * The constructor loads the regions, starts on slot 0 and sizes the actor from the screen width.
 * karta_vibor switches the region, and hit and draw serve scene2d input and rendering.
 */
package sk.dorlefen.narde;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;

public class KartaVibor extends Actor {

    /**
     * A new GetTexture is built for each instance, and only its atlasKartaVibor field is read.
     */
    GetTexture getTexture = new GetTexture();
    TextureAtlas textureAtlasKnopka;
    TextureRegion[] texstureKnopka;

    float kvadratWidth;
    float kvadratHeight;
    float width;
    float height;

    Sprite knopka;


    public KartaVibor() {
        textureAtlasKnopka = getTexture.atlasKartaVibor;
        texstureKnopka = new TextureRegion[35];
        texstureKnopka[0] = textureAtlasKnopka.findRegion("karta_odin");
        texstureKnopka[1] = textureAtlasKnopka.findRegion("karta_dva");
        texstureKnopka[2] = textureAtlasKnopka.findRegion("karta_tri");

        // For example, a width of 1920 gives 128, so setSize makes a 128 by 128 actor. The value
        // is fixed at construction time.
        kvadratWidth = (float) Gdx.graphics.getWidth() / 15;
        kvadratHeight = (float) Gdx.graphics.getHeight() / 2;
        knopka = new Sprite(texstureKnopka[0]);
        setSize(kvadratWidth, kvadratWidth);
    }

    /**
     * The index is used as given, so it must fall within the array, where slots 0 to 2 hold the
     * loaded regions. The actor size stays the same whatever the region's size.
     */
    public void karta_vibor(int texture) {
        knopka = new Sprite(texstureKnopka[texture]);
    }

    @Override
    public Actor hit(float x, float y, boolean touchable) {
        // Touchability is never checked here, so any point strictly inside the bounds hits.
        return x > 0 && x < getWidth() && y > 0 && y < getHeight() ? this : null;
    }
    @Override
    public void draw(Batch batch, float parentAlpha) {
        Color color = getColor();
        // The actor alpha is scaled by parentAlpha, and the batch colour stays set for the draws
        // that follow.
        batch.setColor(color.r, color.g, color.b, color.a * parentAlpha);
        batch.draw(knopka, getX(), getY(), getOriginX(), getOriginY(), getWidth(), getHeight(),
                getScaleX(), getScaleY(), getRotation());
    }
}
