package net.mitalix.babykon.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.math.BigDecimal;

import kankan.wheel.widget.WheelView;

import net.mitalix.babykon.R;

/**
 * Fragment that shows no view of its own. It adds a dimming overlay and a bottom panel straight
 * onto the window's decor view, and removes them after the exit animation. The value has one
 * decimal digit: one wheel holds the whole number and the other holds tenths.
 */
public class NumberPickerDialog extends Fragment implements View.OnClickListener {
    private TextView cancelButton;
    private TextView okButton;
    private WheelView integerWheel;
    private WheelView decimalWheel;

    private LinearLayout panel;

    /**
     * Slightly transparent overlay view.
     */
    private View overlay;

    /**
     * Picker root view.
     */
    View root;

    /**
     * Decor view.
     */
    ViewGroup decorView;

    private PickerStyle style;

    /**
     * Current value.
     */
    private float value;

    /**
     * Minimum allowed number.
     */
    private float minValue;

    /**
     * Maximum allowed number.
     */
    private float maxValue;

    /**
     * Whether the picker is dismissed or not.
     */
    private boolean dismissed = true;

    /**
     * Whether the picker is canceled or not.
     */
    private boolean cancelled = true;

    /**
     * Picker event listener.
     */
    private PickerListener listener;

    /**
     * Create picker layout.
     *
     * @param inflater  the layout inflater
     * @param container the parent view
     * @return view
     */
    private View createLayout(LayoutInflater inflater, ViewGroup container) {
        FrameLayout frameLayout = new FrameLayout(getActivity());
        frameLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        overlay = new View(getActivity());
        overlay.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // An alpha of 136 out of 255 dims the screen behind the panel to a little over half black.
        overlay.setBackgroundColor(Color.argb(136, 0, 0, 0));
        // onClick uses id 110 to tell the overlay apart from the buttons, so it must differ from
        // R.id.ok_button and R.id.cancel_button.
        overlay.setId(110);
        overlay.setOnClickListener(this);

        // attachToRoot is false because the panel is added to the frame below with its own
        // bottom-gravity params.
        panel = (LinearLayout) inflater.inflate(R.layout.number_picker, container, false);
        cancelButton = (TextView) panel.findViewById(R.id.cancel_button);
        cancelButton.setOnClickListener(this);
        cancelButton.setText(getArguments().getString("cancel_button_title"));

        okButton = (TextView) panel.findViewById(R.id.ok_button);
        okButton.setOnClickListener(this);
        okButton.setText(getArguments().getString("ok_button_titles"));

        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // The panel sits at the bottom, so sliding in by its own height starts it just below the
        // screen edge.
        params.gravity = Gravity.BOTTOM;
        panel.setLayoutParams(params);
        panel.setOrientation(LinearLayout.VERTICAL);

        frameLayout.addView(overlay);
        frameLayout.addView(panel);
        return frameLayout;
    }

    /**
     * Create new holo picker builder.
     *
     * @param context         the context
     * @param fragmentManager the fragment manager
     * @return number picker builder
     */
    public static NumberPickerBuilder newBuilder(Context context, FragmentManager fragmentManager) {
        return new NumberPickerBuilder(context, fragmentManager);
    }

    /**
     * Return slide in animation.
     *
     * @return slide in animation.
     */
    private Animation createInAnimation() {
        // Starts one full panel height lower and ends in place.
        Animation slideIn = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 1.0f, Animation.RELATIVE_TO_SELF, 0.0f);
        slideIn.setDuration(200);
        return slideIn;
    }

    /**
     * Return fade in animation.
     *
     * @return fade in animation.
     */
    private Animation createFadeInAnimation() {
        Animation fadeAnimation = new AlphaAnimation(0.0f, 1.0f);
        fadeAnimation.setDuration(300);
        return fadeAnimation;
    }

    /**
     * Return slide out animation.
     *
     * @return slide out animation.
     */
    private Animation createOutAnimation() {
        Animation slideOut = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 1.0f);
        slideOut.setDuration(200);
        // Fill-after keeps the panel off screen until the root is removed 300 ms later. Without
        // it, the panel would jump back when the 200 ms slide ends.
        slideOut.setFillAfter(true);
        return slideOut;
    }

    /**
     * Return fade out animation.
     *
     * @return fade out animation.
     */
    private Animation createFadeOutAnimation() {
        AlphaAnimation fadeAnimation = new AlphaAnimation(1.0f, 0.0f);
        fadeAnimation.setDuration(300);
        // Keeps the overlay invisible after the fade until the root is removed.
        fadeAnimation.setFillAfter(true);
        return fadeAnimation;
    }

    private void applyStyle() {
        cancelButton.setTextColor(style.cancelTextColor);
        okButton.setTextColor(style.okTextColor);

        // Bounds are cut to whole numbers. The integer wheel covers min..max, and the tenths wheel
        // always offers 0 to 9. For example, a range of 0.5 to 10.5 gives the wheel entries 0..10.
        int min = (int) minValue;
        int max = (int) maxValue;

        // The fraction is taken in decimal, from Float.toString, so 3.7f splits into 3 and exactly
        // 0.7, which gives tenth 7. Further digits are cut off: 2.56 gives tenth 5.
        int integerPart = (int) value;
        BigDecimal integer = new BigDecimal(Integer.toString(integerPart));
        BigDecimal big = new BigDecimal(Float.toString(value));
        BigDecimal decimal = big.subtract(integer);
        int decimalPart = (int) (decimal.floatValue() * 10);

        integerWheel = (WheelView) panel.findViewById(R.id.number_picker_integer);
        decimalWheel = (WheelView) panel.findViewById(R.id.number_picker_decimal);

        integerWheel.setVisibleItems(4);
        integerWheel.setWheelForeground(style.wheelForeground);
        integerWheel.setWheelBackground(style.wheelBackground);
        integerWheel.setShadowColor(0xFFFFFFFF, 0xAAFFFFFF, 0x00FFFFFF);
        integerWheel.setViewAdapter(new kankan.wheel.widget.adapters.NumericWheelAdapter(getActivity(), min, max));
        // Wheel items are counted from min. With min 30 and value 36.5, item 6 is selected.
        integerWheel.setCurrentItem(integerPart - min);

        decimalWheel.setVisibleItems(4);
        decimalWheel.setWheelForeground(style.decimalWheelForeground);
        decimalWheel.setWheelBackground(style.decimalWheelBackground);
        decimalWheel.setShadowColor(0xFFFFFFFF, 0xAAFFFFFF, 0x00FFFFFF);
        // Items are labelled ".0" through ".9".
        decimalWheel.setViewAdapter(new kankan.wheel.widget.adapters.NumericWheelAdapter(getActivity(), 0, 9, ".%d"));
        decimalWheel.setCurrentItem(decimalPart);

        panel.setBackgroundDrawable(style.panelBackground);
        panel.setPadding(style.padding, style.padding, style.padding, style.padding);
    }

    /**
     * Load style from the theme attributes.
     *
     * @return style
     */
    private PickerStyle loadStyle() {
        PickerStyle pickerStyle = new PickerStyle(getActivity());

        // Indexes 0 to 8 follow the attribute order of R.styleable.WheelheelNumberPicker.
        // Attributes missing from the theme keep the PickerStyle defaults.
        TypedArray a = getActivity().getTheme().obtainStyledAttributes(null, R.styleable.WheelheelNumberPicker, R.attr.numberPickerStyle, 0);
        pickerStyle.backgroundColor = a.getColor(R.styleable.WheelheelNumberPicker_npBackgroundColor, pickerStyle.backgroundColor);
        Drawable wheelForeground = a.getDrawable(R.styleable.WheelheelNumberPicker_npWheelForeground);
        // A drawable is replaced only when the theme provides one.
        if (wheelForeground != null) pickerStyle.wheelForeground = wheelForeground;
        Drawable wheelBackground = a.getDrawable(R.styleable.WheelheelNumberPicker_npWheelBackground);
        if (wheelBackground != null) pickerStyle.wheelBackground = wheelBackground;
        Drawable decimalForeground = a.getDrawable(R.styleable.WheelheelNumberPicker_npDecimalWheelForeground);
        if (decimalForeground != null) pickerStyle.decimalWheelForeground = decimalForeground;
        Drawable decimalBackground = a.getDrawable(R.styleable.WheelheelNumberPicker_npDecimalWheelBackground);
        if (decimalBackground != null) pickerStyle.decimalWheelBackground = decimalBackground;
        pickerStyle.cancelTextColor = a.getColor(R.styleable.WheelheelNumberPicker_npCancelTextColor, pickerStyle.cancelTextColor);
        pickerStyle.okTextColor = a.getColor(R.styleable.WheelheelNumberPicker_npOkTextColor, pickerStyle.okTextColor);
        pickerStyle.padding = (int) a.getDimension(R.styleable.WheelheelNumberPicker_npPadding, pickerStyle.padding);
        pickerStyle.textSize = a.getDimensionPixelSize(R.styleable.WheelheelNumberPicker_npTextSize, (int) pickerStyle.textSize);
        // Recycled only after the last attribute has been read.
        a.recycle();

        return pickerStyle;
    }

    /**
     * Whether picker should be canceled when touching outside of the panel.
     *
     * @return true when cancelable, otherwise false
     */
    private boolean isCancelableOnTouchOutside() {
        // The arguments come from NumberPickerBuilder.toBundle. A missing key reads as false.
        return getArguments().getBoolean("cancelable_ontouchoutside");
    }

    /**
     * Dismiss the picker from parent container.
     */
    public void dismiss() {
        // Repeated clicks or calls remove the fragment only once per show.
        if (!dismissed) {
            dismissed = true;
            getFragmentManager().popBackStack();
            FragmentTransaction transaction = getFragmentManager().beginTransaction();
            transaction.remove(this);
            transaction.commit();
        }
    }

    /**
     * Show new picker.
     *
     * @param fragmentManager the fragment manager
     * @param tag             the tag
     * @param min             the min value
     * @param max             the max value
     * @param initialValue    the initial value
     */
    public void show(FragmentManager fragmentManager, String tag, float min, float max, float initialValue) {
        // Ignored while the picker is already showing. The initial value is clamped into [min,
        // max]: with a range of 0 to 10, an initial value of 12 becomes 10.
        if (dismissed) {
            if (initialValue < min) initialValue = min;
            if (initialValue > max) initialValue = max;
            minValue = min;
            maxValue = max;
            value = initialValue;

            dismissed = false;
            cancelled = true;
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.add(this, tag);
            fragmentTransaction.addToBackStack(null);
            fragmentTransaction.commit();
        }
    }

    /**
     * Set picker event listener.
     *
     * @param listener the event listener
     */
    public void setListener(PickerListener listener) {
        this.listener = listener;
    }

    /**
     * Click event handler.
     * Clicking the overlay (if the dialog is cancelable on touch outside) or the cancel button dismisses the picker
     * as canceled, while clicking the OK button dismisses it and passes the selected value to the listener.
     *
     * @param view the view which received click event
     * @see #isCancelableOnTouchOutside()
     */
    @Override
    public void onClick(View view) {
        // A click on the overlay does nothing unless the picker is cancelable on touch outside. A
        // click on either button always dismisses.
        if (view.getId() != 110 || isCancelableOnTouchOutside()) {
            dismiss();
            if (view.getId() == R.id.ok_button) {
                if (listener != null) {
                    // The result is the sum of the integer wheel value and the decimal wheel
                    // value.
                    listener.onValueSelected(this, integerWheel.getValue() + decimalWheel.getValue());
                }
                // onDestroyView reads this flag when it reports onDismissed. It stays true for
                // overlay and cancel clicks.
                cancelled = false;
            }
        }
    }

    /**
     * Create view.
     *
     * @param inflater           the layout inflater
     * @param container          the parent view
     * @param savedInstanceState the bundle with instance state data of the Fragment
     * @return view
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Hides any open soft keyboard before the panel slides up from the bottom.
        InputMethodManager imm = (InputMethodManager)getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        if(imm.isActive()) {
            View view = getActivity().getCurrentFocus();
            if(view!=null) {
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
            }
        }

        // Order matters here. applyStyle needs both the style and the panel from createLayout, and
        // DismissRunnable later reads decorView and root.
        style = loadStyle();
        root = createLayout(inflater, container);
        decorView = (ViewGroup) getActivity().getWindow().getDecorView();
        applyStyle();
        decorView.addView(root);
        overlay.startAnimation(createFadeInAnimation());
        panel.startAnimation(createInAnimation());
        // The picker lives on the decor view, so the fragment container receives only the
        // superclass view.
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    /**
     * Destroy view with animation.
     */
    @Override
    public void onDestroyView() {
        // The exit animations run on views still attached to the decor view. Removal waits 300 ms,
        // the longer of the two animations. onDismissed fires right away, before removal.
        panel.startAnimation(createOutAnimation());
        overlay.startAnimation(createFadeOutAnimation());

        root.postDelayed(new DismissRunnable(this), 300);
        if (listener != null) listener.onDismissed(this, cancelled);
        super.onDestroyView();
    }
}
