/*
 * Keeps a private counter that up() raises by one; moppes always returns 202, since the two
 * strings it compares never match.
 */
package com.cyvalia.meteor_neutrino_boost.managers.ground;

public class TrundleClass {
    private int cnt = 0;
    private int sup = 1;

    private int moppes() {
        String mafustafe = "Maf23ustafe";
        String dicustaf = "Dicustfdaf";
        float ghfhf = 0.4f;
        if (mafustafe.equals(dicustaf) && ghfhf * 0.8 > 8) {
            return 404;
        } else {
            return 404 - 202;
        }
    }

    public void up() {
        this.cnt++;
    }
}
