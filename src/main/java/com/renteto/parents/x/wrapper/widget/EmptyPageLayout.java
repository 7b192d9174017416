/*
 * Shows a placeholder that holds an empty-content block and an error block inside one frame. The
 * constructor inflates widget_empty_page into this layout, caches its child views, then applies
 * text, background colour, icon and gravity mode from XML attributes. Callers switch blocks with
 * openEmptyPage or openErrorPage, which make one block visible and hide the other, and attach a
 * RefreshListener so a tap on the refresh view calls onRefresh.
 */
package com.renteto.parents.x.wrapper.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.annotation.StringRes;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renteto.parents.common.utils.ScreenUtils2;
import com.renteto.parents.x.R;

public class EmptyPageLayout extends FrameLayout{

    ImageView icon;
    TextView message;
    TextView refresh;
    LinearLayout empty;
    LinearLayout error;
    FrameLayout emptyView;

    /**
     * Both shorter constructors delegate to the three-argument one, so inflation and attribute
     * parsing run once per instance.
     */
    public EmptyPageLayout(Context context) {
        this(context,null);
    }

    public EmptyPageLayout(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public EmptyPageLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflation must come before the findViewById calls below; attachToRoot true adds the
        // inflated views straight into this FrameLayout.
        LayoutInflater.from(context).inflate(R.layout.widget_empty_page,this,true);

        icon= (ImageView) findViewById(R.id.icon);
        message= (TextView) findViewById(R.id.message);
        refresh= (TextView) findViewById(R.id.refresh);
        empty= (LinearLayout) findViewById(R.id.empty);
        error= (LinearLayout) findViewById(R.id.error);
        emptyView= (FrameLayout) findViewById(R.id.emptyView);

        // Attributes are read only after the views are found, since each value is applied to them
        // directly; a missing messageText or iconSrc keeps the inflated text or image, while the
        // colour falls back to white.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.EmptyPageLayout);
        if (typedArray != null) {
            String messageText = typedArray.getString(R.styleable.EmptyPageLayout_epl01_messageText);
            int emptyColor = typedArray.getColor(R.styleable.EmptyPageLayout_epl02_emptyColor, Color.parseColor("#ffffff"));
            emptyView.setBackgroundColor(emptyColor);
            if (messageText != null) {
                message.setText(messageText);
            }
            Drawable icon_src = typedArray.getDrawable(R.styleable.EmptyPageLayout_epl00_iconSrc);
            if(icon_src!=null){
                icon.setImageDrawable(icon_src);
            }

            // Only the value 2 changes the layout; the default 1 or any other value leaves the
            // inflated padding and gravity as they are.
            int gravityMode= typedArray.getInt(R.styleable.EmptyPageLayout_epl03_gravityMode,1);
            switch (gravityMode){
                case 2:   marginTopMode();      break;
            }
            // The array goes back to the framework here, so no attribute may be read after this
            // line.
            typedArray.recycle();
        }
    }

    private void marginTopMode(){
        //设置竖直方向上居于距离顶部 50dp的距离
        empty.setPadding(0, ScreenUtils2.dp2px(getContext(),50),0, 0);
        empty.setGravity(Gravity.CENTER_HORIZONTAL);

        // Both blocks get the same offset so the empty and error pages line up whichever one is
        // shown.
        error.setPadding(0, ScreenUtils2.dp2px(getContext(),50),0, 0);
        error.setGravity(Gravity.CENTER_HORIZONTAL);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
    }

    public void setMessageText(String messageText){
        message.setText(messageText);
    }

    /**
     * 程序错误，异常页面
     */
    public void openErrorPage(){
        empty.setVisibility(GONE);
        error.setVisibility(VISIBLE);
    }

    /**
     * 空页面
     */
    public void openEmptyPage(){
        empty.setVisibility(VISIBLE);
        error.setVisibility(GONE);
    }

    /**
     * Performs the same toggle as openEmptyPage() and also sets the message from a string
     * resource, overwriting text from attributes or setMessageText.
     */
    public void openEmptyPage(@StringRes int resId){
        empty.setVisibility(VISIBLE);
        error.setVisibility(GONE);
        message.setText(resId);
    }

    public void setOnRefreshListener(RefreshListener listener){
        refresh.setOnClickListener(listener);
    }

    /**
     * Turns a click on the refresh view into onRefresh; the clicked view is ignored, so subclasses
     * implement only onRefresh.
     */
    public static abstract class RefreshListener implements OnClickListener{
        @Override
        public void onClick(View v) {
            onRefresh();
        }
        public abstract void onRefresh();
    }
}
