/*
 * Collects up to six digits typed on a twelve-key pad and reports the full entry. Each key click
 * lands in onClick, which edits the bits list and pushes it to an attached SixPasswordPanel
 * through renderBits. Once six digits are held, onClick passes them, joined into one string, to
 * the registered PasswordOkListener. attachSixPasswordPane and setPasswordOkDelegate are optional:
 * without them, clicks still edit the list but nothing is shown or reported.
 */
package com.renteto.parents.x.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.renteto.parents.x.R;

import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.ArrayList;
import java.util.List;

/**
 * 6位数字密码键盘
 */
public class NumberPanel extends LinearLayout {

    @OnClick({R.id.number1, R.id.number2, R.id.number3, R.id.number4, R.id.number5, R.id.number6,
            R.id.number7, R.id.number8, R.id.number9, R.id.number0,R.id.point, R.id.back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.number1:
                appendBit("1");
                break;
            case R.id.number2:
                appendBit("2");
                break;
            case R.id.number3:
                appendBit("3");
                break;
            case R.id.number4:
                appendBit("4");
                break;
            case R.id.number5:
                appendBit("5");
                break;
            case R.id.number6:
                appendBit("6");
                break;
            case R.id.number7:
                appendBit("7");
                break;
            case R.id.number8:
                appendBit("8");
                break;
            case R.id.number9:
                appendBit("9");
                break;
            case R.id.number0:
                appendBit("0");
                break;
            case R.id.back:
                // Back on an empty entry returns before the render and the completion check, which
                // also keeps delBit from removing index -1.
                if(emptyBits())
                    return;
                delBit();
                break;
        }
        // Runs after every key, including the point key, which no case handles. While six digits
        // are held, each later digit or point press fires the callback again with the same string,
        // because appendBit ignores the extra digit. Typing 1 through 6 calls
        // onPasswordComplete("123456") on the sixth press.
        renderBits();
        if (fullBits() && passwordOkDelegate != null) {
            passwordOkDelegate.onPasswordComplete(getPassword());
        }
    }

    /**
     * Typed digits in order, one single-character string each, never more than six.
     */
    private List<String> bits = new ArrayList<>();
    private SixPasswordPanel attachedSixPasswordPanel;
    private PasswordOkListener passwordOkDelegate;

    private void renderBits() {
        if (attachedSixPasswordPanel != null)
            attachedSixPasswordPanel.setBits(bits);
    }

    private void appendBit(String bit) {
        if (!fullBits())
            bits.add(bit);
    }

    private boolean fullBits() {
        return bits.size() == 6;
    }

    private String getPassword() {
        StringBuilder password = new StringBuilder();
        for (String bit : bits) {
            password.append(bit);
        }
        return password.toString();
    }

    private void delBit() {
        bits.remove(bits.size() - 1);
    }
    private boolean emptyBits(){
        return bits.size()==0;
    }

    public NumberPanel(Context context) {
        this(context,null);
    }

    public NumberPanel(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NumberPanel(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.widget_number_panel, this, true);
        ButterKnife.bind(this);
    }

    public void attachSixPasswordPane(SixPasswordPanel sixPasswordPanel) {
        this.attachedSixPasswordPanel = sixPasswordPanel;
    }

    public void setPasswordOkDelegate(PasswordOkListener passwordOkDelegate) {
        System.out.println("lalsls");
        this.passwordOkDelegate = passwordOkDelegate;
    }

    /**
     * Empties the entry and redraws the attached panel; the listener is not called.
     */
    public void clearBits(){
        bits.clear();
        renderBits();
    }

    public interface PasswordOkListener {
        void onPasswordComplete(String password);
    }
}
