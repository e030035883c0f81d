/*
 * Walks the flow from the inspector form through the three steps and confirmation to the status
 * screen, building each screen from the intent its predecessor's shadow recorded. It also checks
 * that the status screen's drawn shapes follow their latest sizes. RulesTest and
 * SubmitInspectionTest share its package-level helpers and result codes.
 */
package com.taldavel.liftmaster.redtagprogram.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.support.design.widget.TextInputLayout;
import android.view.View;
import android.widget.TextView;

import com.taldavel.liftmaster.redtagprogram.R;
import com.taldavel.liftmaster.redtagprogram.model.TestStatus;
import com.taldavel.liftmaster.redtagprogram.ui.activity.ConfirmationActivity;
import com.taldavel.liftmaster.redtagprogram.ui.activity.MainActivity;
import com.taldavel.liftmaster.redtagprogram.ui.activity.StatusActivity;
import com.taldavel.liftmaster.redtagprogram.ui.activity.StepOneActivity;
import com.taldavel.liftmaster.redtagprogram.ui.activity.StepThreeActivity;
import com.taldavel.liftmaster.redtagprogram.ui.activity.StepTwoActivity;
import com.taldavel.liftmaster.redtagprogram.ui.widget.ArrowView;
import com.taldavel.liftmaster.redtagprogram.ui.widget.LogoBackground;
import com.taldavel.liftmaster.redtagprogram.util.Constants;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Drives the wizard's screens as a user would, each started from the intent its parent sent.
 */
@RunWith(RobolectricTestRunner.class)
public class WizardTest {
    /**
     * The tests compare these with getResultCode, so they must equal the codes the activities
     * finish with.
     */
    static final int RESULT_CODE_FINISH = 2;
    static final int RESULT_CODE_GO_TO_MAIN = 3;

    @Test
    public void inspectorFormShowsOneErrorAtATimeThenStartsStepOne() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TextInputLayout name = main.findViewById(R.id.input_name);
        TextInputLayout email = main.findViewById(R.id.input_email);

        // An empty form reports only its first problem: name gets an error while email stays
        // clear.
        main.findViewById(R.id.btn_get_started).performClick();
        assertEquals(main.getString(R.string.empty_name), name.getError());
        assertNull(email.getError());

        // A padded name passes and, as checked below, is stored with its spaces, while an email of
        // only spaces counts as empty rather than invalid.
        name.getEditText().setText(" Ann ");
        email.getEditText().setText("   ");
        main.findViewById(R.id.btn_get_started).performClick();
        assertNull(name.getError());
        assertEquals(main.getString(R.string.empty_email), email.getError());

        // A domain with no dot fails the email pattern, and no screen is started.
        email.getEditText().setText("ann@example");
        main.findViewById(R.id.btn_get_started).performClick();
        assertEquals(main.getString(R.string.invalid_email), email.getError());
        // getNextStartedActivity removes the intent it returns, so null here means no click so far
        // has started anything.
        assertNull(shadowOf(main).getNextStartedActivity());

        email.getEditText().setText("ann@example.com");
        main.findViewById(R.id.btn_get_started).performClick();
        // Only this last click starts a screen, and its intent carries the TestStatus parcel.
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(StepOneActivity.class.getName(), intent.getComponent().getClassName());
        TestStatus status = status(intent);
        assertEquals(" Ann ", status.inspectorName);
        assertEquals("ann@example.com", status.inspectorEmail);
        assertFalse(status.step1 || status.step2 || status.step3);
        // Main stays open beneath the wizard rather than finishing.
        assertFalse(main.isFinishing());
    }

    @Test
    public void stepsShowTheirTextsRecordAnswersAndAdvance() {
        StepOneActivity one = start(StepOneActivity.class, new TestStatus());
        assertStep(one, R.string.step_one, R.string.photo_location_test_title,
                R.string.photo_location_test_descr, R.string.photo_location_test_question, R.id.step_1);
        // Yes here must set step1 in the status handed to step two.
        one.findViewById(R.id.btn_yes).performClick();

        StepTwoActivity two = next(one, StepTwoActivity.class);
        assertTrue(status(two.getIntent()).step1);
        assertStep(two, R.string.step_two, R.string.photo_obstruction_test_title,
                R.string.photo_obstruction_test_descr, R.string.photo_obstruction_test_question, R.id.step_2);
        // No leaves step2 false, which is checked on the status step three receives.
        two.findViewById(R.id.btn_no).performClick();

        StepThreeActivity three = next(two, StepThreeActivity.class);
        assertFalse(status(three.getIntent()).step2);
        assertStep(three, R.string.step_three, R.string.door_reversal_test_title,
                R.string.door_reversal_test_descr, R.string.door_reversal_test_question, R.id.step_3);
        three.findViewById(R.id.btn_yes).performClick();

        ConfirmationActivity confirmation = next(three, ConfirmationActivity.class);
        assertTrue(status(confirmation.getIntent()).step3);

        // Back closes only the top screen; the screen that started it stays open.
        three.onBackPressed();
        assertTrue(three.isFinishing());
        assertFalse(two.isFinishing());
    }

    @Test
    public void confirmationShowsAnswersAndGoesOnOrBackToMain() {
        TestStatus status = new TestStatus();
        status.step1 = true;
        status.step3 = true;
        ConfirmationActivity confirmation = start(ConfirmationActivity.class, status);
        // With step1 and step3 true and step2 false, the labels read Yes No Yes, one for each test
        // in order.
        assertEquals("Yes No Yes", text(confirmation, R.id.photo_location_status) + " "
                + text(confirmation, R.id.photo_obstruction_status) + " "
                + text(confirmation, R.id.safety_reversal_status));

        confirmation.findViewById(R.id.btn_yes).performClick();
        // next fails unless the screen that yes started is StatusActivity.
        next(confirmation, StatusActivity.class);

        // No on the same instance finishes it with the go-to-main code instead.
        confirmation.findViewById(R.id.btn_no).performClick();
        assertTrue(confirmation.isFinishing());
        assertEquals(RESULT_CODE_GO_TO_MAIN, shadowOf(confirmation).getResultCode());
    }

    @Test
    public void statusShowsPassOrFailAndChecksTheOwnerForm() {
        TestStatus status = new TestStatus();
        // All three yes gives a pass; below, a single no, step2, is enough for a fail.
        status.step1 = status.step2 = status.step3 = true;
        StatusActivity passed = start(StatusActivity.class, status);
        assertEquals(passed.getString(R.string.pass), text(passed, R.id.tv_status));
        assertEquals(passed.getString(R.string.pass_info), text(passed, R.id.tv_status_info));
        assertEquals(passed.getString(R.string.pass_enter_owner_info), text(passed, R.id.tv_owner_info));
        // The status container and the arrow are checked as shown only on a pass.
        assertEquals(View.VISIBLE, passed.findViewById(R.id.status_container).getVisibility());
        assertEquals(View.VISIBLE, passed.findViewById(R.id.arrow_view).getVisibility());

        status.step2 = false;
        StatusActivity failed = start(StatusActivity.class, status);
        assertEquals(failed.getString(R.string.fail), text(failed, R.id.tv_status));
        assertEquals(failed.getString(R.string.fail_info), text(failed, R.id.tv_status_info));
        assertEquals(failed.getString(R.string.fail_enter_owner_info), text(failed, R.id.tv_owner_info));

        TextInputLayout name = failed.findViewById(R.id.input_name);
        TextInputLayout email = failed.findViewById(R.id.input_email);
        TextInputLayout zipcode = failed.findViewById(R.id.input_zipcode);
        // Errors come one at a time in field order: name, then email, then zip code.
        failed.findViewById(R.id.btn_continue).performClick();
        assertEquals(failed.getString(R.string.empty_name), name.getError());

        name.getEditText().setText("Bob");
        // Text without an @ is not empty, so it gets the invalid error rather than the empty one.
        email.getEditText().setText("bob");
        failed.findViewById(R.id.btn_continue).performClick();
        assertNull(name.getError());
        assertEquals(failed.getString(R.string.invalid_email), email.getError());

        email.getEditText().setText("bob@example.com");
        failed.findViewById(R.id.btn_continue).performClick();
        assertNull(email.getError());
        assertEquals(failed.getString(R.string.empty_zipcode), zipcode.getError());
        // A form error stops before sending, so the progress view stays hidden.
        assertEquals(View.GONE, failed.findViewById(R.id.progress).getVisibility());

        // Cancel finishes with the same go-to-main code as confirmation's no.
        failed.findViewById(R.id.btn_cancel).performClick();
        assertTrue(failed.isFinishing());
        assertEquals(RESULT_CODE_GO_TO_MAIN, shadowOf(failed).getResultCode());
    }

    @Test
    public void statusArrowsDrawOnlyTheirCurrentShape() {
        StatusActivity status = start(StatusActivity.class, new TestStatus());
        LogoBackground logo = status.findViewById(R.id.logo_bg);
        logo.setAvailableHeight(10000);
        // The first draw, at a tall height, builds a large shape; the height-1 draw that follows
        // must end exactly at the arrow point, so a shape left over from the first draw would show
        // in its bounds.
        drawnBounds(logo);
        logo.setAvailableHeight(1);
        assertEquals(logo.getTopArrowPoint(), drawnBounds(logo).bottom, 0);

        ArrowView arrow = status.findViewById(R.id.arrow_view);
        // text_padding is read in pixels, the unit the drawn bounds use.
        int padding = status.getResources().getDimensionPixelOffset(R.dimen.text_padding);
        arrow.setDimensions(300, 400, logo.getTopArrowPoint());
        drawnBounds(arrow);
        arrow.setDimensions(100, 400, logo.getTopArrowPoint());
        // The first argument plus padding on both sides sets the drawn width: with a 10 px
        // padding, 100 gives 120, and the earlier 300-wide draw must not widen it.
        assertEquals(100 + 2 * padding, drawnBounds(arrow).width(), 0);
    }

    /**
     * A fresh canvas per call means path 0 is the first path this draw recorded; a view that draws
     * several paths is measured by its first only.
     */
    private static RectF drawnBounds(View view) {
        Canvas canvas = new Canvas();
        view.draw(canvas);
        RectF bounds = new RectF();
        shadowOf(canvas).getDrawnPath(0).computeBounds(bounds, true);
        return bounds;
    }

    /**
     * Each screen reads its status from the EXTRA_TEST_STATUS extra; setup() takes it through
     * resume, so its views are filled and clickable.
     */
    static <T extends Activity> T start(Class<T> type, TestStatus status) {
        Intent intent = new Intent().putExtra(Constants.EXTRA_TEST_STATUS, status);
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /**
     * Consumes the next started intent, so the same started screen can't be taken twice; with
     * nothing started, the intent is null and this throws.
     */
    static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /**
     * Null when the intent has no such extra.
     */
    static TestStatus status(Intent intent) {
        return intent.getParcelableExtra(Constants.EXTRA_TEST_STATUS);
    }

    /**
     * The id must name a TextView, or the cast throws.
     */
    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * circle names the one step circle that must be selected; the other two must not be.
     */
    private static void assertStep(Activity step, int index, int title, int description, int question, int circle) {
        assertEquals(step.getString(index), text(step, R.id.step_index));
        assertEquals(step.getString(title), text(step, R.id.step_title));
        assertEquals(step.getString(description), text(step, R.id.step_description));
        assertEquals(step.getString(question), text(step, R.id.step_question));
        for (int id : new int[] {R.id.step_1, R.id.step_2, R.id.step_3}) {
            assertEquals(id == circle, step.findViewById(id).isSelected());
        }
    }
}
