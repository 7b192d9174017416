/*
 * Shows six single-character boxes for a six-digit entry. The constructor inflates the panel's
 * layout into itself, then binds six EditTexts, an inner layout and a click frame. Clicks on the
 * frame go to a listener set through setPanelTouchedDelegate. Callers push the current characters
 * with setBits, which fills the boxes in order and blanks the rest; clearPanel blanks all six. The
 * panel stores no entered characters of its own.
 */
package com.renteto.parents.x.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.renteto.parents.x.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 六位输入密码板
 */
public class SixPasswordPanel extends LinearLayout {


    /**
     * May be null, in which case frame clicks do nothing.
     */
    private PanelTouchedListener panelTouchedDelegate;
    @Bind(R.id.bit1)
    EditText bit1;
    @Bind(R.id.bit2)
    EditText bit2;
    @Bind(R.id.bit3)
    EditText bit3;
    @Bind(R.id.bit4)
    EditText bit4;
    @Bind(R.id.bit5)
    EditText bit5;
    @Bind(R.id.bit6)
    EditText bit6;
    @Bind(R.id.sixPasswordPanel)
    LinearLayout sixPasswordPanel;
    @Bind(R.id.clickFrame)
    View clickFrame;

    public interface PanelTouchedListener {
        void onTouched();
    }

    public SixPasswordPanel(Context context) {
        this(context, null);
    }

    public SixPasswordPanel(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SixPasswordPanel(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // attachToRoot true makes the layout's views children of this panel, and it must run
        // before bind so the ids can be found.
        LayoutInflater.from(context).inflate(R.layout.widget_six_password_panel, this, true);
        ButterKnife.bind(this);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        clickFrame.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (panelTouchedDelegate != null) {
                    panelTouchedDelegate.onTouched();
                }
            }
        });
    }

    public void setPanelTouchedDelegate(PanelTouchedListener panelTouchedDelegate) {
        this.panelTouchedDelegate = panelTouchedDelegate;
    }

    /**
     * bits must not be null. Entries past the sixth match no case and are skipped. With three
     * entries, boxes 1 to 3 take them and boxes 4 to 6 are cleared.
     */
    public void setBits(List<String> bits) {
        renderBits(bits);
    }

    private void renderBits(List<String> bits) {

        //渲染界面
        for (int i = 0; i < bits.size(); i++) {
            switch (i) {
                case 0:
                    bit1.setText(bits.get(i));
                    break;
                case 1:
                    bit2.setText(bits.get(i));
                    break;
                case 2:
                    bit3.setText(bits.get(i));
                    break;
                case 3:
                    bit4.setText(bits.get(i));
                    break;
                case 4:
                    bit5.setText(bits.get(i));
                    break;
                case 5:
                    bit6.setText(bits.get(i));
                    break;
            }

        }

        //初始化空格渲染 占位符
        for (int i = bits.size(); i < 6; i++) {
            switch (i) {
                case 0:
                    bit1.setText("");
                    break;
                case 1:
                    bit2.setText("");
                    break;
                case 2:
                    bit3.setText("");
                    break;
                case 3:
                    bit4.setText("");
                    break;
                case 4:
                    bit5.setText("");
                    break;
                case 5:
                    bit6.setText("");
                    break;
            }

        }
    }

    /**
     * 清空界面
     */
    public void clearPanel() {
        // An empty list sends every box to the clearing loop.
        setBits(new ArrayList<String>());
    }

}
