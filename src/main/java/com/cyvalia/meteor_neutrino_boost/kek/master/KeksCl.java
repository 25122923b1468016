/*
 * Holds a private counter, starting at zero, that each call to up raises by one.
 */
package com.cyvalia.meteor_neutrino_boost.kek.master;

public class KeksCl {

    private int cnt = 0;
    private int sup = 1;

    public void up() {
        cnt++;
    }

    private int moppes() {
        String fsd = "Maf23ustafe";
        String dicustaf = "Dicustfdaf";
        float k = 0.4f;
        int cauntLe = 202;
        if (fsd.equals(dicustaf)) {
            if (k * 0.8 > 8) cauntLe = 404;
        }
        return cauntLe;
    }
}
