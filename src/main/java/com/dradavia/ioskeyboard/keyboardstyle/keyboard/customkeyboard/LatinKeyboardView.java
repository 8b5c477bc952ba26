/*
 * Draws a custom-skinned soft keyboard over the platform KeyboardView and manages two popups: a
 * key preview balloon and a language picker opened by long-pressing space. onDraw lets the base
 * class draw, then repaints every key with a background chosen by key code and a label or icon
 * from drawText. drawText reads theme and caps-lock state from VarHolder and the language flag
 * from SoftKeyboard. setInflate must be called before showPopupPreview or a space long press, and
 * changeLanguage must be called before a language page is tapped.
 */
package com.dradavia.ioskeyboard.keyboardstyle.keyboard.customkeyboard;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.os.Handler;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodSubtype;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.dradavia.ioskeyboard.communicate.VarHolder;
import com.dradavia.ioskeyboard.keyboardstyle.R;
import com.dradavia.ioskeyboard.myinterface.KeyboardViewInterface;

import java.util.ArrayList;
import java.util.List;

public class LatinKeyboardView extends KeyboardView {
    /**
     * Receives clickItemLanguage calls from the language pager; set through changeLanguage.
     */
    KeyboardViewInterface mKeyboardViewInterface;
    private int idButtonSpecial;
    private int idButtonShift;
    int keyIndex;
    int previewLayout = R.layout.preview;
    /**
     * Values passed to clickItemLanguage: ENGLISH for pager page 0, TIENGVIET for page 1.
     */
    public static final int ENGLISH = 2;
    public static final int TIENGVIET = 1;
    TextView mPreviewText;
    PopupWindow mPreviewPopup;
    private View mPopupParent;
    Context mContext;
    private LayoutInflater inflater;
    /**
     * Shift arrow drawables, chosen in drawText by VarHolder.caplock values 0, 1 and 2 in that
     * order.
     */
    private int idArrow0, idArrow1, idArrow2;
    private int idIcon;
    /**
     * Language picker popup, created once in init and filled with a fresh pager on each space long
     * press.
     */
    PopupWindow popupWindow;
    ViewPager viewPager;
    /**
     * Label that changeSpace writes into the space key.
     */
    private String labelSpace = "English";

    ArrayList<PopupWindow> arrPopup = new ArrayList<PopupWindow>();
    ArrayList<Keyboard.Key> arrCode = new ArrayList<Keyboard.Key>();
    static final int KEYCODE_OPTIONS = -100;
    boolean mShowPreview = false;
    private int kind;
    /**
     * Backgrounds picked per key code in onDraw: idButtonReturn for enter, idButtonSpace for
     * space, idButtonSpecial for delete, mode change, shift, comma and period, and idButton for
     * the rest.
     */
    private int idButtonReturn = R.drawable.key4;
    private boolean isShift;
    private int idButton = R.drawable.key_background_0;
    final static int KEYCODE_LANGUAGE_SWITCH = -101;
    private int idButtonSpace = R.drawable.key_background_0;
    boolean showing = false;

    public LatinKeyboardView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mContext = context;
        mPreviewPopup = new PopupWindow(mContext);
        mPopupParent = this;
        init();
    }

    public LatinKeyboardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        mPreviewPopup = new PopupWindow(mContext);
        mPopupParent = this;
        init();
    }

    private void init() {
        kind = 0;
        idButtonSpecial = R.drawable.key3;
        previewLayout = R.layout.preview;
        idIcon = R.drawable.sym_keyboard_shift_sonyz1;
        idButtonShift = R.drawable.shift1b1;
        idArrow0 = R.drawable.shift;
        idArrow1 = R.drawable.shift2;
        idArrow2 = R.drawable.shift3;
        popupWindow = new PopupWindow(mContext);

    }

    /**
     * Must be called before showPopupPreview or a space long press, because both inflate through
     * this inflater.
     */
    public void setInflate(LayoutInflater inflate) {
        inflater = inflate;
    }

    /**
     * Finds the first key of the current keyboard whose primary code equals primary, inflates a
     * new preview view for it, and shows the shared preview popup over that key.
     */
    public void showPopupPreview(int primary) {
        Keyboard.Key myKey = null;
        List<Keyboard.Key> keys = getKeyboard().getKeys();
        for (Keyboard.Key key : keys) {
            if (key.codes[0] == primary) {
                myKey = key;
                break;
            }
        }

        mPreviewText = (TextView) inflater.inflate(previewLayout, null);
        // 'p' and 'q' get their own preview backgrounds
        if (myKey.codes[0] == 112) {
            mPreviewText.setBackgroundResource(R.drawable.preview1);
        } else if (myKey.codes[0] == 113) {
            mPreviewText.setBackgroundResource(R.drawable.preview0);
        } else
            mPreviewText.setBackgroundResource(R.drawable.preiview2);

        mPreviewText.setText(myKey.label);
        mPreviewText.setTextSize(20);
        mPreviewPopup.setContentView(mPreviewText);
        mPreviewPopup.setBackgroundDrawable(null);
        // Not touchable, so touches go to the keyboard window beneath while the balloon shows.
        mPreviewPopup.setTouchable(false);
        // The balloon is 1.7 times the key width and 1.8 times its height, and shifting it left by
        // 0.35 of a width centres it: a 100 by 160 key gives 170 by 288, drawn from key.x - 35 and
        // key.y + 32.
        mPreviewPopup.setWidth((int) (myKey.width * 1.7));
        mPreviewPopup.setHeight((int) (myKey.height * 1.8));

        mPreviewPopup.showAtLocation(mPopupParent, Gravity.NO_GRAVITY,
                myKey.x - (int) (myKey.width * 0.35), (int) (myKey.y + myKey.height * 0.2));

    }

    /**
     * Closes the preview 300 ms later by posting to a Handler on the calling thread's looper. A
     * dismissal still pending closes whatever preview is showing when it runs, including one shown
     * after this call.
     */
    public void dismissPreview() {

        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (mPreviewPopup != null && mPreviewPopup.isShowing()) {
                    mPreviewPopup.dismiss();
                }
            }
        }, 300);
    }

    /**
     * Space opens the language picker and cancel sends KEYCODE_OPTIONS with null codes; returning
     * true marks the long press handled, so the base class opens no popup keyboard for them.
     */
    @Override
    protected boolean onLongPress(Keyboard.Key key) {
        if (key.codes[0] == 32) {
            View view = inflater.inflate(R.layout.popup_language, null);
            viewPager = view.findViewById(R.id.vp_language);
            TabPagerLanguage tabPagerLanguage = new TabPagerLanguage();
            viewPager.setAdapter(tabPagerLanguage);
            popupWindow.setContentView(view);
            popupWindow.setBackgroundDrawable(mContext.getResources().getDrawable(R.color.background_settings));
            popupWindow.setTouchable(true);
            // With the background set above, a touch outside the picker dismisses it.
            popupWindow.setOutsideTouchable(true);
            // The picker matches the key size and sits half a key height above the key's top: a
            // key at y 300 with height 120 puts it at y 240.
            popupWindow.setWidth(key.width);
            popupWindow.setHeight(key.height);
            popupWindow.setAnimationStyle(R.style.Animations_PopUpMenu_Center);
            popupWindow.showAtLocation(mPopupParent, Gravity.NO_GRAVITY,
                    key.x, (int) (key.y -0.5* key.height));
            return true;
        } else if (key.codes[0] == Keyboard.KEYCODE_CANCEL) {
            getOnKeyboardActionListener().onKey(KEYCODE_OPTIONS, null);

            return true;
        } else {
            return super.onLongPress(key);
        }
    }

    /**
     * Two-page pager; each page is a TextView that, when tapped, closes the picker, reports its
     * language, and relabels the space key.
     */
    public class TabPagerLanguage extends PagerAdapter {

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            LayoutInflater inflater = LayoutInflater.from(mContext);
            View layout_content = inflater.inflate(R.layout.item_language, container, false);
            TextView textItem = layout_content.findViewById(R.id.txt_item_language);
            textItem.setTextColor(getResources().getColor(R.color.text_color));
            // Position 0 is English and 1 is Vietnamese; getCount returns 2, so no other position
            // reaches here.
            switch (position) {
                case 0:
                    textItem.setText("English");
                    textItem.setTextSize(20);
                    textItem.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            popupWindow.dismiss();
                            mKeyboardViewInterface.clickItemLanguage(ENGLISH);
                            labelSpace = "English";
                            changeSpace();


                        }
                    });
                    break;
                case 1:
                    textItem.setText("Tiếng Việt");
                    textItem.setTextSize(20);
                    textItem.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            popupWindow.dismiss();
                            mKeyboardViewInterface.clickItemLanguage(TIENGVIET);

                            labelSpace = "Tiếng Việt";
                            changeSpace();
                        }
                    });
                    break;
            }
            // The text view itself is added and returned, so the identity check in
            // isViewFromObject matches each page to this view.
            container.addView(textItem);
            return textItem;
        }

        @Override
        public boolean isViewFromObject(View view, Object o) {
            return view == o;
        }

        @Override
        public int getCount() {
            return 2;
        }
    }

    public void closePopupLanguage() {
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
    }

    /**
     * Only redraws every key; the space label comes from drawText.
     */
    void setSubtypeOnSpaceKey(final InputMethodSubtype subtype) {
        invalidateAllKeys();

    }


    @Override
    public void onDraw(Canvas canvas) {
        // The base class draws the keyboard first, and the loop below paints custom backgrounds
        // and labels over every key.
        super.onDraw(canvas);
        showing = false;
        // Shift state is read once per frame; drawText uses it to set the case of letter labels.
        isShift = isShifted();
        VarHolder.HEIGHT_KEYBOARD = getKeyboard().getHeight();
        List<Keyboard.Key> keys = getKeyboard().getKeys();
        for (keyIndex = 0; keyIndex < keys.size(); keyIndex++) {
            Keyboard.Key key = keys.get(keyIndex);

            // Codes handled here: 32 space, delete, mode change, shift, 44 comma, 46 period, 10
            // enter.
            switch (key.codes[0]) {
                case 32:
                    drawKeyBackground(idButtonSpace, canvas, key);
                    drawText(canvas, key);
                    break;
                case Keyboard.KEYCODE_DELETE:
                    drawKeyBackground(idButtonSpecial, canvas, key);
                    drawText(canvas, key);
                    break;
                case Keyboard.KEYCODE_MODE_CHANGE:
                    drawKeyBackground(idButtonSpecial, canvas, key);
                    drawText(canvas, key);
                    break;
                case Keyboard.KEYCODE_SHIFT:
                    drawKeyBackground(idButtonSpecial, canvas, key);
                    drawText(canvas, key);
                    break;
                case 44:
                    drawKeyBackground(idButtonSpecial, canvas, key);
                    drawText(canvas, key);
                    break;
                case 46:
                    drawKeyBackground(idButtonSpecial, canvas, key);
                    drawText(canvas, key);
                    break;
                case 10:
                    drawKeyBackground(idButtonReturn, canvas, key);
                    drawText(canvas, key);
                    break;
                default:
                    drawKeyBackground(idButton, canvas, key);
                    drawText(canvas, key);
            }
        }


    }



    /**
     * Only stores the listener that receives language picker taps.
     */
    public void changeLanguage(KeyboardViewInterface keyboardViewInterface) {
        mKeyboardViewInterface = keyboardViewInterface;

    }

    /**
     * Sets the first space key's label and redraws all keys; drawText then sets the painted space
     * label from SoftKeyboard.vietnamese, not from labelSpace.
     */
    public void changeSpace() {
        final List<Keyboard.Key> keys = getKeyboard().getKeys();
        for (Keyboard.Key key : keys) {
            if (key.codes[0] == 32) {
                key.label = labelSpace;
                this.invalidateAllKeys();
                break;
            }
        }
    }

    /**
     * Loads the drawable on each call, applies the key's current state so selector drawables show
     * pressed feedback, and stretches it over the key's rectangle. Keys with primary code 0 keep
     * the default state.
     */
    public void drawKeyBackground(int drawableId, Canvas canvas, Keyboard.Key key) {
        Drawable npd = mContext.getResources().getDrawable(drawableId);
        int[] drawableState = key.getCurrentDrawableState();
        int primaryCode = key.codes[0];
        if (primaryCode != 0) {
            npd.setState(drawableState);
        }
        npd.setBounds(key.x, key.y, key.x + key.width, key.y + key.height);

        npd.draw(canvas);

    }


    /**
     * Paints one key's foreground: shift gets a caps-lock arrow, space gets the language name, and
     * other keys get their text, with enter and delete also drawing icons.
     */
    private void drawText(Canvas canvas, Keyboard.Key key) {
        Rect bounds = new Rect();
        Paint paint = new Paint();
        paint.setTextAlign(Paint.Align.CENTER);
        // Text size is 26 for mode change, 28 for enter, and otherwise 60 percent of key width, so
        // a 90-pixel key gets 54.
        if (key.codes[0] == Keyboard.KEYCODE_MODE_CHANGE) {
            paint.setTextSize(26);
        }
        else
        if (key.codes[0] == 10) {
            paint.setTextSize(28);
        }
        else
        {
            paint.setTextSize((float) (key.width * 0.6));
        }
        paint.setAntiAlias(true);

        Drawable npd = null;
        if (key.codes[0] == Keyboard.KEYCODE_SHIFT) {
            // VarHolder.caplock selects the arrow; a value outside 0 to 2 leaves npd null.
            switch (VarHolder.caplock) {
                case 0:
                    npd = mContext.getResources().getDrawable(idArrow0);
                    break;
                case 1:
                    npd = mContext.getResources().getDrawable(idArrow1);
                    break;
                case 2:
                    npd = mContext.getResources().getDrawable(idArrow2);
                    break;
            }
            int[] drawableState = key.getCurrentDrawableState();
            int primaryCode = key.codes[0];
            if (primaryCode != 0) {
                npd.setState(drawableState);
            }
            // Drawn at minimum size and centred: a 40 by 50 arrow on a 100 by 120 key spans x+30
            // to x+70 and y+35 to y+85.
            int w = npd.getMinimumWidth();
            int h = npd.getMinimumHeight();
            npd.setBounds(key.x + (key.width - w) / 2, key.y + (key.height - h) / 2, key.x + (key.width + w) / 2, key.y + (key.height + h) / 2);
            npd.draw(canvas);
        } else if (key.codes[0] == 32) {
            // The label is reset on every draw from this flag, overriding whatever changeSpace
            // wrote.
            if (SoftKeyboard.vietnamese) {
                key.label = "Tiếng Việt";
            } else {
                key.label = "English";
            }
            paint.setTextSize(30);
            paint.setColor(mContext.getResources().getColor(R.color.text_space));
            paint.getTextBounds(key.label.toString(), 0, key.label.toString().length(), bounds);
            // A baseline at the key's middle plus half the text height centres the text
            // vertically: key y 400, height 120 and text height 22 give baseline 471.
            canvas.drawText(key.label.toString(), key.x + key.width / 2, key.y + key.height / 2 + bounds.height() / 2, paint);
        } else {

            // Themes 1 and 4 use gray text, with a darker gray for enter; every other theme uses
            // black text, with white for enter.
            paint.setColor(Color.BLACK);
            if (key.label != null) {
                if (VarHolder.THEME==1||VarHolder.THEME==4) {
                    if (key.codes[0] == 10)
                        paint.setColor(mContext.getResources().getColor(R.color.color_3c3c3c));
                    else
                        paint.setColor(mContext.getResources().getColor(R.color.color_gray));

                }
                // Each draw rewrites key.label to match the shift state: when shifted, a label
                // starting with a lowercase ASCII letter is upper-cased whole; otherwise one
                // starting uppercase is lower-cased. Labels starting with anything else stay as
                // they are.
                if (isShift) {
                    if (key.label.charAt(0) >= 'a' && key.label.charAt(0) <= 'z') {
                        key.label = key.label.toString().toUpperCase();
                    }
                } else {
                    if (key.label.charAt(0) >= 'A' && key.label.charAt(0) <= 'Z') {
                        key.label = key.label.toString().toLowerCase();
                    }
                }

                if (VarHolder.THEME != 1 && VarHolder.THEME != 4) {
                    if (key.codes[0] == 10)
                        paint.setColor(Color.WHITE);
                    else paint.setColor(Color.BLACK);
                }
                paint.getTextBounds(key.label.toString(), 0, key.label.toString().length(), bounds);
                canvas.drawText(key.label.toString(), key.x + key.width / 2, key.y + key.height / 2 + bounds.height() / 2, paint);
            }

            // The enter icon fills the middle 40 percent of width and 60 percent of height, so a
            // 200 by 100 key gets x+60 to x+140 and y+20 to y+80. A key with no icon throws
            // NullPointerException, which is caught so drawing continues.
            if (key.codes[0] == 10) {
                try {
                    key.icon.setBounds(key.x + (int) (key.width * 0.3), key.y + (int) (key.height * 0.2), key.x + (int) (key.width * 0.7), key.y + (int) (key.height * 0.8));
                    key.icon.draw(canvas);
                }catch (NullPointerException e){

                }
            }
            // Delete uses a separate drawable when pressed; unpressed it is centred, and pressed
            // it sits at the key's left edge, still centred vertically.
            if (key.codes[0] == Keyboard.KEYCODE_DELETE) {
                Drawable d;
                if(!key.pressed)
                    d = mContext.getResources().getDrawable(R.drawable.del);

                else d = mContext.getResources().getDrawable(R.drawable.del3);
                int[] drawableState = key.getCurrentDrawableState();
                int primaryCode = key.codes[0];
                if (primaryCode != 0) {
                    d.setState(drawableState);
                }
                int w = d.getMinimumWidth();
                int h = d.getMinimumHeight();
                if(!key.pressed) d.setBounds(key.x + (key.width - w) / 2, key.y + (key.height - h) / 2, key.x + (key.width + w) / 2, key.y + (key.height + h) / 2);
                else
                    d.setBounds(key.x , key.y + (key.height - h) / 2, key.x + w , key.y + (key.height + h) / 2);
                d.draw(canvas);
            }
        }
    }

}
