/*
 * Base activity for web-view comment screens. It shows a native input bar (keybordLayout) while
 * the soft keyboard is up and sends the typed text to the page. checkKeyboard, started from
 * onViewCreated, installs a global layout listener. The listener compares the visible frame with
 * the window height and toggles the bar only when the state changes; onDestroy removes the
 * listener. The page can call setTypewriting to set a hint and focus the field, and the send
 * button passes the text to the page's classCircleComments handler.
 */
package com.renteto.parents.x.ui.classcircle;

import android.os.Build;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.renteto.parents.api.json.JsonUtils;
import com.renteto.parents.x.R;
import com.renteto.parents.utils.KeyboardHeightUtil;
import com.renteto.parents.utils.KeyboardUtil;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BaseMvpWebViewActivity;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BasePresenter;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BaseView;
import com.github.lzyzsd.jsbridge.BridgeHandler;
import com.github.lzyzsd.jsbridge.CallBackFunction;

import java.util.Map;

public abstract class BasePingLunActivity<V extends BaseView,P extends BasePresenter<V>> extends BaseMvpWebViewActivity<V,P> implements BaseView {

    @Bind(R.id.text)
    EditText text;
    @Bind(R.id.send)
    TextView send;
    @Bind(R.id.textMessageLayout)
    LinearLayout textMessageLayout;
    @Bind(R.id.contentLayout)
    FrameLayout contentLayout;
    @Bind(R.id.keybordLayout)
    LinearLayout keybordLayout;

    /**
     * Kept so that onDestroy can remove this same listener; it stays null if checkKeyboard never
     * ran.
     */
    private ViewTreeObserver.OnGlobalLayoutListener keyboardLayoutListener = null;
    /**
     * Last keyboard state seen. Because it starts false, a first layout with the keyboard hidden
     * triggers nothing.
     */
    private boolean lastKeyboardShown = false;

    /**
     * Clears any earlier draft and shows the input bar, so the bar always opens empty; the name
     * refers to that bar, not to the soft keyboard itself.
     */
    protected void showKeyboard() {
        text.setText("");
        keybordLayout.setVisibility(View.VISIBLE);
    }
    protected  void hideKeyboard(){
        keybordLayout.setVisibility(View.GONE);
    }

    /**
     * A down event reports user interaction first. The window's view tree gets the event next, and
     * the activity's onTouchEvent runs only if nothing in the tree consumes it.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            onUserInteraction();
        }
        if (getWindow().superDispatchTouchEvent(event)) {
            return  true;
        }
        return onTouchEvent(event);
    }

    @Override
    protected void onViewCreated() {
        checkKeyboard();
        send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String s = text.getText().toString();
                // Sends the raw field text, which may be empty, to the page's classCircleComments
                // handler. When the page replies, the soft input is requested again for the field.
                bridgeWebView.callHandler("classCircleComments",s, new CallBackFunction() {
                    @Override
                    public void onCallBack(String s) {
                        KeyboardUtil.showSoftInput(visitActivity(), text);
                    }
                });
            }
        });
    }

    public void checkKeyboard() {
        final View decorView = getWindow().getDecorView();
        keyboardLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                android.graphics.Rect r = new android.graphics.Rect();
                decorView.getWindowVisibleDisplayFrame(r);

                // For example, a 1920 px tall window showing 1000 px gives a ratio of about 0.52,
                // so the keyboard counts as shown.
                int visibleHeight = r.bottom - r.top;
                int height = decorView.getHeight();
                // the soft keyboard counts as shown when less than 80% of the window is visible
                double visibleRatio = (double) visibleHeight / height;
                boolean isKeyboardShown = visibleRatio < 0.8;
                // A gap of more than 100 px is taken as a keyboard. Its height is saved as the
                // screen height in pixels minus the visible height, e.g. 1920 - 1200 = 720.
                if (height - visibleHeight > 100) {
                    KeyboardHeightUtil.saveKeyboardHeight(getResources().getDisplayMetrics().heightPixels - visibleHeight);
                }
                // The bar is toggled only on a change of state, because global layout callbacks
                // fire on many layout passes.
                if (isKeyboardShown != lastKeyboardShown) {
                    if(!isKeyboardShown){
                        hideKeyboard();
                    }
                    if(isKeyboardShown){
                        showKeyboard();
                    }
                }
                lastKeyboardShown =  isKeyboardShown;
            }
        };
        decorView.getViewTreeObserver().addOnGlobalLayoutListener(keyboardLayoutListener);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Null when checkKeyboard never ran, in which case there is nothing to remove.
        if (keyboardLayoutListener != null) {
            View decorView = getWindow().getDecorView();
            // removeOnGlobalLayoutListener exists only from API 16; older versions need the
            // deprecated removeGlobalOnLayoutListener.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                decorView.getViewTreeObserver().removeOnGlobalLayoutListener(keyboardLayoutListener);
            } else {
                decorView.getViewTreeObserver().removeGlobalOnLayoutListener(keyboardLayoutListener);
            }
        }
    }


    @Override
    protected void registerCallBack() {
        bridgeWebView.registerHandler("setTypewriting", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                // The JSON payload may carry a name, which becomes the field's hint; without one,
                // the previous hint stays.
                Map<String, String> strMap = JsonUtils.fromJson(data, String.class);
                if(strMap.containsKey("name")){
                    text.setHint(strMap.get("name"));
                }
                // Makes the field focusable and focused before asking for the soft input, so the
                // keyboard opens on it.
                text.setFocusable(true);
                text.setFocusableInTouchMode(true);
                text.requestFocus();
                KeyboardUtil.showSoftInput(visitActivity(), text);
            }
        });
    }
}
