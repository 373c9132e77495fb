/*
 * KnopkaUser is a square scene2d actor that shows one of seven atlas regions, and each named
 * method swaps in one fixed slot. The constructor loads slots 0 to 6, starts on slot 0 and sizes
 * the actor from the screen height. hit and draw serve scene2d's input and render passes.
 */
package sk.dorlefen.narde;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;

public class KnopkaUser extends Actor {

    /**
     * A new GetTexture is built per instance, and only atlasKnopkiUser is taken from it.
     */
    GetTexture getTexture = new GetTexture();
    TextureAtlas textureAtlasKnopka;
    TextureRegion[] texstureKnopka;

    float kvadratSize;

    Sprite knopka;

    public KnopkaUser() {
        textureAtlasKnopka = getTexture.atlasKnopkiUser;
        texstureKnopka = new TextureRegion[35];
        texstureKnopka[0] = textureAtlasKnopka.findRegion("knopka_beru");
        texstureKnopka[1] = textureAtlasKnopka.findRegion("knopka_bito");
        texstureKnopka[2] = textureAtlasKnopka.findRegion("knopka_pas");
        texstureKnopka[3] = textureAtlasKnopka.findRegion("ok");
        texstureKnopka[4] = textureAtlasKnopka.findRegion("knopka_otbit");
        texstureKnopka[5] = textureAtlasKnopka.findRegion("knopka_perevesti");
        texstureKnopka[6] = textureAtlasKnopka.findRegion("karta_podskazka");

        // The side is 8 units of height/64, which is height/8. A 1280-pixel screen gives a 160 by
        // 160 actor, fixed from then on.
        kvadratSize = (float) Gdx.graphics.getHeight() / 64;
        // This starts on the same region that knopkaBeru selects.
        knopka = new Sprite(texstureKnopka[0]);
        setSize(kvadratSize * 8, kvadratSize * 8);
    }

    /**
     * Each selector builds a fresh Sprite on its fixed slot, so any earlier state of knopka is
     * dropped. Only the region matters, because draw uses the actor's transform.
     */
    public void knopkaBeru() {
        knopka = new Sprite(texstureKnopka[0]);
    }
    public void knopkaBito() {
        knopka = new Sprite(texstureKnopka[1]);
    }
    public void knopkaPas() {
        knopka = new Sprite(texstureKnopka[2]);
    }
    public void ok() {
        knopka = new Sprite(texstureKnopka[3]);
    }
    public void knopka_otbit() {
        knopka = new Sprite(texstureKnopka[4]);
    }
    public void knopka_perevesti() {
        knopka = new Sprite(texstureKnopka[5]);
    }
    /**
     * This selects slot 6, the last one loaded.
     */
    public void karta_podskazka() {
        knopka = new Sprite(texstureKnopka[6]);
    }

    @Override
    public Actor hit(float x, float y, boolean touchable) {
        // Touchability is ignored. A point counts only when it lies strictly between 0 and the
        // actor's width and height.
        return x > 0 && x < getWidth() && y > 0 && y < getHeight() ? this : null;
    }
    @Override
    public void draw(Batch batch, float parentAlpha) {
        Color color = getColor();
        // The actor alpha times parentAlpha goes into the batch colour, which persists for later
        // draws.
        batch.setColor(color.r, color.g, color.b, color.a * parentAlpha);
        batch.draw(knopka, getX(), getY(), getOriginX(), getOriginY(), getWidth(), getHeight(),
                getScaleX(), getScaleY(), getRotation());
    }
}
