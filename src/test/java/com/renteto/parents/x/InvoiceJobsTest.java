/*
 * Exercises the invoice centre opened from the mine tab. It covers the check of what can be
 * invoiced, the apply flow with its child and course pickers, the course totals, and the records,
 * image, download and resend screens. Most tests start from centre(), a signed-in parent with paid
 * courses, and move from screen to screen with Phone.next, which waits for the activity each tap
 * starts. Picker results are handed back to the apply screen through ChildrenJobsTest.answer.
 * Outcomes are checked on the screens, in toasts and dialogs, and in the JSON bodies the stub
 * backend recorded for each endpoint. dialogButton is also used by other tests to confirm the
 * latest dialog.
 */
package com.renteto.parents.x;

import static com.renteto.parents.x.ChildrenJobsTest.answer;
import static com.renteto.parents.x.ChildrenJobsTest.mineFunction;
import static com.renteto.parents.x.Phone.shows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import com.renteto.parents.x.invoice.ui.InvoiceActivity;
import com.renteto.parents.x.invoice.ui.InvoiceDetailActivity;
import com.renteto.parents.x.invoice.ui.InvoiceRecordsActivity;
import com.renteto.parents.x.invoice.ui.InvoiceSuccessActivity;
import com.renteto.parents.x.invoice.ui.MyInvoicesActivity;
import com.renteto.parents.x.invoice.ui.ReInvoiceActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import server.StubServer;

/** The invoice centre, applying for an invoice, records, the invoice image and resending it. */
@RunWith(RobolectricTestRunner.class)
public class InvoiceJobsTest {
    /** The invoice centre of the parent with paid courses (and one invoice issued before). */
    private static Activity centre() throws Exception {
        // mineFunction opens the mine-tab entry named 发票 from the signed-in shell.
        return mineFunction(Phone.signedInMain("13600000000"), "发票");
    }

    /** Taps the button of the dialog on screen. */
    static void dialogButton(String text) {
        // Only the latest dialog is considered, and it must still be showing; the button is then
        // found by its text anywhere in the dialog's window.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog != null && dialog.isShowing());
        Phone.tap(dialog.getWindow().getDecorView(), text);
    }

    @Test
    public void theInvoiceCentreChecksWhatCanBeInvoiced() throws Exception {
        Activity centre = centre();
        assertTrue(centre instanceof MyInvoicesActivity);
        assertTrue(shows(centre, "客服电话：400-800-1234"));
        // the check's answer has come: courses are left to invoice (what the back key consults)
        java.lang.reflect.Field open = MyInvoicesActivity.class.getDeclaredField("haveNotInvoiced");
        open.setAccessible(true);
        assertTrue(Phone.waitFor(() -> {
            try {
                return open.getBoolean(centre);
            } catch (IllegalAccessException e) {
                throw new AssertionError(e);
            }
        }, 8000));
        // The flag is only trusted together with the recorded conditions request that set it.
        assertTrue(StubServer.received().contains("app/finance/Invoice/getInvoicingConditions"));
        // The back key goes straight to onKeyDown; with courses left to invoice, the centre must
        // offer a dialog with 去开票 instead of leaving.
        centre.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(Phone.waitFor(() -> Phone.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "去开票") != null, 3000));
    }

    @Test
    public void withNothingToInvoiceBackSimplyLeaves() throws Exception {
        // This parent has nothing to invoice; the centre is opened the same way as in centre().
        Activity centre = mineFunction(Phone.signedInMain("13510100005"), "发票");
        // The wait ends once the conditions request is recorded and the progress dialog shown for
        // it is dismissed, so back is pressed only after the answer arrived.
        assertTrue(Phone.waitFor(() -> StubServer.received().contains("app/finance/Invoice/getInvoicingConditions")
                && ShadowDialog.getLatestDialog() instanceof android.app.ProgressDialog && !ShadowDialog.getLatestDialog().isShowing(), 8000));
        centre.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(centre.isFinishing());
    }

    @Test
    public void anInvoiceIsAppliedForTheChildsPaidCourse() throws Exception {
        Activity centre = centre();
        Phone.tap(centre, R.id.invoice);
        Activity apply = Phone.next(8000);
        assertTrue(apply instanceof InvoiceActivity);

        Phone.tap(apply, R.id.childSelector);
        Activity children = Phone.next(8000);
        assertTrue(shows(children, "陈乐乐"));
        ListView list = children.findViewById(R.id.childrenList);
        // The first child row is ticked and then confirmed.
        Phone.tap(list.getChildAt(0));
        Phone.tap(children, R.id.selectOk);
        // answer hands the picker's result back to the apply screen, which then shows the chosen
        // child's name.
        answer(apply, children);
        assertEquals("陈乐乐", ((TextView) apply.findViewById(R.id.childName)).getText().toString());

        Phone.tap(apply, R.id.courseSelector);
        Activity courses = Phone.next(8000);
        // Only courses that can be invoiced are listed, so 钢琴基础班 must be absent.
        assertTrue(shows(courses, "少儿英语启蒙班") && !Phone.texts(courses).contains("钢琴基础班"));
        RecyclerView rows = courses.findViewById(R.id.swipe_target);
        Phone.tap(rows.findViewHolderForAdapterPosition(0).itemView);
        Phone.tap(courses, R.id.invoiceCoursesOk);
        answer(apply, courses);
        String course = ((TextView) apply.findViewById(R.id.coursesName)).getText().toString();
        // Either of two courses may be first in the list, so both are accepted and the rest of the
        // test follows the one chosen.
        assertTrue(course.equals("少儿英语启蒙班") || course.equals("创意美术素描班"));

        ((TextView) apply.findViewById(R.id.email)).setText("lele@example.com");
        Phone.tap(apply, R.id.invoiceOk);
        // Submitting first asks for confirmation.
        dialogButton("确定");
        Activity done = Phone.next(8000);
        assertTrue(done instanceof InvoiceSuccessActivity);
        String sent = StubServer.lastBody("app/finance/Invoice/makeInvoice");
        // The makeInvoice body must carry the child's student_id, the chosen course and the email
        // typed above; on failure the body is shown.
        assertTrue(sent, sent.contains("\"student_id\":\"s3\"") && sent.contains(course) && sent.contains("lele@example.com"));
        // The success screen's total depends on the course: 1880.00 for 少儿英语启蒙班, 1080.00 for the
        // other.
        assertTrue(Phone.texts(done).toString(), shows(done, course.equals("少儿英语启蒙班") ? "开票总额：￥1880.00" : "开票总额：￥1080.00"));
    }

    @Test
    public void tickedCoursesAndSelectAllAreAddedUp() throws Exception {
        Activity centre = centre();
        Phone.tap(centre, R.id.invoice);
        Activity apply = Phone.next(8000);
        Phone.tap(apply, R.id.childSelector);
        Activity children = Phone.next(8000);
        Phone.tap(children, "陈乐乐");
        Phone.tap(children, R.id.selectOk);
        answer(apply, children);
        Phone.tap(apply, R.id.courseSelector);
        Activity courses = Phone.next(8000);
        CheckBox all = courses.findViewById(R.id.all);
        Phone.tap(courses, "少儿英语启蒙班");
        // One course ticked alone totals 1880.00, and 全选 stays unticked while the other course is
        // still listed.
        Phone.waitFind(courses, "合计：￥1880.00", 3000);
        assertTrue(!all.isChecked() && shows(courses, "新概念英语一册"));
        // 全选 adds the other course of the campus; an untick clears both
        Phone.tap(all);
        // 3320.00 is 1880.00 plus 1440.00 for the campus's other course.
        Phone.waitFind(courses, "合计：￥3320.00", 3000);
        assertTrue(all.isChecked());
        Phone.tap(all);
        // Unticking 全选 clears both courses, bringing the total back to 0.00.
        Phone.waitFind(courses, "合计：￥0.00", 3000);
        assertTrue(!all.isChecked());
    }

    @Test
    public void anInvoiceIsOpenedSavedAndResent() throws Exception {
        Activity centre = centre();
        Phone.tap(centre, R.id.invoiceRecords);
        Activity records = Phone.next(8000);
        assertTrue(records instanceof InvoiceRecordsActivity);
        RecyclerView rows = records.findViewById(R.id.swipe_target);
        // The records list fills asynchronously, so the test waits for an adapter and a first row
        // holder.
        assertTrue(Phone.waitFor(() -> rows.getAdapter() != null && rows.findViewHolderForAdapterPosition(0) != null, 5000));
        Phone.tap(rows.findViewHolderForAdapterPosition(0).itemView);
        Activity detail = Phone.next(8000);
        assertTrue(detail instanceof InvoiceDetailActivity);
        assertTrue(shows(detail, "陈乐乐"));

        Phone.tap(detail, R.id.tv_invoice_display);
        Activity image = Phone.next(8000);
        // The invoice image opens in the image viewer, checked by simple class name.
        assertEquals("ImagesDisplayActivity", image.getClass().getSimpleName());

        Phone.tap(detail, R.id.tv_invoice_download);
        String[] asked = shadowOf(detail).getLastRequestedPermission().requestedPermissions;
        // The test answers the permission request with an array of zeros, PERMISSION_GRANTED for
        // each permission asked for.
        detail.onRequestPermissionsResult(1, asked, new int[asked.length]);
        assertTrue(Phone.waitFor(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("图片已保存至"), 5000));
        // The toast reads 图片已保存至 followed by the path; substring(6) skips those six characters,
        // and the file at that path must not be empty.
        assertTrue(new File(ShadowToast.getTextOfLatestToast().substring(6)).length() > 0);

        // the system's permission screen was started too; it is not the next screen of the app
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            // Each call takes one recorded start off the queue, so the loop ends when it is empty
            // and the next start seen is the resend screen.
            continue;
        }
        Phone.tap(detail, R.id.resendInvoice);
        Activity resend = Phone.next(8000);
        assertTrue(resend instanceof ReInvoiceActivity);
        ((TextView) resend.findViewById(R.id.email)).setText("new@example.com");
        Phone.tap(resend, R.id.reInvoiceOk);
        dialogButton("确定");
        // The resend body must set is_send_email to 1 and, checked next, carry the new address.
        assertTrue(Phone.waitFor(() -> String.valueOf(StubServer.lastBody("app/finance/Invoice/sendInvoiceEmail")).contains("\"is_send_email\":\"1\""), 5000));
        assertTrue(StubServer.lastBody("app/finance/Invoice/sendInvoiceEmail").contains("new@example.com"));
        // The flow ends with a dialog holding 我知道了.
        assertTrue(Phone.waitFor(() -> Phone.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "我知道了") != null, 5000));
    }
}
