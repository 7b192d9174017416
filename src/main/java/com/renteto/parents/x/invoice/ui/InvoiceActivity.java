/*
 * Collects the details for an invoice on a child's courses and submits them through
 * InvoicePresenter. On start it shows the session phone number and asks the presenter for the last
 * invoice details, which fill in the child, the email and the invoice title. Picking a child or
 * courses opens other screens, and their results arrive in onActivityResult; picking a different
 * child clears the chosen courses and their total. Submitting validates the input and asks for
 * confirmation. It then submits and blocks further submits for a 600-tick countdown run by a Timer
 * and this activity's Handler. A success callback opens the success screen and finishes this one.
 */
package com.renteto.parents.x.invoice.ui;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renteto.parents.api.response.InvoiceCoursesResponse;
import com.renteto.parents.api.response.LastInvoicedInformationResponse;
import com.renteto.parents.api.response.StudentsResponse;
import com.renteto.parents.common.utils.ActivityTracker;
import com.renteto.parents.common.utils.MoneyFormatter;
import com.renteto.parents.x.R;
import com.renteto.parents.x.invoice.presenter.InvoicePresenter;
import com.renteto.parents.x.invoice.utils.InvoiceUtils;
import com.renteto.parents.x.invoice.view.InvoiceView;
import com.renteto.parents.x.student.ui.MyChildrenActivity;
import com.renteto.parents.x.widget.TipDialog;
import com.renteto.parents.x.widget.XEditText;
import com.renteto.parents.x.wrapper.UserSession;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BaseMvpActivity;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

public class InvoiceActivity extends BaseMvpActivity<InvoiceView, InvoicePresenter> implements InvoiceView {
    private TextView childName;
    private TextView invoicePhone;
    private RadioButton personal;
    private TextView coursesName;
    private TextView totalCoins;
    private TextView invoiceHeader;
    private XEditText email;
    private Button invoiceOk;
    /**
     * Courses returned by the course picker: the whole list is replaced on each pick and emptied
     * when the child changes.
     */
    private ArrayList<InvoiceCoursesResponse.Result.InvoiceCourse> invoiceCourses;
    /**
     * The selected child, built either from the last invoice details or as a clone of the picker's
     * result; it stays null until one of those arrives.
     */
    private StudentsResponse.Student student;

    /**
     * True while a submit is allowed; it is cleared when a submit starts and set again once
     * countDown runs out.
     */
    private boolean isSubmit = true;
    /**
     * One-second ticks left before another submit is allowed: 600 ticks make ten minutes.
     */
    private int countDown = 600;
    /**
     * Created on the main thread, so messages are handled there. The timer thread posts a what=1
     * message each tick, and once countDown drops below 1 this re-enables submitting, stops the
     * timer and resets countDown to 600 for the next submit.
     */
    Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what){
                case 1:
                    if(countDown<1){
                        isSubmit = true;
                        if(timer!=null){
                            timer.cancel();
                        }
                        if(task!=null){
                            task.cancel();
                        }
                        countDown = 600;
                    }
                    break;
            }
        }
    };
    Timer timer;
    TimerTask task;
    /**
     * Starts the screen with no extras; it fills itself from the last invoice details.
     */
    public static void startFrom(Activity activity){
        activity.startActivity(new Intent(activity, InvoiceActivity.class));
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_invoice;
    }

    @Override
    protected InvoicePresenter createPresenter() {
        return new InvoicePresenter();
    }

    @Override
    protected void onViewCreated() {
        childName = (TextView) findViewById(R.id.childName);
        invoicePhone = (TextView) findViewById(R.id.invoicePhone);
        personal = (RadioButton) findViewById(R.id.personal);
        coursesName = (TextView) findViewById(R.id.coursesName);
        totalCoins = (TextView) findViewById(R.id.totalCoins);
        invoiceHeader = (TextView) findViewById(R.id.invoiceHeader);
        email = (XEditText) findViewById(R.id.email);
        invoiceOk = (Button) findViewById(R.id.invoiceOk);

        // Passes the current student to the picker; the picked child comes back through
        // onActivityResult.
        findViewById(R.id.childSelector).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MyChildrenActivity.startForResultFrom(visitActivity(), true, student);
            }
        });

        findViewById(R.id.courseSelector).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Courses are listed per student id, so a child must be chosen first.
                if (isStudentSelected()) {
                    InvoiceCoursesActivity.startFrom(visitActivity(), student.id);
                } else {
                    toastMsg(R.string.toast_invoice_child_empty);
                }
            }
        });

        this.email.setOnTextChangeListener(new XEditText.OnTextChangeListener() {
            @Override
            public void onTextChanged(Editable editable) {
                refreshInvoiceButtonStatus();
            }
        });

        invoiceOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                commitInvoice();
            }
        });

        invoicePhone.setText(UserSession.getPhone());
        refreshInvoiceButtonStatus();//初始化按钮状态

        _presenter.loadLastInvoicedInformation();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        //选择子女的回执
        if (requestCode == 33 && resultCode == 34) {
            refreshSelectedChildInformation(data);
        } else if (requestCode == 4097 && resultCode == 4098) {
            refreshSelectedCourseInformation(data);
        }
    }

    private void refreshSelectedChildInformation(Intent data) {
        if (data != null) {
            final StudentsResponse.Student selectedOne = data.getParcelableExtra("SELECTED_CHILD");
            if (selectedOne != null) {
                // Picking the child who is already selected changes nothing, so the chosen courses
                // survive.
                if (student == null || !selectedOne.id.equals(student.id)) {
                    //不同的子女，这里重新刷新UI，清空原子女所选的课程信息
                    try {
                        // The clone keeps this screen's student separate from the object in the
                        // Intent. If cloning fails, the exception is only printed and the old
                        // child, courses and UI stay as they were.
                        this.student = selectedOne.clone();
                        fillStudentInformation();
                        // The courses belong to the previous child, so they are dropped and the
                        // total is cleared.
                        clearLastInvoiceCoursesInformation();
                        refreshInvoiceButtonStatus();//刷新按钮状态
                    } catch (CloneNotSupportedException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    private void fillStudentInformation() {
        if (student != null) {
            invoiceHeader.setText(student.name);
            childName.setText(student.name);
        }
    }

    private void clearLastInvoiceCoursesInformation() {
        coursesName.setText("");
        if (invoiceCourses != null) {
            invoiceCourses.clear();
        }
        reComputeAndFillCoursesCoins();
    }

    /**
     * Shows empty text when there are no courses; otherwise it shows the formatted string with the
     * sum from totalCoins().
     */
    private void reComputeAndFillCoursesCoins() {
        if (invoiceCourses == null || invoiceCourses.size() == 0) {
            totalCoins.setText("");
        } else {
            totalCoins.setText(getString(R.string.text_invoice_coins, totalCoins()));
        }
    }

    /**
     * Sums the parsed amounts as a BigDecimal and prints it with toPlainString, so a sum of 12.5
     * shows as "12.5".
     */
    private String totalCoins() {
        BigDecimal count = BigDecimal.ZERO;
        for (InvoiceCoursesResponse.Result.InvoiceCourse item : invoiceCourses) {
            count = count.add(BigDecimal.valueOf(MoneyFormatter.parse(item.amount)));
        }
        return count.toPlainString();
    }

    private void refreshSelectedCourseInformation(Intent data) {
        if (data != null) {
            // Replaces the whole list; a missing extra leaves invoiceCourses null and the total
            // blank.
            invoiceCourses = data.getParcelableArrayListExtra("INVOICE_COURSES");
            fillSelectedCoursesNames();
            reComputeAndFillCoursesCoins();
        }
    }

    private void fillSelectedCoursesNames() {
        // With no courses the names text is left as it was.
        if (invoiceCourses != null && invoiceCourses.size() != 0) {
            StringBuilder sb = new StringBuilder();
            for (InvoiceCoursesResponse.Result.InvoiceCourse item : invoiceCourses) {
                // Joins the names with the enumeration comma, then drops the trailing one, so
                // courses A and B become "A、B".
                sb.append(item.goods_name).append("、");
            }
            //去除逗号
            if (sb.length() > 0 && sb.toString().endsWith("、")) {
                sb.deleteCharAt(sb.length() - 1);
            }
            coursesName.setText(sb.toString());
        }
    }

    // The button always stays enabled; the input is checked in commitInvoice().
    private void refreshInvoiceButtonStatus() {
        // Every later step ORs into this true value, so the checks below cannot change the result.
        boolean enabled = true;
        //检查收票人信息
        enabled |= (isStudentSelected() | !TextUtils.isEmpty(email.getNonSeparatorText()));
        //检查课程信息
        enabled |= (!isCoursesSelected());

        enabled |= !isLegalCoins();

        invoiceOk.setEnabled(enabled);
    }

    private boolean isStudentSelected() {
        return student != null;
    }

    private boolean isEmailAddress(String email) {
        return InvoiceUtils.isValidEmail(email);
    }

    private boolean isCoursesSelected() {
        return invoiceCourses != null && invoiceCourses.size() != 0;
    }

    /**
     * Sums the amounts as floats and truncates to whole cents. A total of 0.5 gives 50 and passes,
     * 0.004 gives 0 and fails, and no courses also fails.
     */
    private boolean isLegalCoins() {
        boolean isPass = false;
        if (invoiceCourses == null || invoiceCourses.size() == 0) {
            isPass = false;
        } else {
            float count = 0.00F;
            for (InvoiceCoursesResponse.Result.InvoiceCourse item : invoiceCourses) {
                count += MoneyFormatter.parseAmount(item.amount);
            }
            isPass = ((int) (count * 100) > 0);
        }
        return isPass;
    }

    /**
     * Shows the first validation message and stops, or opens the confirm dialog when everything is
     * filled in.
     */
    private void commitInvoice() {
        //verify
        String msg = verifyErrorMsg();
        if (msg != null) {
            toastMsg(msg);
        } else {
            //show dialog
            displayInvoiceTipDialog();

        }
    }

    /**
     * The checks run in a fixed order and only the first failure is reported: child, invoice
     * title, empty email, email format, then courses. A null result means all passed.
     */
    private String verifyErrorMsg() {
        String msg = null;
        if (!isStudentSelected()) {
            msg = getString(R.string.toast_empty_invoice_student);
        } else if (!isLegalInvoiceHeader()) {
            msg = getString(R.string.toast_empty_invoice_header);
        } else if (TextUtils.isEmpty(email.getNonSeparatorText())) {
            msg = getString(R.string.toast_empty_invoice_email);
        } else if (!isEmailAddress(email.getNonSeparatorText())) {
            msg = getString(R.string.toast_error_format_email);
        } else if (!isCoursesSelected()) {
            msg = getString(R.string.toast_empty_invoice_courses);
        }
        return msg;
    }

    private boolean isLegalInvoiceHeader() {
        // The title is trimmed, so a title of only spaces fails.
        return !TextUtils.isEmpty(invoiceHeader.getText().toString().trim());
    }

    private void displayInvoiceTipDialog() {
        // The dialog text shows the email address the invoice will go to.
        InvoiceUtils.showConfirmDialog(visitActivity(), new TipDialog.ConfirmListener() {
            @Override
            public void onConfirm(DialogInterface dialogInterface) {
                dialogInterface.dismiss();
                // While a countdown is running, confirming again only shows a wait message and
                // sends nothing.
                if(isSubmit){
                    isSubmit = false;
                    timer = new Timer();
                    task=new TimerTask() {
                        @Override
                        public void run() {
                            countDown--;
                            Message msg =new Message();
                            msg.what=1;
                            handler.sendMessage(msg);
                        }
                    };
                    // The first tick comes after one second, then one every second until the
                    // handler cancels the timer at zero.
                    timer.schedule(task,1000,1000);
                    // Sends the child id, title, phone, separator-free email and course list; the
                    // presenter reports success through setSuccessResult.
                    _presenter.submitInvoice("2", student.id, invoiceHeader.getText().toString(), invoicePhone.getText().toString(), email.getNonSeparatorText(),
                            invoiceCourses);
                } else{
                    toastMsg("发票正在打印，请10分钟后到【开票记录】查看或重新开票");
                }
            }
        }, getString(R.string.dialog_content_msg_confirm_email, email.getNonSeparatorText()));
    }

    @Override
    public void fillLastInvoicedInformation(LastInvoicedInformationResponse response) {
        // Builds a student with only an id and a name, which is all the course picker and the
        // submit call read.
        StudentsResponse.Student student = new StudentsResponse.Student();
        student.id = response.result.student_id;
        student.name = response.result.student_name;
        this.student = student;

        email.setText(response.result.email);

        childName.setText(student.name);

        // Falls back to the student name when the last invoice had no title.
        String invoiceTitle = TextUtils.isEmpty(response.result.invoice_title) ? response.result.student_name : response.result.invoice_title;
        invoiceHeader.setText(invoiceTitle);
    }

    @Override
    public void setSuccessResult(String invoiceId, String amount) {
        // Opens the success screen with the amount and invoice id from the presenter, and finish()
        // closes this screen.
        InvoiceSuccessActivity.startFrom(visitActivity(), amount, invoiceId);
        finish();
    }



    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes this screen from the tracker and cancels the timer so that no further ticks are
        // scheduled.
        ActivityTracker.getInstance().removeActivity(this);
        ButterKnife.unbind(this);
        if(timer!=null){
            timer.cancel();
        }
    }
}
