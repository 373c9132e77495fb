/*
 * Matreska is a square scene2d actor that shows one region from a table of 40 atlas regions loaded
 * in niz and verch pairs. The constructor fills the table, starts on slot 0 and sizes the actor
 * from the screen height. The two selectors swap the displayed region by raw index. hit and draw
 * serve scene2d's input and render passes.
 */
package sk.dorlefen.narde;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;

public class Matreska extends Actor {

    /**
     * A new GetTexture is made per instance, and only atlasMatreska is read from it.
     */
    GetTexture getTexture = new GetTexture();
    TextureAtlas textureAtlasKnopka;
    TextureRegion[] texstureKnopka;

    float kvadratSize;

    Sprite matreska;

    public Matreska() {
        textureAtlasKnopka = getTexture.atlasMatreska;
        // Only slots 0 to 39 are filled below.
        texstureKnopka = new TextureRegion[45 ];
        // Even slots hold niz regions and odd slots hold verch regions. Number n sits at 2(n-1)
        // for niz and 2n-1 for verch, so niz5 is slot 8 and verch5 is slot 9.
        texstureKnopka[0] = textureAtlasKnopka.findRegion("matreska_niz1");
        texstureKnopka[1] = textureAtlasKnopka.findRegion("matreska_verch1");
        texstureKnopka[2] = textureAtlasKnopka.findRegion("matreska_niz2");
        texstureKnopka[3] = textureAtlasKnopka.findRegion("matreska_verch2");
        texstureKnopka[4] = textureAtlasKnopka.findRegion("matreska_niz3");
        texstureKnopka[5] = textureAtlasKnopka.findRegion("matreska_verch3");
        texstureKnopka[6] = textureAtlasKnopka.findRegion("matreska_niz4");
        texstureKnopka[7] = textureAtlasKnopka.findRegion("matreska_verch4");
        texstureKnopka[8] = textureAtlasKnopka.findRegion("matreska_niz5");
        texstureKnopka[9] = textureAtlasKnopka.findRegion("matreska_verch5");
        texstureKnopka[10] = textureAtlasKnopka.findRegion("matreska_niz6");
        texstureKnopka[11] = textureAtlasKnopka.findRegion("matreska_verch6");
        texstureKnopka[12] = textureAtlasKnopka.findRegion("matreska_niz7");
        texstureKnopka[13] = textureAtlasKnopka.findRegion("matreska_verch7");
        texstureKnopka[14] = textureAtlasKnopka.findRegion("matreska_niz8");
        texstureKnopka[15] = textureAtlasKnopka.findRegion("matreska_verch8");
        texstureKnopka[16] = textureAtlasKnopka.findRegion("matreska_niz9");
        texstureKnopka[17] = textureAtlasKnopka.findRegion("matreska_verch9");
        texstureKnopka[18] = textureAtlasKnopka.findRegion("matreska_niz10");
        texstureKnopka[19] = textureAtlasKnopka.findRegion("matreska_verch10");
        texstureKnopka[20] = textureAtlasKnopka.findRegion("matreska_niz11");
        texstureKnopka[21] = textureAtlasKnopka.findRegion("matreska_verch11");
        texstureKnopka[22] = textureAtlasKnopka.findRegion("matreska_niz12");
        texstureKnopka[23] = textureAtlasKnopka.findRegion("matreska_verch12");
        texstureKnopka[24] = textureAtlasKnopka.findRegion("matreska_niz13");
        texstureKnopka[25] = textureAtlasKnopka.findRegion("matreska_verch13");
        texstureKnopka[26] = textureAtlasKnopka.findRegion("matreska_niz14");
        texstureKnopka[27] = textureAtlasKnopka.findRegion("matreska_verch14");
        texstureKnopka[28] = textureAtlasKnopka.findRegion("matreska_niz15");
        texstureKnopka[29] = textureAtlasKnopka.findRegion("matreska_verch15");
        texstureKnopka[30] = textureAtlasKnopka.findRegion("matreska_niz16");
        texstureKnopka[31] = textureAtlasKnopka.findRegion("matreska_verch16");
        texstureKnopka[32] = textureAtlasKnopka.findRegion("matreska_niz17");
        texstureKnopka[33] = textureAtlasKnopka.findRegion("matreska_verch17");
        texstureKnopka[34] = textureAtlasKnopka.findRegion("matreska_niz18");
        texstureKnopka[35] = textureAtlasKnopka.findRegion("matreska_verch18");
        texstureKnopka[36] = textureAtlasKnopka.findRegion("matreska_niz19");
        texstureKnopka[37] = textureAtlasKnopka.findRegion("matreska_verch19");
        texstureKnopka[38] = textureAtlasKnopka.findRegion("matreska_niz20");
        texstureKnopka[39] = textureAtlasKnopka.findRegion("matreska_verch20");

        // For example, a height of 1280 gives 20, so the actor is 160 by 160. The size is fixed at
        // construction.
        kvadratSize = (float) Gdx.graphics.getHeight() / 64;
        // The first frame shows slot 0, which holds matreska_niz1.
        matreska = new Sprite(texstureKnopka[0]);
        setSize(kvadratSize * 8, kvadratSize * 8);
    }

    /**
     * The index is a raw table slot, not the pair number. The caller must pass 2(n-1) to get niz
     * n.
     */
    public void matreska_niz(int index) {
        matreska = new Sprite(texstureKnopka[index]);
    }
    /**
     * This reads the same table by raw index, so verch n needs 2n-1. An even index here would show
     * a niz region.
     */
    public void matreska_verch(int index) {
        matreska = new Sprite(texstureKnopka[index]);
    }

    @Override
    public Actor hit(float x, float y, boolean touchable) {
        // No touchability check is made, and only points strictly inside the actor's bounds return
        // it.
        return x > 0 && x < getWidth() && y > 0 && y < getHeight() ? this : null;
    }
    @Override
    public void draw(Batch batch, float parentAlpha) {
        Color color = getColor();
        // The actor alpha is multiplied by parentAlpha before it goes into the batch colour, and
        // that colour stays set for the draws that follow.
        batch.setColor(color.r, color.g, color.b, color.a * parentAlpha);
        // Only the sprite's region is drawn, stretched to the actor's size and transformed by its
        // origin, scale and rotation.
        batch.draw(matreska, getX(), getY(), getOriginX(), getOriginY(), getWidth(), getHeight(),
                getScaleX(), getScaleY(), getRotation());
    }
}
