package com.ixnenia.random_number_generator.Structure;

/**
 * One roll in the dice history: its row label (stt), the number of dice (sl) and each die's face
 * as a 0-based index.
 */
public class diceStructure {
    public String stt;
    public String sl;
    public int dice1;
    public int dice2;
    public int dice3;
    public int dice4;

    public String getStt() {
        return stt;
    }

    public String getSl() {
        return sl;
    }

    public int getDice1() {
        return dice1;
    }

    public int getDice2() {
        return dice2;
    }

    public int getDice3() {
        return dice3;
    }

    public int getDice4() {
        return dice4;
    }

    public diceStructure(String stt, String sl, int dice1, int dice2, int dice3, int dice4) {
        this.stt = stt;
        this.sl = sl;
        this.dice1 = dice1;
        this.dice2 = dice2;
        this.dice3 = dice3;
        this.dice4 = dice4;
    }
}
