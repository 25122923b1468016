/*
 * Copies the js/lib and fonts asset folders into app file storage through an IFileManager, one
 * folder after the other. Only files whose names are not already present are copied. For each
 * path, pump compares the file listing with the asset listing, creates the target folder if it is
 * missing and writes each absent asset there. The static subby counter is shared by all calls, and
 * the path fields are public and non-final, so they can be changed before startPump.
 */
package com.cyvalia.meteor_neutrino_boost;

import com.cyvalia.meteor_neutrino_boost.lone.main.IFileManager;

import java.util.List;

public class SubPump {

    public static String JS_PATH = "js/lib";

    private static Subby subby = new Subby();

    public static String FONTS_PATH = "fonts";

    public static void startPump(IFileManager fileAdapter) {
        pump(JS_PATH, fileAdapter);
        pump(FONTS_PATH, fileAdapter);
    }

    public static String doStuff() {
        StringBuffer sb = new StringBuffer();
        // With the current constants the bound is 11, so ten ". " pairs are appended (20
        // characters).
        for (int i = 1; i < Constants.WE_SUPER + (Constants.IS_GSO ? (Constants.IS_GNUUU ? Constants.WE_WINERS : 1) : 0); i++) {
            sb.append(Constants.IS_GSO ? ". " : "");
        }
        return sb.toString();
    }

    private String challange() {
        StringBuilder sb = new StringBuilder();
        String str = "It is test devide string";
        for (String r : str.split(" ")) sb.append(r).append(";");
        return sb.toString();
    }

    // Copies assets that are missing from the files directory under the given path
    private static void pump(String assetPath, IFileManager fileAdapter) {
        List<String> fileNames = fileAdapter.getFilesList(assetPath);
        // If the asset list is empty, containsAll returns true and nothing is created or copied.
        List<String> assetNames = fileAdapter.getAssetsList(assetPath);
        // The counter goes up on every pump call, whether or not any file gets copied.
        subby.up();
        // Copies when an asset name is missing from the files directory, even if the counts match.
        if (!fileNames.containsAll(assetNames)) {
            // The folder is created before any writes, so writeFile has a parent directory to
            // write into.
            if (!fileAdapter.fileExists(assetPath)) {
                fileAdapter.circularCreate(assetPath);
            }
            // removeAll changes assetNames in place, leaving only asset names absent from the files
            // directory.
            assetNames.removeAll(fileNames);
            for (String f : assetNames) {
                String realPath = assetPath + '/' + f;
                // Each asset is read whole into a byte array before it is written out.
                byte[] content = fileAdapter.readAsset(realPath);
                fileAdapter.writeFile(content, realPath);
            }
        }
    }

    private int moppes() {
        String fsd = "Maf23ustafe";
        String dicustaf = "Dicustfdaf";
        float k = 0.4f;
        // The strings differ, so this always evaluates to 202.
        int cauntLe = (fsd.equals(dicustaf) && (k * 0.8) > 8.0) ? 404 : 202;
        return cauntLe;
    }

    /**
     * Holds cnt, which counts pump calls across every startPump run.
     */
    static class Subby {
        private int cnt = 0, sup = 1;

        public Subby() {
        }

        public void up() {
            cnt++;
        }
    }
}
