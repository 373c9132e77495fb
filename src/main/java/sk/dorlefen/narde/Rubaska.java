/*
 * Touchable square actor that shows one of thirteen images from the shared atlasRubaska, chosen by
 * array index. The constructor looks the regions up once, starts on slot 1, and sizes the actor to
 * one eighth of the screen height. rubaska1 swaps the image, hit accepts points inside the bounds,
 * and draw paints the current sprite with the actor's transform and tint.
 */
package sk.dorlefen.narde;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;

public class Rubaska extends Actor {

    GetTexture getTexture = new GetTexture();
    TextureAtlas textureAtlasKnopka;
    TextureRegion[] texstureKnopka;
    Sprite knopka;

    float kvadratSize;

    public Rubaska() {
        textureAtlasKnopka = GetTexture.atlasRubaska;

        // Slots 1 to 13 hold regions rubaska1 to rubaska13, so the index equals the number in the
        // region name. These are the slots rubaska1 can select with a region.
        texstureKnopka = new TextureRegion[35];
        texstureKnopka[1] = textureAtlasKnopka.findRegion("rubaska1");
        texstureKnopka[2] = textureAtlasKnopka.findRegion("rubaska2");
        texstureKnopka[3] = textureAtlasKnopka.findRegion("rubaska3");
        texstureKnopka[4] = textureAtlasKnopka.findRegion("rubaska4");
        texstureKnopka[5] = textureAtlasKnopka.findRegion("rubaska5");
        texstureKnopka[6] = textureAtlasKnopka.findRegion("rubaska6");
        texstureKnopka[7] = textureAtlasKnopka.findRegion("rubaska7");
        texstureKnopka[8] = textureAtlasKnopka.findRegion("rubaska8");
        texstureKnopka[9] = textureAtlasKnopka.findRegion("rubaska9");
        texstureKnopka[10] = textureAtlasKnopka.findRegion("rubaska10");
        texstureKnopka[11] = textureAtlasKnopka.findRegion("rubaska11");
        texstureKnopka[12] = textureAtlasKnopka.findRegion("rubaska12");
        texstureKnopka[13] = textureAtlasKnopka.findRegion("rubaska13");


        kvadratSize = Gdx.graphics.getHeight() / 64f;

        knopka = new Sprite(texstureKnopka[1]);
        // 8 units of 1/64 screen height each, for example 135 pixels square on a 1080 high screen.
        setSize(kvadratSize*8f, kvadratSize*8f);
    }

    public void rubaska1(int idArray){
        // Only the image changes; the size and position stay as they were.
        knopka = new Sprite(texstureKnopka[idArray]);
    }

    @Override
    public Actor hit(float x, float y, boolean touchable) {
        // The coordinates are local to the actor. The comparisons are strict, so a point exactly
        // on an edge, such as x = 0 or y = getHeight(), does not hit.
        if (x > 0 && x < getWidth() && y > 0 && y < getHeight()) {
            return this;
        } return null;
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        // Multiplying by parentAlpha lets fades on the actor or its group reach the image.
        Color color = getColor();
        batch.setColor(color.r, color.g, color.b, color.a * parentAlpha);
        batch.draw(knopka, getX(), getY(),
                getOriginX(), getOriginY(),
                getWidth(), getHeight(),
                getScaleX(), getScaleY(),
                getRotation());
    }

}
