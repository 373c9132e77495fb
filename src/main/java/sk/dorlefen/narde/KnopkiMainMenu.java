/*
 * KnopkiMainMenu is a square scene2d actor that can show any of 30 atlas regions, one at a time.
 * The constructor loads them into fixed slots 0 to 29, starts on slot 0 and sizes the actor from
 * the screen width. Each no-argument method swaps the displayed region to one hard-wired slot. hit
 * and draw handle scene2d input and rendering using the actor's own position, size, origin, scale
 * and rotation.
 */
package sk.dorlefen.narde;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;

public class KnopkiMainMenu extends Actor {

    /**
     * Each instance builds its own GetTexture, and only the atlasKnopkiMenu field is read from it.
     */
    GetTexture getTexture = new GetTexture();
    TextureAtlas textureAtlasKnopka;
    TextureRegion[] texstureKnopka;

    /**
     * Only kvadratWidth feeds the size. All four values are fixed when the actor is constructed.
     */
    float kvadratWidth;
    float kvadratHeight;
    float width;
    float height;

    Sprite knopka;


    public KnopkiMainMenu() {
        // The slot order here is the contract for the selector methods below. Inserting or
        // reordering a line shifts every later slot, and each method's hard-coded index would then
        // show a different region.
        textureAtlasKnopka = getTexture.atlasKnopkiMenu;
        texstureKnopka = new TextureRegion[35];
        texstureKnopka[0] = textureAtlasKnopka.findRegion("dom");
        texstureKnopka[1] = textureAtlasKnopka.findRegion("sun");
        texstureKnopka[2] = textureAtlasKnopka.findRegion("doska");
        texstureKnopka[3] = textureAtlasKnopka.findRegion("seno");
        texstureKnopka[4] = textureAtlasKnopka.findRegion("zabor_levo");
        texstureKnopka[5] = textureAtlasKnopka.findRegion("zabor_pravo");
        texstureKnopka[6] = textureAtlasKnopka.findRegion("brevno_igrat");
        texstureKnopka[7] = textureAtlasKnopka.findRegion("brevno_nacat");
        texstureKnopka[8] = textureAtlasKnopka.findRegion("zabor_back");
        texstureKnopka[9] = textureAtlasKnopka.findRegion("derevo");
        texstureKnopka[10] = textureAtlasKnopka.findRegion("jabloko");
        texstureKnopka[11] = textureAtlasKnopka.findRegion("jabloko_nastrojki");
        texstureKnopka[12] = textureAtlasKnopka.findRegion("jabloko_nazad");
        texstureKnopka[13] = textureAtlasKnopka.findRegion("jabloko_statistika");
        texstureKnopka[14] = textureAtlasKnopka.findRegion("brevno");
        texstureKnopka[15] = textureAtlasKnopka.findRegion("brevno_stars");
        texstureKnopka[16] = textureAtlasKnopka.findRegion("pravila_bezkozyrnyi");
        texstureKnopka[17] = textureAtlasKnopka.findRegion("pravila_dvuchkozyrnoi");
        texstureKnopka[18] = textureAtlasKnopka.findRegion("pravila_perevodnoi");
        texstureKnopka[19] = textureAtlasKnopka.findRegion("pravila_podkidnoi");
        texstureKnopka[20] = textureAtlasKnopka.findRegion("pravila_pustoi");
        texstureKnopka[21] = textureAtlasKnopka.findRegion("knopka_strelka");
        texstureKnopka[22] = textureAtlasKnopka.findRegion("pravila_albanskii");
        texstureKnopka[23] = textureAtlasKnopka.findRegion("pravila_kozyrnoi");
        texstureKnopka[24] = textureAtlasKnopka.findRegion("knopka_strelka_levo");
        texstureKnopka[25] = textureAtlasKnopka.findRegion("knopka_strelka_pravo");
        texstureKnopka[26] = textureAtlasKnopka.findRegion("brevno_vybrat");
        texstureKnopka[27] = textureAtlasKnopka.findRegion("durak_nadpis");
        texstureKnopka[28] = textureAtlasKnopka.findRegion("brevno_internet");
        texstureKnopka[29] = textureAtlasKnopka.findRegion("brevno_telefon");

        // A width of 1920 gives 128, so setSize makes a 128 by 128 square, whatever the
        // proportions of the region later shown.
        kvadratWidth = (float) Gdx.graphics.getWidth() / 15;
        kvadratHeight = (float) Gdx.graphics.getHeight() / 2;
        // The actor starts on slot 0, the same region that dom selects.
        knopka = new Sprite(texstureKnopka[0]);
        setSize(kvadratWidth, kvadratWidth);
    }

    /**
     * Every selector allocates a new Sprite on its slot and drops the previous one. Any colour or
     * transform set directly on knopka is lost, so effects belong on the actor.
     */
    public void dom() {
        knopka = new Sprite(texstureKnopka[0]);
    }
    public void sun() {
        knopka = new Sprite(texstureKnopka[1]);
    }
    public void doska() {
        knopka = new Sprite(texstureKnopka[2]);
    }
    public void seno() {
        knopka = new Sprite(texstureKnopka[3]);
    }
    public void zabor_levo() {
        knopka = new Sprite(texstureKnopka[4]);
    }
    public void zabor_pravo() {
        knopka = new Sprite(texstureKnopka[5]);
    }
    public void brevno_igrat() {
        knopka = new Sprite(texstureKnopka[6]);
    }
    public void brevno_nacat() {
        knopka = new Sprite(texstureKnopka[7]);
    }
    public void zabor_back() {
        knopka = new Sprite(texstureKnopka[8]);
    }
    public void derevo() {
        knopka = new Sprite(texstureKnopka[9]);
    }
    public void jabloko() {
        knopka = new Sprite(texstureKnopka[10]);
    }
    public void jabloko_nastrojki() {
        knopka = new Sprite(texstureKnopka[11]);
    }
    public void jabloko_nazad() {
        knopka = new Sprite(texstureKnopka[12]);
    }
    public void jabloko_statistika() {
        knopka = new Sprite(texstureKnopka[13]);
    }
    public void brevno() {
        knopka = new Sprite(texstureKnopka[14]);
    }
    public void brevno_stars() {
        knopka = new Sprite(texstureKnopka[15]);
    }
    /**
     * Slots 16 to 23 are not one block of a single kind: slot 21 is knopka_strelka, placed between
     * pravila entries.
     */
    public void pravila_bezkozyrnyi() {
        knopka = new Sprite(texstureKnopka[16]);
    }
    public void pravila_dvuchkozyrnoi() {
        knopka = new Sprite(texstureKnopka[17]);
    }
    public void pravila_perevodnoi() {
        knopka = new Sprite(texstureKnopka[18]);
    }
    public void pravila_podkidnoi() {
        knopka = new Sprite(texstureKnopka[19]);
    }
    public void pravila_pustoi() {
        knopka = new Sprite(texstureKnopka[20]);
    }
    public void knopka_strelka() {
        knopka = new Sprite(texstureKnopka[21]);
    }
    public void pravila_albanskii() {
        knopka = new Sprite(texstureKnopka[22]);
    }
    public void pravila_kozyrnoi() {
        knopka = new Sprite(texstureKnopka[23]);
    }
    /**
     * These two arrow variants sit at slots 24 and 25, apart from knopka_strelka at 21.
     */
    public void knopka_strelka_levo() {
        knopka = new Sprite(texstureKnopka[24]);
    }
    public void knopka_strelka_pravo() {
        knopka = new Sprite(texstureKnopka[25]);
    }
    public void brevno_vybrat() {
        knopka = new Sprite(texstureKnopka[26]);
    }
    public void durak_nadpis() {
        knopka = new Sprite(texstureKnopka[27]);
    }
    public void brevno_internet() {
        knopka = new Sprite(texstureKnopka[28]);
    }
    /**
     * Slot 29 is the highest filled slot.
     */
    public void brevno_telefon() {
        knopka = new Sprite(texstureKnopka[29]);
    }

    @Override
    public Actor hit(float x, float y, boolean touchable) {
        // Touchability is not consulted here, so even a disabled actor reports a hit for a point
        // strictly inside 0..width by 0..height.
        return x > 0 && x < getWidth() && y > 0 && y < getHeight() ? this : null;
    }
    @Override
    public void draw(Batch batch, float parentAlpha) {
        Color color = getColor();
        // parentAlpha scales the actor alpha so a fading parent fades this one too. The batch
        // colour remains set afterwards.
        batch.setColor(color.r, color.g, color.b, color.a * parentAlpha);
        // This is the TextureRegion overload. The Sprite supplies only its region, and the actor
        // supplies placement, size, origin, scale and rotation.
        batch.draw(knopka, getX(), getY(), getOriginX(), getOriginY(), getWidth(), getHeight(),
                getScaleX(), getScaleY(), getRotation());
    }
}
