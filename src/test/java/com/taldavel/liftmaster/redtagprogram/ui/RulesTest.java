/*
 * Each test builds its own Parcel or step screen; screens come from WizardTest.start, and the
 * result codes are WizardTest's, so both classes must agree with the activities on them.
 */
package com.taldavel.liftmaster.redtagprogram.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Parcel;
import android.view.LayoutInflater;

import com.taldavel.liftmaster.redtagprogram.R;
import com.taldavel.liftmaster.redtagprogram.model.TestStatus;
import com.taldavel.liftmaster.redtagprogram.ui.activity.StepTwoActivity;
import com.taldavel.liftmaster.redtagprogram.ui.widget.StepIndicator;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static com.taldavel.liftmaster.redtagprogram.ui.WizardTest.RESULT_CODE_FINISH;
import static com.taldavel.liftmaster.redtagprogram.ui.WizardTest.RESULT_CODE_GO_TO_MAIN;
import static org.robolectric.Shadows.shadowOf;

/**
 * The rules the wizard rests on: the status survives parcelling, result codes unwind the
 * screens, and the step indicator takes only steps 1 to 3.
 */
@RunWith(RobolectricTestRunner.class)
public class RulesTest {
    @Test
    public void testStatusSurvivesAParcelRoundTrip() {
        TestStatus status = new TestStatus();
        status.inspectorName = "Ann";
        status.inspectorEmail = "ann@example.com";
        status.clientName = "Bob";
        // Covers a null string field, which must come back as null.
        status.clientEmail = null;
        status.clientZipcode = "60601";
        status.step1 = true;
        status.step3 = true;

        Parcel parcel = Parcel.obtain();
        status.writeToParcel(parcel, 0);
        // Rewinds before reading; otherwise the read starts after the written data and yields only
        // defaults.
        parcel.setDataPosition(0);
        TestStatus copy = TestStatus.CREATOR.createFromParcel(parcel);
        parcel.recycle();

        assertEquals("Ann ann@example.com Bob null 60601",
                copy.inspectorName + " " + copy.inspectorEmail + " " + copy.clientName + " "
                        + copy.clientEmail + " " + copy.clientZipcode);
        assertTrue(copy.step1 && copy.step3);
        // Fields that were never set must come back false, which also catches a write order and
        // read order that disagree and shift a true into them.
        assertFalse(copy.step2 || copy.isInspected);
    }

    @Test
    public void resultCodesOfTheNextScreenUnwindTheWizard() {
        assertEquals(RESULT_CODE_FINISH, resultAfter(RESULT_CODE_FINISH));
        assertEquals(RESULT_CODE_GO_TO_MAIN, resultAfter(RESULT_CODE_GO_TO_MAIN));
        // RESULT_CANCELED, the code a screen gives when it closes without setting a result, keeps
        // step two open, and resultAfter reports that as -1.
        assertEquals(-1, resultAfter(Activity.RESULT_CANCELED));
    }

    @Test
    public void stepIndicatorTakesOnlyStepsOneToThree() {
        Activity activity = WizardTest.start(StepTwoActivity.class, new TestStatus());
        // Inflated without a parent only to get a StepIndicator; the started activity supplies the
        // themed context.
        StepIndicator indicator = LayoutInflater.from(activity)
                .inflate(R.layout.fragment_step, null).findViewById(R.id.step_indicator);
        // 0 and 4 are the nearest values on each side of the accepted range 1 to 3, and each must
        // throw.
        for (int index : new int[] {0, 4}) {
            try {
                indicator.setSelectedIndicator(index);
                fail("step " + index + " was accepted");
            } catch (IllegalArgumentException expected) {
            }
        }
        // The top of the range is accepted and selects the third circle.
        indicator.setSelectedIndicator(3);
        assertTrue(indicator.findViewById(R.id.step_3).isSelected());
    }

    /**
     * The result code a step screen finishes with once its next screen closes with the given
     * code, or -1 when it stays open.
     */
    private static int resultAfter(int nextScreenResult) {
        StepTwoActivity step = WizardTest.start(StepTwoActivity.class, new TestStatus());
        // Yes starts the next screen for a result; the shadow keeps that intent instead of
        // launching it.
        step.findViewById(R.id.btn_yes).performClick();
        Intent next = shadowOf(step).getNextStartedActivity();
        // Delivers the given code as if the next screen had closed, through step two's
        // onActivityResult.
        shadowOf(step).receiveResult(next, nextScreenResult, null);
        // If step two is finishing, it passed a code on; otherwise it stayed open.
        return step.isFinishing() ? shadowOf(step).getResultCode() : -1;
    }
}
