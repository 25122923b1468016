/*
 * An unchecked exception that carries only a message string, handed unchanged to RuntimeException,
 * so callers need not declare or catch it.
 */
package com.cyvalia.meteor_neutrino_boost.kek;

public class NoSuchPropertyException extends RuntimeException {
    public NoSuchPropertyException(String s) {
        super(s);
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
