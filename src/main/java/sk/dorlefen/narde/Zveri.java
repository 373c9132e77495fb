/*
 * An actor that draws one animal sprite, a ram or a pig, taken from the shared atlas
 * GetTexture.atlasZveri. baran() and pig() replace the sprite, and draw stretches it to the
 * actor's bounds and applies its tint, scale and rotation.
 */
package sk.dorlefen.narde;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;

// актёр-зверь: баран или свинья

public class Zveri extends Actor {

    GetTexture getTexture = new GetTexture();
    TextureAtlas textureAtlasKnopka;
    TextureRegion[] texstureKnopka;

    Sprite knopka;

    float kvadratWidth;
    float kvadratHeight;

    float width;
    float height;


    public Zveri() {
        textureAtlasKnopka = GetTexture.atlasZveri;
        texstureKnopka = new TextureRegion[35];

        texstureKnopka[0] = textureAtlasKnopka.findRegion("baran");
        texstureKnopka[1] = textureAtlasKnopka.findRegion("pig");

        // A width of 1920 gives a default size of 128 by 128; callers may override it with
        // setSize.
        kvadratWidth = Gdx.graphics.getWidth()/15f;
        kvadratHeight = Gdx.graphics.getHeight()/2f;

        knopka = new Sprite(texstureKnopka[0]);
        // Starts as the ram until pig() is called.
        setSize(kvadratWidth,kvadratWidth);
    }

    public void baran(){
        knopka = new Sprite(texstureKnopka[0]);
    }

    public void pig(){
        knopka = new Sprite(texstureKnopka[1]);
    }

    /**
     * Hit test in local coordinates that excludes the edges (x = 0 misses) and ignores the
     * touchable flag.
     */
    @Override
    public Actor hit(float x, float y, boolean touchable) {
        if (x > 0 && x < getWidth() && y > 0 && y <getHeight()) {
            return this;
        } return null;
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        Color color = getColor();
        // Multiplying alpha by parentAlpha lets a fading parent fade this actor too.
        batch.setColor(color.r, color.g, color.b, color.a * parentAlpha);
        batch.draw(knopka, getX(), getY(), getOriginX(), getOriginY(), getWidth(), getHeight(), getScaleX(), getScaleY(), getRotation());
    }

}
