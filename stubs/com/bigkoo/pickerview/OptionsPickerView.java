// Stand-in for Android-PickerView (not served by Maven Central): a dialog with one or two wheels
// of options; when linked, the second wheel lists the options belonging to the first wheel's
// choice. Confirm hands the picked positions to the OnOptionsSelectListener.
package com.bigkoo.pickerview;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import java.util.ArrayList;
import java.util.List;

public class OptionsPickerView<T> extends PickerDialog {

    public interface OnOptionsSelectListener {
        void onOptionsSelect(int options1, int options2, int options3);
    }

    private ArrayList<T> options1 = new ArrayList<>();
    private ArrayList<ArrayList<T>> options2;
    private boolean linkage;
    private boolean cyclic;
    private int selected1;
    private int selected2;
    private OnOptionsSelectListener optionsSelectListener;
    private NumberPicker wheel1;
    private NumberPicker wheel2;

    public OptionsPickerView(Context context) {
        super(context);
    }

    public void setPicker(ArrayList<T> options1, ArrayList<ArrayList<T>> options2, boolean linkage) {
        this.options1 = options1 != null ? options1 : new ArrayList<T>();
        this.options2 = options2;
        this.linkage = linkage;
    }

    public void setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
    }

    public void setOnoptionsSelectListener(OnOptionsSelectListener listener) {
        optionsSelectListener = listener;
    }

    @Override
    void addWheels(LinearLayout row) {
        wheel1 = wheel(context, labels(options1), selected1, cyclic);
        row.addView(wheel1);
        wheel2 = null;
        if (options2 != null && !options2.isEmpty()) {
            wheel2 = wheel(context, labels(second(selected1)), selected2, cyclic);
            row.addView(wheel2);
            if (linkage) {
                wheel1.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
                    @Override
                    public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                        String[] values = labels(second(newVal));
                        wheel2.setDisplayedValues(null);
                        wheel2.setValue(0);
                        wheel2.setMaxValue(Math.max(0, values.length - 1));
                        wheel2.setDisplayedValues(values.length == 0 ? new String[]{""} : values);
                    }
                });
            }
        }
    }

    private List<T> second(int first) {
        if (!linkage) {
            return options2.get(0);
        }
        return first < options2.size() ? options2.get(first) : new ArrayList<T>();
    }

    private static String[] labels(List<?> items) {
        String[] labels = new String[items.size()];
        for (int i = 0; i < labels.length; i++) {
            labels[i] = String.valueOf(items.get(i));
        }
        return labels;
    }

    @Override
    void confirm() {
        selected1 = wheel1.getValue();
        selected2 = wheel2 != null ? wheel2.getValue() : 0;
        if (optionsSelectListener != null) {
            // The third position is always 0 because this stub builds at most two wheels, while
            // the library can also show a third level of options.
            optionsSelectListener.onOptionsSelect(selected1, selected2, 0);
        }
    }
}
