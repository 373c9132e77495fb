/*
 * Plain data holder for one exchanged game message: numbers, text lines, an id, a packet name, a
 * flag, a count and three lists, with no logic of its own. Most fields are private and reached
 * through a setter and getter pair. textNextHod, connect, id and the three lists are public and
 * can also be written directly. Number fields are Java ints, so an unset number reads as 0 and an
 * unset string as null. No call order is required: any field can be set or read at any time.
 */
package sk.dorlefen.narde;

import java.util.ArrayList;

public class Packet {
    public String textNextHod;
    private String textVikid;
    private String textConnected;
    public String connect;
    private String packetName;
    private int kudaHoditFiska;
    private int kubikOdin;// число на первом кубике
    private int kubikDva;// число на втором кубике
    private int kubikOdinRozigris;
    private int kubikDvaRozigris;
    private int rang;
    private int startHod;
    private int mast;
    private int naKotoromKvadrateFiska;
    private int naKotoromKvadrateFiskaVikid;
    public String id;
    /**
     * The only boolean field. It is initialised to false, the same as Java's default.
     */
    private boolean poslalNextHod = false;
    private int numberSmile;
    private int packetsCount;

    /**
     * Raw ArrayList with no element type, so readers must cast each element they take out. The
     * lists are created empty here and filled by callers through the public fields.
     */
    public ArrayList arrayKoloda = new ArrayList();
    public ArrayList arrayBel = new ArrayList();
    public ArrayList arrayCern = new ArrayList();

    public void setStartHod (int startHod){
        this.startHod = startHod;
    }
    /**
     * Returns the int boxed as an Integer, never null. Compare two of these results with equals or
     * after unboxing, because == compares the objects.
     */
    public Integer getStartHod (){
        return startHod;
    }

    public void setRang(int rang){
        this.rang = rang;
    }

    public Integer getRang(){
        return rang;
    }

    public void setMast(int mast){
        this.mast = mast;
    }

    public Integer getMast(){
        return mast;
    }

    public void setPoslalNextHod(boolean poslalNextHod){
        this.poslalNextHod = poslalNextHod;

    }

    public boolean getPoslalNextHod (){
        return poslalNextHod;
    }

    public void setPacketsCount(int number) {
        this.packetsCount = number;
    }

    public Integer getPacketsCount() {
        return packetsCount;
    }

    /**
     * id is public and is also wrapped by setID and getID, so both paths read and write the same
     * value.
     */
    public void setID(String id) {
        this.id = id;
    }
    public String getID(){
        return id;
    }

    /**
     * connect has a setter but no getter; readers use the public field.
     */
    public void setConnect(String connect){
        this.connect = connect;
    }

    public void setPacketName(String packetName) {
        this.packetName = packetName;
    }

    public String getPacketName(){
        return packetName;
    }
    // методы устанавливают значение кубиков
    public void setKubikOdin(int kubikOdin) {
        this.kubikOdin = kubikOdin;
    }
    public void setKubikDva(int kubikDva) {
        this.kubikDva = kubikDva;
    }

    public Integer getKubikOdin(){
        return kubikOdin;
    }
    public Integer getKubikDva(){
        return kubikDva;
    }

    public void setTextVikid(String textVikid) {
        this.textVikid = textVikid;
    }
    public String getTextVikid(){
        return textVikid;
    }

    public void setNaKotoromKvadrateFiskaVikid(int naKotoromKvadrateFiskaVikid) {
        this.naKotoromKvadrateFiskaVikid = naKotoromKvadrateFiskaVikid;
    }
    public Integer getNaKotoromKvadrateFiskaVikid() {
        return naKotoromKvadrateFiskaVikid;
    }

    public void setTextConnected(String textConnected) {
        this.textConnected = textConnected;
    }
    public String getTextConnected(){
        return textConnected;
    }

    public void setKubikOdinRozigris(int kubikOdinRozigris) {
        this.kubikOdinRozigris = kubikOdinRozigris;
    }
    public void setKubikDvaRozigris(int kubikDvaRozigris) {
        this.kubikDvaRozigris = kubikDvaRozigris;
    }

    public Integer getKubikOdinRozigris(){
        return kubikOdinRozigris;
    }
    public Integer getKubikDvaRozigris(){
        return kubikDvaRozigris;
    }

    public void setNumberSmile(int numberSmile) {
        this.numberSmile = numberSmile;
    }

    /**
     * Unlike the other number getters, this one returns a primitive int.
     */
    public int getNumberSmile(){
        return numberSmile;
    }

    /**
     * setText and getText work on the public field textNextHod, which callers can also access
     * directly.
     */
    public void setText(String text){
        this.textNextHod = text;
    }

    public String getText(){
        return textNextHod;
    }

    public void setKudaHoditFiska(int kudaHoditFiska){
        this.kudaHoditFiska = kudaHoditFiska;
    }

    public Integer getKudaHoditFiska(){
        return kudaHoditFiska;
    }

    public void setNaKotoromKvadrateFiska(int naKotoromKvadrateFiska){
        this.naKotoromKvadrateFiska = naKotoromKvadrateFiska;
    }

    public Integer getNaKotoromKvadrateFiska (){
        return naKotoromKvadrateFiska;
    }

}
