/*
 * Shows a six-digit code entry as six boxes, all fed by one EditText whose own cursor is hidden.
 * On each text change the watcher copies the current string into per-position TextViews, restyles
 * the boxes and tells an optional InputListener whether the code is complete. The constructor must
 * bind every view before setupListeners runs, because the watcher indexes the three six-element
 * arrays directly. When the EditText gains focus, the code goes through setEnable(true), which
 * highlights the first box and shows the keyboard.
 */
package com.belviren.idphoto.ui.view;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belviren.idphoto.R;
import com.belviren.idphoto.utils.KeyBoardUtils;

public class SmsCodeInputView extends RelativeLayout {

    private EditText editText;
    /**
     * Raw EditText contents as of the last change; unlike getText() it is not trimmed.
     */
    private String currentCode;
    private InputListener inputListener;
    /**
     * The three arrays run in parallel, index i being the i-th digit position.
     */
    private final FrameLayout[] codeBoxes = new FrameLayout[6];
    private final TextView[] codeTexts = new TextView[6];
    private final ImageView[] codeCursors = new ImageView[6];

    public SmsCodeInputView(Context context) {
        this(context, null);
    }

    public interface InputListener {
        void onComplete();
        void onIncomplete();
    }

    public SmsCodeInputView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SmsCodeInputView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        View.inflate(context, R.layout.view_sms_code_input, this);

        // In the layout editor the views are inflated for preview but nothing is bound, so the
        // arrays and editText stay null.
        if (isInEditMode()) {
            return;
        }

        codeBoxes[0] = findViewById(R.id.code_1);
        codeBoxes[1] = findViewById(R.id.code_2);
        codeBoxes[2] = findViewById(R.id.code_3);
        codeBoxes[3] = findViewById(R.id.code_4);
        codeBoxes[4] = findViewById(R.id.code_5);
        codeBoxes[5] = findViewById(R.id.code_6);

        codeTexts[0] = findViewById(R.id.code_text_1);
        codeTexts[1] = findViewById(R.id.code_text_2);
        codeTexts[2] = findViewById(R.id.code_text_3);
        codeTexts[3] = findViewById(R.id.code_text_4);
        codeTexts[4] = findViewById(R.id.code_text_5);
        codeTexts[5] = findViewById(R.id.code_text_6);

        codeCursors[0] = findViewById(R.id.code_cursor_1);
        codeCursors[1] = findViewById(R.id.code_cursor_2);
        codeCursors[2] = findViewById(R.id.code_cursor_3);
        codeCursors[3] = findViewById(R.id.code_cursor_4);
        codeCursors[4] = findViewById(R.id.code_cursor_5);
        codeCursors[5] = findViewById(R.id.code_cursor_6);

        editText = findViewById(R.id.edit_text_view);
        // Position is shown by the codeCursors images instead of the native cursor.
        editText.setCursorVisible(false);

        setupListeners();
    }

    private void setupListeners() {
        editText.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Losing focus does nothing here; the view is disabled only by an explicit
                // setEnable(false).
                if (hasFocus) {
                    setEnable(hasFocus);
                }
            }
        });

        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The listener is told onComplete for six or more characters and onIncomplete
                // otherwise, on every change, deletions included.
                currentCode = editText.getText().toString();
                if(null != inputListener) {
                    if(currentCode.length() >= 6) {
                        inputListener.onComplete();
                    } else {
                        inputListener.onIncomplete();
                    }
                }
                // Characters beyond the sixth are never displayed. Cursor visibility set in this
                // loop is overwritten by refreshCodeBoxes just below, so that call decides the
                // final state.
                for(int i = 0; i < 6; i++) {
                    if(i < currentCode.length()) {
                        codeTexts[i].setText(String.valueOf(currentCode.charAt(i)));
                        codeCursors[i].setVisibility(View.GONE);
                    } else {
                        codeTexts[i].setText("");
                        codeCursors[i].setVisibility(View.VISIBLE);
                    }
                }
                // For example, "123" gives index 3: boxes 0 to 3 are active and the cursor shows
                // only in box 3. With six characters, index 6 matches no box, so all boxes are
                // active and no cursor shows.
                refreshCodeBoxes(currentCode.length());
            }
        });
    }

    public EditText getEditText() {
        return editText;
    }

    public void setInputListener(InputListener inputListener) {
        this.inputListener = inputListener;
    }

    // Boxes up to the current position are highlighted; the cursor shows only at the current position
    private void refreshCodeBoxes(int currentIndex) {
        for(int i = 0; i < codeBoxes.length; i++) {
            int resId = (i <= currentIndex) ? R.drawable.shape_sms_code_edit_box_active : R.drawable.shape_sms_code_edit_box;
            codeBoxes[i].setBackgroundResource(resId);
            codeCursors[i].setVisibility(i == currentIndex ? View.VISIBLE : View.GONE);
        }
    }

    public void setText(String text) {
        editText.setText(text);
    }

    /**
     * Trims whitespace, so the result can differ from the string the listener judged.
     */
    public String getText() {
        return editText.getText().toString().trim();
    }

    /**
     * Setting empty text fires the watcher, which resets the boxes and calls onIncomplete.
     */
    public void clear() {
        editText.setText("");
    }

    /**
     * Enabling highlights only box 0 and requests focus and the keyboard. Disabling clears focus
     * and reverts box 0 only when nothing has been typed, so the other boxes stay as the watcher
     * last drew them.
     */
    public void setEnable(boolean enable) {
        editText.setEnabled(enable);
        if(enable) {
            codeBoxes[0].setBackgroundResource(R.drawable.shape_sms_code_edit_box_active);
            editText.requestFocus();
            KeyBoardUtils.showKeyboard(editText, getContext());
        } else {
            editText.clearFocus();
            if(editText.getText().length() < 1) {
                codeBoxes[0].setBackgroundResource(R.drawable.shape_sms_code_edit_box);
            }
        }
    }
}
