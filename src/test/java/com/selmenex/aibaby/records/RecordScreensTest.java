/*
 * Robolectric smoke test that opens every stage and record-edit screen with the extras its caller
 * would put. For each screen it lets the main looper run for a while and records any screen that
 * closes itself or throws. Failures are gathered in a list instead of stopping at the first, and
 * the list is compared with an empty one at the end, so one run reports every broken screen.
 */
package com.selmenex.aibaby.records;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;

import com.selmenex.aibaby.AppTestRunner;
import com.selmenex.aibaby.activity.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.List;

import static com.selmenex.aibaby.Screens.*;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(AppTestRunner.class)
public class RecordScreensTest {

    /** Screen, title, project_id, status as their callers put them (cycle "1"; the stage list's row for the project). */
    private static final Object[][] SCREENS = {
            {ReadySexInspectActivity.class, "性激素检查", "1", "0"},
            {ReadyInfertilityActivity.class, "不孕抗体检查", "2", "1"},
            {ReadyAntralFolliclesActivity.class, "窦卵泡监测", "3", "1"},
            {ReadyVaginalSecretionActivity.class, "阴道分泌物", "4", "0"},
            {ReadyCallbackCytologyActivity.class, "宫颈细胞学", "5", "0"},
            {ReadyElectrocardiogramActivity.class, "心电图", "6", "1"},
            {ReadyCoagulationActivity.class, "凝血检查", "7", "0"},
            {ReadySemenActivity.class, "精液检查", "8", "0"},
            {ReadyChromosomeActivity.class, "染色体", "9", "0"},
            {ReadyChromosomeActivity.class, "血型", "12", "0"},
            {ReadyInfertilityActivity.class, "传染病八项", "14", "0"},
            {FallingDrugActivity.class, "降调用药", "16", "0"},
            {FallingSchemeActivity.class, "降调方案", "17", "0"},
            {ReadySexInspectActivity.class, "B超监测", "19", "0"},
            {PromoteNightNeedleActivity.class, "夜针", "25", "0"},
            {ReadyAntralFolliclesActivity.class, "取卵取精", "27", "0"},
            {TransplantTransplantActivity.class, "移植", "29", "0"},
            {FallingDrugActivity.class, "黄体支持", "30", "0"},
            {FallingSchemeActivity.class, "妊娠结局", "31", "0"},
            // opened from the list screens' "add"
            {ReadySexInspectEditActivity.class, "性激素检查", "1", "0"},
            {ReadySexInspectEditActivity.class, "B超监测", "19", "0"},
            {ReadySemenEditActivity.class, "精液检查", "8", "0"},
            {ReadySemenEditActivity.class, "其他", "15", "0"},
            {ReadyChromosomeEditActivity.class, "染色体", "9", "0"},
            {ReadyChromosomeEditActivity.class, "血常规", "10", "0"},
            {ReadyBloodTypeEdotActivity.class, "血型", "12", "0"},
            {FallingDrugEditActivity.class, "降调用药", "16", "0"},
            {FallingDrugEditActivity.class, "促排用药", "21", "0"},
            // screens of another version that nothing in this one opens (their siblings' extras)
            {ReadyBloodBiochemistryActivity.class, "血生化", "11", "0"},
            {ReadyBloodBiochemistryEditActivity.class, "血生化", "11", "0"},
            {ReadyBloodTypeActivity.class, "血型", "12", "0"},
            {ReadyDiseasesActivity.class, "传染病八项", "14", "0"},
            {ReadyHepatorenalActivity.class, "肝肾功能", "13", "0"},
            {ReadyHepatorenalEditActivity.class, "肝肾功能", "13", "0"},
            {ReadyOtherActivity.class, "其他", "15", "0"},
            {ReadyOtherEditActivity.class, "其他", "15", "0"},
            {ReadyRoutineBloodActivity.class, "血常规", "10", "0"},
            {ReadyRoutineBloodEditActivity.class, "血常规", "10", "0"},
            {FallingBultrasoundActivity.class, "B超监测", "19", "0"},
            {FallingBultrasoundEditActivity.class, "B超监测", "19", "0"},
            {FallingOtherActivity.class, "其他", "20", "0"},
            {FallingOtherEditActivity.class, "其他", "20", "0"},
            {FallingSexInspectActivity.class, "性激素检查", "18", "0"},
            {FallingSexInspectEditActivity.class, "性激素检查", "18", "0"},
            {PromoteBultrasoundActivity.class, "B超监测", "24", "0"},
            {PromoteBultrasoundEditActivity.class, "B超监测", "24", "0"},
            {PromoteDrugActivity.class, "促排用药", "21", "0"},
            {PromoteDrugEditActivity.class, "促排用药", "21", "0"},
            {PromoteOtherActivity.class, "其他", "26", "0"},
            {PromoteOtherEditActivity.class, "其他", "26", "0"},
            {PromoteSchemeActivity.class, "促排方案", "22", "0"},
            {PromoteSexInspectActivity.class, "性激素检查", "23", "0"},
            {PromoteSexInspectEditActivity.class, "性激素检查", "23", "0"},
            {EggsTakeEggsActivity.class, "取卵取精", "27", "0"},
            {EggsOtherActivity.class, "其他", "28", "0"},
            {EggsOtherEditActivity.class, "其他", "28", "0"},
            {TransplantGestationActivity.class, "妊娠结局", "31", "0"},
            {TransplantLuteumSupportActivity.class, "黄体支持", "30", "0"},
            {TransplantLuteumSupportEditActivity.class, "黄体支持", "30", "0"},
            {TransplantOtherActivity.class, "其他", "32", "0"},
            {TransplantOtherEditActivity.class, "其他", "32", "0"},
    };

    /** Every stage screen opens with its caller's extras and stays open, without an error, once the backend has answered. */
    @Test
    public void everyStageScreenOpens() throws Exception {
        // All screens are opened under one logged-in user, and no state is reset between rows.
        logIn("1001");
        List<String> failed = new ArrayList<>();
        // Each row of SCREENS holds the class, title, project_id and status, in that order. Some
        // classes appear more than once with different titles and project ids, so each row is a
        // separate case.
        for (Object[] s : SCREENS) {
            Bundle b = new Bundle();
            b.putString("title", (String) s[1]);
            b.putString("project_id", (String) s[2]);
            b.putString("status", (String) s[3]);
            // cycle is always "1" here. The SCREENS rows do not carry it.
            b.putString("cycle", "1");
            try {
                // asSubclass fails with a ClassCastException for a non-Activity class, and the
                // catch below records that as a failure.
                Activity a = Robolectric.buildActivity(((Class<?>) s[0]).asSubclass(Activity.class), new Intent().putExtras(b)).setup().get();
                // Twelve rounds of a 25 ms sleep and a looper idle give callbacks from background
                // work about 300 ms to land on the main thread before the check.
                for (int i = 0; i < 12; i++) {
                    Thread.sleep(25);
                    shadowOf(Looper.getMainLooper()).idle();
                }
                // A screen that finishes on its own, for example after an error response, counts
                // as a failure even though nothing was thrown.
                if (a.isFinishing()) failed.add(((Class<?>) s[0]).getSimpleName() + " " + s[2] + " closed");
            } catch (Throwable t) {
                // The stack trace is printed because only the exception's toString goes into the
                // failure list.
                t.printStackTrace();
                // Each entry names the class and project_id, so the two rows that share a class
                // can be told apart.
                failed.add(((Class<?>) s[0]).getSimpleName() + " " + s[2] + ": " + t);
            }
        }
        // Comparing with an empty ArrayList makes the assertion message show every failed entry at
        // once.
        assertEquals(new ArrayList<String>(), failed);
    }
}
