/*
 * Karta is a scene2d actor for one card that carries two integer keys, mast and rang, and draws
 * whichever atlas region was last selected. The constructor loads 49 regions into a lookup table,
 * starts on slot 0 and fixes the actor size from the screen height. createSpriteKarta and
 * rubaskaSopernik swap the displayed region from that table. compareTo orders cards by one key,
 * chosen by the sortMast flag. hit and draw follow scene2d's per-frame input and render calls.
 */
package sk.dorlefen.narde;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Touchable;

public class Karta extends Actor implements Comparable<Karta> {

    boolean vibral;

    /**
     * Separate from the actor's own size: setSize and getWidth/getHeight never touch these two
     * fields.
     */
    float width;
    float height;
    public String name;

    GetTexture getTexture;
    TextureAtlas textureAtlasKarta;
    /**
     * One screen-height unit, the height divided by 64, read once at construction. A later window
     * resize does not change it.
     */
    float kvadratSize;
    TextureRegion[] texstureKarta;
    Sprite karta;

    boolean isVibrana;
    int mast;
    int rang;
    boolean sortMast;
    boolean inUserArray = false;
    int arrayId;
    boolean kozir;
    boolean bitajaKarta;

    public Karta(int mast, int rang) {
        this.mast = mast;
        this.rang = rang;
        getTexture = new GetTexture();
        textureAtlasKarta = getTexture.atlasKarta;

        // For example, a 1280-pixel-high screen gives 20, so setSize below makes the card 480 by
        // 680 pixels.
        kvadratSize = (float) Gdx.graphics.getHeight() / 64;
        texstureKarta = new TextureRegion[70];
        // Slots 0 to 35 are filled from regions named "card0" to "card35". Slots 36 to 48 are
        // filled one by one below, and the index passed to the selectors must point at one of
        // these slots.
        for (int i=0; i<36; i+=1) {
            texstureKarta[i] = textureAtlasKarta.findRegion(String.format("card%d", i));
        }
        texstureKarta[36] = textureAtlasKarta.findRegion("rubaska1");
        texstureKarta[37] = textureAtlasKarta.findRegion("rubaska2");
        texstureKarta[38] = textureAtlasKarta.findRegion("rubaska3");
        texstureKarta[39] = textureAtlasKarta.findRegion("rubaska4");
        texstureKarta[40] = textureAtlasKarta.findRegion("rubaska5");
        texstureKarta[41] = textureAtlasKarta.findRegion("rubaska6");
        texstureKarta[42] = textureAtlasKarta.findRegion("rubaska7");
        texstureKarta[43] = textureAtlasKarta.findRegion("rubaska8");
        texstureKarta[44] = textureAtlasKarta.findRegion("rubaska9");
        texstureKarta[45] = textureAtlasKarta.findRegion("rubaska10");
        texstureKarta[46] = textureAtlasKarta.findRegion("rubaska11");
        texstureKarta[47] = textureAtlasKarta.findRegion("rubaska12");
        texstureKarta[48] = textureAtlasKarta.findRegion("rubaska13");
        // The first frame always shows slot 0, whatever mast and rang were passed in.
        karta = new Sprite(texstureKarta[0]);
        setSize(kvadratSize * 24, kvadratSize * 34);
    }

    public int getMast() {
        return mast;
    }
    public int getRang() {
        return rang;
    }

    /**
     * The Integer is auto-unboxed, so passing null throws NullPointerException. The new Sprite
     * keeps the actor size, so the region is stretched to it.
     */
    public void createSpriteKarta(Integer texture) {
        karta = new Sprite(texstureKarta[texture]);
    }

    public void rubaskaSopernik(int rubaska) {
        karta = new Sprite(texstureKarta[rubaska]);
    }

    @Override
    public Actor hit(float x, float y, boolean touchable) {
        // Touchability is checked only when the caller asks for it. Otherwise a disabled card can
        // still be hit.
        if (touchable && this.getTouchable() != Touchable.enabled) return null;
        // The bounds are strict. With a width of 480, x = 0 or x = 480 misses and x = 240 returns
        // this card.
        return x > 0 && x < getWidth() && y > 0 && y < getHeight() ? this : null;
    }
    @Override
    public void draw(Batch batch, float parentAlpha) {
        Color color = getColor();
        // Multiplying by parentAlpha makes a fading parent group fade the card too. The batch
        // keeps this colour for later draws until someone resets it.
        batch.setColor(color.r, color.g, color.b, color.a * parentAlpha);
        // This uses the TextureRegion overload, so only the sprite's region is used. Its own
        // position, colour and scale are ignored in favour of the actor's.
        batch.draw(karta, getX(), getY(), getOriginX(), getOriginY(), getWidth(), getHeight(),
                getScaleX(), getScaleY(), getRotation());
    }

    @Override
    public int compareTo(Karta o) {
        // Only the receiver's flag is read. With sortMast true, mast 2 against 3 gives -1, and
        // equal masts give 0 without looking at rang.
        if (sortMast) {
            if (getMast() < o.getMast()) {
                return -1;
            } else if (getMast() == o.getMast()) {
                return 0;
            } else {
                return 1;
            }
        } else {
            if (getRang() < o.getRang()) {
                return -1;
            } else if (getRang() == o.getRang()) {
                return 0;
            } else {
                return 1;
            }
        }
    }
}
