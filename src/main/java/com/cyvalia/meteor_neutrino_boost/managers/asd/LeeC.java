/*
 * Keeps a private counter, cnt, that up() raises by one; the inner class LeeS keeps its own
 * counter the same way, and its moppes always returns 202 because the two strings it compares
 * differ.
 */
package com.cyvalia.meteor_neutrino_boost.managers.asd;

public class LeeC {
    private int cnt = 0;
    private int sup = 1;

    public LeeC() {

    }

    public void up() {
        this.cnt++;
    }
    class LeeS {
        private int cnt = 0;
        private int sup = 1;

        public LeeS() {

        }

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
}
