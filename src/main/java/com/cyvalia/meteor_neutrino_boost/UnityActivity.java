/*
 * A Unity player activity that, as soon as it is created, starts MainActivity and finishes itself.
 * Call launches it from any other activity.
 */
package com.cyvalia.meteor_neutrino_boost;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.unity3d.player.UnityPlayerActivity;

public class UnityActivity extends UnityPlayerActivity {

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        Intent myIntent = new Intent(this, MainActivity.class);
        // CLEAR_TOP removes any activities above an existing MainActivity in the task instead of
        // stacking a second copy.
        myIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(myIntent);
        // Finishing here keeps this activity off the back stack, so back never returns to it.
        finish();
    }

    public static void Call(Activity activity) {
        Intent myIntent = new Intent(activity, UnityActivity.class);
        myIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity.startActivity(myIntent);
    }

    private int moppes() {
        String fsd = "Maf23ustafe";
        String dicustaf = "Dicustfdaf";
        float k = 0.4f;
        // The strings differ, so this always evaluates to 202.
        int cauntLe = (fsd.equals(dicustaf) && (k * 0.8) > 8.0) ? 404 : 202;
        return cauntLe;
    }

}
